package com.tencent.qie.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 80: voice room (TRTC is a stand-in). An audience member applies for a seat; a refusal keeps the server's message. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {

    @Test
    public void applyingForASeatSendsItAndARefusalKeepsTheServerMessage() throws Exception {
        TestApi.use();
        TestApi.reply("v2/voiceroom/user/apply", "ok");
        VoiceRoomOpenViewModel model = new VoiceRoomOpenViewModel();
        model.applyUser("3", "1", "88");
        TestApi.await(() -> model.getUserApplyResult().getValue() != null);
        String sent = TestApi.request("POST /api/v2/voiceroom/user/apply");
        assertTrue(sent, sent.contains("\"seat_no\":\"3\"") && sent.contains("\"room_id\":\"88\""));
        assertEquals(0, model.getUserApplyResult().getValue().getError());
        assertEquals("ok", model.getUserApplyResult().getValue().getMsg());

        TestApi.replyStatus("v2/voiceroom/user/apply", 400, "{\"code\":7,\"message\":\"座位已满\"}");
        model.applyUser("4", "1", "88");
        TestApi.await(() -> model.getUserApplyResult().getValue().getError() != 0);
        assertNotEquals(0, model.getUserApplyResult().getValue().getError());
        assertEquals("座位已满", model.getUserApplyResult().getValue().getMsg());
    }
}
