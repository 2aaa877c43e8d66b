package net.lorraren.im.core.codec;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * Callbacks for one client socket: open when the socket is created, openComplate once it is
 * usable, then read and write per message, with exceptions passed to cachtException.
 */
public interface ImClientHandler {
    
    /**
     * Encoded with the platform default charset; in any ASCII-compatible charset each brace is a
     * single byte.
     */
    public static final byte START_BYTE = "{".getBytes()[0];
    public static final byte END_CHAR = "}".getBytes()[0];
    
    /**
     * socket 已建立
     */
    public void open(SocketChannel channel) throws IOException;

    /**
     * socket 已是可用连接，
     * 如可发送 登录信息
     * 连接后主动请求类信息操做一般在此
     */
    public void openComplate(SocketChannel channel) throws IOException;

    /**
     * socket 接收到信息
     * 
     * @param channel
     * @param receivebuffer
     * @throws IOException
     */
    public void read(SocketChannel channel, byte[] receivebuffer) throws IOException;

    /**
     * 回应类信息（送信）结果
     * 
     * @param channel
     * @param receivebuffer
     * @throws IOException
     */
    public void write(SocketChannel channel, ByteBuffer receivebuffer) throws IOException;


    /**
     * 异常缓存，业务可对异常进行相应的逻辑处理。
     * 
     * @param e
     * @throws IOException
     */
    public void cachtException(Exception e) throws IOException;

}
