/*
 * Drives QieNetClient against canned HTTP replies and checks how the {"error","msg","data"}
 * envelope reaches a QieEasyListener. Each test registers a reply for a path with TestApi.reply.
 * It then sends a request through the client's put() chain with GET or UPLOAD, and waits with
 * TestApi.await until a callback has stored something. Callbacks arrive asynchronously, so results
 * travel out through AtomicReferences that stay null until a callback runs. The recorded request
 * text is checked afterwards to see what was actually sent.
 */
package com.tencent.tv.qie.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/** The old-API envelope {"error", "msg", "data"} as the app's listeners read it, over real HTTP. */
@RunWith(RobolectricTestRunner.class)
public class QieNetClientTest {

    /**
     * Target type for the reply's data object; its public fields are named exactly like the JSON
     * keys room_id and room_name so the parser can fill them.
     */
    public static class Room {
        public String room_id;
        public String room_name;
    }

    @Before
    public void setUp() throws Exception {
        // Called before each test, ahead of any reply being registered, so the tests below start
        // from TestApi's setup.
        TestApi.use();
    }

    @Test
    public void errorZeroHandsTheParsedDataOn() throws Exception {
        TestApi.reply("api/v1/room", "{\"error\":0,\"msg\":\"\",\"data\":{\"room_id\":\"88\",\"room_name\":\"final\"}}");
        // Null means no callback yet; the await below polls for it to become non-null, and the
        // assertions only run after that.
        AtomicReference<Room> room = new AtomicReference<>();
        QieNetClient.getIns().put("room_id", "88").GET("api/v1/room", new QieEasyListener<Room>() {
            @Override
            protected void onQieSuccess(QieResult<Room> result) {
                room.set(result.getData());
            }
        });
        TestApi.await(() -> room.get() != null);
        assertEquals("final", room.get().room_name);
        // The parameter added with put("room_id", "88") must show up in the recorded request text
        // as room_id=88.
        assertEquals(true, TestApi.request("api/v1/room").contains("room_id=88"));
    }

    @Test
    public void otherErrorsFailWithTheServersMessage() throws Exception {
        // A non-zero error with data null, so the listener should take the failure path and not
        // the success path.
        TestApi.reply("api/v1/room", "{\"error\":1003,\"msg\":\"room closed\",\"data\":null}");
        AtomicReference<String> failure = new AtomicReference<>();
        AtomicReference<Room> success = new AtomicReference<>();
        QieNetClient.getIns().put().GET("api/v1/room", new QieEasyListener<Room>() {
            @Override
            protected void onQieSuccess(QieResult<Room> result) {
                success.set(result.getData());
            }

            @Override
            protected void onFailure(QieResult<Room> result) {
                // Joining error and msg gives "1003 room closed" for this reply, so one assertion
                // checks both fields at once.
                failure.set(result.getError() + " " + result.getMsg());
            }
        });
        TestApi.await(() -> failure.get() != null);
        assertEquals("1003 room closed", failure.get());
        // success stays null, showing that onQieSuccess was not called for error 1003.
        assertNull(success.get());
    }

    @Test
    public void anImageUploadReportsItsProgressToItsListener() throws Exception {
        TestApi.reply("app_api/app_v5/upload_room_src", "{\"error\":0,\"msg\":\"\",\"data\":\"ok\"}");
        java.io.File image = java.io.File.createTempFile("cover", ".jpg");
        image.deleteOnExit();
        // 4096 zero bytes give the upload a real file body, which the progress callback can report
        // on.
        java.nio.file.Files.write(image.toPath(), new byte[4096]);
        AtomicReference<Integer> progress = new AtomicReference<>();
        AtomicReference<String> done = new AtomicReference<>();
        QieNetClient.getIns().put().addImg("TYNS_ROOM_SRC", image).UPLOAD("app_api/app_v5/upload_room_src", new QieEasyListener<String>() {
            @Override
            public void onProgress(int p) {
                progress.set(p);
            }

            @Override
            protected void onQieSuccess(QieResult<String> result) {
                done.set(result.getData());
            }
        });
        TestApi.await(() -> done.get() != null);
        assertEquals("ok", done.get());
        // Only the last reported value is kept, so this checks that progress ended at 100, not
        // that every step was reported.
        assertEquals(Integer.valueOf(100), progress.get());
    }
}
