/*
 * Covers the NBPK flow under Robolectric, with uid 7 and token tk7 set before each test. The start
 * screen is reached through its ARouter route and fills its list from the online_game match list.
 * The entry controller is joined to a bare FragmentActivity and woken by the
 * event_nbpk_check_user_permit LiveEventBus event. In these tests it shows the open_live dialog
 * for a permit listing two user types, and starts OpenRecorderAcitvity for a null permit.
 * openHostsRecorder launches NbPkRecorderActivity with route extras; a pick in its terrain panel
 * makes it join another line. Tests wait on list counts, screen text or recorder fields with
 * TestApi.await, and check the requests TestApi recorded.
 */
package com.tencent.tv.qie.nbpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.base.BaseObjectLinkInterface;
import com.tencent.tv.qie.live.info.activity.OpenRecorderAcitvity;
import com.tencent.tv.qie.live.recorder.rtc_live.RtcLiveStreamHelper;
import com.tencent.tv.qie.live.recorder.rtc_live.UserLocationEnum;
import com.tencent.tv.qie.nbpk.activity.NbPkRecorderActivity;
import com.tencent.tv.qie.nbpk.bean.NbpkInfoBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.nbpk.start.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.TreeMap;

import tv.douyu.user.manager.UserInfoManager;

/** The NBPK start screen lists the online-game matches a player can join; the host's recorder takes over a match. */
@RunWith(RobolectricTestRunner.class)
public class NbpkTest {

    @Before
    public void setUp() throws Exception {
        // TestApi setup comes first, then agreeAndInit, then the logged-in uid and token.
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    @After
    public void tearDown() {
        // Clears the user info, including the ident_status and is_own_room that the anchor tests
        // set.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void theStartScreenListsTheMatchesToJoin() throws Exception {
        // A single match, so the start list should end up with exactly one item.
        TestApi.reply("online_game/getMatchList", "{\"error\":0,\"data\":[{\"stage_id\":\"5\",\"game_type\":\"1\",\"match_day_status\":\"111\",\"game_name\":\"Chess\","
                + "\"stage_name\":\"Spring cup\",\"stage_num\":\"1/3\",\"stage_status\":2,\"join_type\":2,"
                + "\"start_time\":1700000000,\"end_time\":1700086400,\"match_more\":{}}]}");
        // as OpenLiveDialog opens it for a player
        ARouter.getInstance().build("/start/start_pk_activity").withString("open_type", "2")
                .navigation(RuntimeEnvironment.getApplication());
        // The route must resolve to StartActivity, and its intent carries open_type "2" into the
        // activity built below.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.mList);
        // Waits for the adapter to hold the one stubbed match.
        TestApi.await(() -> list.getAdapter().getItemCount() == 1);
        // The sent path repeats online_game, and the reply was registered under the tail of that
        // path.
        assertNotNull(TestApi.request("GET /online_game/online_game/getMatchList"));
        // Lays out the window so the first row's views can be checked for position.
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(list.getChildAt(0).findViewById(R.id.mPkName), list.getChildAt(0).findViewById(R.id.mRunning));
        assertEquals("Chess", ((TextView) list.getChildAt(0).findViewById(R.id.mPkName)).getText().toString());
        // The stubbed match must show 进行中 as its running label.
        assertEquals("进行中", ((TextView) list.getChildAt(0).findViewById(R.id.mRunning)).getText().toString());
    }

    @Test
    public void aVerifiedAnchorWhoMayHostAndPlayIsOfferedBoth() throws Exception {
        // as login stores a verified anchor with a room
        UserInfoManager.Companion.getInstance().setUserInfoElemS("ident_status", "2");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("is_own_room", "1");
        // The permit lists two user types, 1 and 2.
        TestApi.reply("online_game/checkUserPermit", "{\"error\":0,\"data\":{\"funcList\":[{\"userType\":\"1\"},{\"userType\":\"2\"}]}}");
        // A bare activity for the entry controller to show its dialog on.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the user centre's go-live entry joins it and asks
        ((BaseObjectLinkInterface) ARouter.getInstance().build("/nbpk/entry_controller").navigation()).setData(0, activity);
        LiveEventBus.get("event_nbpk_check_user_permit").post(null);
        // Waits for either outcome, so the test ends whether the controller shows the dialog or
        // starts an activity; the next two checks say which one happened.
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("open_live") != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // peek leaves the intent in the queue, so a started activity would still be visible to
        // later checks.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("open_live"));
        // 参加比赛 opens the start screen on the matches to join (the first test's screen)
        com.tencent.tv.qie.pk.PkTest.routeFromThisApplication();
        // The join choice inside the open_live dialog's view.
        View join = activity.getSupportFragmentManager().findFragmentByTag("open_live").requireView().findViewById(R.id.mJoinGame);
        // the choices rise into view one after another
        TestApi.await(() -> {
            // Settling on every poll lets the animation run until mJoinGame turns VISIBLE.
            TestApi.settle(join.getRootView());
            return join.getVisibility() == View.VISIBLE;
        });
        // One more settle after it turns visible, so the choice is at rest before the tap.
        TestApi.settle(join.getRootView());
        TestApi.tap(join);
        // The join choice opens the start screen with open_type "2", as in the first test.
        assertEquals("2", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("open_type"));
    }

    @Test
    public void aVerifiedAnchorWithNoGamePermitGoesStraightToTheRecorder() throws Exception {
        UserInfoManager.Companion.getInstance().setUserInfoElemS("ident_status", "2");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("is_own_room", "1");
        // A null permit, so no game user type is granted.
        TestApi.reply("online_game/checkUserPermit", "{\"error\":0,\"data\":null}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((BaseObjectLinkInterface) ARouter.getInstance().build("/nbpk/entry_controller").navigation()).setData(0, activity);
        // The route hook is set before the event is posted, so the start triggered by the event
        // goes through it.
        com.tencent.tv.qie.pk.PkTest.routeFromThisApplication();
        LiveEventBus.get("event_nbpk_check_user_permit").post(null);
        // Waits for any activity start, then checks that it is the recorder.
        TestApi.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(OpenRecorderAcitvity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHostsRecorderTakesOverTheMatchPickedInTheTerrainPanel() throws Exception {
        // The recorder starts on line L1 with call ids 21 and 22, so seeing L2, 31 and 32 later
        // shows the join reply was applied.
        NbPkRecorderActivity activity = openHostsRecorder();
        // The join reply moves to line L2, with 31 and 32 in join_user_list order.
        TestApi.reply("game_host/joinGame", "{\"error\":0,\"data\":{\"pk_rules\":{\"line_id\":\"L2\",\"game_type\":2,\"current_time\":1700000000,\"loading_player_start_time\":1700000000},"
                + "\"gaming_status\":{\"line_status\":1},"
                + "\"join_user_list\":[{\"call_id\":\"31\"},{\"call_id\":\"32\"}]}}");
        // Two lines for the terrain panel: L2 at Court A and L3 at Court B.
        TestApi.reply("game_host/onlintUserList", "{\"error\":0,\"data\":{\"game_name\":\"Chess\",\"gameType\":2,"
                + "\"list\":[{\"lineId\":\"L2\",\"roomName\":\"Court A\",\"userName\":\"Ann\"},{\"lineId\":\"L3\",\"roomName\":\"Court B\",\"userName\":\"Bob\"}]}}");
        // the host's terrain control lists the lines of the stage; the host picks the first
        TestApi.tap(activity.findViewById(R.id.btn_terrain));
        // Runs the pending work so the terrain dialog is added.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment terrain = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_terrain_dialog");
        View panel = terrain.getDialog().getWindow().getDecorView();
        // Court B is the last line, so its text showing means the panel list is filled.
        TestApi.await(() -> {
            TestApi.layOut(panel);
            return TestApi.texts(panel).contains("Court B");
        });
        // a 2v2 game shows a picture row after each pair of lines
        assertEquals(List.of("Court A", "Ann", "Court B", "Bob", "VS"), TestApi.texts(panel.findViewById(R.id.rv_terrain_list)));
        // The terrain list must be visible on the dialog's screen.
        TestApi.assertOnScreen(panel.findViewById(R.id.rv_terrain_list));
        RecyclerView lines = panel.findViewById(R.id.rv_terrain_list);
        // Taps the first line, L2 at Court A.
        TestApi.tap(lines.getChildAt(0).findViewById(R.id.cl_item));
        // The recorder's channelName changes only after the join reply is handled.
        TestApi.await(() -> "L2".equals(activity.channelName));
        // The join request names the picked line.
        assertTrue(TestApi.request("GET /online_game/game_host/joinGame").contains("line_id=L2"));
        // the push moves to the match's line, with the two players' seats
        assertEquals("L2", activity.mPushStreamingLiveProcessor.channelName);
        // Seats follow join_user_list order: the first call id, 31, takes LEFT and the second, 32,
        // takes RIGHT.
        assertEquals(UserLocationEnum.LEFT, RtcLiveStreamHelper.userLocations.get(31));
        assertEquals(UserLocationEnum.RIGHT, RtcLiveStreamHelper.userLocations.get(32));
    }

    @Test
    public void theHostsRecorderShowsTheMatchItTakesOverAndOpensTheToolsPanel() throws Exception {
        // The recorder starts the same way as in the previous test, on L1.
        NbPkRecorderActivity activity = openHostsRecorder();
        // the host goes live when the countdown ends, then takes over a match
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // These replies are registered after the looper has run the four-second countdown, and
        // they add a game id, round, host and per-player details.
        TestApi.reply("game_host/joinGame", "{\"error\":0,\"data\":{\"pk_rules\":{\"line_id\":\"L2\",\"game_id\":\"9\",\"game_type\":2,\"flow_type\":1,\"current_time\":1700000000,\"loading_player_start_time\":1700000000},"
                + "\"gaming_status\":{\"line_status\":1,\"current_round\":1},\"anchor_info\":{\"anchor_name\":\"Hal\",\"room_id\":\"88\"},"
                + "\"join_user_list\":[{\"call_id\":\"31\",\"player_id\":\"41\",\"status\":1,\"join_status\":1,\"user_name\":\"Ann\",\"team_name\":\"Reds\"},"
                + "{\"call_id\":\"32\",\"player_id\":\"42\",\"status\":1,\"join_status\":0,\"user_name\":\"Bob\",\"team_name\":\"Blues\"}]}}");
        TestApi.reply("game_host/onlintUserList", "{\"error\":0,\"data\":{\"game_name\":\"Chess\",\"gameType\":2,"
                + "\"list\":[{\"lineId\":\"L2\",\"roomName\":\"Court A\",\"userName\":\"Ann\"},{\"lineId\":\"L3\",\"roomName\":\"Court B\",\"userName\":\"Bob\"}]}}");
        // Opens the terrain panel the same way as before and picks its first line below.
        TestApi.tap(activity.findViewById(R.id.btn_terrain));
        shadowOf(Looper.getMainLooper()).idle();
        View panel = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("select_terrain_dialog")).getDialog().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(panel);
            return TestApi.texts(panel).contains("Court A");
        });
        TestApi.tap(((RecyclerView) panel.findViewById(R.id.rv_terrain_list)).getChildAt(0).findViewById(R.id.cl_item));
        // Waits until the recorder has moved to L2 before looking at the screen.
        TestApi.await(() -> "L2".equals(activity.channelName));
        View screen = activity.getWindow().getDecorView();
        // Lays out the whole window so the on-screen checks below have positions.
        TestApi.layOut(screen);
        // the top bar shows both players and the round's status, the bottom row the host, the preview who has not joined
        View left = activity.findViewById(R.id.view_left_player_info), right = activity.findViewById(R.id.view_right_player_info);
        // The right waiting preview must be on screen, since Bob's join_status is 0.
        TestApi.assertOnScreen(left, right, activity.findViewById(R.id.tv_pk_status), activity.findViewById(R.id.tv_host_name),
                activity.findViewById(R.id.tv_player_waiting_right));
        // Each player panel shows the name, the team, then the 选手 label, in that order.
        assertEquals(List.of("Ann", "Reds", "选手"), TestApi.texts(left));
        assertEquals(List.of("Bob", "Blues", "选手"), TestApi.texts(right));
        // The status text for the round in this reply.
        assertEquals("选手准备中", ((TextView) activity.findViewById(R.id.tv_pk_status)).getText().toString());
        // The host name comes from anchor_name, after the 主持人 prefix.
        assertEquals("主持人 Hal", ((TextView) activity.findViewById(R.id.tv_host_name)).getText().toString());
        // Ann's join_status is 1, so the left waiting preview is hidden but still takes up its
        // space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_player_waiting_left).getVisibility());
        // the bottom row's tools control opens the tools panel
        TestApi.tap(activity.findViewById(R.id.btn_all_tools));
        // Runs the pending transaction so the tools panel dialog is added.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("tools_panel_dialog"));
    }

    /** The recorder of a host (user type 1), with the extras NbpkOpenLiveController gives it. */
    private static NbPkRecorderActivity openHostsRecorder() {
        // One push address under key 1, passed as a Serializable extra.
        TreeMap<Integer, String> rtmp = new TreeMap<>();
        rtmp.put(1, "rtmp://push/a");
        ARouter.getInstance().build("/nbpk/landscape_recorder")
                .withSerializable("RoomBean", JSON.parseObject("{\"room_info\":{\"room_id\":\"88\"}}", RoomBean.class))
                .withString("fms_val", "fms9").withString("stage_id", "5").withSerializable("rtmpList", rtmp)
                .withSerializable("match_info", JSON.parseObject("{pk_rules:{line_id:'L1',game_type:2,current_time:1700000000,loading_player_start_time:1700000000},gaming_status:{line_status:1},"
                        + "join_user_list:[{call_id:'21'},{call_id:'22'}]}", NbpkInfoBean.class))
                .withInt("fromType", 1).withInt("open_live_method", 1)
                .navigation(RuntimeEnvironment.getApplication());
        // The route must resolve to the landscape recorder; its intent carries every extra given
        // above.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NbPkRecorderActivity.class.getName(), started.getComponent().getClassName());
        // setup runs the activity through create, start and resume with those extras.
        return Robolectric.buildActivity(NbPkRecorderActivity.class, started).setup().get();
    }
}
