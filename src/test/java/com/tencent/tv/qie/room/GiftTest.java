/*
 * Runs whole room screens, opened through RoomScreen, against a local ChatServer and TestApi
 * replies. Tests drive them by taps and configuration changes and check what reaches the chat or
 * the HTTP request log. The chat works in numbered messages. The server records what the app sends
 * by number (7 the login, 1002 a gift send) and pushes messages such as 8 to accept the login,
 * 2002 to confirm a send and 2001 for another viewer's gift. Shared helpers sign in with a large
 * 鹅肝 balance, hold back the login's acceptance until the chat, gift list and account refresh are
 * all in, and open the landscape gift panel of a normal room. Further tests cover the number pad,
 * voice-room targets, recharge, the fans card gift and the noble screen.
 */
package com.tencent.tv.qie.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.qiedanmu.ChatServer;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.room.fancard.FansCardDialog;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.usercenter.noble.NobleActivity;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * Gifts sent and shown in a room, in-room recharge, joining a fans group and the
 * noble screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    @org.junit.After
    public void tearDown() {
        // agreeAndInit sets the privacy agreement in each test; clearing it here keeps it from
        // carrying over.
        com.tencent.tv.qie.util.MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void aRoomListsItsGiftsSendsOneWithTheCountFromThePadAndShowsGiftsOfOthers() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        ChatServer server = new ChatServer();
        RoomScreen.serve("");
        // 火箭 sells in batches, up to 999, with a preset of 10 named 十全十美. 飞机 has no batch list.
        TestApi.reply("v1/gift/get_gift_prop/88", "{\"giftInfo\":[{\"giftId\":\"11\",\"name\":\"火箭\",\"pc\":\"100\",\"type\":\"2\","
                + "\"mimg\":\"https://img.example/11.png\",\"batch_gift\":{\"max_num\":999,\"list\":[{\"num\":10,\"desc\":\"十全十美\"}]}},"
                + "{\"giftId\":\"12\",\"name\":\"飞机\",\"pc\":\"200\",\"type\":\"2\",\"mimg\":\"https://img.example/12.png\"}]}");
        RoomScreen room = RoomScreen.open("/app/portrait_player", "2");
        try {
            ChatServer.await(() -> server.received.containsKey(7) && QieDanmuManager.giftMap.containsKey("12"));
            // The login is accepted only once the gift list is also in.
            server.send(8, "{\"status\":0}");
            View decor = room.decor();
            TestApi.layOut(decor);
            // Opens the gift keyboard. The layout passes let its pages measure before their texts
            // are read.
            TestApi.tap(room.activity.findViewById(R.id.btn_gift));
            TestApi.layOut(decor);
            assertTrue(TestApi.texts(room.activity.findViewById(R.id.vp_gift)).containsAll(Arrays.asList("火箭", "飞机")));
            TestApi.assertOnScreen(RoomScreen.text(decor, "火箭"), RoomScreen.text(decor, "飞机"));

            // a gift sold in batches: the count list's "other" row opens the number pad
            TestApi.tap(RoomScreen.row(RoomScreen.text(decor, "火箭")));
            TextView count = room.activity.findViewById(R.id.mNumberSelect);
            TestApi.tap(count);
            // The count control opens a popup. Its mOther row leads to the number pad instead of a
            // preset.
            TestApi.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mOther));
            // Idling lets the pad's DialogFragment attach before it is looked up by its tag.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment pad = (DialogFragment) ((FragmentActivity) room.activity).getSupportFragmentManager().findFragmentByTag("GiftNumberKeyboardFragment");
            View keys = pad.getDialog().getWindow().getDecorView();
            TestApi.layOut(keys);
            // Typing 2, 0 and then 确定 enters 20, which replaces the count shown.
            for (String key : new String[]{"2", "0", "确定"}) {
                TestApi.tap(RoomScreen.text(keys, key));
            }
            assertEquals("20", count.getText().toString());
            TestApi.tap(room.activity.findViewById(R.id.mSend));
            ChatServer.await(() -> server.received.containsKey(1002));
            String gift = server.received.get(1002);
            // The gift goes out as chat message 1002, with gid 11 and cnt 20 written as JSON
            // numbers.
            assertTrue(gift, gift.contains("\"gid\":11") && gift.contains("\"cnt\":20"));
            // the send is confirmed: hearts rise over the chosen gift
            server.send(2002, "{\"err\":0,\"uid\":7,\"egan\":300}");
            // The 2002 confirmation's egan, 300, is written into the user info, and that write is
            // what the wait watches.
            ChatServer.await(() -> "300".equals(QieDanmuManager.getUserInfo().getString("egan", "")));
            shadowOf(Looper.getMainLooper()).idle();
            // the open keyboard shows the balance the room holds after the send, in 鹅肝 (300 hundredths)
            assertEquals("3.0", ((TextView) room.activity.findViewById(R.id.tv_egan)).getText().toString());

            // gifts of others: one the room's list doesn't have is not shown; a known one is shown
            // by name and leaves after its time
            server.send(2001, "{\"gfid\":99,\"nn\":\"观众甲\",\"uid\":5,\"cnt\":1,\"bst\":3000}");
            server.send(2001, "{\"gfid\":12,\"nn\":\"观众乙\",\"uid\":6,\"cnt\":1,\"bst\":3000}");
            View shown = room.activity.findViewById(R.id.view_gift);
            // Waits for the known gift's banner before checking its texts.
            TestApi.await(() -> TestApi.texts(shown).contains("观众乙"));
            assertTrue(TestApi.texts(shown).containsAll(Arrays.asList("飞机", "观众乙")));
            TestApi.layOut(decor);
            TestApi.assertOnScreen(RoomScreen.text(shown, "观众乙"), RoomScreen.text(shown, "飞机"));
            assertFalse(TestApi.texts(shown).contains("观众甲"));
            // Four seconds of idle are enough for the banner sent with bst 3000 to leave.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertFalse(TestApi.texts(shown).contains("观众乙"));
        } finally {
            room.close();
            server.close();
            RoomScreen.signOut();
        }
    }

    @Test
    public void aGiftChosenInTheFullScreenPanelOfANormalRoomIsSentOverTheChat() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Signs in with 999999 鹅肝, more than either gift costs.
        signInWithEgan();
        ChatServer server = new ChatServer();
        RoomScreen.serve("");
        TestApi.reply("v1/gift/get_gift_prop/88", TWO_GIFTS);
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            // No extra condition: only the login, the gift list and the balance are needed.
            awaitChatGiftAndBalance(server, () -> true);
            View panel = openFullScreenPanel(room);
            // Lays out and taps at 1920 by 1080 to match the sideways screen.
            TestApi.layOut(room.decor(), 1920, 1080);
            TestApi.tap(RoomScreen.row(RoomScreen.text(panel, "飞机")), 1920, 1080);
            TestApi.tap(panel.findViewById(R.id.mSend), 1920, 1080);
            ChatServer.await(() -> server.received.containsKey(1002));
            String gift = server.received.get(1002);
            // No count was picked, so the default of 1 is sent.
            assertTrue(gift, gift != null && gift.contains("\"gid\":12") && gift.contains("\"cnt\":1"));
        } finally {
            room.close();
            server.close();
            QieDanmuManager.getUserInfo().remove("egan");
            RoomScreen.signOut();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aGiftInTheKeyboardOfAVoiceRoomTurnedSidewaysIsSentToTheGuestPickedInItsHeader() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        signInWithEgan();
        ChatServer server = new ChatServer();
        // a voice room with its host and eight guests on the seats: the keyboard shows them as its send-to header
        StringBuilder guests = new StringBuilder();
        // Guests 1 to 8 get uids "101" to "108" ("10" plus the seat) and nicknames 嘉宾1 to 嘉宾8.
        for (int seat = 1; seat <= 8; seat++) {
            guests.append(seat > 1 ? "," : "").append("{\"uid\":\"10").append(seat).append("\",\"nickname\":\"嘉宾").append(seat)
                    .append("\",\"status\":4,\"seat_no\":").append(seat).append("}");
        }
        RoomScreen.serve(",\"voice_room\":{\"anchor\":{\"uid\":\"3\",\"nickname\":\"主持人\",\"status\":4},\"list\":[" + guests + "]}");
        TestApi.reply("v1/gift/get_gift_prop/88", TWO_GIFTS);
        // the room's info answers after the screen, and its gift keyboard, is shown
        TestApi.hold("v1/room/88");
        RoomScreen room = RoomScreen.open("/app/portrait_player", "3");
        try {
            TestApi.release("v1/room/88");
            // gift_header turning visible shows that the voice room's targets have reached the
            // keyboard.
            awaitChatGiftAndBalance(server, () -> room.activity.findViewById(R.id.gift_header).getVisibility() == View.VISIBLE);
            RuntimeEnvironment.setQualifiers("+land");
            room.controller.configurationChange();
            TestApi.tap(room.activity.findViewById(R.id.btn_gift), 1920, 1080);
            View keyboard = room.activity.findViewById(R.id.ll_gift);
            TestApi.layOut(room.decor(), 1920, 1080);
            // After the turn, the header still shows 全麦 and the host, and the gift list is still
            // there.
            assertTrue(TestApi.texts(keyboard).containsAll(Arrays.asList("全麦", "主持人", "飞机")));
            // the header's pick opens its list (全麦, the host, then the guests); the third guest is picked
            TestApi.tap(RoomScreen.text(keyboard, "主持人"), 1920, 1080);
            RecyclerView targets = keyboard.findViewById(R.id.rv_list);
            // The list runs 全麦 at 0 and the host at 1, then guests from 2, so position 4 is the
            // third guest, uid 103.
            TestApi.tap(targets.findViewHolderForAdapterPosition(4).itemView, 1920, 1080);
            TestApi.tap(RoomScreen.row(RoomScreen.text(keyboard, "飞机")), 1920, 1080);
            TestApi.tap(keyboard.findViewById(R.id.mSend), 1920, 1080);
            ChatServer.await(() -> server.received.containsKey(1002));
            String gift = server.received.get(1002);
            assertTrue(gift, gift != null && gift.contains("\"gid\":12") && gift.contains("\"cnt\":1")
                    && gift.contains("\"roomTemplate\":1") && gift.contains("\"voicePlayer\":\"103\""));
        } finally {
            room.close();
            server.close();
            QieDanmuManager.getUserInfo().remove("egan");
            RoomScreen.signOut();
        }
    }

    @Test
    public void rechargeInTheFullScreenPanelOfANormalRoomBringsTheRoomUprightAndItsRechargeSheet() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        RoomScreen.serve("");
        // Two packages, 1 and 6, both paid by type "3".
        TestApi.reply("v1/android/exchange", "{\"android_pay_type\":[\"3\"],\"rmb\":[{\"rmb\":\"1\"},{\"rmb\":\"6\"}]}");
        QieDanmuManager.getUserInfo().putString("phone_bind_status", "1");
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            TestApi.tap(openFullScreenPanel(room).findViewById(R.id.tv_pay), 1920, 1080);
            // Tapping recharge asks for portrait. The test applies that by hand with +port and a
            // configuration change.
            assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.activity.getRequestedOrientation());
            RuntimeEnvironment.setQualifiers("+port");
            room.controller.configurationChange();
            // The sheet is the pay_window fragment, looked up after the turn.
            DialogFragment sheet = (DialogFragment) ((FragmentActivity) room.activity).getSupportFragmentManager().findFragmentByTag("pay_window");
            assertNotNull(sheet);
            TestApi.await(() -> sheet.getView() != null
                && ((RecyclerView) sheet.requireView().findViewById(R.id.rv_pay_list)).getAdapter().getItemCount() == 2);
            // a package and 立即支付 order it for this room
            TestApi.tap(((RecyclerView) sheet.requireView().findViewById(R.id.rv_pay_list)).getChildAt(1));
            TestApi.tap(sheet.requireView().findViewById(R.id.btn_pay));
            TestApi.await(() -> TestApi.request("/api/v1/pay") != null);
            String order = TestApi.request("/api/v1/pay");
            // The order carries amount 6 and 礼物赠送.
            assertTrue(order, order != null && order.contains("\"amount\":\"6\"") && order.contains("礼物赠送"));
        } finally {
            room.close();
            QieDanmuManager.getUserInfo().remove("phone_bind_status");
            RoomScreen.signOut();
        }
    }

    @Test
    public void theComboCardsResendPastTheBalanceInTheFullScreenPanelSendsNothing() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        signInWithEgan();
        ChatServer server = new ChatServer();
        RoomScreen.serve("");
        // Priced at 999999, exactly the balance signInWithEgan gives.
        TestApi.reply("v1/gift/get_gift_prop/88", "{\"giftInfo\":[{\"giftId\":\"12\",\"name\":\"飞机\",\"pc\":\"999999\",\"type\":\"2\","
                + "\"mimg\":\"https://img.example/12.png\"}]}");
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            awaitChatGiftAndBalance(server, () -> true);
            View panel = openFullScreenPanel(room);
            // from here the combo card's three seconds pass only as the test lets time go on
            ShadowChoreographer.setPaused(true);
            TestApi.tap(RoomScreen.row(RoomScreen.text(panel, "飞机")), 1920, 1080);
            TestApi.tap(panel.findViewById(R.id.mSend), 1920, 1080);
            // The first send goes out because the balance equals the price.
            ChatServer.await(() -> server.received.containsKey(1002));
            // the send leaves a balance of 100: the card's resend of the gift is past it
            server.send(2002, "{\"err\":0,\"uid\":7,\"egan\":100}");
            ChatServer.await(() -> "100".equals(QieDanmuManager.getUserInfo().getString("egan", "")));
            // Removed, so that any resend from the card shows up as a new 1002.
            server.received.remove(1002);
            // the card springs in, well within its three seconds
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            TestApi.tap(panel.findViewById(R.id.mCard), 1920, 1080);
            // The assertion below passes only if this wait ends with no 1002 received.
            ChatServer.await(() -> server.received.containsKey(1002));
            assertFalse(server.received.get(1002), server.received.containsKey(1002));
            // Instead of sending, the latest dialog shows the not-enough-鹅肝 message.
            assertTrue(TestApi.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("赠送失败,鹅肝不足"));
        } finally {
            room.close();
            server.close();
            QieDanmuManager.getUserInfo().remove("egan");
            RoomScreen.signOut();
        }
    }

    @Test
    public void theGiftKeyboardClosedOnItsBagOpensAgainOnTheGiftsWithTheirSendButton() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        signInWithEgan();
        ChatServer server = new ChatServer();
        RoomScreen.serve("");
        TestApi.reply("v1/gift/get_gift_prop/88", TWO_GIFTS);
        RoomScreen room = RoomScreen.open("/app/portrait_player", "2");
        try {
            awaitChatGiftAndBalance(server, () -> true);
            View decor = room.decor();
            ViewPager pages = room.activity.findViewById(R.id.vp_gift);
            TestApi.layOut(decor);
            TestApi.tap(room.activity.findViewById(R.id.btn_gift));
            TestApi.layOut(decor);
            TestApi.tap(RoomScreen.text(decor, "背包"));
            // The bag is page 1 of vp_gift.
            assertEquals(1, pages.getCurrentItem());
            // view_cancel closes the keyboard while it is on the bag page.
            TestApi.tap(room.activity.findViewById(R.id.view_cancel));
            TestApi.tap(room.activity.findViewById(R.id.btn_gift));
            TestApi.layOut(decor);
            // Reopening resets to the gifts page 0, with the gift send button shown and the bag's
            // send button hidden.
            assertEquals(0, pages.getCurrentItem());
            assertTrue(room.activity.findViewById(R.id.mSend).isShown());
            assertFalse(room.activity.findViewById(R.id.mEquipSend).isShown());
        } finally {
            room.close();
            server.close();
            QieDanmuManager.getUserInfo().remove("egan");
            RoomScreen.signOut();
        }
    }

    /** 火箭 and 飞机, as a room's gift list. */
    private static final String TWO_GIFTS = "{\"giftInfo\":[{\"giftId\":\"11\",\"name\":\"火箭\",\"pc\":\"100\",\"type\":\"2\","
            + "\"mimg\":\"https://img.example/11.png\"},{\"giftId\":\"12\",\"name\":\"飞机\",\"pc\":\"200\",\"type\":\"2\","
            + "\"mimg\":\"https://img.example/12.png\"}]}";

    /** Signed in as a viewer with 999999 鹅肝, as the account (refreshed when the room opens) says; the gift list kept from an
     *  earlier room is dropped, as it stays until this room's arrives. */
    private static void signInWithEgan() {
        RoomScreen.signIn();
        // The balance goes into the user info at once, and the account reply repeats 999999.
        // awaitChatGiftAndBalance can therefore still find it after the refresh.
        QieDanmuManager.getUserInfo().putString("egan", "999999");
        TestApi.reply("v1/account", "{\"uid\":\"7\",\"nickname\":\"观众\",\"tokenId\":\"tk7\",\"egan\":\"999999\"}");
        QieDanmuManager.giftMap.clear();
    }

    /** The chat login, gift 12, the account's balance and what else the test waits for are in; then the chat takes the login. */
    private static void awaitChatGiftAndBalance(ChatServer server, BooleanSupplier alsoDone) throws Exception {
        // Checking the balance after the v1/account request ensures the refresh left 999999 in
        // place. Callers pass () -> true when nothing else matters.
        ChatServer.await(() -> server.received.containsKey(7) && QieDanmuManager.giftMap.containsKey("12")
                && TestApi.request("v1/account") != null && "999999".equals(QieDanmuManager.getUserInfo().getString("egan", ""))
                && alsoDone.getAsBoolean());
        server.send(8, "{\"status\":0}");
    }

    /** Full screen, sideways, then the gift button of the landscape controls: the gift panel, settled. */
    private static View openFullScreenPanel(RoomScreen room) {
        TestApi.tap(room.activity.findViewById(R.id.btn_full));
        RuntimeEnvironment.setQualifiers("+land");
        room.controller.configurationChange();
        // Taps at 1920 by 1080, like the other landscape taps.
        TestApi.tap(room.activity.findViewById(R.id.gift_tv), 1920, 1080);
        TestApi.settle(room.decor());
        return room.activity.findViewById(R.id.gift_layout);
    }

    @Test
    public void theNobleScreenShowsOnePageForEachNobleLevel() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v2/noble/panel", "[{\"level\":\"1\",\"name\":\"骑士\",\"noble_total\":\"10\",\"privilege_count\":\"1\",\"privilege\":[]},"
                + "{\"level\":\"2\",\"name\":\"子爵\",\"noble_total\":\"20\",\"privilege_count\":\"2\",\"privilege\":[]}]");
        // Navigates by route from a fresh activity. Robolectric records the start without
        // launching it, so the intent is read back and the activity is built from it.
        ARouter.getInstance().build("/app/noble_activity").navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(NobleActivity.class.getName(), intent.getComponent().getClassName());
        NobleActivity activity = Robolectric.buildActivity(NobleActivity.class, intent).setup().get();
        ViewPager pages = activity.findViewById(R.id.view_pager_noble);
        ChatServer.await(() -> pages.getAdapter() != null);
        // Requires a GET to /api/v2/noble followed directly by a space or a query string.
        assertTrue(TestApi.requests.stream().anyMatch(r -> r.matches("GET /api/v2/noble[ ?].*")));
        // One page for each of the two levels in the reply.
        assertEquals(2, pages.getAdapter().getCount());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.magic_indicator_noble), pages, activity.findViewById(R.id.tv_noble_open));
    }

    @Test
    public void aNobleLevelWithoutAPrivilegeListStillShowsItsPage() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // No privilege key at all, and a count of 0.
        TestApi.reply("v2/noble/panel", "[{\"level\":\"1\",\"name\":\"骑士\",\"noble_total\":\"10\",\"privilege_count\":\"0\"}]");
        NobleActivity activity = Robolectric.buildActivity(NobleActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.view_pager_noble);
        ChatServer.await(() -> pages.getAdapter() != null);
        TestApi.layOut(activity.getWindow().getDecorView());
        // The page still renders, reporting 0 of 0 privileges owned.
        assertTrue(TestApi.texts(pages).toString(), TestApi.texts(pages).contains("已拥有0/0项特权"));
    }

    @Test
    public void joiningTheFansGroupSendsTheRoomsFanCardGift() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The uid is set directly instead of signing in, and removed in finally.
        QieDanmuManager.getUserInfo().putString("uid", "7");
        ChatServer server = new ChatServer();
        // The only gift, 21, carries join_fans_mark 1. The wait below expects fansCardGift to be
        // set once this list is read.
        TestApi.reply("v1/gift/get_gift_prop/88", "{\"giftInfo\":[{\"giftId\":\"21\",\"name\":\"粉丝卡\",\"join_fans_mark\":1}]}");
        // The group is open under the name 鹅团, and the viewer's fans_list is empty.
        TestApi.reply("v1/fans/88", "{\"anchor_info\":{\"uid\":\"3\",\"nickname\":\"主播\"},"
                + "\"room_group\":{\"opened_mark\":true,\"fans_name\":\"鹅团\"},\"user_info\":{\"fans_list\":[]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QieDanmuManager manager = QieDanmuManager.getInstance(activity);
        try {
            RoomBean room = new RoomBean();
            RoomInfo info = new RoomInfo();
            info.setId("88");
            info.setOwner_uid("3");
            room.setRoomInfo(info);
            // Connects the chat through QieDanmuManager directly, without a room screen.
            // disconnect in finally closes it.
            manager.connectRoom(room);
            ChatServer.await(() -> server.received.containsKey(7) && QieDanmuManager.fansCardGift != null);
            server.send(8, "{\"status\":0}");
            // the room screen posts the room it shows; the panel reads it from there
            QieBaseEventBus.postActivity(activity, "PLAYER_ROOM_ID", "88");
            QieBaseEventBus.postActivity(activity, "PLAYER_CONTROL_29", room);
            FansCardDialog panel = new FansCardDialog();
            Bundle args = new Bundle();
            args.putString("show_style", "portrait");
            args.putString("current_room_id", "88");
            panel.setArguments(args);
            panel.show(activity.getSupportFragmentManager(), "FansCardDialog");
            // Waits until the panel has requested v1/fans/88 and shows send_card.
            ChatServer.await(() -> TestApi.request("/api/v1/fans/88") != null
                    && panel.getView().findViewById(R.id.send_card).getVisibility() == View.VISIBLE);
            TestApi.tap(panel.getView().findViewById(R.id.send_card));
            ChatServer.await(() -> server.received.containsKey(1002));
            String gift = server.received.get(1002);
            assertNotNull(gift);
            // Joining sends gift 21, a count of 1, over the chat.
            assertTrue(gift, gift.contains("\"gid\":21") && gift.contains("\"cnt\":1"));
        } finally {
            manager.disconnect();
            server.close();
            QieDanmuManager.getUserInfo().remove("uid");
        }
    }

    @Test
    public void theRechargeWindowOrdersTheChosenPackage() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v1/android/exchange", "{\"android_pay_type\":[\"3\"],\"rmb\":[{\"rmb\":\"1\"},{\"rmb\":\"6\"}]}");
        // a user whose phone is bound: others are asked to bind one first
        QieDanmuManager.getUserInfo().putString("phone_bind_status", "1");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // The route returns the recharge DialogFragment with price "6" as an argument; it is
            // then shown by hand on the host.
            DialogFragment window = (DialogFragment) ARouter.getInstance().build("/app/recharge/window").withString("price", "6").navigation(host);
            window.show(host.getSupportFragmentManager(), "recharge");
            // the packages are shown (and the price's package chosen) once the reply is read
            TestApi.await(() -> window.getView() != null
                && ((RecyclerView) window.requireView().findViewById(R.id.rv_pay_list)).getAdapter().getItemCount() == 2);
            // Idling lets the choice of the price's package settle before paying.
            shadowOf(Looper.getMainLooper()).idle();
            TestApi.tap(window.getView().findViewById(R.id.btn_pay));
            TestApi.await(() -> TestApi.request("/api/v1/pay") != null);
        } finally {
            QieDanmuManager.getUserInfo().remove("phone_bind_status");
        }
        // Read after the finally block; the request log still holds the order.
        String order = TestApi.request("/api/v1/pay");
        assertNotNull(order);
        // No package was tapped: amount 6 follows the price argument, and pt 3 comes from
        // android_pay_type.
        assertTrue(order, order.startsWith("POST") && order.contains("\"pt\":\"3\"") && order.contains("\"amount\":\"6\""));
    }
}
