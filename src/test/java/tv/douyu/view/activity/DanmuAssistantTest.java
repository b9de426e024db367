/*
 * Robolectric tests for DanmuAssistantActivity. The first test routes to "/recorder/danmu_assist"
 * with a RoomBean whose online count is "25000" and checks that the recorded intent targets the
 * activity. It then builds the activity from that intent and checks how the popularity text is
 * formatted and replaced. The second test checks that no refresh message is left queued once the
 * activity is destroyed. Each test calls TestApi.use and agreeAndInit first, and tearDown clears
 * the privacy-agreement flag afterwards.
 */
package tv.douyu.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The danmaku assistant that the anchor's toolbox opens on /recorder/danmu_assist. */
@RunWith(RobolectricTestRunner.class)
public class DanmuAssistantTest {

    @After
    public void tearDown() {
        // Clearing the flag after every test means no test starts with it left set by an earlier
        // one.
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theAssistantShowsTheRoomsPopularityInTenThousands() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomInfo info = new RoomInfo();
        info.setOnline("25000");
        RoomBean room = new RoomBean();
        room.setRoomInfo(info);
        // A throwaway FragmentActivity serves as the navigation context, and Robolectric records
        // the started intent instead of launching anything.
        ARouter.getInstance().build("/recorder/danmu_assist").withSerializable("room_bean", room)
                .navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(DanmuAssistantActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the routed intent hands the "room_bean" extra to the activity.
        DanmuAssistantActivity activity = Robolectric.buildActivity(DanmuAssistantActivity.class, intent).setup().get();
        // 25000 ÷ 10000 = 2.5, so it shows as "2.5万".
        assertEquals("2.5万", ((TextView) activity.findViewById(R.id.tv_online)).getText().toString());
        activity.setOnlineNum("10000");
        // setOnlineNum shows its string as given, so "10000" does not become "1万".
        assertEquals("10000", ((TextView) activity.findViewById(R.id.tv_online)).getText().toString());
    }

    @Test
    public void leavingTheAssistantStopsItsPopularityRefresh() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        ActivityController<DanmuAssistantActivity> screen = Robolectric.buildActivity(DanmuAssistantActivity.class).setup();
        DanmuAssistantActivity activity = screen.get();
        screen.pause().stop().destroy();
        // After destroy, the handler must hold no queued refresh message.
        assertFalse(activity.onlineHandler.hasMessages(DanmuAssistantActivity.MSG_REFRESH_ONLINE));
    }
}
