/*
 * Checks the room's magic box. MagicBoxViewModel is called directly to see which path each box
 * uses and that its results carry the egan flag. The box dialog opened by
 * ARouterNavigationManager.showMagicBox in a bare FragmentActivity is tapped through its more menu
 * to the history and rules pages. The open helper queues prize replies for both boxes and waits
 * until the first box's prizes are drawn, and history builds on open. A last test loads the
 * festival chest through GiftChest2018Manager into a FrameLayout.
 */
package com.torvevia.magicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.model.bean.RoomInfo;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.MmkvManager;
import com.torvevia.wxg.giftchest2018.GiftChest2018Manager;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Opening the room's magic box (the egan box and the edan box). */
@RunWith(RobolectricTestRunner.class)
public class MagicBoxTest {

    @Test
    public void eachBoxIsOpenedOnItsOwnPathAndItsPrizesAreMarkedWithIt() throws Exception {
        TestApi.use();
        // The egan participate path answers with lottery id L1 and two prizes.
        TestApi.reply("magic_box/participate", "{\"lottery_id\":\"L1\",\"prize_list\":[{},{}]}");
        TestApi.reply("magic_box_edan/user_status", "{}");
        MagicBoxViewModel model = new MagicBoxViewModel();
        // Asks for ten openings in room 77. The final true selects the box whose participate path
        // is posted to.
        model.getMagicBoxsPrizes("10", "77", true);
        TestApi.await(() -> model.getMagicBoxJoin().getValue() != null);

        String sent = TestApi.request("POST /api/v1/activity_lottery/magic_box/participate");
        // Times and room id travel as JSON string fields in the POST body.
        assertTrue(sent, sent.contains("\"times\":\"10\"") && sent.contains("\"room_id\":\"77\""));
        assertEquals("L1", model.getMagicBoxJoin().getValue().getData().getLottery_id());
        assertEquals(2, model.getMagicBoxJoin().getValue().getData().getPrize_list().size());
        // The result carries the flag of the box it came from, true on this path.
        assertEquals(true, model.getMagicBoxJoin().getValue().getData().getEGan());

        // false selects the edan box, so its user_status path is asked for and the result carries
        // false.
        model.getMagicBoxsTimes(false);
        TestApi.await(() -> model.getMagicBoxTimes().getValue() != null);
        assertNotNull(TestApi.request("GET /api/v1/activity_lottery/magic_box_edan/user_status"));
        assertEquals(false, model.getMagicBoxTimes().getValue().getData().getEGan());
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /** The box as a room opens it, its more menu, then its history; the history window's texts once it shows {@code texts}. */
    private static List<String> history(String... texts) throws Exception {
        View window = open();
        // Opens the more menu first, because the history entry is tapped inside it.
        TestApi.tap(window.findViewById(R.id.magic_more));
        TestApi.tap(window.findViewById(R.id.magic_box_history));
        // The page is laid out again on each poll until every awaited text is drawn.
        TestApi.await(() -> {
            TestApi.layOut(window);
            return TestApi.texts(window).containsAll(List.of(texts));
        });
        return TestApi.texts(window);
    }

    /** The box as a room opens it (as showMagicBox does), once its prizes show; its window. */
    private static View open() throws Exception {
        // Both boxes' info replies are queued before the dialog opens. Their default prize lists
        // give Crown x1, Ring x2 and Egg x1.
        TestApi.reply("activity_lottery/magic_box", "{\"cost\":\"10\",\"cost_type\":\"0\",\"prizes\":{\"default\":[{\"name\":\"Crown\",\"amount\":\"1\"},{\"name\":\"Ring\",\"amount\":\"2\"}]}}");
        TestApi.reply("activity_lottery/magic_box_edan", "{\"cost\":\"5\",\"cost_type\":\"1\",\"prizes\":{\"default\":[{\"name\":\"Egg\",\"amount\":\"1\"}]}}");
        TestApi.agreeAndInit();
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RoomInfo info = new RoomInfo();
        info.setId("77");
        ARouterNavigationManager.Companion.getInstance().showMagicBox(info, "横幅跳转");
        // The dialog appears under the tag "magicBox" after the call returns, so the test polls
        // for it before reading its window.
        TestApi.await(() -> room.getSupportFragmentManager().findFragmentByTag("magicBox") != null);
        DialogFragment box = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("magicBox");
        View window = box.getDialog().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(window);
            return TestApi.texts(window).contains("Crown");
        });
        // Amounts are drawn with an x prefix, so "1" shows as "x1".
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).containsAll(List.of("Crown", "x1", "Ring", "x2")));
        return window;
    }

    /** The box takes the display's height less 204dp, so the display is a phone's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theHistoryShowsEachDrawOrThatThereIsNone() throws Exception {
        TestApi.use();
        // The egan history has one record from Cid. Its list holds groups of records.
        TestApi.reply("magic_box/user_records", "{\"total\":\"1\",\"list\":[[{\"anchor\":\"Cid\",\"prize\":\"Gem\",\"created_at\":86400}]]}");
        // The edan history has three records in two groups: two from Ann sharing one created_at,
        // and one from Bob.
        TestApi.reply("magic_box_edan/user_records", "{\"total\":\"3\",\"list\":["
                + "[{\"anchor\":\"Ann\",\"prize\":\"Rose\",\"created_at\":86400},{\"anchor\":\"Ann\",\"prize\":\"Star\",\"created_at\":86400}],"
                + "[{\"anchor\":\"Bob\",\"prize\":\"Cup\",\"created_at\":172800}]]}");
        // Waits for the end-of-list note and for one record from each box.
        List<String> rows = history("已加载全部记录", "Gem", "Rose");
        assertTrue(rows.toString(), rows.containsAll(List.of("鹅蛋魔盒", "鹅肝魔盒", "主播", "Ann", "Rose", "Star", "Bob", "Cup", "Cid", "Gem")));
        assertFalse(rows.contains("暂无开箱记录"));
        String sent = TestApi.request("GET /api/v1/activity_lottery/magic_box_edan/user_records");
        // History is asked for in a single page of 100 records.
        assertTrue(sent, sent.contains("page=1") && sent.contains("pagesize=100"));

        // With an empty edan list, a freshly opened history shows the no-records note.
        TestApi.reply("magic_box_edan/user_records", "{\"total\":\"0\",\"list\":[]}");
        assertTrue(history("暂无开箱记录").contains("暂无开箱记录"));
    }

    /** A finger on 规则 in the more menu opens the rules page (it threw, reading the page before binding it). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theMoreMenusRulesOpenTheRulesPage() throws Exception {
        TestApi.use();
        View window = open();
        TestApi.tap(window.findViewById(R.id.magic_more));
        TestApi.tap(window.findViewById(R.id.magic_box_rule));
        TestApi.layOut(window);
        assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).contains("魔盒规则"));
        // shadowOf exposes the URL that the rules WebView loaded last.
        String loaded = shadowOf((WebView) window.findViewById(R.id.magic_box_rule_content)).getLastLoadedUrl();
        assertTrue(loaded, loaded.endsWith("/promotion/2020/nextbox"));
    }

    /** Picking the egg box before its count has come keeps the count from showing -1. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theEggBoxShowsNoCountBeforeItsCountHasCome() throws Exception {
        TestApi.use();
        // The egan box reports 3 openings left, while the edan status request is held without an
        // answer.
        TestApi.reply("magic_box/user_status", "{\"times\":3}");
        TestApi.hold("magic_box_edan/user_status");
        View window = open();
        // Waits until the egan count is drawn.
        TestApi.await(() -> TestApi.texts(window).contains("还剩3次今日开启机会"));
        ArrayList<View> tab = new ArrayList<>();
        // Finds the edan tab by its label so it can be tapped while its count is still pending.
        window.findViewsWithText(tab, "鹅蛋魔盒", View.FIND_VIEWS_WITH_TEXT);
        TestApi.tap(tab.get(0));
        // While the edan count is pending, no "-1 left" text may be drawn.
        assertFalse(TestApi.texts(window).toString(), TestApi.texts(window).contains("还剩-1次今日开启机会"));
        // Releases the held request so it is not left pending after the test.
        TestApi.release("magic_box_edan/user_status");
    }

    /** A viewer who has not signed in taps the festival chest that can be claimed: sign-in opens, and the chest stays claimable. */
    @Test
    public void aGuestsTapOnAClaimableChestKeepsItClaimable() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // A chest in state "3" with receive "0", which the page shows as 可领取.
        TestApi.reply("v12/doubleFestivalGetBoxInfo", "{\"error\":0,\"data\":{\"state\":\"3\",\"receive\":\"0\",\"nts\":\"100\",\"bts\":\"160\",\"ets\":\"400\",\"boxId\":\"8\"}}");
        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout holder = new FrameLayout(room);
        room.setContentView(holder);
        new GiftChest2018Manager(room, holder, null).loadChest("77", "5");
        // The chest view is added to holder only after the info reply, so the test polls for a
        // child.
        TestApi.await(() -> holder.getChildCount() != 0);
        // The tap comes with no signed-in user.
        TestApi.tap(holder.getChildAt(0));
        assertTrue(TestApi.texts(holder).toString(), TestApi.texts(holder).contains("可领取"));
        // No claim request is sent, and the chest still reads 可领取.
        assertNull(TestApi.request("doubleFestvialGetGift"));
    }
}
