/*
 * Checks TaskCenterActivity with a user whose uid and token are set in UserInfoManager. The task
 * info request is posted with the token, the pager moves to the tab whose task has an award, and
 * claiming an egg shows the success toast and loads the tasks once more. A Robolectric shadow of
 * the analytics class records tab click events, so one test can check that a tapped tab is counted
 * once under its own event name. tearDown clears the user info that each test sets.
 */
package com.torvevia.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.user.manager.UserInfoManager;

/** Task centre. The tasks load with the token, the tab with an award opens, and eggs are claimed. */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterTest {

    @After
    public void tearDown() {
        // Both tests store a uid and token, so clearing them keeps later tests signed out.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void tasksLoadOnTheAwardTabAndAClaimedEggReloadsThem() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        // Only recharge_task has a non-zero receive, 3. The activity then opens on the third tab,
        // index 2.
        TestApi.reply("task_info_app/task_info_data", "{\"error\":0,\"data\":{\"user_info_task\":{\"receive\":0},"
                + "\"daily_task\":{\"receive\":0},\"recharge_task\":{\"receive\":3}}}");
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        // The pager moves only after the reply, so the test waits for index 2.
        TestApi.await(() -> activity.viewPager.getCurrentItem() == 2);
        String sent = TestApi.request("POST /api/task_info_app/task_info_data");
        // The token set above appears in the POST body.
        assertTrue(sent, sent.contains("tk7"));
        assertEquals(2, activity.viewPager.getCurrentItem());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.magic_indicator), activity.viewPager);

        // Counts the task info loads so far. Claiming an egg must add exactly one more.
        long loads = TestApi.requests.stream().filter(r -> r.contains("task_info_data")).count();
        TestApi.reply("v1/finished_task_send_gooegg", "{\"error\":0,\"data\":[]}");
        // The task name "sign" is sent as task=sign.
        activity.viewModel.getEgg("sign");
        String done = activity.getString(R.string.task_award_success);
        // Success is seen through the latest toast, which must equal the task_award_success
        // string.
        TestApi.await(() -> done.equals(TestToasts.latest()));
        assertEquals(done, TestToasts.latest());
        String claim = TestApi.request("finished_task_send_gooegg");
        assertTrue(claim, claim.contains("task=sign"));
        TestApi.await(() -> TestApi.requests.stream().filter(r -> r.contains("task_info_data")).count() > loads);
        assertEquals(loads + 1, TestApi.requests.stream().filter(r -> r.contains("task_info_data")).count());
    }

    /** The analytics counter, keeping the task tabs' click events. */
    @Implements(className = "com.umeng.analytics.MobclickAgent")
    public static class ShadowMobclickAgent {
        /**
         * Static and shared across the shadow's calls. The test clears it after setup, so only the
         * tap's events remain.
         */
        static final List<String> tabClicks = new ArrayList<>();

        @Implementation
        protected static void onEvent(Context context, String event) {
            // Only events ending in _btn_click are kept, so other analytics events do not disturb
            // the count.
            if (event.endsWith("_btn_click")) {
                tabClicks.add(event);
            }
        }
    }

    @Test
    @Config(shadows = ShadowMobclickAgent.class)
    public void aTappedTabIsCountedOnceByItsOwnName() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        TestApi.reply("task_info_app/task_info_data", "{\"error\":0,\"data\":{\"user_info_task\":{\"receive\":0},"
                + "\"daily_task\":{\"receive\":0},\"recharge_task\":{\"receive\":3}}}");
        TaskCenterActivity activity = Robolectric.buildActivity(TaskCenterActivity.class).setup().get();
        TestApi.await(() -> activity.viewPager.getCurrentItem() == 2);
        View root = activity.getWindow().getDecorView();
        // Settling before the list is cleared keeps events from opening the page out of the count.
        TestApi.settle(root);
        ShadowMobclickAgent.tabClicks.clear();

        ArrayList<View> tab = new ArrayList<>();
        root.findViewsWithText(tab, "新人首秀", View.FIND_VIEWS_WITH_TEXT);
        // The 新人首秀 tab leads to the first page, index 0.
        TestApi.tap(tab.get(0));
        TestApi.settle(root);
        assertEquals(0, activity.viewPager.getCurrentItem());
        // Exactly one event, named after the tapped tab.
        assertEquals(List.of("freshman_btn_click"), ShadowMobclickAgent.tabClicks);
    }
}
