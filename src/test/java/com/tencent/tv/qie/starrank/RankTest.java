/*
 * Tests the contribution rankings and the weekly hot list. The landscape room's RankFragment loads
 * a room's lists and reposts them on the update_rank_list bus, adding scores pushed later as danmu
 * events. The portrait room's rank dialog shows fans and shares its result with rank pages made
 * afterwards, and RankListDialog keeps its room when the screen is recreated.
 * RushHotDialogFragment counts down to its next update and switches to an hours field once the
 * countdown passes an hour. openWeeklyHotList and weeklyHotList build that dialog and its answer.
 */
package com.tencent.tv.qie.starrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.evmeto.lib.xdanmuku.bean.CommonDataRankBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.normal.fragment.RankFragment;
import com.tencent.tv.qie.starrank.dialog.RankListDialog;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.tencent.tv.qie.room.rushhot.fragment.RushHotDialogFragment;

/** Rankings: the in-room contribution lists, in the landscape room's tab and the portrait room's dialog. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    @After
    public void tearDown() {
        // Sets the privacy consent flag back to false so the next test does not begin with it.
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theRoomRankLoadsItsListsAndAddsPushedScores() throws Exception {
        TestApi.reply("v1/room/rank/88", "{\"v\":1,\"week\":[{\"uid\":\"5\",\"nickname\":\"甲\",\"score\":\"120\"}],\"total\":[],\"fans\":[]}");
        // The test reads this list while the bus observer appends to it, so a copy-on-write list
        // is used.
        List<CommonDataRankBean> posted = new CopyOnWriteArrayList<>();
        // observeForever needs no lifecycle owner, so every post from the fragment is collected.
        LiveEventBus.get("update_rank_list", CommonDataRankBean.class).observeForever(posted::add);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow creates the fragment at once, which starts its rank request.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, RankFragment.newInstance("88")).commitNow();
        TestApi.await(() -> !posted.isEmpty());
        assertEquals("120", posted.get(0).week.get(0).score);

        QieBaseEventBus.postActivity(activity, "DANMU_EVENT_2052",
                JSON.parseObject("{\"t\":11,\"v\":2,\"r\":[{\"uid\":\"5\",\"score\":\"30\"}]}", CommonDataRankBean.class));
        TestApi.await(() -> posted.size() > 1);
        // The push adds 30 to uid 5's weekly 120, giving 150 in the latest post.
        assertEquals("150", posted.get(posted.size() - 1).week.get(0).score);
    }

    @Test
    public void thePortraitRoomsRankDialogListsItsFans() throws Exception {
        RoomScreen.serve("");
        TestApi.reply("v1/room/rank/88", "{\"week\":[{\"uid\":\"5\",\"nickname\":\"周甲\",\"score\":\"12000\"}],\"total\":[],"
                + "\"fans\":[{\"uid\":\"5\",\"nickname\":\"粉丝甲\",\"intimacy\":\"30\"},{\"uid\":\"6\",\"nickname\":\"粉丝乙\",\"intimacy\":\"20\"}]}");
        // the room's info answers once the screen is laid out
        TestApi.hold("v1/room/88");
        RoomScreen room = RoomScreen.open("/app/portrait_player", "2");
        try {
            TestApi.layOut(room.decor());
            TestApi.release("v1/room/88");
            View top = room.activity.findViewById(R.id.top_widget);
            TestApi.await(() -> TestApi.texts(top).contains("Anchor"));
            // the dialog asks for the ranks as it opens and posts them to its pages once
            TestApi.tap(room.activity.findViewById(R.id.btn_rank));
            shadowOf(Looper.getMainLooper()).idle();
            // The rank button adds the dialog under the tag "rank_dialog".
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) room.activity).getSupportFragmentManager().findFragmentByTag("rank_dialog");
            View window = dialog.getDialog().getWindow().getDecorView();
            TestApi.await(() -> TestApi.request("v1/room/rank/88") != null);
            // the third tab, 粉丝 (the titles draw their words themselves)
            TestApi.tap(RoomScreen.all(window.findViewById(R.id.magic_indicator), ClipPagerTitleView.class).get(2));
            // a fan's name follows the room's fan card
            TestApi.await(() -> { TestApi.layOut(window); return TestApi.texts(window).contains(" 粉丝乙"); });
            assertTrue(TestApi.texts(window).containsAll(Arrays.asList(" 粉丝甲", " 粉丝乙")));
            // a rank page made after the result (as the room's rank tab makes its pages) lists it too
            Fragment fans = (Fragment) ARouter.getInstance().build("/recorder/week_rank").withInt("type", 1).navigation(room.activity);
            ((FragmentActivity) room.activity).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fans).commitNow();
            TestApi.layOut(fans.requireView());
            assertTrue(TestApi.texts(fans.requireView()).toString(), TestApi.texts(fans.requireView()).contains(" 粉丝乙"));
        } finally {
            // Closing in finally shuts the room screen even when an assertion fails.
            room.close();
        }
    }

    @Test
    public void theRankDialogKeepsItsRoomWhenTheScreenIsMadeAnew() throws Exception {
        TestApi.reply("v1/room/rank/88", "{\"week\":[],\"total\":[],\"fans\":[]}");
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // as the portrait room's contribution button opens it
        RankListDialog dialog = new RankListDialog();
        dialog.init(screen.get(), "88", true);
        dialog.show(screen.get().getSupportFragmentManager(), "rankdialog");
        TestApi.await(() -> TestApi.request("v1/room/rank/88") != null);
        TestApi.requests.clear();
        // the phone turns: the screen and its dialog are made anew from their saved state
        screen.recreate();
        // The wait matches any room's rank request, so a request for the wrong room still ends it.
        // The assertion below then names the room that was asked for.
        TestApi.await(() -> TestApi.request("v1/room/rank/") != null);
        assertNotNull(TestApi.requests.toString(), TestApi.request("v1/room/rank/88"));
        DialogFragment again = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("rankdialog");
        // After recreation the fragment manager holds the dialog under the same tag, and it is
        // showing again.
        assertTrue(again.getDialog().isShowing());
    }

    @Test
    public void theWeeklyHotListCountsDownToItsNextUpdate() throws Exception {
        View window = openWeeklyHotList("125");
        // A surplus_time of 125 seconds is 2 minutes and 5 seconds, so it shows as 02:05.
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).contains("02:05"));
    }

    @Test
    public void theWeeklyHotListShowsHoursWhenItsNextCountdownIsLonger() throws Exception {
        View window = openWeeklyHotList("5");
        // 5 seconds shows as 00:05, with no hours field.
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).contains("00:05"));
        // the short countdown ends and the list reloads, with its next update over an hour away
        TestApi.reply("app_api/v12/rank_list", weeklyHotList("3725"));
        // Six seconds of main-looper time run out the 5-second countdown, which brings the reload
        // with the new answer.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        TestApi.await(() -> TestApi.texts(window).contains("01:02:05"));
        // 3725 seconds is 1 hour, 2 minutes and 5 seconds, so the text gains an hours field:
        // 01:02:05.
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).contains("01:02:05"));
    }

    private static String weeklyHotList(String surplusTime) {
        // surplus_time is sent as a string of seconds. The explain text is what openWeeklyHotList
        // waits for as the sign that the answer was shown.
        return "{\"error\":0,\"data\":{\"surplus_time\":\"" + surplusTime + "\",\"week_rank\":{\"week\":[],\"pre_week\":[],\"explain\":\"每周更新\"}}}";
    }

    private static View openWeeklyHotList(String surplusTime) throws Exception {
        TestApi.reply("app_api/v12/rank_list", weeklyHotList(surplusTime));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // as the room's hot-list button opens it
        RushHotDialogFragment dialog = new RushHotDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("cateId", "3");
        args.putString("roomId", "88");
        // The dialog reads its category and room from these argument keys.
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "mRushHotDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        View window = dialog.getDialog().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(window);
            // The explain text appearing marks that the answer has been loaded and shown.
            return TestApi.texts(window).contains("每周更新");
        });
        return window;
    }
}
