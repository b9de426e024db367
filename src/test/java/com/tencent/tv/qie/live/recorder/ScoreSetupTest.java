/*
 * Drives the score setup screen under Robolectric at a fixed phone-sized configuration. Each test
 * logs in a fixed user, stubs the room 88 scoreboard reply, opens the screen through its router
 * route, then taps views and reads their text. Replies are stubbed before open because the screen
 * fetches the scoreboard while it loads, and tearDown clears the login so no test inherits it. One
 * test checks that each plus button raises only its own team's score and the combined line; the
 * other checks that a picked time survives switching timers away and back.
 */
package com.tencent.tv.qie.live.recorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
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
import org.robolectric.shadows.ShadowDialog;

import tv.douyu.features.score_setup.ScoreSetupActivity;
import tv.douyu.user.manager.UserInfoManager;

/** 比分设置, which the anchor's toolbox opens on /recorder/score_setup. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ScoreSetupTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Logs in user 7 with token tk7 before each test; tearDown clears both so later tests
        // start logged out.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void eachTeamsPlusRaisesThatTeamsScore() throws Exception {
        // The scoreboard starts at 3 for the first team and 12 for the second; the very long team
        // names load the layout that assertOnScreen checks at the end.
        TestApi.reply("v1/room/pull_score/88", RecorderTest.scoreboard("\"timerType\":0,\"isPaused\":1,\"position\":\"3\","
                + "\"teamDatas\":[{\"name\":\"The Extraordinarily Long Team Name Number One\",\"score\":\"3\"},"
                + "{\"name\":\"Another Remarkably Long Team Name For Two\",\"score\":\"12\"}],"
                + "\"php_time\":{\"pull_request_time\":100,\"first_request_time\":90}"));
        Activity activity = open();
        TextView first = activity.findViewById(R.id.mFirstText);
        TextView second = activity.findViewById(R.id.mSecondText);
        TextView score = activity.findViewById(R.id.mScore);
        // Waits until the fetched scoreboard is applied; the combined line reads first score, a
        // dash, then second score.
        TestApi.await(() -> "3 - 12".equals(score.getText().toString()));
        assertEquals("3", first.getText().toString());

        // Worked: the first plus takes 3 to 4 and the line to 4 - 12; the second plus then takes
        // 12 to 13, giving 4 - 13 while the first stays 4.
        TestApi.tap(activity.findViewById(R.id.mFirstAdd));
        assertEquals("4", first.getText().toString());
        assertEquals("4 - 12", score.getText().toString());
        TestApi.tap(activity.findViewById(R.id.mSecondAdd));
        assertEquals("13", second.getText().toString());
        assertEquals("4 - 13", score.getText().toString());
        TestApi.assertOnScreen(first, second, score);
    }

    /** Opens 比分设置 for room 88 on its route, as the toolbox does. */
    private static Activity open() {
        // Navigation needs a started activity as context; Robolectric captures the start instead
        // of running it, so the built intent, carrying mRoomId 88, is taken back and used to build
        // the real screen.
        ARouter.getInstance().build("/recorder/score_setup").withString("mRoomId", "88")
                .navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ScoreSetupActivity.class, intent).setup().get();
    }

    /** The time picked for a timer, in seconds, reads as minutes and seconds again when its timer is picked again. */
    @Test
    public void aPickedTimeReadsTheSameWhenItsTimerIsPickedAgain() throws Exception {
        // An empty scoreboard, so the test starts with no saved score.
        TestApi.reply("v1/room/pull_score/88", "{\"scoreboard\":\"\"}");
        Activity activity = open();
        // Waits for the latest dialog, shown while the scoreboard loads, to close so the taps
        // reach the screen.
        TestApi.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        TextView time = activity.findViewById(R.id.mTimeSelect);
        // Picks the positive timer first, then opens the time picker from the time field.
        TestApi.tap(activity.findViewById(R.id.mPositive));
        TestApi.tap(time);
        View picker = activity.getWindow().getDecorView().findViewById(R.id.optionspicker);
        ((NumberPicker) picker.findViewById(R.id.options2)).setValue(5);
        TestApi.tap(picker.getRootView().findViewById(R.id.tv_finish));
        assertEquals("05:00", time.getText().toString());

        // Switching to no timer and back must restore 05:00, so the picked time is kept for its
        // timer rather than lost with the switch.
        TestApi.tap(activity.findViewById(R.id.mNone));
        TestApi.tap(activity.findViewById(R.id.mPositive));
        assertEquals("05:00", time.getText().toString());
    }
}
