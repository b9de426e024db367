/*
 * Robolectric tests for the anchor's live screens: RecorderActivity for landscape screen or game
 * lives and PortraitRecorderActivity for camera and voice lives. Each screen is opened through its
 * ARouter route with the extras the live controller gives it. The intent is then taken from the
 * application's started activities and built by Robolectric. ShadowRecordEngine.pushUrl records
 * the address a push started on and is reset in setUp. ChatServer is a local chat peer that tests
 * use to push chat messages into a running recorder. Further tests cover the beauty SDK helpers
 * and OpenLiveController's voice-start check, and tearDown clears the shared user info and chat
 * keys.
 */
package com.tencent.tv.qie.live.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dy.beautysdk.b.beauty.MeiZhuangHelper;
import com.dy.beautysdk.sticker.util.FileUtil2;
import com.dy.beautysdk.util.ThreadPoolManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.ShadowRecordEngine;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.live.OpenLiveController;
import com.tencent.tv.qie.live.recorder.landscape.RecorderActivity;
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecorderActivity;
import com.tencent.tv.qie.qiedanmu.ChatServer;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.room.RoomManagerDialog;
import com.tencent.tv.qie.qiedanmu.style.DanmukuListView;
import com.tencent.tv.qie.qiedanmu.style.NameSpan;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ThreadPoolExecutor;

import de.greenrobot.event.EventBus;

import tv.douyu.user.manager.UserInfoManager;

/** The anchor's landscape (screen/game) and portrait (camera) live screens. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // A null push address here lets a test assert that nothing was pushed before the anchor
        // starts.
        ShadowRecordEngine.pushUrl = null;
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        // These two keys are put by the viewer-ban test, and are removed so later tests see no
        // kick rights.
        QieDanmuManager.getUserInfo().remove("anchorKickCheck");
        QieDanmuManager.getUserInfo().remove("anchor_room_id");
    }

    private static RoomBean room() {
        // A minimal room parsed with fastjson: only id 88 and a name, with no other room fields.
        return JSON.parseObject("{\"room_info\":{\"room_id\":\"88\",\"room_name\":\"My room\"}}", RoomBean.class);
    }

    private static TreeMap<Integer, String> rtmp() {
        TreeMap<Integer, String> list = new TreeMap<>();
        list.put(3, "rtmp://push/b");
        list.put(2, "rtmp://push/a");
        return list;
    }

    @Test
    public void theLandscapeRecorderCountsDownThenPushesToTheFirstAddressAndItsStopPageNamesEachCount() throws Exception {
        // the extras OpenLiveController.gotoRecorder gives the landscape recorder
        ARouter.getInstance().build("/recorder/landscape_recorder")
                .withSerializable("RoomBean", room()).withString("fms_val", "fms9")
                .withSerializable("rtmpList", rtmp()).withInt("fromType", 0).withString("roomId", "88")
                .withInt("isPay", 0).withInt("open_live_method", 0)
                .navigation(RuntimeEnvironment.getApplication());
        // Navigating with the application context records the intent on the shadow application,
        // from which the recorder is built with the same extras.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecorderActivity.class.getName(), started.getComponent().getClassName());
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class, started).setup().get();
        // Four seconds of main-looper time let the start countdown run out before the push address
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the camera and encoder are a device here: the push stops at the recording core, on the lowest address
        assertEquals("rtmp://push/a", ShadowRecordEngine.pushUrl);
        // 退出 → 是的 shows the stop page: a word beside each count says what it counts
        TestApi.tap(activity.findViewById(R.id.stop_ll));
        // positive_btn confirms the stop. After it the latest dialog is the stop page, not the
        // question.
        TestApi.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        View stop = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestApi.layOut(stop);
        assertTrue(TestApi.texts(stop).toString(), TestApi.texts(stop).containsAll(List.of("观众", "鹅肝收益")));
    }

    /**
     * Opens the landscape recorder exactly as the first test does, with only fromType varied.
     */
    private static RecorderActivity openLandscape(int fromType) {
        ARouter.getInstance().build("/recorder/landscape_recorder")
                .withSerializable("RoomBean", room()).withString("fms_val", "fms9")
                .withSerializable("rtmpList", rtmp()).withInt("fromType", fromType).withString("roomId", "88")
                .withInt("isPay", 0).withInt("open_live_method", 0)
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(RecorderActivity.class, started).setup().get();
    }

    @Test
    public void theScreenRecorderShowsItsChatInTheScreenLayout() throws Exception {
        // fromType 5 is a screen (game) live: the chat list switches to danmu_view_screen
        RecorderActivity activity = openLandscape(5);
        // Idling lets the chat widget switch its layout before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DanmukuListView chat = activity.findViewById(R.id.danmu_widget).findViewById(R.id.chat_list);
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(chat, activity.findViewById(R.id.stop_ll));
        assertTrue(chat.findViewById(R.id.danmu_list) instanceof RecyclerView);
        assertNotNull(chat.findViewById(R.id.new_msg_txt));
    }

    @Test
    public void aGiftSentOverTheChatShowsInTheLandscapeRecordersGiftList() throws Exception {
        // The server is made before the recorder opens, so the recorder's chat connection reaches
        // it, and finally closes it even when an assertion fails.
        ChatServer server = new ChatServer();
        TestApi.reply("v1/gift/get_gift_prop/88", "{\"giftInfo\":[{\"giftId\":\"12\",\"name\":\"飞机\",\"pc\":\"200\",\"type\":\"2\"}]}");
        RecorderActivity activity = openLandscape(0);
        try {
            // The gift message below is matched by id, so the test first waits for the recorder's
            // type 7 message and for gift "12" to be loaded from the gift reply.
            ChatServer.await(() -> server.received.containsKey(7) && QieDanmuManager.giftMap.containsKey("12"));
            server.send(8, "{\"status\":0}");
            // gfid 12 matches giftId "12" above, so the row should name the sender 观众乙 and the
            // gift 飞机.
            server.send(2001, "{\"gfid\":12,\"nn\":\"观众乙\",\"uid\":6,\"cnt\":1,\"bst\":3000}");
            View gifts = activity.findViewById(R.id.gift_list);
            // Rows are bound only during layout, so each poll lays the screen out again before
            // reading texts.
            TestApi.await(() -> { TestApi.layOut(activity.getWindow().getDecorView()); return TestApi.texts(gifts).toString().contains("观众乙"); });
            assertTrue(TestApi.texts(gifts).toString(), TestApi.texts(gifts).toString().contains("飞机"));
        } finally {
            server.close();
        }
    }

    @Test
    public void theAnchorBarsAViewerFromTheRoomForAChosenTime() throws Exception {
        // The +land qualifier puts the device in landscape, matching the recorder's orientation.
        RuntimeEnvironment.setQualifiers("+land");
        RecorderActivity activity = openLandscape(0);
        // The kick right and the anchor room id go into the chat user info after the recorder
        // opens; tearDown removes them.
        QieDanmuManager.getUserInfo().putInt("anchorKickCheck", 1);
        QieDanmuManager.getUserInfo().putString("anchor_room_id", "88");
        // the anchor taps a viewer's name in the chat, then 禁止访问 on the user card
        new NameSpan(new RoomManagerDialog.RoomManagerBean(0, "5", "观众甲", 0L, "加油", 1, 0, "88", 0), null, null)
                .onClick(new View(activity));
        TestApi.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_forbidden));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment forbid = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ForbiddenInDialogFragment");
        View window = forbid.getDialog().getWindow().getDecorView();
        TestApi.layOut(window);
        List<String> texts = TestApi.texts(window);
        // The list must hold the seven durations in this order, followed by the confirm button.
        assertEquals(List.of("30分钟", "1小时", "8小时", "1天", "3天", "7天", "30天", "确定"), texts);
        TestApi.tap(window.findViewById(R.id.btn_launch));
        // Confirming with no duration chosen only toasts and sends nothing.
        TestApi.await(() -> "请选择禁入时长".equals(TestToasts.latest()));
        assertEquals("请选择禁入时长", TestToasts.latest());
        RecyclerView times = window.findViewById(R.id.rv_list);
        // Child 4 is the fifth entry, "3天". Three days is 3 × 86400 = 259200 seconds, the time the
        // ban request must carry.
        TestApi.tap(times.getChildAt(4));
        // The selected state is applied on rebind, so the list is laid out before isSelected is
        // read.
        TestApi.layOut(window);
        assertTrue(times.getChildAt(4).isSelected());
        TestApi.tap(window.findViewById(R.id.btn_launch));
        TestApi.await(() -> TestApi.request("room/ban_words") != null);
        String ban = TestApi.request("room/ban_words");
        assertTrue(ban, ban.contains("\"time\":\"259200\"") && ban.contains("\"nickname\":\"观众甲\""));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theScorePanelLiesOverTheChatAndIconsSoItsSwitchClosesTheScore() throws Exception {
        // The score fields used once the score is on: position "6" and the teams Reds 3 and Blues
        // 1.
        String score = "\"position\":\"6\",\"teamDatas\":[{\"name\":\"Reds\",\"score\":\"3\"},{\"name\":\"Blues\",\"score\":\"1\"}]";
        // An empty position is the reply for a room with no score, so the panel opens with its
        // switch reading 开启比分.
        TestApi.reply("v1/room/pull_score/88", scoreboard("\"position\":\"\""));
        RecorderActivity activity = openLandscape(0);
        // the recorder posts its room as it starts; the bus drops that post to a new widget once an
        // earlier recorder of this process posted one, so it is posted again here
        LiveEventBus.get("RECORD_ROOMBEAN").post(room());
        // 比分 opens the panel on the room's score, none yet; the anchor names the teams, sets 3 - 1 and
        // shows it (a score without a timer); its 关闭比分 lies where the bottom icons are
        TestApi.tap(activity.findViewById(R.id.score_tv));
        TestApi.await(() -> activity.findViewById(R.id.score_switch) != null
                && "开启比分".equals(((TextView) activity.findViewById(R.id.score_switch)).getText().toString()));
        assertScoreLine(activity, "未设置 0 - 0 未设置");
        ((TextView) activity.findViewById(R.id.name1)).setText("Reds");
        ((TextView) activity.findViewById(R.id.name2)).setText("Blues");
        // Three taps on the first team's plus and one on the second's set the score to 3 - 1.
        for (int plus : new int[]{R.id.score1_plus, R.id.score1_plus, R.id.score1_plus, R.id.score2_plus}) {
            TestApi.tap(activity.findViewById(plus));
        }
        // The update reply is registered only now, just before the switch tap that sends it.
        TestApi.reply("v1/room/update_score", scoreboard(score));
        TextView onOff = activity.findViewById(R.id.score_switch);
        TestApi.tap(onOff);
        TestApi.await(() -> "关闭比分".equals(onOff.getText().toString()));
        assertScoreLine(activity, "Reds 3 - 1 Blues");
        TestApi.tap(onOff);
        TestApi.await(() -> "开启比分".equals(onOff.getText().toString()));
        // Turning the score off must send close_score.
        assertNotNull(TestApi.request("v1/room/close_score"));
        assertEquals("开启比分", onOff.getText().toString());
        // a tap on the dimmed screen above the panel puts it away
        TestApi.tap(activity.findViewById(R.id.view_root));
        // settle lets the panel's exit finish, after which its switch is gone from the view tree.
        TestApi.settle(activity.getWindow().getDecorView());
        assertNull(activity.findViewById(R.id.score_switch));
        // opened again on a score with a timer (below the score), then on none
        TestApi.reply("v1/room/pull_score/88", scoreboard(score + ",\"timerType\":2,\"time\":600,"
                + "\"php_time\":{\"first_request_time\":1000,\"pull_request_time\":1030}"));
        TestApi.tap(activity.findViewById(R.id.score_tv));
        TestApi.await(() -> "关闭比分".equals(onOff.getText().toString()));
        assertScoreLine(activity, "Reds 3 - 1 Blues");
        assertTrue(activity.findViewById(R.id.mTime).getTop() >= activity.findViewById(R.id.mScore).getBottom());
        TestApi.tap(activity.findViewById(R.id.view_root));
        TestApi.settle(activity.getWindow().getDecorView());
        // Opened once more on an empty position, the panel returns to the unset teams and 0 - 0.
        TestApi.reply("v1/room/pull_score/88", scoreboard("\"position\":\"\""));
        TestApi.tap(activity.findViewById(R.id.score_tv));
        TestApi.await(() -> "开启比分".equals(onOff.getText().toString()));
        assertScoreLine(activity, "未设置 0 - 0 未设置");
    }

    /** A pull_score or update_score reply whose scoreboard (a JSON string) holds {@code fields}. */
    static String scoreboard(String fields) {
        // toJSONString of a Java string gives a quoted, escaped JSON string, so scoreboard is a
        // string holding JSON. For example, scoreboard("\"position\":\"\"") gives
        // {"error":0,"scoreboard":"{\"position\":\"\"}"}.
        return "{\"error\":0,\"scoreboard\":" + JSON.toJSONString("{" + fields + "}") + "}";
    }

    /** The laid-out panel's score line reads {@code line}, both team names shown, the score at the row's centre. */
    private static void assertScoreLine(RecorderActivity activity, String line) {
        TestApi.layOut(activity.getWindow().getDecorView());
        TextView first = activity.findViewById(R.id.mFirstTeam);
        TextView score = activity.findViewById(R.id.mScore);
        TextView second = activity.findViewById(R.id.mSecondTeam);
        assertEquals(line, first.getText() + " " + score.getText() + " " + second.getText());
        TestApi.assertOnScreen(first, score, second);
        // The row is the first team's parent, and the score is centred against it.
        View row = (View) first.getParent();
        int[] at = new int[2];
        int[] rowAt = new int[2];
        score.getLocationInWindow(at);
        row.getLocationInWindow(rowAt);
        // Both centres are x positions in window coordinates, allowed to differ by at most 2
        // pixels, with line as the failure message.
        assertEquals(line, rowAt[0] + row.getWidth() / 2f, at[0] + score.getWidth() / 2f, 2f);
    }

    /** The portrait recorder's start, with the extras OpenLiveController.gotoRecorder gives it (show_style "2"; fromType 6 a voice room). */
    private static Intent portraitRecorder(int fromType) {
        ARouter.getInstance().build("/recorder/portrait_recorder")
                .withSerializable("RoomBean", room()).withString("fms_val", "fms9")
                .withSerializable("rtmpList", rtmp()).withInt("fromType", fromType).withString("roomId", "88")
                .withInt("isPay", 0).withInt("open_live_method", 0)
                .navigation(RuntimeEnvironment.getApplication());
        // The intent is returned unbuilt, so a caller can change its extras before building the
        // activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void thePortraitRecorderPushesToTheFirstAddressOnceTheAnchorPressesStartAndItsStopPageClosesTheScreen() throws Exception {
        // is_pass "1" makes the cover status read as examined. The status text is the sign that
        // the reply has been handled.
        TestApi.reply("get_upload_room_src", "{\"error\":0,\"data\":{\"room_src\":\"\",\"is_pass\":\"1\"}}");
        Intent started = portraitRecorder(0);
        assertEquals(PortraitRecorderActivity.class.getName(), started.getComponent().getClassName());
        PortraitRecorderActivity activity = Robolectric.buildActivity(PortraitRecorderActivity.class, started).setup().get();
        TextView status = activity.findViewById(R.id.tv_status);
        String approved = activity.getString(R.string.cover_status_examined);
        TestApi.await(() -> approved.equals(status.getText().toString()));
        assertEquals(approved, status.getText().toString());
        // The portrait recorder pushes nothing until the anchor presses start.
        assertNull(ShadowRecordEngine.pushUrl);
        View screen = activity.getWindow().getDecorView();
        TestApi.layOut(screen);
        TestApi.assertOnScreen(status, activity.findViewById(R.id.open_recorder), activity.findViewById(R.id.stream_live_layout));
        TestApi.tap(activity.findViewById(R.id.open_recorder));
        // As in landscape, four seconds let the countdown end, and the push goes to the lowest
        // key's address.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("rtmp://push/a", ShadowRecordEngine.pushUrl);
        // the top bar's exit asks 停止直播吗?; 是的 stops the live and shows the stop page, whose close leaves the screen
        TestApi.tap(activity.findViewById(R.id.iv_exit));
        TestApi.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        // In portrait the stop page is a view inflated into the activity, not a dialog.
        View stop = activity.findViewById(R.id.stop_inflate);
        TestApi.layOut(screen);
        assertTrue(TestApi.texts(stop).toString(), TestApi.texts(stop).containsAll(List.of("房间号：88", "观众", "鹅肝收益")));
        TestApi.assertOnScreen(stop.findViewById(R.id.room_tv), stop.findViewById(R.id.iv_close));
        TestApi.tap(stop.findViewById(R.id.iv_close));
        // The stop page's close finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theAnchorsGamesButtonInTheVoiceRoomOpensTheGames() throws Exception {
        // a voice room's live starts at once; its bottom bar shows the games and share buttons
        PortraitRecorderActivity activity = Robolectric.buildActivity(PortraitRecorderActivity.class, portraitRecorder(6)).setup().get();
        // No start tap is needed here. Four seconds let the voice room's start run before the
        // games button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        TestApi.tap(activity.findViewById(R.id.play_iv));
        DialogFragment games = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("voice_room_play_dialog");
        assertNotNull(games);
        View window = games.getDialog().getWindow().getDecorView();
        TestApi.layOut(window);
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).containsAll(List.of("摇骰子", "爆灯")));
    }

    @Test
    public void theCollectCardRaffleOpensOverThePortraitRecorderWithItsRows() throws Exception {
        TestApi.reply("get_upload_room_src", "{\"error\":0,\"data\":{\"room_src\":\"\",\"is_pass\":\"1\"}}");
        // A card list with two records, whose statuses should give rows in the ongoing and ended
        // states.
        TestApi.reply("room_qiecard_list", "{\"error\":0,\"data\":{\"card_num\":3,\"card_list\":["
                + "{\"rid\":\"r1\",\"type\":1,\"status\":4,\"createTime\":1700000000},"
                + "{\"rid\":\"r2\",\"type\":2,\"status\":5,\"createTime\":1700000100}]}}");
        Intent started = portraitRecorder(0);
        PortraitRecorderActivity activity = Robolectric.buildActivity(PortraitRecorderActivity.class, started).setup().get();
        // The live is started first, so the raffle opens over a running recorder.
        TestApi.tap(activity.findViewById(R.id.open_recorder));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // code 35 is what the gift picker and the card pages post to open the collect-card raffle, here its list
        Bundle list = new Bundle();
        // jump_type 1 asks the raffle for its list page.
        list.putInt("jump_type", 1);
        EventBus.getDefault().post(new RecorderControlEvent(35, list));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment cards = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("collectCardDialogFragment");
        View window = cards.getDialog().getWindow().getDecorView();
        // The list reply arrives asynchronously, so each poll lays the dialog out until the 已结束
        // row shows.
        TestApi.await(() -> { TestApi.layOut(window); return TestApi.texts(window).contains("已结束"); });
        List<String> texts = TestApi.texts(window);
        assertTrue(texts.toString(), texts.containsAll(List.of("我的集卡", "剩余卡数", "进行中", "弹幕参与", "已结束", "礼物参与", "发起")));
        TestApi.assertOnScreen(com.tencent.tv.qie.room.RoomScreen.text(window, "已结束"), com.tencent.tv.qie.room.RoomScreen.text(window, "发起"));
        // 发起 opens the setting page in its place; its 集卡时长 row opens the time picker
        TestApi.tap(com.tencent.tv.qie.room.RoomScreen.text(window, "发起"));
        // The setting page comes up under the same fragment tag as the list it replaces, so it is
        // looked up again by that tag.
        DialogFragment setting = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("collectCardDialogFragment");
        View page = setting.getDialog().getWindow().getDecorView();
        TestApi.await(() -> { TestApi.layOut(page); return TestApi.texts(page).contains("集卡设置"); });
        assertTrue(TestApi.texts(page).toString(), TestApi.texts(page).containsAll(List.of("集卡时长", "5", "开始")));
        TestApi.tap(page.findViewById(R.id.rl_countdown_time));
        // The time picker is a PopupWindow, read from the application shadow's latest popup.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        TestApi.assertOnScreen(com.tencent.tv.qie.room.RoomScreen.text(picker.getContentView(), "5分钟"));
    }

    @Test
    public void aPortraitRecorderStartedWithoutItsRoomInfoSaysSoAndClosesCleanly() throws Exception {
        Intent started = portraitRecorder(0);
        // The room extra is replaced by a parsed empty bean with no room_info, before the activity
        // is built.
        started.putExtra("RoomBean", JSON.parseObject("{}", RoomBean.class));
        ActivityController<PortraitRecorderActivity> screen = Robolectric.buildActivity(PortraitRecorderActivity.class, started).setup();
        assertEquals("直播数据获取失败,请重新开播!", TestToasts.latest());
        // the anchor leaves the screen, which finishes and is destroyed
        screen.get().finish();
        // After finish the lifecycle is driven by hand, so destroy runs on a screen that never had
        // its room.
        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }

    @Test
    public void aFailedScoreUpdateSaysWhyAndLetsTheAnchorTryAgain() throws Exception {
        TestApi.reply("v1/room/pull_score/88", scoreboard("\"position\":\"\""));
        RecorderActivity activity = openLandscape(0);
        LiveEventBus.get("RECORD_ROOMBEAN").post(room());
        TestApi.tap(activity.findViewById(R.id.score_tv));
        TestApi.await(() -> activity.findViewById(R.id.score_switch) != null
                && "开启比分".equals(((TextView) activity.findViewById(R.id.score_switch)).getText().toString()));
        ((TextView) activity.findViewById(R.id.name1)).setText("Reds");
        ((TextView) activity.findViewById(R.id.name2)).setText("Blues");
        // The update fails with 500 and a message in the body.
        TestApi.replyStatus("v1/room/update_score", 500, "{\"message\":\"比分更新失败\"}");
        TextView onOff = activity.findViewById(R.id.score_switch);
        TestApi.tap(onOff);
        // The toast shows the server's message, not a generic string.
        TestApi.await(() -> "比分更新失败".equals(TestToasts.latest()));
        assertEquals("比分更新失败", TestToasts.latest());
        // The switch stays enabled, so the anchor can send the update again.
        assertTrue(onOff.isEnabled());
    }

    @Test
    public void anAnchorLevelPushedOverTheChatToARoomWithoutALevelStillOpensTheUpgrade() throws Exception {
        ChatServer server = new ChatServer();
        RecorderActivity activity = openLandscape(0);
        try {
            // Once the recorder's type 7 message arrives, type 8 with status 0 answers it, and
            // only then is the level message sent.
            ChatServer.await(() -> server.received.containsKey(7));
            server.send(8, "{\"status\":0}");
            // The room from room() carries no level field, yet this message alone must open the
            // upgrade dialog.
            server.send(2027, "{\"grade\":26}");
            TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("AnchorLevelUpgradeDialog") != null);
            assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("AnchorLevelUpgradeDialog"));
        } finally {
            server.close();
        }
    }

    @Test
    public void aWeekRankEmptiedOverTheChatEmptiesTheRecordersRankPanel() throws Exception {
        ChatServer server = new ChatServer();
        // The reply marks its rank with v 1 and holds one week entry, 观众甲.
        TestApi.reply("v1/room/rank/88", "{\"v\":1,\"week\":[{\"uid\":\"5\",\"nickname\":\"观众甲\",\"score\":\"120\"}],\"total\":[],\"fans\":[]}");
        RecorderActivity activity = openLandscape(0);
        try {
            ChatServer.await(() -> server.received.containsKey(7));
            server.send(8, "{\"status\":0}");
            // the recorder posts its room as it starts; posted again, as the bus may drop that post to a new widget
            QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_29", room());
            // the rank icon opens the panel on its 周活跃 page
            TestApi.tap(activity.findViewById(R.id.record_click));
            View panel = activity.findViewById(R.id.record_fragment_container);
            TestApi.await(() -> { TestApi.layOut(activity.getWindow().getDecorView()); return TestApi.texts(panel).toString().contains("观众甲"); });
            assertTrue(TestApi.texts(panel).toString(), TestApi.texts(panel).toString().contains("观众甲"));
            // The chat update carries v 2, above the reply's v 1, and an empty r. The panel must
            // then drop 观众甲.
            server.send(2052, "{\"t\":10,\"v\":2,\"r\":[]}");
            TestApi.await(() -> { TestApi.layOut(activity.getWindow().getDecorView()); return !TestApi.texts(panel).toString().contains("观众甲"); });
            assertFalse(TestApi.texts(panel).toString(), TestApi.texts(panel).toString().contains("观众甲"));
        } finally {
            server.close();
        }
    }

    @Test
    public void aMakeupFolderChosenWhileTheBeautyEngineIsDownReachesTheEngineStartedNext() {
        MeiZhuangHelper helper = MeiZhuangHelper.getInstance();
        // The helper is a singleton, so it is released first and every run starts from a stopped
        // engine.
        helper.release();
        // The folder is set while the engine is down; the init after it must pass the folder to
        // the new engine.
        helper.setModelPath("/sdcard/makeup/lips");
        helper.init();
        // -1: the engine has no folder; -2: it has one, not on this disk
        assertEquals(-2, helper.meiZhuangEngine.init());
        helper.release();
    }

    @Test
    public void aMakeupLoadAskedForBeforeTheBeautyEngineStartsCanBeAskedForAgain() throws Exception {
        MeiZhuangHelper helper = MeiZhuangHelper.getInstance();
        helper.release();
        // getInstance is called first, so the static executor is read only after the manager has
        // been set up.
        ThreadPoolManager.getInstance();
        ThreadPoolExecutor pool = ThreadPoolManager.executor;
        // The completed count before the load is the baseline. The wait ends once it has risen and
        // no task is active, meaning the load task ran.
        long done = pool.getCompletedTaskCount();
        helper.loadModelAsync();
        TestApi.await(() -> pool.getCompletedTaskCount() > done && pool.getActiveCount() == 0);
        // NO: the load asked for once the engine is started runs
        assertEquals(MeiZhuangHelper.FaceModelState.STATE_FACEMODEL_NO, helper.modelState);
    }

    @Test
    public void theBeautyAssetCopyCopiesTheFilesOfAFolder() {
        // The asset folder "images" is copied into the app's cache directory.
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        assertTrue(FileUtil2.copyAssetDirectory(RuntimeEnvironment.getApplication().getAssets(), "images", target.getPath()));
        // A file known to be in that folder must exist in the copy.
        assertTrue(new File(target, "ad_close.png").isFile());
    }

    @Test
    public void theVoiceLiveCheckShowsItsLoadingOnTheScreenAsItIsNow() throws Exception {
        // An error reply, so the check shows its loading dialog and then closes it.
        TestApi.reply("api/v1/check_voice_start", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new ViewModelProvider(screen.get()).get(OpenLiveController.class).checkVoiceStart();
        // The wait ends when the loading dialog from the first check is no longer showing.
        TestApi.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // turned: the screen is made again and keeps its controller
        screen.recreate();
        // The ViewModel survives the recreate. The new dialog's base context must be the new
        // activity, not the one destroyed.
        new ViewModelProvider(screen.get()).get(OpenLiveController.class).checkVoiceStart();
        assertSame(screen.get(), ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
    }
}
