package net.lorraren.im.core;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;

import net.lorraren.im.core.codec.ImClientHandler;

/**
 * Non-blocking client socket. initClient starts the connect; listen finishes it, then hands each
 * read to the handler as one message until the server closes or the flag is cleared.
 */
public class TcpServerClient {
    private final ImClientHandler handler;
    private Selector selector;
    private volatile boolean flag = true;

    public TcpServerClient(ImClientHandler handler) {
        this.handler = handler;
    }

    public SocketChannel initClient(String host, int port) throws IOException {
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        selector = Selector.open();
        handler.open(channel);
        channel.connect(new InetSocketAddress(host, port));
        channel.register(selector, SelectionKey.OP_CONNECT);
        return channel;
    }

    /**
     * IOExceptions of the channel leave listen; those of the handler's callbacks go to
     * cachtException and the loop goes on.
     */
    public void listen(SocketChannel channel) throws IOException {
        try {
            // finishConnect is true at once when the connect completed in initClient
            while (!channel.finishConnect()) {
                selector.select();
                selector.selectedKeys().clear();
            }
            try {
                handler.openComplate(channel);
            } catch (Exception e) {
                handler.cachtException(e);
            }
            channel.register(selector, SelectionKey.OP_READ);
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            while (flag) {
                selector.select();
                selector.selectedKeys().clear();
                buffer.clear();
                int n = channel.read(buffer);
                if (n < 0) {
                    return;
                }
                if (n == 0) {
                    continue;
                }
                try {
                    handler.read(channel, Arrays.copyOf(buffer.array(), n));
                    buffer.flip();
                    handler.write(channel, buffer);
                } catch (Exception e) {
                    handler.cachtException(e);
                }
            }
        } finally {
            selector.close();
        }
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
