package com.tencent.tv.qie.live.recorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import tv.douyu.features.score_setup.ScoreSetupActivity;
import tv.douyu.user.manager.UserInfoManager;

/** Job 71: 比分设置, which the anchor's toolbox opens on /recorder/score_setup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScoreSetupTest {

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
    public void eachTeamsPlusRaisesThatTeamsScore() throws Exception {
        TestApi.reply("v1/room/pull_score/88", "{\"scoreboard\":\"{\\\"timerType\\\":0,\\\"isPaused\\\":1,\\\"position\\\":\\\"3\\\","
                + "\\\"teamDatas\\\":[{\\\"name\\\":\\\"The Extraordinarily Long Team Name Number One\\\",\\\"score\\\":\\\"3\\\"},"
                + "{\\\"name\\\":\\\"Another Remarkably Long Team Name For Two\\\",\\\"score\\\":\\\"12\\\"}],"
                + "\\\"php_time\\\":{\\\"pull_request_time\\\":100,\\\"first_request_time\\\":90}}\"}");
        ARouter.getInstance().build("/recorder/score_setup").withString("mRoomId", "88")
                .navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ScoreSetupActivity.class, intent).setup().get();
        TextView first = activity.findViewById(R.id.mFirstText);
        TextView second = activity.findViewById(R.id.mSecondText);
        TextView score = activity.findViewById(R.id.mScore);
        TestApi.await(() -> "3 - 12".equals(score.getText().toString()));
        assertEquals("3", first.getText().toString());

        TestApi.tap(activity.findViewById(R.id.mFirstAdd));
        assertEquals("4", first.getText().toString());
        assertEquals("4 - 12", score.getText().toString());
        TestApi.tap(activity.findViewById(R.id.mSecondAdd));
        assertEquals("13", second.getText().toString());
        assertEquals("4 - 13", score.getText().toString());
        TestApi.assertOnScreen(first, second, score);
    }
}
