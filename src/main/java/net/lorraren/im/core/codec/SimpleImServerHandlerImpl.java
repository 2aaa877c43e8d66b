/*
 * Logs each socket event to standard output and, once the connection is usable, sends a login
 * frame of one command byte 1 followed by the ASCII text "1000". The login frame is built in a
 * single 5-byte buffer field that every openComplate call reuses, so it suits one connection at a
 * time.
 */
package net.lorraren.im.core.codec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

import net.lorraren.im.server.MessageLister;
import net.lorraren.util.ByteUtil;

public class SimpleImServerHandlerImpl extends MessageLister {
    @Override
    public void open(SocketChannel channel) {
        System.out.println("SocketChannel  open >>>>>>");

    }

    /**
     * Five bytes is exactly the one command byte plus the four ASCII digits of the user ID; a
     * longer ID would overflow the buffer on put.
     */
    ByteBuffer buffer = ByteBuffer.allocate(5);

    @Override
    public void openComplate(SocketChannel channel) throws IOException {
        System.out.println("SocketChannel  openComplate >>>>>>");
        // Resets position and limit, so a second openComplate call can refill the same buffer.
        buffer.clear();
        byte[] b1 = new byte[]{1};// 请求登录
        byte[] b2 = "1000".getBytes();// 用户ID
        buffer.put(ByteUtil.byteMerger(b1, b2));
        System.out.println("client :openComplate >>" + "登录" + b1[0] + " msg:" + new String(b2));
        // Switches the buffer from filling to draining, so the write sends bytes 0 to 4 rather
        // than nothing.
        buffer.flip();
        channel.write(buffer);
    }

    @Override
    public void write(SocketChannel channel, ByteBuffer receivebuffer) {
        System.out.println("SocketChannel  write >>>>>>");
    }

    @Override
    public void read(SocketChannel channel, byte[] receivebuffer) {
        System.out.println("SocketChannel  read >>>>>>");
        // Overrides the base read, so its zero-byte early return does not apply here; byte 0 is
        // printed as the command and the rest is decoded as text, so the array needs at least one
        // byte.
        System.out.println("clent :read  >>>>> " + "指令:" + receivebuffer[0] + "    数据：" + new String(receivebuffer, 1, receivebuffer.length - 1));
    }

    @Override
    public void cachtException(Exception e) {
        e.printStackTrace();
    }

}
