/*
 * Exercises AllLotteryFragment's running-raffle list, the raffle history tab, LotteryManager's
 * bus-driven flow in a room, and the raffle pill in a full-screen room opened through RoomScreen.
 * setUp gives each test a fresh FragmentActivity that hosts the fragments, and TestApi feeds the
 * replies. LotteryManager works through QieBaseEventBus: a room posted as PLAYER_CONTROL_29 makes
 * it ask for that room's running raffle and put the answer under PLAYER_CONTROL_36. Chat events
 * posted under DANMU_EVENT keys then drive its result dialog. tearDown destroys the activity so
 * that managers made on it stop observing the shared bus.
 */
package com.tencent.tv.qie.room.lottery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.room.normal.widget.PlayerVideoWidget;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import tv.douyu.user.manager.UserInfoManager;

/** The raffle running in a room (its entry over the full-screen room), and the site-wide list of running raffles with their countdowns. */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    /**
     * aRaffleHistoryTabRebuiltByTheSystemKeepsItsFilter recreates the activity through this
     * controller, then reads activity again from it.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    // The bus outlives a test: destroying its activity ends the observers of the managers made on it.
    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * commitNow attaches the fragment synchronously, so requireView works right after open
     * returns; the list request then goes out and tests await its rows.
     */
    private AllLotteryFragment open() {
        AllLotteryFragment fragment = new AllLotteryFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * nowTime equals startTime, so the whole interval of 125 seconds remains, shown as 02:05
     * (2×60+5). The prize text joins the prize and prizeAmount with '*'.
     */
    @Test
    public void runningRafflesAreListedWithTheirCountdown() throws Exception {
        TestApi.reply("v2/user/raffles/running", "{\"total\":1,\"list\":[{\"rid\":\"9\",\"anchorName\":\"Ann\","
                + "\"prize\":\"Cup\",\"prizeAmount\":2,\"startTime\":1000,\"interval\":125,\"nowTime\":1000}]}");
        AllLotteryFragment fragment = open();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_all_lottery);
        // The wait covers both the adapter count and a laid-out child, since the row is read
        // through getChildAt.
        TestApi.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);

        assertNotNull(TestApi.request("GET /api/v2/user/raffles/running"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.lottery_none).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("Cup*2", ((TextView) row.findViewById(R.id.tv_prize)).getText().toString());
        assertEquals("02:05", ((TextView) row.findViewById(R.id.tv_countdown)).getText().toString());
    }

    /**
     * An empty list hides both the list and its title and shows lottery_none. The await keys on
     * the list turning GONE, which happens once the reply is handled.
     */
    @Test
    public void noRunningRaffleShowsThePlaceholder() throws Exception {
        TestApi.reply("v2/user/raffles/running", "{\"total\":0,\"list\":[]}");
        AllLotteryFragment fragment = open();
        View none = fragment.requireView().findViewById(R.id.lottery_none);
        TestApi.await(() -> fragment.requireView().findViewById(R.id.rv_all_lottery).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.rv_all_lottery).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.lottery_title).getVisibility());
    }

    /**
     * 3725 seconds is 1 h 2 min 5 s; past an hour, the countdown gains an hours field: 01:02:05.
     */
    @Test
    public void aCountdownOverAnHourShowsHours() throws Exception {
        TestApi.reply("v2/user/raffles/running", "{\"total\":1,\"list\":[{\"rid\":\"9\",\"anchorName\":\"Ann\","
                + "\"prize\":\"Cup\",\"prizeAmount\":1,\"startTime\":0,\"interval\":3725,\"nowTime\":0}]}");
        AllLotteryFragment fragment = open();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_all_lottery);
        TestApi.await(() -> list.getChildCount() == 1);

        assertEquals("01:02:05", ((TextView) list.getChildAt(0).findViewById(R.id.tv_countdown)).getText().toString());
    }

    /**
     * Raffle 1 has one second left and raffle 2 has ninety; idleFor advances the main looper
     * clock, which drives the per-second tick.
     */
    @Test
    public void theCountdownTicksAndAnEndedRaffleLeavesTheList() throws Exception {
        TestApi.reply("v2/user/raffles/running", "{\"total\":2,\"list\":[{\"rid\":\"1\",\"startTime\":0,\"interval\":1,\"nowTime\":0},"
                + "{\"rid\":\"2\",\"startTime\":0,\"interval\":90,\"nowTime\":0}]}");
        AllLotteryFragment fragment = open();
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_all_lottery);
        TestApi.await(() -> list.getChildCount() == 2);

        // after one second the first is at 00:00 and still shown; a second later it is gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, list.getAdapter().getItemCount());
        // On the tick after raffle 1 reached 00:00, it is removed from the adapter.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getItemCount());
        TestApi.await(() -> list.getChildCount() == 1);
        // Two seconds have passed, so raffle 2 has 90 − 2 = 88 seconds left, shown as 01:28.
        assertEquals("01:28", ((TextView) list.getChildAt(0).findViewById(R.id.tv_countdown)).getText().toString());
    }

    /** A tab of the room's raffle history that the system rebuilds (after a turn or a restore) keeps its filter. */
    @Test
    public void aRaffleHistoryTabRebuiltByTheSystemKeepsItsFilter() throws Exception {
        TestApi.reply("v2/user/raffles", "{\"list\":[]}");
        // The tab is built with the filter "win"; after the recreate, the fragment manager
        // rebuilds it from saved state, and getType must still return "win".
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LotterHistoryFragment("win")).commitNow();
        controller.recreate();
        // recreate makes a new activity instance, while the old reference would still point to the
        // destroyed one.
        activity = controller.get();
        assertEquals("win", ((LotterHistoryFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).getType());
    }

    /**
     * cleanUserInfo and the null post clear any user and any raffle an earlier test left on the
     * bus. LotteryManager is not kept in a variable; the test relies only on its reactions to bus
     * posts.
     */
    @Test
    public void enteringARoomFindsTheRaffleRunningThereAndItsResultClosesByItsCloseButton() throws Exception {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        QieBaseEventBus.post("PLAYER_CONTROL_36", (Object) null);
        TestApi.reply("v2/user/raffles/running", "{\"rid\":\"r9\",\"matchGiftAmount\":5}");
        new LotteryManager();
        RoomBean room = new RoomBean();
        RoomInfo info = new RoomInfo();
        info.setId("77");
        room.setRoomInfo(info);
        // Posting the room makes the manager request the running raffle with room_id=77; the
        // raffle in the reply then comes back under PLAYER_CONTROL_36.
        QieBaseEventBus.post("PLAYER_CONTROL_29", room);
        TestApi.await(() -> QieBaseEventBus.getData("PLAYER_CONTROL_36") != null);

        assertNotNull(TestApi.request("GET /api/v2/user/raffles/running?room_id=77"));
        assertEquals("r9", ((LotteryDetailsBean) QieBaseEventBus.getData("PLAYER_CONTROL_36")).raffleId);

        // the chat's message that the raffle has ended brings its result over the room
        TestApi.reply("v2/user/raffles/r9/winners", "{\"list\":[{\"uid\":\"5\",\"nickname\":\"Ann\"}]}");
        // The message names the raffle by lid; the manager fetches r9's winners and shows the
        // dialog tagged 抽奖结果 on the activity.
        QieBaseEventBus.post("DANMU_EVENT_20007", "{\"lid\":\"r9\",\"status\":5}");
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("抽奖结果") != null);
        DialogFragment result = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("抽奖结果");
        TestApi.tap(result.getDialog().findViewById(R.id.lottery_close));
        // The result must be gone right after the tap on its lottery_close button.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("抽奖结果"));
    }

    /**
     * Same flow as above with room 78 and raffle r8, ending with an empty winner list; only then
     * does a gift for room 78 arrive.
     */
    @Test
    public void aGiftAfterTheRaffleHasEndedJoinsNothing() throws Exception {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        QieBaseEventBus.post("PLAYER_CONTROL_36", (Object) null);
        TestApi.reply("v2/user/raffles/running", "{\"rid\":\"r8\",\"matchGiftAmount\":5}");
        new LotteryManager();
        RoomBean room = new RoomBean();
        RoomInfo info = new RoomInfo();
        info.setId("78");
        room.setRoomInfo(info);
        QieBaseEventBus.post("PLAYER_CONTROL_29", room);
        TestApi.await(() -> QieBaseEventBus.getData("PLAYER_CONTROL_36") != null);
        TestApi.reply("v2/user/raffles/r8/winners", "{\"list\":[]}");
        QieBaseEventBus.post("DANMU_EVENT_20007", "{\"lid\":\"r8\",\"status\":5}");
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("抽奖结果") != null);

        // a gift of ten in the room, as the chat tells it, once the raffle has ended
        QieBaseEventBus.post("DANMU_EVENT_20017", "{\"rid\":\"78\",\"amount\":10}");
        shadowOf(Looper.getMainLooper()).idle();
        // No join toast shows, and the raffle entry on the bus stays null after the end, so the
        // late gift joins no raffle.
        assertNotEquals("参与成功", TestToasts.latest());
        assertNull(QieBaseEventBus.getData("PLAYER_CONTROL_36"));
    }

    /**
     * The stream reply is an error, so the error view with its retry button sits over the video
     * beside the pill. That lets a tap on the retry be told apart from a tap on the pill.
     * participate/status is requested once raffle r9 is found.
     */
    @Test
    public void inTheFullScreenRoomTheRunningRaffleTakesTapsOnlyOnItsPill() throws Exception {
        RoomScreen.signIn();
        RoomScreen.serve("");
        TestApi.reply("get_rtmp/88", "{\"error\":1,\"msg\":\"播放失败\"}");
        TestApi.reply("v2/user/raffles/running", "{\"rid\":\"r9\",\"startTime\":1000,\"interval\":300,\"nowTime\":1100}");
        TestApi.reply("v2/user/raffles/r9/participate/status", "{\"times\":0}");
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            View retry = room.activity.findViewById(R.id.error_retry);
            View raffle = room.activity.findViewById(R.id.raf_h_holder);
            // the pill is on the full screen's bar: upright, the raffle is only asked for
            TestApi.await(() -> retry.isShown() && TestApi.request("r9/participate/status") != null);
            TestApi.tap(room.activity.findViewById(R.id.btn_full));
            RuntimeEnvironment.setQualifiers("+land");
            // setQualifiers alone does not reach the activity; configurationChange delivers the
            // landscape configuration to it, as a rotation would.
            room.controller.configurationChange();
            TestApi.await(raffle::isShown);
            FragmentManager fragments = ((FragmentActivity) room.activity).getSupportFragmentManager();

            // the pill opens the raffle's join dialog
            TestApi.tap(((ViewGroup) raffle).getChildAt(0), 1920, 1080);
            assertNotNull(fragments.findFragmentByTag("LotteryOpenDialog"));

            // closed again, the lock beside the pill locks the screen
            TestApi.tap(((DialogFragment) fragments.findFragmentByTag("LotteryOpenDialog")).getDialog().findViewById(R.id.lottery_close), 1920, 1080);
            assertNull(fragments.findFragmentByTag("LotteryOpenDialog"));
            View lock = room.activity.findViewById(R.id.player_lock_widget).findViewById(R.id.player_lock_image);
            TestApi.layOut(room.decor(), 1920, 1080);
            // unlocked keeps the lock's window position from before locking, so it can be compared
            // once the lock shows again.
            int[] unlocked = new int[2], locked = new int[2];
            lock.getLocationInWindow(unlocked);
            TestApi.tap(lock, 1920, 1080);
            assertTrue(PlayerVideoWidget.mIsLock);

            // locked, the lock hides with the bars; a finger on the video where it was shows it there again, and a finger on it unlocks
            TestApi.layOut(room.decor(), 1920, 1080);
            // The touch lands where the lock's centre was: its old top-left plus half its width
            // and height.
            TestApi.touch(room.decor(), unlocked[0] + lock.getWidth() / 2f, unlocked[1] + lock.getHeight() / 2f);
            TestApi.settle(room.decor());
            TestApi.layOut(room.decor(), 1920, 1080);
            assertTrue(lock.isShown());
            lock.getLocationInWindow(locked);
            // The lock comes back at exactly the window position it had before locking.
            assertArrayEquals(unlocked, locked);
            TestApi.tap(lock, 1920, 1080);
            assertFalse(PlayerVideoWidget.mIsLock);

            // 重试 in the middle of the video, beside the pill, asks for the room again and opens no raffle
            assertTrue(raffle.isShown());
            // Requests for v1/room/88 are counted before the retry tap, so exactly one more is
            // expected after it. The null check below shows the tap did not reach the pill.
            long asked = TestApi.requests.stream().filter(r -> r.contains("v1/room/88")).count();
            TestApi.tap(retry, 1920, 1080);
            TestApi.await(() -> TestApi.requests.stream().filter(r -> r.contains("v1/room/88")).count() > asked);
            assertEquals(asked + 1, TestApi.requests.stream().filter(r -> r.contains("v1/room/88")).count());
            assertNull(fragments.findFragmentByTag("LotteryOpenDialog"));
        } finally {
            // mIsLock is static, so it is reset even if the test fails while locked; close and
            // signOut then clear the room and the viewer for later tests.
            PlayerVideoWidget.mIsLock = false;
            room.close();
            RoomScreen.signOut();
        }
    }
}
