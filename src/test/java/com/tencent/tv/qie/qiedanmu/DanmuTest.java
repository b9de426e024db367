/*
 * `setUp` starts a `ChatServer`, which answers `v1/comet/list` with its own local port. It then
 * gives `QieDanmuManager` uid 7 and token tk7, connects it to room 88 and waits for the app's op 7
 * frame. The tests check that this frame names the room and token, and they read sent danmu from
 * op 1000 frames. The server delivers chat lines to the app as op 2000 frames. `openRoomChat` and
 * `openFullScreenRoom` drop that bare connection and start a new server, so the opened room screen
 * connects to a server of its own. `tearDown` closes any room and signs out, then disconnects and
 * stops the server, and clears the chat user info and the privacy flag.
 */
package com.tencent.tv.qie.qiedanmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveDanmuBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.qiedanmu.style.NameSpan;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The room chat over the danmaku socket and its moderation, against a chat server
 * on this machine that speaks the app's frame format.
 */
@RunWith(RobolectricTestRunner.class)
public class DanmuTest {

    /**
     * Replaced by the room-opening helpers, so `tearDown` always closes the latest server.
     */
    private ChatServer server;
    private FragmentActivity activity;
    private QieDanmuManager manager;
    /** A room screen a test opened, closed after it. */
    private RoomScreen room;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The chat login reads uid and `tokenId` from this store; `tearDown` removes both.
        QieDanmuManager.getUserInfo().putString("uid", "7");
        QieDanmuManager.getUserInfo().putString("tokenId", "tk7");
        server = new ChatServer();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        manager = QieDanmuManager.getInstance(activity);
        RoomBean room = new RoomBean();
        RoomInfo info = new RoomInfo();
        info.setId("88");
        info.setNick("主播");
        room.setRoomInfo(info);
        manager.connectRoom(room);
        // Op 7 is the first frame the app sends after the connection. Waiting for it means the
        // manager is logged in before any test sends frames.
        ChatServer.await(() -> server.received.containsKey(7));
    }

    @After
    public void tearDown() throws Exception {
        // The room is closed before the manager disconnects and the server stops.
        if (room != null) {
            room.close();
            RoomScreen.signOut();
        }
        manager.disconnect();
        server.close();
        QieDanmuManager.getUserInfo().remove("uid");
        QieDanmuManager.getUserInfo().remove("tokenId");
        com.tencent.tv.qie.util.MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /** Room 88's portrait screen for a signed-in viewer, its chat on a server of its own, with two danmu shown. */
    private void openRoomChat() throws Exception {
        // The setUp connection is dropped and a new server is made. Its constructor re-registers
        // the `v1/comet/list` reply with the new port, so the room's chat connects to it.
        manager.disconnect();
        server.close();
        server = new ChatServer();
        RoomScreen.signIn();
        RoomScreen.serve("");
        List<Object> rooms = new CopyOnWriteArrayList<>();
        // Records each room-info event so the test can wait for the info before the screen is
        // shown.
        QieBaseEventBus.observeForever("PLAYER_CONTROL_29", new QieBaseEventBus.QieCustomObserver<Object>() {
            @Override
            public void onEventChange(Object room) {
                rooms.add(room);
            }
        });
        room = RoomScreen.create("/app/portrait_player", "2");
        // the room's info answers before the screen, and its chat list, is shown
        TestApi.await(() -> !rooms.isEmpty());
        assertNull(room.activity.findViewById(R.id.chat_list));
        room.show();
        TestApi.layOut(room.decor());
        ChatServer.await(() -> server.received.containsKey(7));
        server.send(8, "{\"status\":0}");
        // Two op 2000 frames from viewers 5 and 6. Each should appear as a row reading "· name:
        // content".
        server.send(2000, "{\"from\":{\"n\":\"观众甲\",\"u\":5},\"msg\":{\"content\":\"加油\"}}");
        server.send(2000, "{\"from\":{\"n\":\"观众乙\",\"u\":6},\"msg\":{\"content\":\"好球\"}}");
        View chat = room.activity.findViewById(R.id.danmu_list);
        // The room is re-laid out on every poll so the new rows exist. Waiting for the second line
        // implies the first arrived before it.
        TestApi.await(() -> { TestApi.layOut(room.decor()); return TestApi.texts(chat).contains("· 观众乙: 好球"); });
    }

    @Test
    public void aRoomJoinsTheChatHoweverFastItsInfoAnswersAndShowsItsDanmu() throws Exception {
        openRoomChat();
        // The room screen's own op 7 frame must name room 88.
        assertTrue(server.received.get(7), server.received.get(7).contains("://88"));
        assertTrue(TestApi.texts(room.activity.findViewById(R.id.danmu_list)).containsAll(Arrays.asList("· 观众甲: 加油", "· 观众乙: 好球")));
    }

    @Test
    public void aNameInTheChatOpensAViewersCardWithReportAndNoModeration() throws Exception {
        openRoomChat();
        TextView row = (TextView) RoomScreen.text(room.activity.findViewById(R.id.danmu_list), "· 观众甲: 加油");
        ((Spanned) row.getText()).getSpans(0, row.length(), NameSpan.class)[0].onClick(row);
        Dialog card = ShadowDialog.getLatestDialog();
        TestApi.layOut(card.getWindow().getDecorView());
        List<String> words = TestApi.texts(card.getWindow().getDecorView());
        assertTrue(words.toString(), words.contains("观众甲") && words.contains("举报"));
        // For a plain viewer, all four moderation views must be `GONE`.
        for (int id : new int[]{R.id.tv_shielding, R.id.divier2, R.id.tv_manager, R.id.ll_forbidden}) {
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aFaceTappedInThePortraitInputIsSentAndShownAsAPicture() throws Exception {
        openRoomChat();
        // Tapping the chat bar opens the input as a dialog. `recharge_iv` then opens its face
        // pages.
        TestApi.tap(room.activity.findViewById(R.id.chat_ll));
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestApi.settle(input);
        TestApi.tap(input.findViewById(R.id.recharge_iv));
        TestApi.settle(input);
        // the pager puts each page it adds before the others: the first page is the one at its left
        ViewGroup pages = input.findViewById(R.id.face_viewpager);
        // Picks the grid whose left edge is 0, that is the page at the left, and taps its first
        // face.
        TestApi.tap(((GridView) (pages.getChildAt(0).getLeft() == 0 ? pages.getChildAt(0) : pages.getChildAt(1))).getChildAt(0));
        TestApi.settle(input);
        EditText field = input.findViewById(R.id.input_sms);
        assertEquals("[emot:dy001]", field.getText().toString());
        // The field holds the face code as text and shows it as one image span.
        assertEquals(1, field.getText().getSpans(0, field.length(), ImageSpan.class).length);
        TestApi.tap(input.findViewById(R.id.send_sms));
        ChatServer.await(() -> server.received.containsKey(1000));
        // The sent op 1000 frame carries the code text, not an image.
        assertTrue(String.valueOf(server.received.get(1000)), String.valueOf(server.received.get(1000)).contains("\"content\":\"[emot:dy001]\""));
        // The server echoes the face back from uid 7, the signed-in viewer.
        server.send(2000, "{\"from\":{\"n\":\"观众\",\"u\":7},\"msg\":{\"content\":\"[emot:dy001]\"}}");
        View chat = room.activity.findViewById(R.id.danmu_list);
        TestApi.await(() -> { TestApi.layOut(room.decor()); return RoomScreen.text(chat, "· 观众: [emot:dy001]") != null; });
        Spanned line = (Spanned) ((TextView) RoomScreen.text(chat, "· 观众: [emot:dy001]")).getText();
        int face = line.toString().indexOf("[emot:dy001]");
        // "[emot:dy001]" is 12 characters long, so the range from `face` to `face + 12` covers the
        // whole code. Exactly one image span must sit on it.
        assertEquals(1, line.getSpans(face, face + 12, ImageSpan.class).length);
    }

    @Test
    public void aDanmuThatComesWhileTheChatIsHeldShowsOnceItIsLetGo() throws Exception {
        openRoomChat();
        View chat = room.activity.findViewById(R.id.danmu_list);
        int[] at = new int[2];
        chat.getLocationInWindow(at);
        // Touch point: the chat list's centre in window coordinates.
        float x = at[0] + chat.getWidth() / 2f, y = at[1] + chat.getHeight() / 2f;
        // a finger holds the chat while a danmu comes in, then lets go with the last row in view
        long now = SystemClock.uptimeMillis();
        room.decor().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The move drags 200 px upward, which takes the list off its bottom while the finger stays
        // down.
        room.decor().dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, x, y - 200, 0));
        server.send(2000, "{\"from\":{\"n\":\"观众丙\",\"u\":8},\"msg\":{\"content\":\"再来\"}}");
        // While the finger is down, the new line shows only the `new_msg_tv` notice.
        TestApi.await(() -> room.activity.findViewById(R.id.new_msg_tv).isShown());
        room.decor().dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y - 200, 0));
        TestApi.settle(room.decor());
        // After release and settling, the three lines appear once each, in arrival order.
        assertEquals(Arrays.asList("· 观众甲: 加油", "· 观众乙: 好球", "· 观众丙: 再来"), TestApi.texts(chat));
    }

    @Test
    public void aPortraitRoomTurnedWhileChattingShowsALineThatComesAfterTheTurnOnce() throws Exception {
        openRoomChat();
        // Switches the resources to landscape and passes the change to the activity controller, as
        // a real rotation would.
        RuntimeEnvironment.setQualifiers("+land");
        room.controller.configurationChange();
        server.send(2000, "{\"from\":{\"n\":\"观众丙\",\"u\":8},\"msg\":{\"content\":\"转屏后\"}}");
        View screen = room.controller.get().getWindow().getDecorView();
        // The screen is laid out at 1920×1080 on every poll.
        TestApi.await(() -> { TestApi.layOut(screen, 1920, 1080); return TestApi.texts(screen).contains("· 观众丙: 转屏后"); });
        // Exactly one copy: a line sent after the turn must not be shown both by the old and the
        // new chat views.
        assertEquals(1, Collections.frequency(TestApi.texts(screen), "· 观众丙: 转屏后"));
    }

    /** Room 88 for a signed-in viewer, its chat on a server of its own, turned to full screen by its button. */
    private void openFullScreenRoom() throws Exception {
        manager.disconnect();
        server.close();
        server = new ChatServer();
        RoomScreen.signIn();
        RoomScreen.serve("");
        // Opening through `RoomScreen.open` goes through the same chat login, awaited as op 7.
        room = RoomScreen.open("/app/player", "1");
        TestApi.await(() -> server.received.containsKey(7));
        server.send(8, "{\"status\":0}");
        // The full-screen button is tapped before the landscape change, as a user's tap would come
        // first.
        TestApi.tap(room.activity.findViewById(R.id.btn_full));
        RuntimeEnvironment.setQualifiers("+land");
        room.controller.configurationChange();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFullScreenInputsHintAndWordsReadOnItsGround() throws Exception {
        openFullScreenRoom();
        TestApi.tap(room.activity.findViewById(R.id.danmu_et));
        Dialog input = ShadowDialog.getLatestDialog();
        TestApi.settle(input.getWindow().getDecorView());
        EditText field = input.findViewById(R.id.danmu_et);
        // The ground colour is pixel (4, 4) of the input bar's background bitmap.
        int ground = ((BitmapDrawable) input.findViewById(R.id.ll_input).getBackground()).getBitmap().getPixel(4, 4);
        double hint = ColorUtils.calculateContrast(field.getCurrentHintTextColor(), ground);
        double words = ColorUtils.calculateContrast(field.getCurrentTextColor(), ground);
        // Hint and typed text must each contrast with that ground by at least 3:1.
        assertTrue(hint + " " + words, hint >= 3 && words >= 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFullScreenDanmuSettingsReadOnTheirGroundAndAWorldDanmuGivesTheInputItsGround() throws Exception {
        // World barrage's `yuchi` is 30, which the tip below shows as 需30鹅肝.
        TestApi.reply("v1/prop/super_barrage/info", "{\"energy\":{\"num\":0,\"yuchi\":10},\"channel\":{\"num\":0,\"yuchi\":20},\"world\":{\"num\":0,\"yuchi\":30}}");
        openFullScreenRoom();
        TestApi.tap(room.activity.findViewById(R.id.iv_danmu_setting));
        TestApi.settle(room.decor());
        // The whole room decor is drawn into a 1080×1920 bitmap so text colours can be compared
        // with what is actually behind them.
        Bitmap screen = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        room.decor().draw(new Canvas(screen));
        int[] at = new int[2];
        for (View view : RoomScreen.all(room.activity.findViewById(R.id.danmu_setting_widget), TextView.class)) {
            TextView word = (TextView) view;
            if (word.isShown() && word.length() > 0) {
                word.getLocationInWindow(at);
                // The ground is sampled 2 px inside each text view's right edge, at its vertical
                // middle. Only shown, non-empty texts are checked.
                int ground = screen.getPixel(at[0] + word.getWidth() - 2, at[1] + word.getHeight() / 2);
                assertTrue(word.getText() + " on " + Integer.toHexString(ground), ColorUtils.calculateContrast(word.getCurrentTextColor(), ground) >= 3);
            }
        }
        TestApi.tap(room.activity.findViewById(R.id.btn_shijie));
        assertEquals("需30鹅肝，全平台直播间底部悬停展示", ((TextView) room.activity.findViewById(R.id.super_danmu_select_tip)).getText().toString());
        int ground = ((BitmapDrawable) room.activity.findViewById(R.id.ll_input).getBackground()).getBitmap().getPixel(4, 4);
        // After choosing world barrage, the input bar's background pixel must equal the one from
        // `landscape_input_8c82ff_bg`.
        assertEquals(((BitmapDrawable) room.activity.getDrawable(R.drawable.landscape_input_8c82ff_bg)).getBitmap().getPixel(4, 4), ground);
    }

    @Test
    public void theChatLogsInToTheRoomShowsDanmuAndSendsOnes() throws Exception {
        // The node-list request from `setUp` must name `client_type=android`.
        assertTrue(TestApi.request("v1/comet/list").contains("client_type=android"));
        String auth = server.received.get(7);
        assertTrue(auth, auth.contains("://88") && auth.contains("tk7") && auth.contains("7"));
        List<Object> shown = new CopyOnWriteArrayList<>();
        // Shown danmu arrive as `ReceiveDanmuBean`s on `DANMU_EVENT_2000`. The observer is bound
        // to the activity's lifecycle.
        QieBaseEventBus.observe(activity, "DANMU_EVENT_2000", (Observer<Object>) shown::add);
        server.send(8, "{\"status\":0}");
        server.send(2000, "{\"from\":{\"n\":\"观众\",\"u\":5},\"msg\":{\"content\":\"加油\"}}");
        ChatServer.await(() -> !shown.isEmpty());
        assertEquals("加油", ((ReceiveDanmuBean) shown.get(0)).msg.content);

        // `send` returns true here, and the server then receives the content in an op 1000 frame.
        assertTrue(manager.send(new SendDanmuBean("你好")));
        ChatServer.await(() -> server.received.containsKey(1000));
        assertNotNull(server.received.get(1000));
        assertTrue(server.received.get(1000), server.received.get(1000).contains("\"content\":\"你好\""));
    }

    @Test
    public void aDanmuSentTooSoonShowsTheRemainingWait() throws Exception {
        server.send(8, "{\"status\":0}");
        // An op 5 frame with error 4101 and `cd` 3: the 3 seconds of `cd` appear in the toast
        // text.
        server.send(5, "{\"error\":4101,\"cd\":3}");
        ChatServer.await(() -> "您的发言间隔还有3秒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("您的发言间隔还有3秒", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBanOfThisUserLogsItOut() throws Exception {
        List<Object> logout = new CopyOnWriteArrayList<>();
        LiveEventBus.get("token_useless").observeForever(logout::add);
        // The frame names uid 7, the uid set in `setUp`.
        server.send(20004, "{\"uid\":7,\"nickname\":\"我\"}");
        ChatServer.await(() -> !logout.isEmpty());
        // Exactly one `token_useless` post, so the logout is triggered once.
        assertEquals(1, logout.size());
    }
}
