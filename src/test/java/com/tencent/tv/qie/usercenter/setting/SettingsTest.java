/*
 * Covers several settings screens. Before every test, setUp logs in, serves a two-anchor
 * push_switch_list_new reply, opens AnchorOpenRecorderNotifyActivity, and measures and lays out
 * its list by hand at 1080 by 1920 so that the rows exist as children. The first two tests read
 * and tap those rows' switches. The remaining tests each open their own activity: the sleep
 * timer's seek bar, the notify settings row, the setup page's cache size, cache clearing and
 * logout, and the network check's progress bar and hand-off to feedback. Robolectric shadows
 * record started activities, dialogs and Wi-Fi state, so these can be checked without a real
 * device.
 */
package com.tencent.tv.qie.usercenter.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.usercenter.setting.activity.AnchorOpenRecorderNotifyActivity;
import com.tencent.tv.qie.usercenter.setting.activity.NetCheckActivity;
import com.tencent.tv.qie.usercenter.setting.activity.NetFeedbackActivity;
import com.tencent.tv.qie.usercenter.setting.activity.SetupActivity;
import com.tencent.tv.qie.usercenter.setting.activity.SuspendSettingActivity;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.douyu.user.manager.UserInfoManager;

/** The go-live reminder settings, one push switch per followed anchor. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Built in setUp before every test, including the tests that never use it.
     */
    private AnchorOpenRecorderNotifyActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        // logged in before the app starts, which reads the kept token
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        TestApi.agreeAndInit();
        // Anchor 1 has push_switch 1 and anchor 2 has 0, so the first row's switch starts on and
        // the second starts off.
        TestApi.reply("app_api/app_v5/push_switch_list_new", "{\"error\":0,\"data\":["
                + "{\"uid\":\"1\",\"roomid\":\"11\",\"nickname\":\"a\",\"push_switch\":1},"
                + "{\"uid\":\"2\",\"roomid\":\"12\",\"nickname\":\"b\",\"push_switch\":0}]}");
        activity = Robolectric.buildActivity(AnchorOpenRecorderNotifyActivity.class).setup().get();
        list = activity.findViewById(R.id.rv_remind);
        // Waits until the adapter holds at least the two served anchors.
        TestApi.await(() -> list.getAdapter().getItemCount() >= 2);
        // Measuring and laying out at a fixed size makes the RecyclerView create its child rows,
        // so getChildAt(0) and getChildAt(1) exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private ToggleButton firstSwitch() {
        // Child 0 is the first laid-out row; it exists only after the layout done in setUp.
        return list.getChildAt(0).findViewById(R.id.tb_remind);
    }

    private static String switchRequest() {
        // Matching a space or a question mark right after push_switch picks the switch change and
        // excludes push_switch_list_new, which shares the prefix.
        return TestApi.requests.stream().filter(r -> r.startsWith("POST /app_api/app_v5/push_switch ")
                || r.startsWith("POST /app_api/app_v5/push_switch?")).findFirst().orElse(null);
    }

    @Test
    public void listsTheFollowedAnchorsAndSwitchesOneOff() throws Exception {
        String request = TestApi.request("push_switch_list_new");
        // The list request is checked for the first page and the stored token.
        assertTrue(request, request.contains("page=1") && request.contains("tk7"));
        assertTrue(firstSwitch().toggleOn);
        assertEquals("[关注的主播开播提醒]", TestApi.texts(activity.findViewById(R.id.follow_setup)).toString());
        TestApi.assertOnScreen(list.getChildAt(0).findViewById(R.id.tv_anchor_name), firstSwitch());
        assertFalse(((ToggleButton) list.getChildAt(1).findViewById(R.id.tb_remind)).toggleOn);

        // Turning off the first anchor should send that anchor's uid (1) and room id (11).
        TestApi.tap(firstSwitch());
        TestApi.await(() -> switchRequest() != null);
        String change = switchRequest();
        assertTrue(change, change.contains("anchor_uid=1") && change.contains("roomid=11"));
    }

    @Test
    public void aRefusedSwitchShowsTheServerMessage() throws Exception {
        // Replaces the switch reply with a refusal carrying a server message.
        TestApi.reply("app_api/app_v5/push_switch", "{\"error\":1,\"msg\":\"too often\"}");
        TestApi.tap(firstSwitch());
        // The toast with the server's msg is the sign that the refusal was handled.
        TestApi.await(() -> "too often".equals(TestToasts.latest()));
        assertEquals("too often", TestToasts.latest());
        // After the refusal the switch must still be enabled, so it can be tapped again.
        assertTrue(firstSwitch().isEnabled());
    }

    @Test
    public void theSleepTimerSavesTheDurationItIsMovedBackTo() throws Exception {
        Config config = Config.getInstance();
        config.setIsSuspendOn(true);
        // The timer starts on, set to TIME_FIFTEEN.
        config.setmSuspendTime(SuspendSettingActivity.TIME_FIFTEEN);
        SuspendSettingActivity sleep = Robolectric.buildActivity(SuspendSettingActivity.class).setup().get();
        View root = sleep.getWindow().getDecorView();
        TestApi.layOut(root);
        View bar = sleep.findViewById(R.id.suspendSeekbar);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // A touch at the middle of the bar must save a time above TIME_FIFTEEN; the value is read
        // from Config right after the touch.
        TestApi.touch(root, at[0] + bar.getWidth() / 2f, at[1] + bar.getHeight() / 2f);
        assertTrue(config.getmSuspendTime() > SuspendSettingActivity.TIME_FIFTEEN);
        // A touch at the left padding, the start of the track, must bring the saved time back to
        // exactly TIME_FIFTEEN.
        TestApi.touch(root, at[0] + bar.getPaddingLeft(), at[1] + bar.getHeight() / 2f);
        assertEquals(SuspendSettingActivity.TIME_FIFTEEN, config.getmSuspendTime());
    }

    @Test
    public void theNotifySettingsRowOpensTheReminders() throws Exception {
        Activity settings = Robolectric.buildActivity(com.tencent.tv.qie.usercenter.setting.activity.NotifySettingActivity.class).setup().get();
        TestApi.layOut(settings.getWindow().getDecorView());
        View row = settings.findViewById(R.id.cl_anchor_notify);
        TestApi.assertOnScreen(row, settings.findViewById(R.id.competition_setup));
        assertEquals("[开播提醒]", TestApi.texts(row).toString());
        // each toggle row shows its title (index 0 of R.styleable.settingLayout) beside its switch
        for (int id : new int[]{R.id.competition_setup, R.id.motorcade_setup}) {
            TestApi.assertOnScreen(settings.findViewById(id));
            // Each toggle row has exactly one text, its title.
            assertEquals(1, TestApi.texts(settings.findViewById(id)).size());
        }
        TestApi.tap(row);
        // The shadow records the intent instead of launching, so the started class can be read
        // back.
        assertEquals(AnchorOpenRecorderNotifyActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Taps the settings row that shows the given words and confirms its question. */
    private static void tapRowAndConfirm(Activity activity, String words) {
        ArrayList<View> found = new ArrayList<>();
        // The text views matching the words are found first; the parent of the first one is the
        // row that takes the tap.
        activity.getWindow().getDecorView().findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        TestApi.tap((View) found.get(0).getParent());
        // The confirm question opens as a dialog, and its positive button carries out the action.
        TestApi.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
    }

    @Test
    public void theSettingsPageShowsTheImageCacheSizeClearsItAndLogsOut() throws Exception {
        // With no external media dir (as here), the image cache is qie_img in the cache dir.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qie_img/a.jpg");
        cached.getParentFile().mkdirs();
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // 524288 bytes is 524288 / 1048576 = 0.5 MB, which the page shows as "0.50MB".
            f.setLength(524288);
        }
        try {
            SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
            TextView size = setup.findViewById(R.id.cache_size_txt);
            assertEquals("0.50MB", size.getText().toString());
            // the base activity's toolbar is a bar of its own height, above the rows
            TestApi.layOut(setup.getWindow().getDecorView());
            View toolbar = setup.findViewById(R.id.tool_bar);
            int[] bar = new int[2];
            int[] row = new int[2];
            toolbar.getLocationInWindow(bar);
            size.getLocationInWindow(row);
            // The toolbar's bottom must not lie below the top of the cache row; the failure
            // message prints both values.
            assertTrue(bar[1] + toolbar.getHeight() + " > " + row[1], bar[1] + toolbar.getHeight() <= row[1]);
            TestApi.assertOnScreen(size);

            tapRowAndConfirm(setup, "清除缓存");
            // The cleared size is shown some time after the confirm, so the test waits for the
            // text to change.
            TestApi.await(() -> !"0.50MB".equals(size.getText().toString()));
            assertFalse(cached.exists());
            assertEquals("0.00MB", size.getText().toString());

            tapRowAndConfirm(setup, "退出登录");
            // Logout must both clear the login and finish the page.
            assertFalse(UserInfoManager.Companion.getInstance().hasLogin());
            assertTrue(setup.isFinishing());
        } finally {
            // Deletes the file even when an assertion fails, so it cannot change the next test's
            // cache size.
            cached.delete();
        }
    }

    @Test
    public void theNetworkCheckFillsItsBarThenOpensTheFeedback() throws Exception {
        // An empty DhcpInfo is given to the Wi-Fi shadow before the activity is built and reads
        // it.
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        NetCheckActivity check = Robolectric.buildActivity(NetCheckActivity.class).setup().get();
        // Advances the main looper by four seconds to run the check's delayed steps; afterwards
        // the bar must read 100.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertEquals(100, ((ProgressBar) check.findViewById(R.id.check_pgb)).getProgress());
        TestApi.layOut(check.getWindow().getDecorView());
        TestApi.assertOnScreen(check.findViewById(R.id.check_pgb), check.findViewById(R.id.device_ip_tv), check.findViewById(R.id.net_env_tv));
        // Once the check ends, the next activity started is the feedback screen.
        assertEquals(NetFeedbackActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }
}
