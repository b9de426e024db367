/*
 * Tests watch history through two routes: the history manager returned by
 * ARouterNavigationManager, and LiveHistoryActivity. LiveHistoryActivity holds a live-room tab
 * (HistoryLivingFragment) and a video tab (HistoryVideoFragment). Live rooms are saved locally by
 * id. The live tab then posts those ids to room_batch, and its mRoomList is checked against the
 * reply. The video tests answer my_history and read the video fragment's adapter. The living and
 * video helpers return null until their tab is added, so every wait polls them. tearDown clears
 * the saved live history whenever a test fetched the manager, so a saved room does not carry into
 * the next test.
 */
package com.tencent.tv.qie.history.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.base.IHistoryImpl;
import com.tencent.tv.qie.history.activity.LiveHistoryActivity;
import com.tencent.tv.qie.history.adapter.VideoHistoryAdapter;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.ARouterNavigationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Watch history. A watched room is kept locally; a logged-out user's history asks for it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    /**
     * Set only by tests that save live history, so tearDown knows what to clear. JUnit makes a new
     * instance for each test, so the field stays null in every other test.
     */
    private IHistoryImpl history;

    @After
    public void tearDown() {
        // Tests that never fetch the manager leave this null, and they have saved nothing that
        // needs clearing.
        if (history != null) {
            history.clearLiveHistory();
        }
    }

    @Test
    public void aWatchedRoomIsKeptOnceAndTheLiveHistoryAsksForIt() throws Exception {
        // TestApi.use and then agreeAndInit come before the manager is fetched or the activity is
        // built, in this order in every test here.
        TestApi.use();
        TestApi.agreeAndInit();
        history = ARouterNavigationManager.Companion.getInstance().getHistoryManager();
        RoomInfo info = new RoomInfo();
        info.setId("12");
        RoomBean room = new RoomBean();
        room.setRoomInfo(info);
        // The same room is saved twice but must be kept once: getLiveHistoryIds gives "12", not a
        // repeated id.
        history.saveLiveHistory(room);
        history.saveLiveHistory(room);
        assertEquals("12", history.getLiveHistoryIds());

        // The reply lists room 12, which was saved, and room 5, which was not. The live tab must
        // end up with only room 12.
        TestApi.reply("v1/room_batch", "{\"error\":0,\"data\":[{\"room_id\":\"12\",\"show_status\":\"1\",\"room_src\":\"\",\"lt\":\"1\"},{\"room_id\":\"5\",\"show_status\":\"2\",\"room_src\":\"\",\"lt\":\"1\"}]}");
        LiveHistoryActivity activity = Robolectric.buildActivity(LiveHistoryActivity.class).setup().get();
        // Polls because the tab is added, and the batch request answered, after setup returns.
        // living gives null until the fragment exists.
        TestApi.await(() -> living(activity) != null && living(activity).mRoomList.size() == 1);
        // The batch request is a POST, and its body must carry the saved id 12.
        String sent = TestApi.request("POST /api/v1/room_batch");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("12"));
        assertEquals("12", living(activity).mRoomList.get(0).getId());
        // the tabs are a bar above the pager, not a pile over it
        TestApi.layOut(activity.getWindow().getDecorView());
        View tabs = activity.findViewById(R.id.magic_indicator);
        // Window positions of the tab bar and of the pager. The bar's bottom (its top y plus its
        // height) must not pass the pager's top. A zero height would pass that check trivially, so
        // it is ruled out separately.
        int[] bar = new int[2];
        int[] list = new int[2];
        tabs.getLocationInWindow(bar);
        activity.findViewById(R.id.history_main_vp).getLocationInWindow(list);
        assertTrue(bar[1] + tabs.getHeight() + " > " + list[1], tabs.getHeight() > 0 && bar[1] + tabs.getHeight() <= list[1]);
    }

    /**
     * Scans only the activity's own fragment manager, not child managers. Returns the first
     * HistoryLivingFragment found, or null.
     */
    private static HistoryLivingFragment living(LiveHistoryActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryLivingFragment) {
                return (HistoryLivingFragment) f;
            }
        }
        return null;
    }

    @Test
    public void aServerVideoWithoutALocalViewTimeStillShowsInTheVideoHistory() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // a video the server keeps for the account (time 0) that this phone never saved
        TestApi.reply("video_app_user/my_history", "{\"error\":0,\"data\":[{\"id\":\"31\",\"title\":\"Final\",\"video_icon\":\"a.png\",\"video_Time\":\"600\",\"nickname\":\"up\",\"h_update_time\":0}]}");
        LiveHistoryActivity activity = Robolectric.buildActivity(LiveHistoryActivity.class).setup().get();
        // Waits for both the my_history request and a single row. One adapter entry with id 31
        // shows that the video known only to the server was not dropped.
        TestApi.await(() -> TestApi.request("my_history") != null && video(activity) != null
                && video(activity).mVideoHistoryAdapter.getVideoHistoryDates().size() == 1);
        assertEquals(1, video(activity).mVideoHistoryAdapter.getVideoHistoryDates().size());
        assertEquals("31", video(activity).mVideoHistoryAdapter.getVideoHistoryDates().get(0).getId());
    }

    @Test
    public void selectAllAfterLeavingAndReenteringEditSelectsTheWholeList() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        history = ARouterNavigationManager.Companion.getInstance().getHistoryManager();
        RoomInfo info = new RoomInfo();
        info.setId("12");
        RoomBean room = new RoomBean();
        room.setRoomInfo(info);
        // With one saved room the whole list is one row, so selecting all must read 删除(1).
        history.saveLiveHistory(room);
        TestApi.reply("v1/room_batch", "{\"error\":0,\"data\":[{\"room_id\":\"12\",\"show_status\":\"1\",\"room_src\":\"\",\"lt\":\"1\"}]}");
        ActivityController<LiveHistoryActivity> screen = Robolectric.buildActivity(LiveHistoryActivity.class).setup();
        LiveHistoryActivity activity = screen.get();
        TestApi.await(() -> living(activity) != null && living(activity).mRoomList.size() == 1);
        TextView edit = activity.findViewById(R.id.btn_right);
        TextView selectAll = activity.findViewById(R.id.btn_select_all);
        TextView delete = activity.findViewById(R.id.tv_select_sum);
        // The first tap on the right button enters edit mode, which brings up the select-all and
        // delete controls used next.
        TestApi.tap(edit);
        TestApi.tap(selectAll);
        // The delete button shows the number of selected rows in brackets; with the single row
        // selected it reads 删除(1).
        assertEquals("删除(1)", delete.getText().toString());
        // out of the edit mode and into it again: the choice starts afresh, and 全选 chooses the whole list
        TestApi.tap(edit);
        TestApi.tap(edit);
        // After leaving edit mode and entering it again, nothing is selected, so the count is gone
        // from the delete button's text.
        assertEquals("删除", delete.getText().toString());
        TestApi.tap(selectAll);
        assertEquals("删除(1)", delete.getText().toString());
        // Once everything is selected, the select-all button reads 取消全选.
        assertEquals("取消全选", selectAll.getText().toString());
        // Ends the activity's lifecycle within the test, before tearDown clears the saved history.
        screen.pause().stop().destroy();
    }

    @Test
    public void theVideoHistoryIsAskedForOnceWhenItOpens() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("video_app_user/my_history", "{\"error\":0,\"data\":[{\"id\":\"31\",\"title\":\"Final\",\"video_icon\":\"a.png\",\"video_Time\":\"600\",\"nickname\":\"up\",\"h_update_time\":0}]}");
        LiveHistoryActivity activity = Robolectric.buildActivity(LiveHistoryActivity.class).setup().get();
        // The wait also requires the refresh indicator to have stopped, so the first load has
        // finished before any counting is done.
        TestApi.await(() -> video(activity) != null && video(activity).mVideoHistoryAdapter.getVideoHistoryDates().size() == 1
                && !video(activity).mRefreshLayout.isRefreshing());
        // Another half second, plus a layout pass, gives any late or layout-triggered second load
        // the chance to be sent. The count below must still be exactly 1.
        Thread.sleep(500);
        TestApi.layOut(activity.getWindow().getDecorView());

        // On failure, the message shows every recorded request, revealing which calls were made.
        assertEquals(TestApi.requests.toString(), 1, TestApi.requests.stream().filter(r -> r.contains("my_history")).count());
    }

    @Test
    public void theVideoHistoryKeepsItsRowsWhenItsListIsPassedBackToIt() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("video_app_user/my_history", "{\"error\":0,\"data\":[{\"id\":\"31\",\"title\":\"Final\",\"video_icon\":\"a.png\",\"video_Time\":\"600\",\"nickname\":\"up\",\"h_update_time\":0}]}");
        LiveHistoryActivity activity = Robolectric.buildActivity(LiveHistoryActivity.class).setup().get();
        TestApi.await(() -> video(activity) != null && video(activity).mVideoHistoryAdapter.getVideoHistoryDates().size() == 1);
        VideoHistoryAdapter adapter = video(activity).mVideoHistoryAdapter;
        // Hands the adapter the very list it already holds; this must not empty it, and one row
        // must remain.
        adapter.setData(adapter.getVideoHistoryDates());

        assertEquals(1, adapter.getItemCount());
    }

    /**
     * Same top-level scan as living, for the video tab.
     */
    private static HistoryVideoFragment video(LiveHistoryActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryVideoFragment) {
                return (HistoryVideoFragment) f;
            }
        }
        return null;
    }
}
