/*
 * Runs ImServer as a client against a local ServerSocket that plays the peer. A recording handler
 * checks which callbacks fire and in what order. Each test passes only once run has returned by
 * itself: either after the peer answers and closes, or when the connection is refused.
 */
package net.lorraren.im.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import net.lorraren.im.core.codec.SimpleImServerHandlerImpl;

public class ImServerTest {
    /**
     * The login frame is type byte 1 followed by the id text "1000". The peer expects exactly
     * these five bytes and sends the same five back as its reply.
     */
    private static final byte[] LOGIN = {1, '1', '0', '0', '0'};

    /** The demo handler, recording what reaches it */
    static class Recorder extends SimpleImServerHandlerImpl {
        /**
         * Synchronized because the callbacks run on the client thread, while the test thread reads
         * the list.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * Makes openComplate throw before it reaches super.openComplate, so the demo handler's own
         * openComplate is skipped.
         */
        boolean failOpenComplate;

        @Override
        public void openComplate(SocketChannel channel) throws IOException {
            calls.add("openComplate");
            if (failOpenComplate) throw new IOException("boom");
            super.openComplate(channel);
        }

        @Override
        public void read(SocketChannel channel, byte[] receivebuffer) {
            calls.add("read " + Arrays.toString(receivebuffer));
            super.read(channel, receivebuffer);
        }

        @Override
        public void write(SocketChannel channel, ByteBuffer receivebuffer) {
            // Copies only the bytes from position to limit, which are the bytes the handler was
            // given. The demo handler's write is never called.
            byte[] sent = new byte[receivebuffer.remaining()];
            receivebuffer.get(sent);
            calls.add("write " + Arrays.toString(sent));
        }

        @Override
        public void cachtException(Exception e) {
            calls.add("cachtException " + e.getMessage());
        }
    }

    private static ImServer imServer(int port, Recorder handler) {
        ImServer.ImServerConfig config = new ImServer.ImServerConfig();
        config.port = port;
        return new ImServer(config, handler);
    }

    /** The peer answers LOGIN and closes; run must end by itself */
    private static void runAgainstPeer(Recorder handler, boolean expectLogin) throws Exception {
        try (ServerSocket peer = new ServerSocket(0)) {
            ImServer im = imServer(peer.getLocalPort(), handler);
            Thread client = new Thread(im);
            client.start();
            try (Socket socket = peer.accept()) {
                if (expectLogin) {
                    byte[] login = new byte[LOGIN.length];
                    new DataInputStream(socket.getInputStream()).readFully(login);
                    assertArrayEquals(LOGIN, login);
                }
                socket.getOutputStream().write(LOGIN);
            }
            // A bounded join, so a run that never ends fails the isAlive check instead of
            // blocking.
            client.join(5000);
            assertFalse(client.isAlive());
            assertNull(im.getChannel());
        }
    }

    @Test(timeout = 10000)
    public void loginThenReplyReachesReadAndWrite() throws Exception {
        Recorder handler = new Recorder();
        runAgainstPeer(handler, true);
        String reply = Arrays.toString(LOGIN);
        // The order must be exact: openComplate, then one read and one write of the same five
        // bytes, and nothing after the peer closes.
        assertEquals(Arrays.asList("openComplate", "read " + reply, "write " + reply), handler.calls);
    }

    @Test(timeout = 10000)
    public void callbackExceptionGoesToCachtExceptionAndListenGoesOn() throws Exception {
        Recorder handler = new Recorder();
        handler.failOpenComplate = true;
        // The peer does not wait for LOGIN here, because super.openComplate never ran.
        runAgainstPeer(handler, false);
        String reply = Arrays.toString(LOGIN);
        assertEquals(Arrays.asList("openComplate", "cachtException boom", "read " + reply, "write " + reply),
                handler.calls);
    }

    @Test(timeout = 10000)
    public void refusedConnectionEndsRun() throws Exception {
        int port;
        // Binding a port and then closing it leaves a port that nobody listens on, so the connect
        // is refused.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Recorder handler = new Recorder();
        ImServer im = imServer(port, handler);
        // Called on the test thread. It must return without any callback firing, not even
        // openComplate.
        im.run();
        assertNull(im.getChannel());
        assertTrue(handler.calls.isEmpty());
    }
}
