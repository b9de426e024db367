/*
 * Requests a screenshot from a remote peer over one TCP socket and hands the returned image bytes
 * to a callback. start connects on a background thread. A successful connect launches a reader
 * thread in onSocketReady that reassembles the framed reply and passes it to handleResponse, which
 * calls the callback stored by screenshots. The socket, the connected flag, the output stream and
 * the address are fields shared by the caller and these threads; stop clears them, which also ends
 * the reader. screenshots should follow a successful start, because without a connected socket it
 * only reconnects and sends nothing.
 */
package com.hpplay.common.sendcontrol;

import com.hpplay.common.utils.LeLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ScreenshotsControl extends BaseControl {
    private final String tag = ScreenshotsControl.class.getSimpleName();


    /**
     * Created on the first getInstance call and returned on every later call; the field is public,
     * so it can also be replaced directly.
     */
    public static ScreenshotsControl instance;
    /**
     * Set by screenshots and read on the reader thread when an image arrives; a later screenshots
     * call replaces it.
     */
    private ControlCallBack callback;

    public static ScreenshotsControl getInstance() {
        if (instance == null) {
            instance = new ScreenshotsControl();
            return instance;
        }
        return instance;
    }

    /**
     * These static helpers forward to private members, so other code can reach them by passing an
     * explicit instance.
     */
    public static void connectTo(ScreenshotsControl control, String ip, int port) {
        control.connectSocket(ip, port);
    }

    public static String getTag(ScreenshotsControl control) {
        return control.tag;
    }

    public static void dispatchResponse(ScreenshotsControl control, int length, int msgType, int code, byte[] body2Byte) {
        control.handleResponse(length, msgType, code, body2Byte);
    }

    /**
     * Closes any earlier socket first, so a reader started for that socket sees a different socket
     * and exits. The connect waits at most 2000 ms; on failure, stop leaves socket null and
     * connected false.
     */
    private void connectSocket(String ip, int port) {
        stop();
        socket = new Socket();
        try {
            LeLog.i(tag, "try to connect ip=" + ip + ",port = " + port);
            socket.connect(new InetSocketAddress(ip, port), 2000);
            socket.setTcpNoDelay(true);
            socket.setReuseAddress(true);
            if (socket.isConnected()) {
                LeLog.i(tag, "isConnected");
                connected = true;
                // The reader is started only after connected is set, because its loop checks that
                // flag before reading.
                onSocketReady();
            }
        } catch (Exception e) {
            LeLog.w(tag, e);
            stop();
        }
    }


    /**
     * length is the byte count the reader accumulated, so length > 7 means at least the 7 header
     * bytes arrived. Only type 0x4e with status 0 reaches the callback, and it receives the bytes
     * after the header. Other statuses are only logged, and other types are ignored.
     */
    private void handleResponse(int length, int msgType, int code, byte[] body2Byte) {
        LeLog.i(tag, "body2Bytelength = " + body2Byte.length);

        if (length > 7) {
            switch (msgType) {

                case 0x4e:

                    if (0 == code) {

                        if (callback != null) {
                            callback.onSuccess(body2Byte);
                        }

                    } else {
                        LeLog.i(tag, "piccut failed status = " + code);
                    }

                    break;
                default:
                    break;
            }

        }
    }

    /*
     *
     * 截图响应格式：总长度（4）— msgType（1）— status（1）— format（1）— 图片数据
     *
     */
    @Override
    public void onSocketReady() {
        // The reader polls available() and loops without blocking while nothing is waiting. It
        // runs until connected turns false or a new socket replaces the one it was started for.
        final Socket readerSocket = socket;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    int totalLength = 0;
                    int length = 0;
                    byte[] cacheData = null;
                    if (readerSocket != null && readerSocket.isConnected()) {
                        while (connected && socket == readerSocket) {
                            if (readerSocket.isConnected() && !readerSocket.isClosed()) {
                                InputStream inputStream = readerSocket.getInputStream();
                                DataInputStream dataInputStream = new DataInputStream(inputStream);
                                byte[] data;
                                int dataTemp = 0;
                                boolean headerRead = false;
                                // available() gives the number of bytes readable without blocking,
                                // and each pass reads exactly that many bytes as one chunk.
                                int dataPackLen = dataInputStream.available();
                                data = new byte[dataPackLen];
                                if (dataPackLen != 0) {
                                    LeLog.i(tag, "Tele data pack len ："
                                            + dataPackLen);
                                } else {
                                    continue;
                                }
                                // With nothing accumulated, this chunk is treated as the start of
                                // a reply: its first 4 bytes are the total length and byte 4 is
                                // the message type.
                                if (length == 0) {
                                    data = new byte[dataPackLen];
                                    dataInputStream.readFully(data);
                                    // A chunk under 5 bytes cannot hold the length and the type;
                                    // its bytes are already consumed here and are dropped.
                                    if (dataPackLen < 5) {
                                        LeLog.i(tag, "Tele data bad data ********");
                                        continue;
                                    }
                                    dataTemp = bytesToInt(data);
                                    totalLength = dataTemp;
                                    LeLog.i(tag, "Tele data pic len: " + totalLength);
                                    byte msgType = data[4];
                                    LeLog.i(tag, "Tele data msgType: " + msgType);
                                    // Accepts only type 0x4e with a total between 1000 and
                                    // 10,000,000 bytes. A rejected chunk leaves length at 0, so
                                    // the next chunk is again parsed as a header.
                                    if (!(msgType == 0x4e) || totalLength > 10000000 || totalLength < 1000) {
                                        LeLog.i(tag, "Tele data bad data ********");
                                    } else {
                                        cacheData = data;
                                        length += dataPackLen;
                                        headerRead = true;
                                    }
                                }
                                if (length > 0) {
                                    // A failure while assembling one reply is logged and polling
                                    // continues; an exception outside this block ends the reader
                                    // thread.
                                    try {
                                        // headerRead keeps the chunk just taken as the header from
                                        // being read a second time in the same pass; later chunks
                                        // are appended to the cache.
                                        if (!headerRead) {
                                            data = new byte[dataPackLen];
                                            dataInputStream.readFully(data);
                                            cacheData = concatBytes(cacheData, data);
                                            length += dataPackLen;
                                        }
                                        LeLog.i(tag, "===========" + "Tele data totalLength: "
                                                + totalLength + " == length : " + length);
                                        // The whole reply has arrived once the counted bytes reach
                                        // the announced total, even if the last chunk runs past
                                        // it.
                                        if (length >= totalLength) {
                                            LeLog.i(tag, "Tele data pic data read done "
                                                    + cacheData.length);
                                            if (cacheData.length < totalLength || totalLength < 7) {
                                                LeLog.i(tag, "Tele data bad data ********");
                                                length = 0;
                                                continue;
                                            }
                                            byte msgType = cacheData[4];
                                            byte code = cacheData[5];
                                            byte format = cacheData[6];
                                            LeLog.i(tag, "Tele data msgType： " + msgType + " -- status："
                                                    + code + " -- format：" + format);

                                            // Skips the 7 header bytes (length, type, status,
                                            // format) and keeps the bytes from index 7 up to
                                            // totalLength; bytes beyond totalLength are not kept.
                                            // For a totalLength of 5007, the body is 5000 bytes.
                                            byte[] body2Byte = new byte[totalLength - 7];
                                            System.arraycopy(cacheData, 7, body2Byte, 0, totalLength - 7);

                                            handleResponse(length, msgType, code, body2Byte);

                                            // Resetting length makes the next chunk be parsed as a
                                            // new header.
                                            length = 0;
                                        }

                                    } catch (Exception e) {
                                        LeLog.w(tag, e);
                                    }
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    LeLog.w(tag, e);

                }
            }
        }).start();

    }


    /**
     * Stores the callback before sending, so the reply the reader assembles can reach it. Runs on
     * its own thread and sends command 26 as a 5-byte packet. Without a connected socket it
     * reconnects using the inherited ip and port instead, and the request is not sent in this
     * call.
     */
    public void screenshots(ControlCallBack controlCallBack) {
        callback = controlCallBack;
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] data = ParamUtils.getByteStream((byte) 26);
                if (socket != null && socket.isConnected()) {

                    String logInfo2 = "sendOrder isConnected" + socket.isConnected();

                    try {
                        String logInfo3 = "sendOrder Thread data length = " + data.length;

                        if (socket == null) {
                            return;
                        }
                        // The output stream is fetched from the current socket on every send and
                        // kept in the shared field.
                        outputStream = socket.getOutputStream();
                        if (outputStream != null) {
                            outputStream.write(data);
                            outputStream.flush();
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }

                } else {
                    connectTo(ScreenshotsControl.this, ip, port);
                }
            }
        }).start();
    }


    /**
     * Connecting runs on a background thread because the connect can block for up to two seconds.
     */
    public void start(final String ip, final int port) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                connectTo(ScreenshotsControl.this, ip, port);
            }
        }).start();
    }

    @Override
    public void stop() {
        // Setting socket to null makes the reader's socket comparison fail, and clearing connected
        // also stops its loop.
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;

        }
        if (outputStream != null) {
            outputStream = null;

        }
        connected = false;
    }

    /**
     * Called on the reader thread with the image bytes that follow the 7-byte header.
     */
    public interface ControlCallBack {
        void onSuccess(byte[] data);
    }
}
