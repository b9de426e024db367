package com.tencent.tv.qie.qiedanmu;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.qiedanmu.core.SocketDataBuilder;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.time.Duration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * A chat (danmaku) server on this machine for tests: it is the one node that v1/comet/list names,
 * keeps the body of the first frame of each operation the app sends, and sends frames to the app
 * in the app's format (16-byte header, JSON body).
 */
public final class ChatServer {

    private final ServerSocket server;
    private volatile Socket client;
    /** Body of the first frame of each operation the app sent. */
    public final Map<Integer, String> received = new ConcurrentHashMap<>();

    public ChatServer() throws Exception {
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        Thread reader = new Thread(() -> {
            try {
                client = server.accept();
                DataInputStream in = new DataInputStream(client.getInputStream());
                while (true) {
                    int length = in.readInt();
                    in.readShort();
                    in.readShort();
                    int op = in.readInt();
                    in.readInt();
                    byte[] body = new byte[length - 16];
                    in.readFully(body);
                    received.putIfAbsent(op, new String(body, StandardCharsets.UTF_8));
                }
            } catch (Exception ignored) {
                // the app or the test closed the connection
            }
        });
        reader.setDaemon(true);
        reader.start();
        TestApi.reply("v1/comet/list", "{\"heartbeat\":30,\"nodes\":[\"127.0.0.1:" + server.getLocalPort() + "\"]}");
    }

    public void send(int op, String json) throws Exception {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        OutputStream out = client.getOutputStream();
        out.write(SocketDataBuilder.encodeHead(op, body));
        out.write(body);
        out.flush();
    }

    public void close() throws Exception {
        server.close();
        if (client != null) {
            client.close();
        }
    }

    /**
     * Runs the main looper until {@code done} holds, for at most five seconds, letting its clock
     * go on with the time waited: the chat client starts its login a few milliseconds after the
     * connection.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
