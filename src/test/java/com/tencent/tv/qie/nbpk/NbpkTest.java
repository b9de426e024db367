package com.tencent.tv.qie.nbpk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.nbpk.start.StartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.douyu.user.manager.UserInfoManager;

/** Job 79: the NBPK start screen lists the online-game matches a player can join. */
@RunWith(RobolectricTestRunner.class)
public class NbpkTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void theStartScreenListsTheMatchesToJoin() throws Exception {
        TestApi.reply("online_game/getMatchList", "{\"error\":0,\"data\":[{\"stage_id\":\"5\",\"game_type\":\"1\",\"match_day_status\":\"111\",\"game_name\":\"Chess\","
                + "\"stage_name\":\"Spring cup\",\"stage_num\":\"1/3\",\"stage_status\":2,\"join_type\":2,"
                + "\"start_time\":1700000000,\"end_time\":1700086400,\"match_more\":{}}]}");
        // as OpenLiveDialog opens it for a player
        ARouter.getInstance().build("/start/start_pk_activity").withString("open_type", "2")
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), started.getComponent().getClassName());
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, started).setup().get();
        RecyclerView list = activity.findViewById(R.id.mList);
        TestApi.await(() -> list.getAdapter().getItemCount() == 1);
        assertNotNull(TestApi.request("GET /online_game/online_game/getMatchList"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Chess", ((TextView) list.getChildAt(0).findViewById(R.id.mPkName)).getText().toString());
        assertEquals("进行中", ((TextView) list.getChildAt(0).findViewById(R.id.mRunning)).getText().toString());
    }
}
