/*
 * Runs one client connection on its own thread: run builds a TcpServerClient around the given
 * listener, connects to the configured host and port, and blocks in listen. However run ends, the
 * finally block clears the client's flag, closes the channel and resets it to null.
 */
package net.lorraren.im.server;

import java.io.IOException;
import java.nio.channels.SocketChannel;

import net.lorraren.im.core.TcpServerClient;

public class ImServer implements Runnable {
    private ImServerConfig config;
    private MessageLister messageLister;
    private SocketChannel channel;

    public ImServer(ImServerConfig config, MessageLister ml) {
        this.config = config;
        this.messageLister = ml;
    }

    public SocketChannel getChannel() {
        return channel;
    }

    public void setChannel(SocketChannel channel) {
        this.channel = channel;
    }

    /**
     * Public mutable defaults that callers may overwrite before run: host localhost and port 8000.
     */
    public static class ImServerConfig {
        public String ipHost = "localhost";
        public int port = 8000;
        public boolean KeepOnlive = true;
    }

    @Override
    public void run() {
        TcpServerClient client = new TcpServerClient(messageLister);
        try {
            // The channel is stored before listen, so getChannel can return it while listen is
            // still running.
            setChannel(client.initClient(config.ipHost, config.port));
            client.listen(channel);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every exit, including a failed connect where channel is still null.
            client.setFlag(false);
            try {
                if (channel != null) {
                    channel.close();
                }
                channel = null;
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

}
