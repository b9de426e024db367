/*
 * Robolectric tests of the welfare centre, covering the view model's reward claim with its
 * level-up and the dialog that a tap on the room's egg opens. Before each test, setUp signs a user
 * in with uid 7 and token tk7, so that the requests go out as that user. Each test stubs the
 * server's replies with TestApi.reply before it sets a request off, and then polls with
 * TestApi.await until the view model or the screen shows the result. The centre is found by its
 * fragment tag dialog_welfare_center, and the award dialog by dialog_welfare_award inside one of
 * the centre's tab fragments.
 */
package com.tencent.tv.qie.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.normal.view.NewGetEggView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;

/** Welfare rewards; a reward that raises the level shows the level-up. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    /**
     * Counts every recorded request to the welfare info endpoint, and the first test uses it to
     * wait for the info refresh that follows a claim.
     */
    private static long infoRequests() {
        return TestApi.requests.stream().filter(r -> r.contains("v2/activity/welfare/info")).count();
    }

    @Test
    public void claimingARewardSendsTheTaskAndALevelGainShowsTheLevelUp() throws Exception {
        WelfareCenterViewModel model = new WelfareCenterViewModel();
        TestApi.reply("v2/activity/welfare/reward", "{}");
        TestApi.reply("v2/activity/welfare/info", "{\"exp\":{\"lv\":\"3\"}}");
        model.getWelfareAward("2", "t9", 5);
        TestApi.await(() -> infoRequests() == 1);
        int[] ticks = {0};
        // This condition turns true on its 51st evaluation, which gives the model a fixed number
        // of polls to handle the info reply before the assertions read its state.
        TestApi.await(() -> ++ticks[0] > 50); // the info reply records the level
        String request = TestApi.request("POST /api/v2/activity/welfare/reward");
        assertTrue(request, request.contains("\"task_id\":\"t9\"") && request.contains("\"type\":\"2\""));
        // The position given to getWelfareAward, 5, comes back on the award value, so the screen
        // can tell which row was claimed.
        assertEquals(5, model.getWelfareAward().getValue().getData().position);
        // A level of 3 is only recorded the first time, so no level-up icon appears yet.
        assertNull(model.getUserLevelIc().getValue());

        // The reply now says level 4, above the recorded 3, and the claim that follows must
        // produce a level-up icon.
        TestApi.reply("v2/activity/welfare/info", "{\"exp\":{\"lv\":\"4\"}}");
        model.getWelfareAward("2", "t10", 6);
        TestApi.await(() -> model.getUserLevelIc().getValue() != null);
        assertNotNull(model.getUserLevelIc().getValue());
    }

    /** The room's egg, shown at its own size on the host's screen. */
    private static NewGetEggView showEgg(FragmentActivity host) {
        NewGetEggView egg = new NewGetEggView(host);
        android.widget.FrameLayout screen = new android.widget.FrameLayout(host);
        screen.addView(egg, new android.widget.FrameLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
        host.setContentView(screen);
        return egg;
    }

    /** The user taps the room's egg: the centre opens on its daily tasks, or closes with the server's message. */
    @Test
    public void tappingTheEggOpensTheCentreWithTheDailyTasksAndAFailureCloses() throws Exception {
        // The score line is expected to read 150/200, which is expscore over next_score, so
        // current_score (100) does not appear in it.
        TestApi.reply("v2/activity/welfare/info", "{\"exp\":{\"lv\":\"3\",\"expscore\":\"150\",\"current_score\":\"100\","
                + "\"next_score\":\"200\",\"edan\":\"88\"},\"sign_status\":\"0\",\"edan\":{\"status\":0,\"egg_history\":[]},\"edanSwitchSign\":1,\"edanSwitchIncentiveVideo\":1}");
        TestApi.reply("v2/activity/welfare/day_task", "{\"info\":{\"day_task\":\"1\"},\"list\":["
                + "{\"id\":\"1\",\"type\":\"1\",\"name\":\"Watch\",\"remark\":\"ten minutes\",\"status\":\"2\",\"reward\":[{\"name\":\"egg\",\"num\":\"5\"}]},"
                + "{\"id\":\"2\",\"type\":\"2\",\"name\":\"Share\",\"remark\":\"one room\",\"status\":\"1\",\"reward\":[]}]}");
        TestApi.reply("v1/activity/edan_switch", "{\"edan_switch_online_edan\":1}"); // the room shows its egg
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestApi.tap(showEgg(host));
        TestApi.await(() -> host.getSupportFragmentManager().findFragmentByTag("dialog_welfare_center") != null);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog_welfare_center");
        View decor = dialog.getDialog().getWindow().getDecorView();
        TestApi.await(() -> { TestApi.layOut(decor); return TestApi.texts(decor).contains("Share"); });
        List<String> texts = TestApi.texts(decor);
        // The reward text "eggx5  " joins the reward's name, an x and its num, with two trailing
        // spaces that the match must keep.
        assertTrue(texts.toString(), texts.containsAll(List.of("LV.3", "150/200", "今日未签到", "Watch", "eggx5  ", "领取", "Share", "已领取")));

        dialog.dismiss();
        // A 400 reply with a message makes the egg's tap show that message as a toast, and the
        // centre never opens.
        TestApi.replyStatus("v2/activity/welfare/info", 400, "{\"code\":1,\"message\":\"busy\"}");
        TestApi.tap(showEgg(host));
        TestApi.await(() -> "busy".equals(TestToasts.latest()));
        // The first dialog was dismissed above, so a null result here proves that the failed tap
        // added no new centre.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("dialog_welfare_center"));
    }

    /** Scores sent empty, no new-user chests yet, and a claim that gives no reward: the centre still opens and the claim shows its award. */
    @Test
    public void theCentreTakesEmptyScoresAndListsAndAClaimWithNoRewardShowsTheAward() throws Exception {
        // Empty score strings must still let the centre open, and the screen is expected to show
        // 0/100 for them.
        TestApi.reply("v2/activity/welfare/info", "{\"exp\":{\"lv\":\"3\",\"expscore\":\"\",\"current_score\":\"\","
                + "\"next_score\":\"\",\"edan\":\"88\"},\"sign_status\":\"0\",\"edan\":{\"status\":0,\"egg_history\":[]},\"edanSwitchSign\":1,\"edanSwitchIncentiveVideo\":1}");
        TestApi.reply("v2/activity/welfare/task", "{\"info\":{\"task\":\"0\"},\"list\":[]}");
        TestApi.reply("v2/activity/welfare/day_task", "{\"info\":{\"day_task\":\"1\"},\"list\":["
                + "{\"id\":\"1\",\"type\":\"1\",\"name\":\"Watch\",\"remark\":\"ten minutes\",\"status\":\"2\",\"reward\":[{\"name\":\"egg\",\"num\":\"5\"}]}]}");
        TestApi.reply("v2/activity/welfare/reward", "{\"reward\":[]}");
        TestApi.reply("v1/activity/edan_switch", "{\"edan_switch_online_edan\":1}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestApi.tap(showEgg(host));
        TestApi.await(() -> host.getSupportFragmentManager().findFragmentByTag("dialog_welfare_center") != null);
        DialogFragment dialog = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("dialog_welfare_center");
        View decor = dialog.getDialog().getWindow().getDecorView();
        // The wait also needs the new-user task request to have gone out, so that the empty task
        // list has been handled before the assertion.
        TestApi.await(() -> { TestApi.layOut(decor); return TestApi.texts(decor).contains("Watch") && TestApi.request("welfare/task") != null; });
        assertTrue(TestApi.texts(decor).toString(), TestApi.texts(decor).containsAll(List.of("LV.3", "0/100", "Watch")));

        // The only day task has status 2, and its 领取 text is the button that claims it, with a
        // reward reply whose list is empty.
        TestApi.tap(RoomScreen.text(decor, "领取"));
        Fragment[] award = {null};
        TestApi.await(() -> {
            // The award dialog is shown from inside a tab fragment, so each tab's child fragment
            // manager is searched, and the first dialog found is kept.
            for (Fragment tab : dialog.getChildFragmentManager().getFragments()) {
                award[0] = award[0] != null ? award[0] : tab.getChildFragmentManager().findFragmentByTag("dialog_welfare_award");
            }
            // The wait lasts until the dialog exists, because its fragment can be added before it
            // is created.
            return award[0] != null && ((DialogFragment) award[0]).getDialog() != null;
        });
        assertTrue(((DialogFragment) award[0]).getDialog().isShowing());
    }
}
