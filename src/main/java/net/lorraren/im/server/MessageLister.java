/*
 * Abstract ImClientHandler base whose read does nothing, returning early on a zero first byte.
 */
package net.lorraren.im.server;

import java.io.IOException;
import java.nio.channels.SocketChannel;

import net.lorraren.im.core.codec.ImClientHandler;

public abstract class MessageLister implements ImClientHandler {
    public void read(SocketChannel channel, byte[] receivebuffer) throws IOException {
        if (receivebuffer[0] == 0) return;
    };
}
