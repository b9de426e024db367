package com.tencent.tv.qie.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.bean.EquipBean;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.room.normal.bean.HorEquip;
import com.tencent.tv.qie.room.normal.event.HorEquipSendEvent;
import com.tencent.tv.qie.room.normal.fragment.HorizontalEquipFragment;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

/** The backpack of props in a room (job 16): the room's props load, one is sent, and a fans-card holder's daily gift is claimed. */
@RunWith(RobolectricTestRunner.class)
public class EquipTest {

    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    private HorizontalEquipFragment open(String userInfo) {
        ViewModelProviders.of(activity).get(RoomViewModel.class).getMPlayerUserData().setValue(new QieResult<>(0, "",
                JSON.parseObject("{\"fansinfo\":{\"user_info\":" + userInfo + "}}", PlayerUserBean.class)));
        HorizontalEquipFragment fragment = new HorizontalEquipFragment();
        Bundle args = new Bundle();
        args.putString("room_id", "88");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    @Test
    public void theRoomsPropsAreListedAndOneIsSent() throws Exception {
        TestApi.reply("v1/prop/88", "{\"list\":[{\"pid\":\"1\",\"gid\":\"2\",\"cnt\":\"3\",\"mrd\":\"7\",\"info\":{\"name\":\"喇叭\",\"type\":\"0\"}}]}");
        HorizontalEquipFragment fragment = open("{\"current_day_received_gifts\":true,\"has_any_card_mark\":true}");
        RecyclerView list = fragment.requireView().findViewById(R.id.horizontal_list);
        TestApi.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.ll_no_data).getVisibility());

        EquipBean bean = JSON.parseObject("{\"pid\":\"1\",\"gid\":\"2\",\"info\":{}}", EquipBean.class);
        EventBus.getDefault().post(new HorEquipSendEvent(new HorEquip(bean, 0, "1", "88")));
        TestApi.await(() -> TestApi.request("v1/prop/send") != null);
        String send = TestApi.request("v1/prop/send");
        assertNotNull(send);
        assertTrue(send, send.startsWith("GET ") && send.contains("pid=1") && send.contains("rid=88")
                && send.contains("gid=2") && send.contains("ct=1"));
    }

    @Test
    public void aCardHoldersDailyFansGiftIsClaimedOnlyOnce() throws Exception {
        String userInfo = "{\"current_day_received_gifts\":false,\"has_any_card_mark\":true}";
        RoomBean room = new RoomBean();
        RoomInfo info = new RoomInfo();
        info.setId("88");
        room.setRoomInfo(info);
        QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_29", room);
        QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_35",
                JSON.parseObject("{\"fansinfo\":{\"user_info\":" + userInfo + "}}", PlayerUserBean.class));
        try {
            TestApi.reply("v1/prop/88", "{\"list\":[]}");
            TestApi.reply("v1/fans/gift/pack", "{\"propId\":\"1\",\"giftId\":\"2\",\"propNum\":\"1\"}");
            HorizontalEquipFragment fragment = open(userInfo);
            TestApi.await(() -> fragment.getChildFragmentManager().findFragmentByTag("get_daily_reward_dialog") != null);
            assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("get_daily_reward_dialog"));

            // the bag is opened again the same day: no second claim
            fragment.setUserVisibleHint(false);
            fragment.setUserVisibleHint(true);
            TestApi.await(() -> TestApi.requests.stream().filter(r -> r.contains("v1/fans/gift/pack")).count() > 1);
            assertEquals(1, TestApi.requests.stream().filter(r -> r.contains("POST /api/v1/fans/gift/pack")).count());
        } finally {
            QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_29", null);
            QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_35", null);
        }
    }

    @Test
    public void anEmptyBackpackShowsThePlaceholder() throws Exception {
        TestApi.reply("v1/prop/88", "{\"list\":[]}");
        HorizontalEquipFragment fragment = open("{\"current_day_received_gifts\":true,\"has_any_card_mark\":true}");
        View empty = fragment.requireView().findViewById(R.id.ll_no_data);
        View list = fragment.requireView().findViewById(R.id.horizontal_list);
        TestApi.await(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
