/*
 * Opens the go-live screen through its ARouter route as a signed-in anchor, uid 7 with a token,
 * and checks how the v1/my_room reply fills it: room name, category, level badges and progress, a
 * fallback name, and the paid-live switch. Each test stubs my_room before open(), then waits for
 * the name or pay text the reply sets before asserting.
 */
package com.tencent.tv.qie.live.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.live.info.activity.OpenRecorderAcitvity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.douyu.user.manager.UserInfoManager;

/** The go-live screen shows the anchor's room from the server. */
@RunWith(RobolectricTestRunner.class)
public class OpenRecorderTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    /**
     * Resolves the route through the application, checks it names OpenRecorderAcitvity, then
     * builds the activity from that same intent.
     */
    private static OpenRecorderAcitvity open() {
        ARouter.getInstance().build("/recorder/open_record").navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenRecorderAcitvity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(OpenRecorderAcitvity.class, started).setup().get();
    }

    @Test
    public void showsTheRoomNameAndCategory() throws Exception {
        // Current exp 30 of total 100 must become a progress bar with max 100 at 30.
        TestApi.reply("v1/my_room", "{\"room_info\":{\"room_id\":\"88\",\"room_name\":\"My room\",\"nickname\":\"Ann\","
                + "\"game_name\":\"LoL\",\"child_name\":\"Ranked\",\"fans\":\"5\","
                + "\"anchor_lv\":{\"current_level\":3,\"current_exp\":30,\"total_exp\":100},"
                + "\"room_style\":{\"custom_show_style\":0,\"show_style\":0}}}");
        OpenRecorderAcitvity activity = open();
        TextView name = activity.findViewById(R.id.tv_room_name);
        TestApi.await(() -> "My room".equals(name.getText().toString()));
        // The room is fetched with a POST to v1/my_room.
        assertNotNull(TestApi.request("POST /api/v1/my_room"));
        assertEquals("My room", name.getText().toString());
        // The category text is the format string filled with game LoL and child Ranked.
        assertEquals(activity.getString(R.string.recorder_live_room_type, "LoL", "Ranked"),
                ((TextView) activity.findViewById(R.id.tv_live_type)).getText().toString());
        // the anchor's level: its badge, the next one's, and the way to it
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_anchor_current_level)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_anchor_next_level)).getDrawable());
        ProgressBar level = activity.findViewById(R.id.pb_anchor_level);
        assertEquals(100, level.getMax());
        assertEquals(30, level.getProgress());
        // Laid out at the default size, the name and category must fall within the screen.
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(name, activity.findViewById(R.id.tv_live_type));
    }

    @Test
    public void anUnnamedRoomIsNamedAfterTheAnchor() throws Exception {
        // With room_name empty and no game_name, the name falls back to the string built from
        // nickname Ann and the category to the set-live-mode label.
        TestApi.reply("v1/my_room", "{\"room_info\":{\"room_id\":\"88\",\"room_name\":\"\",\"nickname\":\"Ann\","
                + "\"room_style\":{\"custom_show_style\":0,\"show_style\":0}}}");
        OpenRecorderAcitvity activity = open();
        String expected = activity.getString(R.string.recorder_live_room_name, "Ann");
        TextView name = activity.findViewById(R.id.tv_room_name);
        TestApi.await(() -> expected.equals(name.getText().toString()));
        assertEquals(expected, name.getText().toString());
        assertEquals(activity.getString(R.string.recorder_set_live_mode),
                ((TextView) activity.findViewById(R.id.tv_live_type)).getText().toString());
    }

    @Test
    public void confirmingPaidLiveUntouchedKeepsItOff() throws Exception {
        // A paid-live right that is switched off and editable: tv_should_pay shows 否, no.
        TestApi.reply("v1/my_room", "{\"room_info\":{\"room_id\":\"88\",\"room_name\":\"My room\",\"nickname\":\"Ann\","
                + "\"has_pay_right\":true,\"pay_switch_status\":false,\"pay_set_editable\":true,"
                + "\"room_style\":{\"custom_show_style\":0,\"show_style\":1}}}");
        OpenRecorderAcitvity activity = open();
        TextView shouldPay = activity.findViewById(R.id.tv_should_pay);
        TestApi.await(() -> "否".equals(shouldPay.getText().toString()));
        assertEquals("否", shouldPay.getText().toString());

        TestApi.tap(activity.findViewById(R.id.ll_pay_live));
        // The pay choice dialog is found by its tag; confirming without touching the choice must
        // send a PUT that keeps the switch at 0.
        DialogFragment choice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("recorder_pay_live_select");
        TestApi.tap(choice.getDialog().findViewById(R.id.tv_confirm));
        TestApi.await(() -> TestApi.request("pay_switch/88") != null);
        String request = TestApi.request("PUT /api/v1/pay_live/anchor/pay_switch/88");
        assertNotNull(request);
        // The switch may be sent as a form field or as JSON, so either form passes.
        assertTrue(request, request.contains("switch=0") || request.contains("\"switch\":\"0\""));
    }
}
