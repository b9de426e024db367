/*
 * Robolectric tests for the anchor's settings screens: the room title editor, the paid-live
 * settings, the settings overview with its notice row, and the room admin list. setUp gives every
 * test a user with uid 7 and token tk7, after TestApi.use() and agreeAndInit(). Each test
 * registers replies (or failing statuses) before the action that fetches, taps through TestApi,
 * and waits on a visible result: the activity finishing, a toast, or a view's text. It then checks
 * what TestApi recorded as sent, or that nothing was sent.
 */
package com.tencent.tv.qie.live.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.live.info.activity.RecorderManageListActivity;
import com.tencent.tv.qie.live.info.activity.RecorderModifyNoticeActivity;
import com.tencent.tv.qie.live.info.activity.RecorderModifyRoomNameActivity;
import com.tencent.tv.qie.live.info.activity.RecorderPaySettingActivity;
import com.tencent.tv.qie.live.info.activity.RecorderSettingActivity;
import com.tencent.tv.qie.room.RoomScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.fragment.RoomAdminFragment;

/** The anchor's room title and paid-live settings. */
@RunWith(RobolectricTestRunner.class)
public class RecorderSettingsTest {

    /**
     * The order matters: use() and agreeAndInit() run first, then the user fields are set on the
     * UserInfoManager singleton.
     */
    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    /**
     * The "room_name" extra prefills the editor, so each title test starts from the text "old".
     */
    private static RecorderModifyRoomNameActivity openTitle() {
        Intent intent = new Intent().putExtra("room_name", "old");
        return Robolectric.buildActivity(RecorderModifyRoomNameActivity.class, intent).setup().get();
    }

    @Test
    public void theNewRoomTitleIsSentAndTheScreenCloses() throws Exception {
        RecorderModifyRoomNameActivity activity = openTitle();
        EditText title = activity.findViewById(R.id.edit_title);
        assertEquals("old", title.getText().toString());
        assertEquals("17", ((TextView) activity.findViewById(R.id.tv_edit_tip)).getText().toString());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(title, activity.findViewById(R.id.tv_edit_tip), activity.findViewById(R.id.tv_modify));

        // The reply body is a bare JSON string, registered just before the tap that sends the new
        // title.
        TestApi.reply("v1/room/modify_room_title", "\"ok\"");
        title.setText("New title");
        TestApi.tap(activity.findViewById(R.id.tv_modify));
        // The post is asynchronous and the activity finishing is the success signal, so the test
        // waits for it before reading the request.
        TestApi.await(activity::isFinishing);
        // The request string is also passed as the assertion message, so a failure prints the body
        // that was sent.
        String request = TestApi.request("POST /api/v1/room/modify_room_title");
        assertTrue(request, request.contains("\"title\":\"New title\""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedTitleKeepsTheScreenAndAnEmptyOneIsNotSent() throws Exception {
        RecorderModifyRoomNameActivity activity = openTitle();
        EditText title = activity.findViewById(R.id.edit_title);
        title.setText("");
        TestApi.tap(activity.findViewById(R.id.tv_modify));
        // Idling the main looper lets the toast for the empty title post before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.recorder_input_room_title), TestToasts.latest());
        assertNull(TestApi.request("modify_room_title"));

        // The server refuses with 400 and its own message, yet the toast checked below is the
        // app's generic failure string.
        TestApi.replyStatus("v1/room/modify_room_title", 400, "{\"code\":1,\"message\":\"banned word\"}");
        title.setText("bad");
        TestApi.tap(activity.findViewById(R.id.tv_modify));
        String failure = activity.getString(R.string.recorder_modify_failure);
        TestApi.await(() -> failure.equals(TestToasts.latest()));
        assertEquals(failure, TestToasts.latest());
        // After a refusal the screen stays open, so the anchor can edit the title and try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidLiveSettingsAreShownAndSaved() throws Exception {
        // allow 2 and time "0" are the loaded preview settings. The screen shows them as 否, with
        // the duration row hidden.
        TestApi.reply("v1/pay_live/anchor/88", "{\"num\":\"30\",\"allow\":2,\"time\":\"0\",\"startTime\":1700000000,"
                + "\"endTime\":1700007200,\"start_time_format\":\"a\",\"end_time_format\":\"b\"}");
        // paySetEditable true opens the screen in its editable state, which makes the save button
        // usable.
        Intent intent = new Intent().putExtra("room_id", "88").putExtra("paySetEditable", true);
        RecorderPaySettingActivity activity = Robolectric.buildActivity(RecorderPaySettingActivity.class, intent).setup().get();
        EditText ticket = activity.findViewById(R.id.et_ticket);
        // The ticket field reading "30" marks the load as done. The GET is checked only after this
        // wait.
        TestApi.await(() -> "30".equals(ticket.getText().toString()));
        assertNotNull(TestApi.request("GET /api/v1/pay_live/anchor/88"));
        assertEquals("否", ((TextView) activity.findViewById(R.id.tv_shikan)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_duration).getVisibility());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(ticket, activity.findViewById(R.id.tv_shikan), activity.findViewById(R.id.tv_start_time_select), activity.findViewById(R.id.tv_end_time_select), activity.findViewById(R.id.btn_save));

        ticket.setText("50");
        TestApi.tap(activity.findViewById(R.id.btn_save));
        TestApi.await(activity::isFinishing);
        String request = TestApi.request("PUT /api/v1/pay_live/anchor/88");
        assertNotNull(request);
        // The body may be form-encoded or JSON, so either spelling of num=50 passes.
        assertTrue(request, request.contains("num=50") || request.contains("\"num\":\"50\""));
        // is_allow goes out as 2, the loaded value, because the preview choice was never touched.
        assertTrue(request, request.contains("is_allow=2") || request.contains("\"is_allow\":\"2\""));
    }

    @Test
    public void confirmingThePreviewChoiceUntouchedKeepsNo() throws Exception {
        TestApi.reply("v1/pay_live/anchor/88", "{\"num\":\"30\",\"allow\":2,\"time\":\"0\",\"startTime\":1700000000,"
                + "\"endTime\":1700007200,\"start_time_format\":\"a\",\"end_time_format\":\"b\"}");
        Intent intent = new Intent().putExtra("room_id", "88").putExtra("paySetEditable", true);
        RecorderPaySettingActivity activity = Robolectric.buildActivity(RecorderPaySettingActivity.class, intent).setup().get();
        TextView shikan = activity.findViewById(R.id.tv_shikan);
        TestApi.await(() -> "30".equals(((EditText) activity.findViewById(R.id.et_ticket)).getText().toString()));
        assertEquals("否", shikan.getText().toString());

        TestApi.tap(activity.findViewById(R.id.ll_shikan));
        // The choice dialog is found by its fragment tag after the tap on the preview row.
        DialogFragment choice = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("recorder_pay_live_select");
        // Confirming without changing the selection must leave 否 and keep the duration row hidden.
        TestApi.tap(choice.getDialog().findViewById(R.id.tv_confirm));
        assertEquals("否", shikan.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_duration).getVisibility());
    }

    @Test
    public void paidLiveSettingsThatFailToLoadAreNotSavedBlank() throws Exception {
        // The load fails with 400. The toast shows the server's own message, "busy".
        TestApi.replyStatus("v1/pay_live/anchor/88", 400, "{\"code\":1,\"message\":\"busy\"}");
        Intent intent = new Intent().putExtra("room_id", "88").putExtra("paySetEditable", true);
        RecorderPaySettingActivity activity = Robolectric.buildActivity(RecorderPaySettingActivity.class, intent).setup().get();
        TestApi.await(() -> "busy".equals(TestToasts.latest()));
        assertEquals("busy", TestToasts.latest());
        View save = activity.findViewById(R.id.btn_save);
        // A failed load leaves save disabled. The tap below checks that even a tap sends no PUT
        // that would write blank settings.
        assertFalse(save.isEnabled());
        TestApi.tap(save);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestApi.request("PUT /api/v1/pay_live/anchor/88"));
    }

    @Test
    public void aRoomWithoutANoticeOpensAnEmptyNoticeEditor() throws Exception {
        // An empty show_details means the room has no notice. The notice row then shows the
        // please_write_room_notice hint.
        TestApi.reply("v1/my_room", "{\"room_info\":{\"room_id\":\"88\",\"room_name\":\"My room\",\"nickname\":\"Ann\",\"show_details\":\"\"}}");
        RecorderSettingActivity activity = Robolectric.buildActivity(RecorderSettingActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.tv_room_name);
        TestApi.await(() -> "My room".equals(name.getText().toString()));
        assertEquals(activity.getString(R.string.please_write_room_notice), ((TextView) activity.findViewById(R.id.tv_room_notice)).getText().toString());

        TestApi.tap(activity.findViewById(R.id.ll_room_notice));
        // The intent the tap started is handed to the editor as built, so the editor sees exactly
        // the extras the settings screen gave it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        RecorderModifyNoticeActivity editor = Robolectric.buildActivity(RecorderModifyNoticeActivity.class, started).setup().get();
        // The editor opens empty, without the hint text from the settings row.
        assertEquals("", ((EditText) editor.findViewById(R.id.et_notice)).getText().toString());
    }

    @Test
    public void aRoomAnswerWithoutRoomInfoLeavesTheNameRowInert() throws Exception {
        // A reply with no room_info at all.
        TestApi.reply("v1/my_room", "{}");
        RecorderSettingActivity activity = Robolectric.buildActivity(RecorderSettingActivity.class).setup().get();
        // The test waits until the request is recorded, then idles so the reply has been handled
        // before the tap.
        TestApi.await(() -> TestApi.request("v1/my_room") != null);
        shadowOf(Looper.getMainLooper()).idle();

        TestApi.tap(activity.findViewById(R.id.ll_room_name));
        // A null next activity means the room-name row started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void retryingTheRoomAdminListShowsEachAdminOnce() throws Exception {
        // The first page fails with 500, so the fragment shows its 重新加载 prompt instead of rows.
        TestApi.replyStatus("v1/room/admin_list/88/1", 500, "{\"code\":1,\"message\":\"busy\"}");
        Intent intent = new Intent().putExtra("roomId", "88");
        RecorderManageListActivity activity = Robolectric.buildActivity(RecorderManageListActivity.class, intent).setup().get();
        // The first fragment the activity holds is the admin list.
        RoomAdminFragment admins = (RoomAdminFragment) activity.getFragments().get(0);
        TestApi.await(() -> admins.getView() != null && TestApi.texts(admins.getView()).contains("重新加载"));

        // the retry from the error prompt
        TestApi.replyStatus("v1/room/admin_list/88/1", 200, "{\"count\":2,\"list\":[{\"uid\":\"1\",\"nickname\":\"Ann\"},{\"uid\":\"2\",\"nickname\":\"Bob\"}]}");
        // Page 2 answers empty, so the list reaches its end after the first page.
        TestApi.reply("v1/room/admin_list/88/2", "{\"count\":2,\"list\":[]}");
        TestApi.tap(RoomScreen.text(admins.getView(), "重新加载"));
        // The wait accepts 2 or more, so rows shown twice would give a count above 2 and fail the
        // equals that follows.
        TestApi.await(() -> admins.adapter.getData().size() >= 2);
        assertEquals(2, admins.adapter.getData().size());
        // the rows bind and the list asks for the next page, which is empty
        TestApi.layOut(admins.getView());
        // STATUS_END comes only after the list asked for page 2 and got the empty reply.
        TestApi.await(() -> admins.adapter.getLoadMoreView().getLoadMoreStatus() == LoadMoreView.STATUS_END);
    }
}
