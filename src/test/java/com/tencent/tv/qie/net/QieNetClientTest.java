package com.tencent.tv.qie.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The old-API envelope {"error", "msg", "data"} as the app's listeners read it, over real HTTP. */
@RunWith(RobolectricTestRunner.class)
public class QieNetClientTest {

    private static HttpServer server;
    private static final AtomicReference<String> reply = new AtomicReference<>();
    private static final AtomicReference<String> query = new AtomicReference<>();

    public static class Room {
        public String room_id;
        public String room_name;
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            query.set(exchange.getRequestURI().getQuery());
            byte[] body = reply.get().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // A client keeps the host it was built with: switchBaseUrl builds one for this machine.
        QieNetClient.switchBaseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    private void waitFor(AtomicReference<?> result) throws InterruptedException {
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void errorZeroHandsTheParsedDataOn() throws Exception {
        reply.set("{\"error\":0,\"msg\":\"\",\"data\":{\"room_id\":\"88\",\"room_name\":\"final\"}}");
        AtomicReference<Room> room = new AtomicReference<>();
        QieNetClient.getIns().put("room_id", "88").GET("api/v1/room", new QieEasyListener<Room>() {
            @Override
            protected void onQieSuccess(QieResult<Room> result) {
                room.set(result.getData());
            }
        });
        waitFor(room);
        assertEquals("final", room.get().room_name);
        assertEquals(true, query.get().contains("room_id=88"));
    }

    @Test
    public void otherErrorsFailWithTheServersMessage() throws Exception {
        reply.set("{\"error\":1003,\"msg\":\"room closed\",\"data\":null}");
        AtomicReference<String> failure = new AtomicReference<>();
        AtomicReference<Room> success = new AtomicReference<>();
        QieNetClient.getIns().put().GET("api/v1/room", new QieEasyListener<Room>() {
            @Override
            protected void onQieSuccess(QieResult<Room> result) {
                success.set(result.getData());
            }

            @Override
            protected void onFailure(QieResult<Room> result) {
                failure.set(result.getError() + " " + result.getMsg());
            }
        });
        waitFor(failure);
        assertEquals("1003 room closed", failure.get());
        assertNull(success.get());
    }
}
