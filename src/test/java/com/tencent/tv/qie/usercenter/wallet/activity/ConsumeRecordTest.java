package com.tencent.tv.qie.usercenter.wallet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mmkv.MMKV;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.usercenter.wallet.bean.ConsumeGiftBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Spending records. The month's gift spending is asked for and listed. */
@RunWith(RobolectricTestRunner.class)
public class ConsumeRecordTest {

    @Test
    public void spendingRecordsAskForTheMonthAndListTheGifts() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v1/get_gift_consume", "{\"error\":0,\"data\":{\"gold\":3,\"transaction\":{"
                + "\"egan\":[{\"gift_name\":\"火箭\",\"gift_price\":\"100\",\"dateline\":\"1\"}],\"edan\":[]}}}");
        TestApi.reply("prop_app/user_recharge_order", "{\"error\":0,\"data\":[]}");
        ConsumeRecordActivity activity = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        TestApi.await(() -> activity.eganFragment.getView() != null
                && adapter(activity).getData().size() == 1);
        String sent = TestApi.request("POST /api/v1/get_gift_consume");
        assertTrue(sent, sent.contains("transaction_paytype") && sent.contains("transaction_year"));
        assertEquals("火箭", ((ConsumeGiftBean) adapter(activity).getData().get(0)).giftName);
        View root = activity.getWindow().getDecorView();
        RecyclerView list = activity.eganFragment.getView().findViewById(R.id.rv_consume);
        // the gifts are on the second tab, which the user taps
        TestApi.layOut(root);
        java.util.ArrayList<View> tab = new java.util.ArrayList<>();
        root.findViewsWithText(tab, "鹅肝流水", View.FIND_VIEWS_WITH_TEXT);
        TestApi.tap(tab.get(0));
        // the pager scrolls to the tab over a few frames
        TestApi.settle(root);
        TestApi.assertOnScreen(activity.findViewById(R.id.sc_consume), list.getChildAt(0));
    }

    /** The old records page (tv.douyu: its recharge tab reads the user through tv.douyu.misc.util.UserInfoManager) asks
     * for the recharges with the token that login stored. */
    @Test
    public void theOldPageAsksForTheRechargesWithTheSignedInToken() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // the reader keeps the store of the first app of this JVM: it starts afresh, as in a new app
        java.lang.reflect.Field reader = tv.douyu.misc.util.UserInfoManager.class.getDeclaredField("instance");
        reader.setAccessible(true);
        reader.set(null, null);
        MMKV.mmkvWithID("key_user_info").putString("token", "tk42");
        TestApi.reply("prop_app/user_recharge_order", "{\"error\":0,\"data\":[{\"order_id\":\"A1\",\"egan\":\"60\",\"create_time\":\"1700000000\"},{\"order_id\":\"B2\",\"egan\":\"300\",\"create_time\":\"1700000100\"}]}");
        Robolectric.buildActivity(tv.douyu.view.activity.ConsumeRecordActivity.class).setup();
        TestApi.await(() -> TestApi.request("user_recharge_order") != null);
        String sent = TestApi.request("POST /app_api/prop_app/user_recharge_order");
        assertTrue(sent, sent.contains("page=1") && sent.contains("token=tk42"));
    }

    /** The old page's spending tab, marked visible by its pager before it is attached, doesn't crash offline. */
    @Test
    public void theOldSpendingTabMarkedVisibleBeforeAttachDoesNotCrashOffline() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tv.douyu.view.fragment.ConsumeRecordFragment.newInstance(0, "2024", "1").setUserVisibleHint(true);
    }

    /** A later page of ticket spending that fails is asked for again when the user taps the list's retry row. */
    @Test
    public void aFailedPageOfTicketsIsAskedForAgainOnRetry() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        String row = "{\"create_time\":1700000000,\"price\":\"5\",\"pay_source\":\"0\"}";
        TestApi.reply("app_room/user_ticket_order", "{\"error\":0,\"data\":{\"list\":["
                + String.join(",", java.util.Collections.nCopies(20, row)) + "]}}");
        TestApi.reply("v1/get_gift_consume", "{\"error\":0,\"data\":{\"gold\":3,\"transaction\":{\"egan\":[],\"edan\":[]}}}");
        TestApi.reply("prop_app/user_recharge_order", "{\"error\":0,\"data\":[]}");
        ConsumeRecordActivity activity = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        RecyclerView list = activity.ticksFragment.getView().findViewById(R.id.rv_consume);
        TestApi.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 20);
        // the second page fails when the user scrolls to the end of the list
        TestApi.reply("app_room/user_ticket_order", "{\"error\":1,\"msg\":\"busy\"}");
        View root = activity.getWindow().getDecorView();
        TestApi.layOut(root);
        java.util.ArrayList<View> tab = new java.util.ArrayList<>();
        root.findViewsWithText(tab, "门票消费", View.FIND_VIEWS_WITH_TEXT);
        TestApi.tap(tab.get(0));
        TestApi.settle(root);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApi.layOut(root);
        TestApi.await(() -> "busy".equals(TestToasts.latest()));
        assertEquals(1, pageTwoAsks());
        // the list offers to try again, and a tap asks for the second page once more
        TestApi.settle(root);
        TestApi.tap(list.findViewById(R.id.mFail));
        TestApi.layOut(root);
        TestApi.await(() -> pageTwoAsks() == 2);
        assertEquals(2, pageTwoAsks());
    }

    /** A later page of prop use that fails leaves the list's load-more ready to ask for that page again. */
    @Test
    public void aFailedPageOfPropUseIsAskedForAgainOnRetry() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        String row = "{\"cnt\":\"1\",\"dateline\":\"2024-01-01 10:00\",\"place\":\"room\",\"pname\":\"p\",\"room_id\":\"9\"}";
        TestApi.reply("prop_app/use_record", "{\"error\":0,\"data\":{\"list\":["
                + String.join(",", java.util.Collections.nCopies(20, row)) + "]}}");
        TestApi.reply("v1/get_gift_consume", "{\"error\":0,\"data\":{\"gold\":3,\"transaction\":{\"egan\":[],\"edan\":[]}}}");
        TestApi.reply("prop_app/user_recharge_order", "{\"error\":0,\"data\":[]}");
        ConsumeRecordActivity activity = Robolectric.buildActivity(ConsumeRecordActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestApi.layOut(root);
        java.util.ArrayList<View> tab = new java.util.ArrayList<>();
        root.findViewsWithText(tab, "装备包使用", View.FIND_VIEWS_WITH_TEXT);
        TestApi.tap(tab.get(0));
        TestApi.settle(root);
        RecyclerView list = activity.equipFragment.getView().findViewById(R.id.consume_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestApi.await(() -> adapter.getData().size() == 20);
        // the second page fails when the user scrolls to the end of the list
        TestApi.reply("prop_app/use_record", "{\"error\":1,\"msg\":\"busy\"}");
        list.scrollToPosition(adapter.getItemCount() - 1);
        TestApi.layOut(root);
        TestApi.await(() -> "busy".equals(TestToasts.latest()));
        TestApi.layOut(root);
        assertEquals(com.chad.library.adapter.base.loadmore.LoadMoreView.STATUS_FAIL, adapter.getLoadMoreView().getLoadMoreStatus());
        // the user drags to the end of the list, where its footer's retry asks for the second page once more
        list.scrollBy(0, 1);
        list.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1).performClick();
        TestApi.layOut(root);
        list.scrollBy(0, 1);
        TestApi.await(() -> propPageAsks(2) == 2);
        assertEquals(2, propPageAsks(2));
        assertEquals(0, propPageAsks(3));
    }

    private static long propPageAsks(int page) {
        return TestApi.requests.stream().filter(r -> r.matches("(?s).*use_record.*\\bpage=" + page + "\\b.*")).count();
    }

    private static long pageTwoAsks() {
        return TestApi.requests.stream().filter(r -> r.matches("(?s).*user_ticket_order.*\\bpage=2\\b.*")).count();
    }

    private static BaseQuickAdapter<?, ?> adapter(ConsumeRecordActivity activity) {
        RecyclerView list = activity.eganFragment.getView().findViewById(R.id.rv_consume);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }
}
