// Stand-in for part of the LeLink (hpplay) remote-control SDK (no registry serves it): the TCP link
// to a cast dongle: a thread connects, then sends the queued command frames; subclasses read the
// answers once the socket is ready.
package com.hpplay.common.sendcontrol;

import com.hpplay.common.utils.LeLog;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class BaseControl {
    private static final String TAG = "BaseControl";

    protected volatile Socket socket;
    protected volatile boolean connected;
    protected OutputStream outputStream;
    protected String ip;
    protected int port;
    protected SocketThread socketThread;
    protected final DataQueue dataQueue = new DataQueue();

    public abstract void onSocketReady();

    public abstract void stop();

    /** Big-endian, as the frame length is written (DataOutputStream.writeInt). */
    public static int bytesToInt(byte[] bytes) {
        int value = 0;
        for (int i = 0; i < 4 && i < bytes.length; i++) {
            value = (value << 8) | (bytes[i] & 0xff);
        }
        return value;
    }

    /** Big-endian 2-byte length. */
    public static int bytesToShort(byte[] bytes) {
        return ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
    }

    /** Lowest byte first, so element 0 carries a small value such as a volume. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }

    public static byte[] concatBytes(byte[] first, byte[] second) {
        if (first == null) {
            return second;
        }
        byte[] joined = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, joined, first.length, second.length);
        return joined;
    }

    /** Outgoing command frames, waiting for the socket. */
    public static class DataQueue {
        private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();

        public void enqueue(byte[] bytes) throws InterruptedException {
            if (bytes != null) {
                queue.put(bytes);
            }
        }

        byte[] dequeue() throws InterruptedException {
            return queue.take();
        }

        public void release() {
            queue.clear();
        }
    }

    /** Connects to the dongle, then writes queued frames until released. */
    public class SocketThread extends Thread {
        private volatile boolean released;

        public SocketThread(String ip, int port) {
            BaseControl.this.ip = ip;
            BaseControl.this.port = port;
        }

        @Override
        public void run() {
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress(ip, port), 2000);
                s.setTcpNoDelay(true);
                socket = s;
                outputStream = s.getOutputStream();
                connected = true;
                onSocketReady();
                while (!released) {
                    byte[] frame = dataQueue.dequeue();
                    outputStream.write(frame);
                    outputStream.flush();
                }
            } catch (Exception e) {
                if (!released) {
                    LeLog.w(TAG, e);
                    stop();
                }
            }
        }

        public void release() {
            released = true;
            interrupt();
        }
    }
}
