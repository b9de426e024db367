/*
 * Drives RedpacketManager, the hongbao send and the prize dialog under Robolectric, with TestApi
 * supplying server replies and recording requests. Every manager listener call is logged as a
 * short string in one shared list, so tests check both what was reported and in what order. Packet
 * times are seconds counted from the packet's serverTime. The countdown moves only as the main
 * looper's clock is advanced with idleFor. The prize dialog takes its list from an activity-scoped
 * RedPacketModel that is filled before the dialog is shown.
 */
package com.tencent.tv.qie.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.redpacket.bean.RedPacketPrizeBean;
import com.tencent.tv.qie.redpacket.liveredpackage.RedPacketOpenDialog;
import com.tencent.tv.qie.redpacket.model.RedPacketModel;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.redpacket.hongbao.HongbaoConfigViewModel;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The room's red packets (queue, countdown until they can be grabbed) and sending one. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    /**
     * Listener calls in arrival order, such as "show", "count 2", "wait 30" and "can false".
     * Checks on index 0 or on the last entry rely on that order.
     */
    private final List<String> events = new ArrayList<>();
    private RedpacketManager manager;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The listeners are attached in setUp, before any test hands the manager packets, so no
        // report goes unlogged.
        manager = RedpacketManager.getInstance(activity);
        manager.setOnRedpacketVisableChangeListener(new RedpacketManager.OnRedpacketVisableChangeListener() {
            public void hideRedpacket() { events.add("hide"); }
            public void showRedpacket() { events.add("show"); }
        });
        manager.setOnDataChangeListener(new RedpacketManager.OnRedpacketDataChangeListener() {
            public void onDataChange(int count) { events.add("count " + count); }
            public void onReceiveStatusChanged(boolean can) { events.add("can " + can); }
        });
        manager.setCountDownTimerListener(new RedpacketManager.OnCountDownListener() {
            public void onOverTime() { events.add("over"); }
            public void updateTime(long n) { events.add("wait " + n); }
        });
    }

    @Test
    public void theRoomsPacketsAreFetchedAndTheFirstIsShown() throws Exception {
        TestApi.reply("v1/user_packs", "{\"list\":[{\"pack_id\":\"5\",\"s_ts\":1030,\"e_ts\":1060,\"c_ts\":1000},"
                + "{\"pack_id\":\"6\",\"s_ts\":1100,\"e_ts\":1200,\"c_ts\":1000}]}");
        manager.getRedpacketInfo("77");
        // Waits until the manager reports both packets from the reply before checking the request
        // and the logged events.
        TestApi.await(() -> events.contains("count 2"));

        assertNotNull(TestApi.request("GET /api/v1/user_packs?room_id=77"));
        assertEquals("show", events.get(0));
        // Pack 5 comes first in the reply and becomes current; pack 6 waits in the queue.
        assertEquals("5", manager.getCurrentRedpacketId());
        // 60 s to the end, of which the last 30 are the grab window: locked for 30 s more.
        assertEquals(true, events.contains("wait 30"));
        assertEquals(true, events.contains("can false"));
    }

    @Test
    public void aPacketOpensForGrabbingThenExpiresAndTheNextTakesItsPlace() {
        List<com.tencent.tv.qie.qiedanmu.data.rec.RoomRedPacketBean> packets = new ArrayList<>();
        // Times count from server time 1000. Pack 5 unlocks at 30 s and ends at 60 s; pack 6 runs
        // from 70 s to 80 s.
        packets.add(packet("5", 1030, 1060, 1000));
        packets.add(packet("6", 1070, 1080, 1000));
        manager.setRedpacketDatas(packets);

        // 31 s of idle passes pack 5's unlock at 30 s, so grabbing is allowed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(true, manager.canReceive());

        // At 61 s pack 5 is past its end at 60 s. It expires, pack 6 becomes current and the count
        // drops from 2 to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(true, events.contains("over"));
        assertEquals("6", manager.getCurrentRedpacketId());
        assertEquals(true, events.contains("count 1"));

        // Another 60 s, 121 s in all, passes pack 6's end at 80 s. With the queue empty, the last
        // event reported is the hide.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("hide", events.get(events.size() - 1));
    }

    @Test
    public void sendingARedPacketPostsItsConfig() throws Exception {
        HongbaoConfigViewModel model = new HongbaoConfigViewModel();
        TestApi.reply("v1/user_packs/send", "{\"pack_id\":\"8\"}");
        // The arguments are room 77, config 3, "1" and a 30 s countdown. The countdown is sent as
        // the string "30".
        model.sendHongbao("77", "3", "1", 30);
        TestApi.await(() -> model.getSendHongbaoResult().getValue() != null);

        String sent = TestApi.request("/api/v1/user_packs/send");
        assertEquals(true, sent.startsWith("POST"));
        assertEquals(true, sent.contains("\"room_id\":\"77\"") && sent.contains("\"config_id\":\"3\"")
                && sent.contains("\"countdown\":\"30\""));
        // Error 0 is read back from the reply given for the send endpoint.
        assertEquals(0, model.getSendHongbaoResult().getValue().getError());
    }

    @Test
    public void aPacketFromTheDanmuStillArrivesAfterTheScreenIsRecreated() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        RedpacketManager before = RedpacketManager.getInstance(screen.get());
        // getInstance must return the same manager for the recreated screen. A packet posted
        // afterwards then reaches the instance the new screen holds.
        screen.recreate();
        RedpacketManager after = RedpacketManager.getInstance(screen.get());
        assertSame(before, after);
        List<Integer> counts = new ArrayList<>();
        after.setOnDataChangeListener(new RedpacketManager.OnRedpacketDataChangeListener() {
            public void onDataChange(int count) { counts.add(count); }
            public void onReceiveStatusChanged(boolean can) { }
        });

        // The packet arrives as event 20035 on QieBaseEventBus. Idling the main looper delivers it
        // before the checks.
        QieBaseEventBus.post("DANMU_EVENT_20035", packet("9", 1030, 1060, 1000));
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one data-change report, and the posted packet becomes current.
        assertEquals(1, counts.size());
        assertEquals("9", after.getCurrentRedpacketId());
    }

    @Test
    public void anOpenedPacketShowsEachPrizeInTurnAndOneWithoutPrizesCloses() {
        TestApi.agreeAndInit();
        // With two prizes the dialog opens on the first, and each next_btn click moves one prize
        // on.
        RedPacketOpenDialog dialog = openDialog("可乐", "薯片");
        android.widget.TextView name = dialog.getView().findViewById(R.id.prize_name);
        assertEquals("可乐", name.getText().toString());
        dialog.getView().findViewById(R.id.next_btn).performClick();
        // 5 s of idle let the switch to the next prize finish before its name is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("薯片", name.getText().toString());
        assertEquals(true, dialog.getDialog().isShowing());
        // A click on the last prize closes the dialog instead of moving on.
        dialog.getView().findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        // With an empty prize list the dialog does not stay shown at all.
        RedPacketOpenDialog empty = openDialog();
        assertFalse(empty.getDialog() != null && empty.getDialog().isShowing());
    }

    /**
     * Uses a fresh activity and stores the prizes, every one of type "3", in its RedPacketModel as
     * a result with code 0 before show. The dialog therefore finds them when it starts, and 5 s of
     * idle then let it settle.
     */
    private static RedPacketOpenDialog openDialog(String... names) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<RedPacketPrizeBean> prizes = new ArrayList<>();
        for (String name : names) {
            RedPacketPrizeBean prize = new RedPacketPrizeBean();
            prize.setName(name);
            prize.setType("3");
            prizes.add(prize);
        }
        ViewModelProviders.of(activity).get(RedPacketModel.class).getRedPacketPrizeBean().setValue(new QieResult<>(0, "", prizes));
        RedPacketOpenDialog dialog = new RedPacketOpenDialog();
        dialog.show(activity.getSupportFragmentManager(), "red_packet_open");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return dialog;
    }

    /**
     * Builds a packet from times in seconds: start is when grabbing unlocks, end is when it
     * expires, and now is the server time the countdown is measured from.
     */
    private static com.tencent.tv.qie.qiedanmu.data.rec.RoomRedPacketBean packet(String id, long start, long end, long now) {
        com.tencent.tv.qie.qiedanmu.data.rec.RoomRedPacketBean p = new com.tencent.tv.qie.qiedanmu.data.rec.RoomRedPacketBean();
        p.id = id;
        p.startTime = start;
        p.endTime = end;
        p.serverTime = now;
        return p;
    }
}
