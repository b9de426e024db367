/*
 * Tests run in two paths. In the first two tests the go-live provider (`/recorder/function`, code
 * 1) asks `checkUserPermit` and shows the `open_live` dialog, whose host and join choices follow
 * the `funcList` entries of the canned reply. Tapping host then opens `StartActivity` on the
 * canned match list. The last two tests parse a `GamePkInfoBean` from JSON and route it, with the
 * recorder extras, to `/pk/landscape_recorder`. The intent that route records is replayed into
 * `PkGameActivity`. `setUp` signs in uid 7, and `tearDown` clears the user info so no sign-in
 * carries into other test classes.
 */
package com.tencent.tv.qie.pk;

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
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.nbpk.start.StartActivity;
import com.tencent.tv.qie.pk.activity.PkGameActivity;
import com.tencent.tv.qie.pk.bean.GamePkInfoBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TreeMap;

import tv.douyu.user.manager.UserInfoManager;

/** The go-live entry offers an anchor who may host PK matches to host one; the host runs its rounds. */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Uid 7 is also the `anchorUid` in the match JSON of the last two tests, so the signed-in
        // user is that match's anchor.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void aHostIsOfferedToHostAMatchButNotToJoinOne() throws Exception {
        // The reply lists `userType` 0 and 1. The next test lists 1 and 2 and shows both choices;
        // this one, lacking 2, leaves the join choice invisible.
        TestApi.reply("conn_app/checkUserPermit",
                "{\"error\":0,\"data\":{\"gameState\":\"0\",\"funcList\":[{\"userType\":\"0\"},{\"userType\":\"1\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the go-live button: RecordProvider code 1 hands over to the PK entry (/pk/recorder_entry)
        ((BaseObjectProvider) ARouter.getInstance().build("/recorder/function").navigation()).setData(1, activity);
        // The dialog tagged `open_live` shows only after the permit reply, so the test polls for
        // it.
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("open_live") != null);
        // Requests are read back by method and full path, while replies are matched by the shorter
        // path fragment.
        assertNotNull(TestApi.request("GET /api/conn_app/checkUserPermit"));
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("open_live").requireView();
        // the choices slide in after a delay
        for (int i = 0; i < 50 && dialog.findViewById(R.id.mHostGame).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mHostGame).getVisibility());
        // `INVISIBLE` rather than `GONE`: the join choice keeps its place in the layout.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.mJoinGame).getVisibility());
        // The dialog's window decor is laid out so that `assertOnScreen` has real positions to
        // check for the go-live and host buttons.
        View window = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("open_live")).getDialog().getWindow().getDecorView();
        TestApi.layOut(window);
        TestApi.assertOnScreen(dialog.findViewById(R.id.mOpenLive), dialog.findViewById(R.id.mHostGame));
    }

    @Test
    public void aSignedInAnchorWhoMayHostAndPlayIsOfferedBoth() throws Exception {
        // as login stores a verified anchor with a room
        UserInfoManager.Companion.getInstance().setUserInfoElemS("ident_status", "2");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("is_own_room", "1");
        TestApi.reply("conn_app/checkUserPermit",
                "{\"error\":0,\"data\":{\"gameState\":\"0\",\"funcList\":[{\"userType\":\"1\"},{\"userType\":\"2\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((BaseObjectProvider) ARouter.getInstance().build("/recorder/function").navigation()).setData(1, activity);
        // The wait also stops if an activity starts instead of the dialog. The next line fails in
        // that case, so a redirect cannot pass as a missing dialog.
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("open_live") != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("open_live").requireView();
        for (int i = 0; i < 50 && dialog.findViewById(R.id.mJoinGame).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mHostGame).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mJoinGame).getVisibility());

        // 主持比赛 opens the start screen on the stages the anchor hosts
        TestApi.reply("online_game/getMatchList", "{\"error\":0,\"data\":[{\"stage_id\":\"5\",\"game_type\":\"1\",\"match_day_status\":\"111\",\"game_name\":\"Chess\",\"stage_name\":\"Spring cup\","
                + "\"stage_num\":\"1/3\",\"stage_status\":2,\"join_type\":1,\"start_time\":1700000000,\"end_time\":1700086400,\"match_more\":{}}]}");
        // The tap's route starts without a context, so ARouter has to point at this test's
        // application first.
        routeFromThisApplication();
        TestApi.tap(dialog.findViewById(R.id.mHostGame));
        // `getNextStartedActivity` consumes the recorded intent, which then builds the real
        // `StartActivity`.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        StartActivity start = Robolectric.buildActivity(StartActivity.class, started).setup().get();
        // A count of 1 matches the single stage in the canned list.
        TestApi.await(() -> ((RecyclerView) start.findViewById(R.id.mList)).getAdapter().getItemCount() == 1);
        TestApi.layOut(start.getWindow().getDecorView());
        assertTrue(TestApi.texts(start.findViewById(R.id.mList)).contains("Chess"));
    }

    @Test
    public void theHostStartsTheRoundOfTheMatchItOpened() throws Exception {
        // Match m5 is in group 1, round 1, with `currentStatus` 0. Its only group pairs Blue
        // (host) with Red (guest), and its anchor is uid 7, the signed-in user.
        GamePkInfoBean match = JSON.parseObject("{pkRules:{matchId:'m5',flowType:1,groupNum:2,roundNum:3},"
                + "gamingStatus:{currentStatus:0,winStatus:-1,currentGroup:1,currentRound:1,uid:'0'},"
                + "joinUserList:[{uid:'11',status:1},{uid:'12',status:1}],groupList:[{host_name:'Blue',guest_name:'Red'}],"
                + "anchorInfo:{anchorUid:'7',anchorName:'Ref'},servers:[{ip:'127.0.0.1',port:'1935'}]}", GamePkInfoBean.class);
        // One push address, under key 1, is passed as the `rtmpList` extra.
        TreeMap<Integer, String> rtmp = new TreeMap<>();
        rtmp.put(1, "rtmp://push/a");
        // the extras OpenLiveController gives the PK recorder through goToRecorderActivcity (HOST = 1)
        ARouter.getInstance().build("/pk/landscape_recorder")
                .withSerializable("RoomBean", JSON.parseObject("{\"room_info\":{\"room_id\":\"88\"}}", RoomBean.class))
                .withString("fms_val", "fms9").withSerializable("rtmpList", rtmp).withSerializable("match", match)
                .withInt("fromType", 1).withString("roomId", "88")
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The `/pk/landscape_recorder` route resolves to `PkGameActivity`. The replayed intent
        // carries all the extras set above.
        assertEquals(PkGameActivity.class.getName(), started.getComponent().getClassName());
        PkGameActivity activity = Robolectric.buildActivity(PkGameActivity.class, started).setup().get();
        TextView state = activity.findViewById(R.id.tv_match_group_state);
        // With `currentRound` 1 and `currentStatus` 0, the state label reads 第1局开始.
        assertEquals("第1局开始", state.getText().toString());
        // the players of the current group
        assertEquals("Blue", ((TextView) activity.findViewById(R.id.tv_player_blue)).getText().toString());
        TestApi.layOut(activity.getWindow().getDecorView());
        // After layout, the state label, the more button and the blue player's name must all lie
        // on screen.
        TestApi.assertOnScreen(state, activity.findViewById(R.id.iv_more), activity.findViewById(R.id.tv_player_blue));
        TestApi.reply("conn_app/startCurrentRound", "{\"error\":0,\"data\":\"\"}");
        // Tapping the state label sends `startCurrentRound`. Once the canned reply is handled, the
        // label turns to 第1局结束, and the request names `match_id=m5`.
        TestApi.tap(state);
        TestApi.await(() -> "第1局结束".equals(state.getText().toString()));
        assertTrue(TestApi.request("GET /api/conn_app/startCurrentRound").contains("match_id=m5"));
        assertEquals("第1局结束", state.getText().toString());
    }

    @Test
    public void aMatchWithoutPushServersStillOpensItsGameScreen() throws Exception {
        // the match info lists no push server
        GamePkInfoBean match = JSON.parseObject("{pkRules:{matchId:'m6',flowType:1,groupNum:1,roundNum:1},"
                + "gamingStatus:{currentStatus:0,winStatus:-1,currentGroup:1,currentRound:1,uid:'0'},"
                + "joinUserList:[{uid:'11',status:1},{uid:'12',status:1}],groupList:[{host_name:'Blue',guest_name:'Red'}],"
                + "anchorInfo:{anchorUid:'7',anchorName:'Ref'},servers:[]}", GamePkInfoBean.class);
        TreeMap<Integer, String> rtmp = new TreeMap<>();
        rtmp.put(1, "rtmp://push/a");
        ARouter.getInstance().build("/pk/landscape_recorder")
                .withSerializable("RoomBean", JSON.parseObject("{\"room_info\":{\"room_id\":\"88\"}}", RoomBean.class))
                .withString("fms_val", "fms9").withSerializable("rtmpList", rtmp).withSerializable("match", match)
                .withInt("fromType", 1).withString("roomId", "88")
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Identical extras to the previous test except for the empty `servers` list. The screen
        // must still open and show round 1 with Blue.
        PkGameActivity activity = Robolectric.buildActivity(PkGameActivity.class, started).setup().get();
        assertEquals("第1局开始", ((TextView) activity.findViewById(R.id.tv_match_group_state)).getText().toString());
        assertEquals("Blue", ((TextView) activity.findViewById(R.id.tv_player_blue)).getText().toString());
    }

    /** ARouter keeps the first Application of the JVM; a route opened without a context (as the dialog's) starts on this test's. */
    public static void routeFromThisApplication() throws ReflectiveOperationException {
        // `mContext` is a private static field, so it is made accessible and set with a null
        // receiver.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }
}
