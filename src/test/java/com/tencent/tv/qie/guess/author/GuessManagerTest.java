/*
 * Checks the anchor's guess management: the ARouter manager page and GuessViewModel's create,
 * settle and stop calls. Page tests set the guess_subject_white flag before opening the page, then
 * run pending main-thread work and inspect the views. The view model test runs three calls in
 * order, waiting each time for a toast and checking the request sent or the reply's text.
 */
package com.tencent.tv.qie.guess.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.guess.author.activity.GuessManagerActivity;
import com.tencent.tv.qie.guess.author.viewmodel.GuessViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.douyu.user.manager.UserInfoManager;

/** The anchor's guess management: list, create, settle. */
@RunWith(RobolectricTestRunner.class)
public class GuessManagerTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    private static GuessManagerActivity open() {
        // The page is reached by its route, as the app opens it; the started intent is captured
        // and then built as a real activity.
        ARouter.getInstance().build("/guess/manager").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GuessManagerActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GuessManagerActivity.class, started).setup().get();
    }

    @Test
    public void aWhitelistedAnchorSeesTheOngoingGuesses() throws Exception {
        UserInfoManager.Companion.getInstance().setUserInfoElemS("guess_subject_white", 1);
        GuessManagerActivity activity = open();
        // Running the main looper's queued work lets the whitelist check and page setup finish
        // before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A whitelisted anchor gets a pager with two pages, and the not-open panel stays hidden.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.vp_guess)).getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.fl_no_open).getVisibility() != View.VISIBLE);
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.magic_indicator), activity.findViewById(R.id.vp_guess));
    }

    @Test
    public void anotherAnchorIsToldGuessesAreNotOpen() throws Exception {
        // With the flag at 0 the not-open panel shows and no ongoing-list request is ever sent.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("guess_subject_white", 0);
        GuessManagerActivity activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_no_open).getVisibility());
        assertNull(TestApi.request("going_list"));
    }

    @Test
    public void createAndSettleGoToTheServer() throws Exception {
        GuessViewModel model = new GuessViewModel();
        model.createGuess("88", "Who wins?", "A", "B", 10);
        TestApi.await(() -> "发起成功".equals(TestToasts.latest()));
        String create = TestApi.request("POST /api/v1/guess/subject");
        // All fields go up as JSON strings, even the int duration 10, which arrives as "10".
        assertTrue(create, create.contains("\"room_id\":\"88\"") && create.contains("\"option_name1\":\"A\"")
                && create.contains("\"duration\":\"10\""));

        // A settle reply of type 2 is expected to produce the toast saying too few joined, so the
        // guess is void.
        TestApi.reply("v1/guess/subject/settle", "{\"type\":2}");
        model.settleGuess("s1", "o1");
        TestApi.await(() -> "由于竞猜人数不足，所以按流局处理".equals(TestToasts.latest()));
        assertNotNull(TestApi.request("PATCH /api/v1/guess/subject/settle"));
        assertEquals("由于竞猜人数不足，所以按流局处理", TestToasts.latest());

        // A 400 reply's message field is expected to reach the user as the toast text.
        TestApi.replyStatus("v1/guess/subject/stop", 400, "{\"code\":1,\"message\":\"already stopped\"}");
        model.stopGuess("s1");
        TestApi.await(() -> "already stopped".equals(TestToasts.latest()));
        assertEquals("already stopped", TestToasts.latest());
    }
}
