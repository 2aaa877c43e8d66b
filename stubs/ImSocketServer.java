package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;

import net.lorraren.im.server.ImServer;

/**
 * Stand-in for the IM server. Each client is served in its own thread, one read being one
 * message: a message whose first byte is 1 logs in the user id in the bytes after it, and is
 * answered with 1 followed by that id. Other messages are ignored.
 */
public class ImSocketServer {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : new ImServer.ImServerConfig().port;
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("IM server stand-in on port " + port);
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            }
        }
    }

    private static void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                if (buf[0] == 1) {
                    String user = new String(buf, 1, n - 1, "UTF-8");
                    System.out.println("user " + user + " online");
                    // the login frame itself is the answer: 1 followed by the user id
                    s.getOutputStream().write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
