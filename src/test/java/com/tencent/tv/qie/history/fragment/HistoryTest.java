package com.tencent.tv.qie.history.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.base.IHistoryImpl;
import com.tencent.tv.qie.history.activity.LiveHistoryActivity;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.ARouterNavigationManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 54: watch history. A watched room is kept locally; a logged-out user's history asks for it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private IHistoryImpl history;

    @After
    public void tearDown() {
        if (history != null) {
            history.clearLiveHistory();
        }
    }

    @Test
    public void aWatchedRoomIsKeptOnceAndTheLiveHistoryAsksForIt() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        history = ARouterNavigationManager.Companion.getInstance().getHistoryManager();
        RoomInfo info = new RoomInfo();
        info.setId("12");
        RoomBean room = new RoomBean();
        room.setRoomInfo(info);
        history.saveLiveHistory(room);
        history.saveLiveHistory(room);
        assertEquals("12", history.getLiveHistoryIds());

        TestApi.reply("v1/room_batch", "{\"error\":0,\"data\":[{\"room_id\":\"12\",\"show_status\":\"1\",\"room_src\":\"\",\"lt\":\"1\"},{\"room_id\":\"5\",\"show_status\":\"2\",\"room_src\":\"\",\"lt\":\"1\"}]}");
        LiveHistoryActivity activity = Robolectric.buildActivity(LiveHistoryActivity.class).setup().get();
        TestApi.await(() -> living(activity) != null && living(activity).mRoomList.size() == 1);
        String sent = TestApi.request("POST /api/v1/room_batch");
        assertNotNull(sent);
        assertTrue(sent, sent.contains("12"));
        assertEquals("12", living(activity).mRoomList.get(0).getId());
        // the tabs are a bar above the pager, not a pile over it
        TestApi.layOut(activity.getWindow().getDecorView());
        View tabs = activity.findViewById(R.id.magic_indicator);
        int[] bar = new int[2];
        int[] list = new int[2];
        tabs.getLocationInWindow(bar);
        activity.findViewById(R.id.history_main_vp).getLocationInWindow(list);
        assertTrue(bar[1] + tabs.getHeight() + " > " + list[1], tabs.getHeight() > 0 && bar[1] + tabs.getHeight() <= list[1]);
    }

    private static HistoryLivingFragment living(LiveHistoryActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HistoryLivingFragment) {
                return (HistoryLivingFragment) f;
            }
        }
        return null;
    }
}
