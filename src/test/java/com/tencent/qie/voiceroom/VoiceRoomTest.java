/*
 * Exercises the voice room against TestApi's canned HTTP replies and, for gifts, a local
 * ChatServer. One test calls VoiceRoomOpenViewModel directly. The room tests open room 88 through
 * RoomScreen and read its host view and seat list. The settings test dismisses the settings dialog
 * twice while holding the second server reply. Each room test signs in, opens the room through
 * openVoiceRoom, asserts, and then closes the room and signs out in finally, so a failed assertion
 * leaves no open room or session for the next test.
 */
package com.tencent.qie.voiceroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.qiedanmu.ChatServer;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.room.model.bean.VoiceRoomSettingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Voice room (TRTC is a stand-in). An audience member applies for a seat; a refusal keeps the server's message; a
 *  room opens with its host or seats missing from its info; its gifts fly to the seats one after another. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRoomTest {

    /**
     * Runs after every test here, storing privacy consent as not given so tests that called
     * agreeAndInit do not leak it into later ones.
     */
    @org.junit.After
    public void tearDown() {
        com.tencent.tv.qie.util.MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void applyingForASeatSendsItAndARefusalKeepsTheServerMessage() throws Exception {
        TestApi.use();
        TestApi.reply("v2/voiceroom/user/apply", "ok");
        VoiceRoomOpenViewModel model = new VoiceRoomOpenViewModel();
        // The posted JSON is checked only for seat_no 3 and room_id 88; the middle argument is not
        // asserted.
        model.applyUser("3", "1", "88");
        TestApi.await(() -> model.getUserApplyResult().getValue() != null);
        // The request log keeps the POST body with its request line, so the sent JSON fields can
        // be matched as plain text.
        String sent = TestApi.request("POST /api/v2/voiceroom/user/apply");
        assertTrue(sent, sent.contains("\"seat_no\":\"3\"") && sent.contains("\"room_id\":\"88\""));
        // The first apply is answered with the body ok, and the result carries error 0 with that
        // body text as its message.
        assertEquals(0, model.getUserApplyResult().getValue().getError());
        assertEquals("ok", model.getUserApplyResult().getValue().getMsg());

        // A 400 reply with a JSON body; the result must carry a nonzero error and the body's
        // message field.
        TestApi.replyStatus("v2/voiceroom/user/apply", 400, "{\"code\":7,\"message\":\"座位已满\"}");
        model.applyUser("4", "1", "88");
        // The earlier success result is still the LiveData value here, so the wait is for its
        // error to turn nonzero rather than for any value to appear.
        TestApi.await(() -> model.getUserApplyResult().getValue().getError() != 0);
        assertNotEquals(0, model.getUserApplyResult().getValue().getError());
        assertEquals("座位已满", model.getUserApplyResult().getValue().getMsg());
    }

    @Test
    public void aVoiceRoomWhoseSeatListIsMissingOpensWithItsHostAndEmptySeats() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        // Room info with an anchor but no list key: the host view must be visible with the
        // anchor's nickname, and all four seats fall back to numbered labels, checked by the first
        // and last.
        RoomScreen room = openVoiceRoom("{\"anchor\":{\"uid\":\"3\",\"nickname\":\"鹅主持\",\"status\":4}}");
        try {
            View host = room.activity.findViewById(R.id.view_main);
            assertEquals(View.VISIBLE, host.getVisibility());
            assertTrue(TestApi.texts(host).contains("鹅主持"));
            assertTrue(TestApi.texts(room.activity.findViewById(R.id.rv_guest)).containsAll(Arrays.asList("1号麦", "4号麦")));
        } finally {
            room.close();
            RoomScreen.signOut();
        }
    }

    @Test
    public void aVoiceRoomWithoutAHostOpensWithItsGuestsOnTheirSeats() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        // Only a guest in seat 2 and no anchor key: the host view is INVISIBLE, and the guest's
        // nickname appears alongside the empty labels of seats 1 and 3.
        RoomScreen room = openVoiceRoom("{\"list\":[{\"uid\":\"102\",\"nickname\":\"嘉宾乙\",\"status\":4,\"seat_no\":2}]}");
        try {
            assertEquals(View.INVISIBLE, room.activity.findViewById(R.id.view_main).getVisibility());
            assertTrue(TestApi.texts(room.activity.findViewById(R.id.rv_guest)).containsAll(Arrays.asList("1号麦", "嘉宾乙", "3号麦")));
        } finally {
            room.close();
            RoomScreen.signOut();
        }
    }

    @Test
    public void aGiftForNoOneInTheRoomLetsTheNextGiftFlyToTheHost() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        ChatServer server = new ChatServer();
        // Serving gift 12 in the room's gift list lets the client resolve gfid 12 in the gift
        // messages below; the await checks it reached QieDanmuManager.giftMap.
        TestApi.reply("v1/gift/get_gift_prop/88", "{\"giftInfo\":[{\"giftId\":\"12\",\"name\":\"飞机\",\"pc\":\"200\",\"type\":\"2\","
                + "\"mimg\":\"https://img.example/12.png\"}]}");
        RoomScreen room = openVoiceRoom("{\"anchor\":{\"uid\":\"3\",\"nickname\":\"鹅主持\",\"status\":4},"
                + "\"list\":[{\"uid\":\"101\",\"nickname\":\"嘉宾甲\",\"status\":4,\"seat_no\":1}]}");
        try {
            // Waits until the client has sent a message with key 7 to the server before anything
            // is sent back.
            ChatServer.await(() -> server.received.containsKey(7) && QieDanmuManager.giftMap.containsKey("12"));
            server.send(8, "{\"status\":0}");
            // a gift to someone who has left the seats, then one to the host
            server.send(2001, "{\"gfid\":12,\"nn\":\"观众甲\",\"uid\":5,\"cnt\":1,\"bcnt\":1,\"rt\":1,\"vp\":\"999\"}");
            // vp 999 matches neither uid in the room info (3 or 101), while this vp of 3 is the
            // anchor's uid; the check below passes only if the unmatched first gift does not hold
            // up this one's animation.
            server.send(2001, "{\"gfid\":12,\"nn\":\"观众乙\",\"uid\":6,\"cnt\":1,\"bcnt\":1,\"rt\":1,\"vp\":\"3\"}");
            View flying = room.activity.findViewById(R.id.rl_voice_room_gift_anim_container);
            ChatServer.await(() -> TestApi.texts(flying).contains("观众乙送出"));
            // Repeats the awaited condition as an assertion, with the container's whole text list
            // as the failure message.
            assertTrue(TestApi.texts(flying).toString(), TestApi.texts(flying).contains("观众乙送出"));
        } finally {
            room.close();
            server.close();
            RoomScreen.signOut();
        }
    }

    @Test
    public void settingsSavedASecondTimeAreTakenOnceTheServerAnswers() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The test relies on showVoiceRoomSettingDialog adding its dialog to this activity's
        // fragment manager under the tag voice_room_setting.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RoomBean room = new RoomBean();
        room.setRoomInfo(new RoomInfo());
        List<VoiceRoomSettingBean> taken = new ArrayList<>();
        // Each round shows the dialog, runs the main looper, dismisses it and runs the looper
        // again; the first round waits for its callback, while the second round's reply is held.
        for (int time = 1; time <= 2; time++) {
            if (time == 2) {
                // Holding the endpoint before the second show keeps its reply back until the
                // release below, so the count must still be 1 after both rounds.
                TestApi.hold("v2/voiceroom/setting");
            }
            // The callback is a Kotlin function type and so must return Unit.INSTANCE; each
            // answered save appends the bean it delivers.
            VoiceRoomDialogManager.Companion.getInstance().showVoiceRoomSettingDialog(room, false, bean -> {
                taken.add(bean);
                return kotlin.Unit.INSTANCE;
            });
            shadowOf(Looper.getMainLooper()).idle();
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("voice_room_setting")).dismiss();
            shadowOf(Looper.getMainLooper()).idle();
            if (time == 1) {
                TestApi.await(() -> taken.size() == 1);
            }
        }
        // the second save is not answered yet
        assertEquals(1, taken.size());
        TestApi.release("v2/voiceroom/setting");
        TestApi.await(() -> taken.size() >= 2);
        // Idling once more after the second callback and asserting exactly 2 rules out a further
        // delivery.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, taken.size());
    }

    /** Room 88 as a voice room with four seats and {@code voiceRoom} as its voice room, opened as the room cards open it; its seats shown. */
    private static RoomScreen openVoiceRoom(String voiceRoom) throws Exception {
        RoomScreen.serve("");
        // Only voice_room varies between callers, and the caller's JSON is spliced in raw, so it
        // must be a valid object; voice_seats_num 4 fixes the seat count the wait below expects.
        TestApi.reply("v1/room/88", "{\"room_info\":{\"room_id\":\"88\",\"cate_id\":\"3\",\"room_name\":\"Night talk\","
                + "\"nickname\":\"Anchor\",\"fans\":\"10\",\"show_status\":\"1\",\"voice_seats_num\":4},\"voice_room\":" + voiceRoom + "}");
        // the room's info answers after the screen, with its seats and gift keyboard, is shown
        TestApi.hold("v1/room/88");
        RoomScreen room = RoomScreen.open("/app/portrait_player", "3");
        // Released only after open returns, so the room info arrives once the screen already
        // exists.
        TestApi.release("v1/room/88");
        RecyclerView seats = room.activity.findViewById(R.id.rv_guest);
        // Four seat items show that the held info has been applied; laying out the room's decor
        // then gives the views real positions before the caller inspects them.
        TestApi.await(() -> seats.getAdapter() != null && seats.getAdapter().getItemCount() == 4);
        TestApi.layOut(room.decor());
        return room;
    }
}
