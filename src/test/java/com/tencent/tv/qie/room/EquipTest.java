/*
 * Exercises the prop backpack in the landscape gift panel, in the portrait gift keyboard and in
 * bare EquipFragment or HorizontalEquipFragment instances. Room-level tests open a full room
 * through RoomScreen with a ChatServer. They wait for the chat login and the gift list, tap
 * through to the bag, and check the GET that reaches v1/prop/send. Fragment-level tests first fill
 * the activity-scoped RoomViewModel with the viewer's fans info, then add the fragment and make it
 * visible with setUserVisibleHint(true). The daily-claim test toggles that hint to open the bag a
 * second time. The privacy flag set by agreeAndInit is cleared after each test.
 */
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
import com.tencent.tv.qie.qiedanmu.ChatServer;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.room.common.event.SendEquipEvent;
import com.tencent.tv.qie.room.common.fragment.EquipFragment;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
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
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import de.greenrobot.event.EventBus;


/** The backpack of props in a room: the room's props load, one is sent, and a fans-card holder's daily gift is claimed. */
@RunWith(RobolectricTestRunner.class)
public class EquipTest {

    /**
     * Built in setUp. Fragment-level tests add their fragments to it and share its RoomViewModel.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // agreeAndInit sets the privacy agreement; clearing it here keeps the flag from carrying
        // into the next test.
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /**
     * Wraps userInfo as fansinfo.user_info and stores it as a result with code 0 before the
     * fragment is added. The data is therefore present when the fragment's view is created.
     */
    private HorizontalEquipFragment open(String userInfo) {
        ViewModelProviders.of(activity).get(RoomViewModel.class).getMPlayerUserData().setValue(new QieResult<>(0, "",
                JSON.parseObject("{\"fansinfo\":{\"user_info\":" + userInfo + "}}", PlayerUserBean.class)));
        HorizontalEquipFragment fragment = new HorizontalEquipFragment();
        Bundle args = new Bundle();
        args.putString("room_id", "88");
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists when this method returns
        // and callers can look up its children at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /** Room 88 with two gifts and two props, for a signed-in viewer without today's fans gift to claim. */
    private static ChatServer serveRoom() throws Exception {
        // Order: sign in, start the chat server, serve the room, then register the replies the
        // room asks for on opening.
        RoomScreen.signIn();
        ChatServer server = new ChatServer();
        RoomScreen.serve("");
        // current_day_received_gifts is true, so no daily fans gift is due and no claim runs
        // alongside the bag.
        TestApi.reply("v1/room/me/88", "{\"fansinfo\":{\"user_info\":{\"current_day_received_gifts\":true,\"has_any_card_mark\":true}}}");
        TestApi.reply("v1/gift/get_gift_prop/88", "{\"giftInfo\":[{\"giftId\":\"11\",\"name\":\"火箭\",\"pc\":\"100\",\"type\":\"2\","
                + "\"mimg\":\"https://img.example/11.png\"},{\"giftId\":\"12\",\"name\":\"飞机\",\"pc\":\"200\",\"type\":\"2\","
                + "\"mimg\":\"https://img.example/12.png\"}]}");
        // Two props: pid 1/gid 2 with cnt 3 and mrd 7, and pid 4/gid 5 with cnt 1 and mrd -1. The
        // portrait test expects 7天 and 永久 among the bag's texts for them.
        TestApi.reply("v1/prop/88", "{\"list\":[{\"pid\":\"1\",\"gid\":\"2\",\"cnt\":\"3\",\"mrd\":\"7\",\"info\":{\"name\":\"喇叭\",\"type\":\"0\"}},"
                + "{\"pid\":\"4\",\"gid\":\"5\",\"cnt\":\"1\",\"mrd\":\"-1\",\"info\":{\"name\":\"金币\",\"type\":\"0\"}}]}");
        return server;
    }

    private static void assertSent(String pid, String gid) throws Exception {
        // The send goes out asynchronously, so the request is awaited before it is read.
        TestApi.await(() -> TestApi.request("v1/prop/send") != null);
        String send = TestApi.request("v1/prop/send");
        assertNotNull(send);
        // A send is a GET carrying the prop's pid and gid, rid=88 and ct=1. The request text is
        // used as the failure message.
        assertTrue(send, send.startsWith("GET ") && send.contains("pid=" + pid) && send.contains("rid=88")
                && send.contains("gid=" + gid) && send.contains("ct=1"));
    }

    @Test
    public void theLandscapePanelsBagListsTheRoomsPropsAndSendsOne() throws Exception {
        ChatServer server = serveRoom();
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            // Key 7 is the chat login the server received. Gift 12 in giftMap shows the room's
            // gift list has been read.
            ChatServer.await(() -> server.received.containsKey(7) && QieDanmuManager.giftMap.containsKey("12"));
            // full screen, then the gift button of the landscape controls
            TestApi.tap(room.activity.findViewById(R.id.btn_full));
            // Switches resources to landscape and delivers the configuration change to the room
            // activity, as a rotation would.
            RuntimeEnvironment.setQualifiers("+land");
            room.controller.configurationChange();
            TestApi.tap(room.activity.findViewById(R.id.gift_tv));
            View panel = room.activity.findViewById(R.id.gift_layout);
            TestApi.settle(room.decor());
            assertEquals(View.VISIBLE, panel.getVisibility());
            // Opens the panel's 装备包 tab. The props request is then awaited, and the panel is laid
            // out again until 喇叭 appears.
            TestApi.tap(RoomScreen.text(panel, "装备包"));
            TestApi.await(() -> TestApi.request("v1/prop/88") != null);
            TestApi.await(() -> { TestApi.layOut(room.decor()); return RoomScreen.text(panel, "喇叭") != null; });
            TestApi.settle(room.decor());
            View prop = RoomScreen.row(RoomScreen.text(panel, "喇叭"));
            // The row's parent is the bag's RecyclerView, holding both props from the reply.
            assertEquals(2, ((RecyclerView) prop.getParent()).getAdapter().getItemCount());
            TestApi.tap(prop);
            TestApi.layOut(room.decor());
            // The send button must be on screen after a prop is picked before it can be tapped.
            TestApi.assertOnScreen(panel.findViewById(R.id.mEquipSend));
            TestApi.tap(panel.findViewById(R.id.mEquipSend));
            // 喇叭 was picked, so the send carries pid 1 and gid 2.
            assertSent("1", "2");
        } finally {
            room.close();
            server.close();
            RoomScreen.signOut();
        }
    }

    @Test
    public void thePortraitKeyboardsBagListsTheRoomsPropsAndSendsOne() throws Exception {
        ChatServer server = serveRoom();
        RoomScreen room = RoomScreen.open("/app/portrait_player", "2");
        try {
            ChatServer.await(() -> server.received.containsKey(7) && QieDanmuManager.giftMap.containsKey("12"));
            View decor = room.decor();
            TestApi.layOut(decor);
            TestApi.tap(room.activity.findViewById(R.id.btn_gift));
            TestApi.layOut(decor);
            // In the portrait keyboard the bag tab is labelled 背包.
            TestApi.tap(RoomScreen.text(decor, "背包"));
            // One second of main-looper time lets queued work from the tab switch run before the
            // props request is awaited.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            TestApi.await(() -> TestApi.request("v1/prop/88") != null);
            TestApi.await(() -> { TestApi.layOut(decor); return RoomScreen.text(decor, "金币") != null; });
            // Both props are listed together with their durations.
            assertTrue(TestApi.texts(decor).containsAll(Arrays.asList("喇叭", "7天", "金币", "永久")));
            TestApi.settle(decor);
            TestApi.tap(RoomScreen.row(RoomScreen.text(decor, "金币")));
            TestApi.tap(room.activity.findViewById(R.id.mEquipSend));
            // 金币 is pid 4 with gid 5.
            assertSent("4", "5");
        } finally {
            room.close();
            server.close();
            RoomScreen.signOut();
        }
    }

    @Test
    public void aCardHoldersDailyFansGiftIsClaimedOnlyOnce() throws Exception {
        // A card holder (has_any_card_mark true) who has not yet received today's gift.
        String userInfo = "{\"current_day_received_gifts\":false,\"has_any_card_mark\":true}";
        RoomBean room = new RoomBean();
        RoomInfo info = new RoomInfo();
        info.setId("88");
        room.setRoomInfo(info);
        // The room (id 88) and the user data are posted on the activity's bus under these keys.
        // The finally block posts null to both, so later tests start without them.
        QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_29", room);
        QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_35",
                JSON.parseObject("{\"fansinfo\":{\"user_info\":" + userInfo + "}}", PlayerUserBean.class));
        try {
            TestApi.reply("v1/prop/88", "{\"list\":[]}");
            // The claim's answer: prop 1 of gift 2, a count of 1.
            TestApi.reply("v1/fans/gift/pack", "{\"propId\":\"1\",\"giftId\":\"2\",\"propNum\":\"1\"}");
            HorizontalEquipFragment fragment = open(userInfo);
            // A successful claim shows get_daily_reward_dialog in the fragment's child manager.
            TestApi.await(() -> fragment.getChildFragmentManager().findFragmentByTag("get_daily_reward_dialog") != null);
            assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("get_daily_reward_dialog"));

            // the bag is opened again the same day: no second claim
            fragment.setUserVisibleHint(false);
            fragment.setUserVisibleHint(true);
            // Waits for a second request to the claim path after the bag reopens. Of all requests
            // to that path, only one may be the POST that claims.
            TestApi.await(() -> TestApi.requests.stream().filter(r -> r.contains("v1/fans/gift/pack")).count() > 1);
            assertEquals(1, TestApi.requests.stream().filter(r -> r.contains("POST /api/v1/fans/gift/pack")).count());
        } finally {
            QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_29", null);
            QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_35", null);
        }
    }

    /** The portrait bag closed before the daily fans gift's answer comes still marks today's gift as received. */
    @Test
    public void aDailyFansGiftAnsweredAfterTheBagIsClosedIsMarkedReceived() throws Exception {
        TestApi.reply("v1/prop/88", "{\"list\":[]}");
        TestApi.reply("v1/fans/gift/pack", "{\"propId\":\"1\",\"giftId\":\"2\",\"propNum\":\"1\"}");
        // The claim's reply is held, so the fragment can be removed while the claim is still
        // waiting.
        TestApi.hold("v1/fans/gift/pack");
        RoomViewModel model = ViewModelProviders.of(activity).get(RoomViewModel.class);
        // Stored on the activity's RoomViewModel, which outlives the fragment. The received flag
        // is checked there once the reply is released.
        model.getMPlayerUserData().setValue(new QieResult<>(0, "", JSON.parseObject(
                "{\"fansinfo\":{\"user_info\":{\"current_day_received_gifts\":false,\"has_any_card_mark\":true}}}", PlayerUserBean.class)));
        EquipFragment bag = new EquipFragment();
        Bundle args = new Bundle();
        args.putString("room_id", "88");
        bag.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, bag).commitNow();
        bag.setUserVisibleHint(true);
        // Removing the bag before the release means the answer arrives with no fragment attached.
        activity.getSupportFragmentManager().beginTransaction().remove(bag).commitNow();
        TestApi.release("v1/fans/gift/pack");
        // The flag turns true from the released answer alone, with the bag already gone.
        TestApi.await(() -> model.getMPlayerUserData().getValue().getData().fansinfo.user_info.current_day_received_gifts);
        assertTrue(model.getMPlayerUserData().getValue().getData().fansinfo.user_info.current_day_received_gifts);
    }

    @Test
    public void aPropSentFromTheKeyboardAfterAnEmptyBagLoadTakesTheServersList() throws Exception {
        TestApi.reply("v1/prop/88", "{\"list\":[]}");
        // The send's reply carries a fresh list holding one prop.
        TestApi.reply("v1/prop/send", "{\"list\":[{\"pid\":\"1\",\"gid\":\"2\",\"cnt\":\"2\",\"mrd\":\"7\",\"info\":{\"name\":\"喇叭\",\"type\":\"0\"}}]}");
        HorizontalEquipFragment fragment = open("{\"current_day_received_gifts\":true,\"has_any_card_mark\":true}");
        RecyclerView list = fragment.requireView().findViewById(R.id.horizontal_list);
        // An empty bag reply hides the list; that is the sign the first load is done.
        TestApi.await(() -> list.getVisibility() == View.GONE);
        // the portrait keyboard's bag sends a prop the landscape bag has not listed
        EventBus.getDefault().post(new SendEquipEvent("1", "2", 0, 0));
        assertSent("1", "2");
        // The list is refilled from the send's reply, one prop.
        TestApi.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyBackpackShowsThePlaceholder() throws Exception {
        TestApi.reply("v1/prop/88", "{\"list\":[]}");
        HorizontalEquipFragment fragment = open("{\"current_day_received_gifts\":true,\"has_any_card_mark\":true}");
        // With an empty list reply, the placeholder ll_no_data is shown and the list is gone.
        View empty = fragment.requireView().findViewById(R.id.ll_no_data);
        View list = fragment.requireView().findViewById(R.id.horizontal_list);
        TestApi.await(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }
}
