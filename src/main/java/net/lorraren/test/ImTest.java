/*
 * Starts an ImServer with the default config and the demo handler on the main thread.
 */
package net.lorraren.test;

import net.lorraren.im.core.codec.SimpleImServerHandlerImpl;
import net.lorraren.im.server.ImServer;

public class ImTest {
	
	public static void main(String[] args) {
		new ImServer(new ImServer.ImServerConfig(), new SimpleImServerHandlerImpl()).run();
	}

}
