/*
 * Tests the recharge page and PayManager on a 360 by 640 dp xxhdpi screen, with TestApi answering
 * the exchange, order, coupon and account requests. setUp stores a logged-in user, queues a
 * default list with one package and two pay types, and opens PayCenterActivity. It then builds a
 * PayManager on that activity and its PayViewModel. Orders are checked through the JSON body of
 * POST /api/v1/pay, where pt is the pay type and amount the price. Custom-amount tests open their
 * own page with their own package list and reach the input dialog through its tile. They type
 * through an InputConnection as a keyboard would, then confirm before tapping pay. Outcome tests
 * call PayManager's handler directly or read the latest toast.
 */
package com.tencent.tv.qie.usercenter.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.usercenter.wallet.activity.LeCoinExchangeActivity;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.tencent.tv.qie.usercenter.wallet.dialog.EganRechargeInputDialog;
import com.tencent.tv.qie.usercenter.wallet.manager.PayManager;
import com.tencent.tv.qie.usercenter.wallet.viewmodel.PayViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import tv.douyu.user.manager.UserInfoManager;

/** Recharge. The pay SDKs here never pay; the order goes out and nothing is credited. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class PayTest {

    /**
     * Opened in setUp with the default package list; the custom-amount tests build their own page
     * instead.
     */
    private PayCenterActivity activity;
    /**
     * Gets the activity's own PayViewModel, since ViewModelProvider returns the same instance for
     * the same owner and class, so the manager's results reach that page.
     */
    private PayManager payManager;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("phone_bind_status", "1");
        // Types 4 and 3 are the ones the WeChat test orders with and the Alipay row sends; one
        // package priced 6 is offered and range is empty.
        TestApi.reply("v1/android/exchange", "{\"android_pay_type\":[\"4\",\"3\"],\"rmb\":[{\"rmb\":\"6\",\"egan\":\"600\"}],\"range\":[]}");
        activity = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        payManager = new PayManager(activity, new ViewModelProvider(activity).get(PayViewModel.class), activity);
    }

    @Test
    public void rechargeSendsTheOrderAndAnUnpaidWechatOrderCreditsNothing() throws Exception {
        // The exchange list is requested when the page opens; waiting for that request makes sure
        // the rows it drives exist before layout.
        TestApi.await(() -> TestApi.request("v1/android/exchange") != null);
        assertNotNull(TestApi.request("GET /api/v1/android/exchange"));
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(com.tencent.tv.qie.R.id.tx_pay), activity.findViewById(com.tencent.tv.qie.R.id.tv_detail));
        // the server's two ways to pay show as rows with their words
        View wechat = activity.findViewById(com.tencent.tv.qie.R.id.ll_wechat);
        TestApi.await(() -> wechat.getVisibility() == View.VISIBLE);
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(wechat, activity.findViewById(com.tencent.tv.qie.R.id.ll_alipay));
        // The WeChat row's only text is its label.
        assertEquals("[微信支付]", TestApi.texts(wechat).toString());

        // The order reply carries prepay fields; the order goes out, but no payment follows.
        TestApi.reply("v1/pay", "{\"orderId\":\"o1\",\"partnerID\":\"p\",\"prepayID\":\"pp\",\"package\":\"Sign\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}");
        // Type 4 and price 6; the last two arguments are passed as 0.
        payManager.startPay("4", "6", "0", "0");
        TestApi.await(() -> TestApi.request("v1/pay") != null);
        String order = TestApi.request("POST /api/v1/pay");
        assertNotNull(order);
        // The body is JSON, so pt and amount appear as quoted strings.
        assertTrue(order, order.contains("\"pt\":\"4\"") && order.contains("\"amount\":\"6\""));

        // Once the main looper has run, no order-status query has gone out and no success toast is
        // shown, since nothing was paid.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(TestApi.request("v1/android/order/status"));
        assertNotEquals(activity.getString(com.tencent.tv.qie.R.string.pay_success), TestToasts.latest());
    }

    @Test
    public void theHeadersRechargeSendsTheChosenPackageByTheChosenWay() throws Exception {
        View alipay = activity.findViewById(com.tencent.tv.qie.R.id.ll_alipay);
        TestApi.await(() -> alipay.getVisibility() == View.VISIBLE);
        TestApi.reply("v1/pay", "{\"orderId\":\"o2\"}");
        // Tapping the Alipay row picks type 3, and the only package, priced 6, is already the
        // selection, so paying sends pt 3 and amount 6.
        TestApi.tap(alipay);
        android.widget.TextView pay = activity.findViewById(com.tencent.tv.qie.R.id.tx_pay);
        assertEquals("充值", pay.getText().toString());
        TestApi.tap(pay);
        TestApi.await(() -> TestApi.request("v1/pay") != null);
        String order = TestApi.request("POST /api/v1/pay");
        assertNotNull(order);
        assertTrue(order, order.contains("\"pt\":\"3\"") && order.contains("\"amount\":\"6\""));
    }

    @Test
    public void theCustomAmountsConfirmSendsNothingOnAnEmptyBoxAndOrdersATypedAmount() throws Exception {
        // Four packages plus the 其他数量 tile make five items, hence the wait for a count of 5 and
        // the tap at position 4; limit bounds a custom amount to between 6 and 999999.
        TestApi.reply("v1/android/exchange", "{\"android_pay_type\":[\"3\"],\"rmb\":[{\"rmb\":\"6\",\"num\":\"600\"},{\"rmb\":\"30\",\"num\":\"3000\"},"
                + "{\"rmb\":\"98\",\"num\":\"9800\"},{\"rmb\":\"999999\",\"num\":\"99999900\"}],\"range\":[],\"limit\":{\"min\":6,\"max\":999999}}");
        TestApi.reply("v1/pay", "{\"orderId\":\"o3\"}");
        PayCenterActivity page = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        RecyclerView packages = page.findViewById(com.tencent.tv.qie.R.id.rv_foie_gras);
        TestApi.await(() -> packages.getAdapter().getItemCount() == 5);
        TestApi.layOut(page.getWindow().getDecorView());
        // the last tile, 其他数量, opens the window for an amount of one's own
        TestApi.tap(packages.getLayoutManager().findViewByPosition(4));
        Fragment recharge = page.getSupportFragmentManager().findFragmentById(com.tencent.tv.qie.R.id.fragment_holder);
        DialogFragment custom = (DialogFragment) recharge.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EganRechargeInputDialog).findFirst().get();
        View window = custom.getDialog().getWindow().getDecorView();
        TextView confirm = window.findViewById(com.tencent.tv.qie.R.id.btn_confirm);

        // With the box empty, confirming keeps the dialog added, and tapping pay then sends no
        // order.
        TestApi.tap(confirm);
        assertTrue(custom.isAdded());
        TestApi.tap(page.findViewById(com.tencent.tv.qie.R.id.tx_pay));
        assertNull(TestApi.request("v1/pay"));

        InputConnection keyboard = window.findViewById(com.tencent.tv.qie.R.id.et_egan_input).onCreateInputConnection(new EditorInfo());
        // The keys 1, 0, 0 make 100, which lies inside the limit and is ordered as amount 100.
        for (String key : new String[]{"1", "0", "0"}) {
            keyboard.commitText(key, 1);
        }
        TestApi.tap(confirm);
        TestApi.tap(page.findViewById(com.tencent.tv.qie.R.id.tx_pay));
        TestApi.await(() -> TestApi.request("v1/pay") != null);
        String order = TestApi.request("POST /api/v1/pay");
        assertNotNull(order);
        assertTrue(order, order.contains("\"pt\":\"3\"") && order.contains("\"amount\":\"100\""));
    }

    @Test
    public void aRefusedOrderShowsTheFailure() throws Exception {
        // The order is refused with a 400 and code 1, which must end in the submit-failure toast.
        TestApi.replyStatus("v1/pay", 400, "{\"code\":1,\"message\":\"no\"}");
        // the balance that the page asks for on opening fails too (no reply of ours): its toast comes first
        TestApi.await(() -> activity.getString(com.tencent.tv.qie.R.string.get_balance_fail).equals(TestToasts.latest()));
        payManager.startPay("3", "6", "0", "0");
        TestApi.await(() -> activity.getString(com.tencent.tv.qie.R.string.submit_order_fail).equals(TestToasts.latest()));
        assertEquals(activity.getString(com.tencent.tv.qie.R.string.submit_order_fail), TestToasts.latest());
    }

    @Test
    public void aCancelledAlipayPaymentAsksForNoOrderStatus() throws Exception {
        // the balance refresh has answered (the test server gives it no balance)
        TestApi.await(() -> activity.getString(com.tencent.tv.qie.R.string.get_balance_fail).equals(TestToasts.latest()));
        // Builds the Alipay result the handler reads: a map holding resultStatus, sent as msg.obj
        // with what set to 1.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = result;
        // Calls handleMessage directly, so the result goes in without the SDK; the handler must
        // show the cancel text and ask for no order status.
        new PayManager.MyHandler(payManager).handleMessage(msg);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(com.tencent.tv.qie.R.string.pay_cacel), TestToasts.latest());
        assertNull(TestApi.request("order/status"));
    }

    @Test
    public void aCustomAmountIsTypedAndOrderedWhenTheServerGivesNoLimit() throws Exception {
        // There is no limit field here, and one package plus the custom tile make two items.
        TestApi.reply("v1/android/exchange", "{\"android_pay_type\":[\"3\"],\"rmb\":[{\"rmb\":\"6\",\"num\":\"600\"}],\"range\":[]}");
        TestApi.reply("v1/pay", "{\"orderId\":\"o4\"}");
        PayCenterActivity page = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        RecyclerView packages = page.findViewById(com.tencent.tv.qie.R.id.rv_foie_gras);
        TestApi.await(() -> packages.getAdapter().getItemCount() == 2);
        TestApi.layOut(page.getWindow().getDecorView());
        TestApi.tap(packages.getLayoutManager().findViewByPosition(1));
        Fragment recharge = page.getSupportFragmentManager().findFragmentById(com.tencent.tv.qie.R.id.fragment_holder);
        DialogFragment custom = (DialogFragment) recharge.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EganRechargeInputDialog).findFirst().get();
        View window = custom.getDialog().getWindow().getDecorView();
        InputConnection keyboard = window.findViewById(com.tencent.tv.qie.R.id.et_egan_input).onCreateInputConnection(new EditorInfo());
        // Typing 5 then 0 makes 50, which is ordered as amount 50.
        keyboard.commitText("5", 1);
        keyboard.commitText("0", 1);
        TestApi.tap(window.findViewById(com.tencent.tv.qie.R.id.btn_confirm));
        TestApi.tap(page.findViewById(com.tencent.tv.qie.R.id.tx_pay));
        TestApi.await(() -> TestApi.request("v1/pay") != null);
        String order = TestApi.request("POST /api/v1/pay");
        assertTrue(order, order != null && order.contains("\"amount\":\"50\""));
    }

    @Test
    public void aCustomAmountTooLongForANumberIsConfirmedWithoutClosingThePage() throws Exception {
        // Only chinapay_limit is given, with max 5000, so the input box itself has no limit and
        // keeps a long entry.
        TestApi.reply("v1/android/exchange", "{\"android_pay_type\":[\"3\",\"16\"],\"chinapay_limit\":{\"min\":6,\"max\":5000},\"rmb\":[{\"rmb\":\"6\",\"num\":\"600\"}],\"range\":[]}");
        PayCenterActivity page = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        RecyclerView packages = page.findViewById(com.tencent.tv.qie.R.id.rv_foie_gras);
        TestApi.await(() -> packages.getAdapter().getItemCount() == 2);
        TestApi.layOut(page.getWindow().getDecorView());
        TestApi.tap(packages.getLayoutManager().findViewByPosition(1));
        Fragment recharge = page.getSupportFragmentManager().findFragmentById(com.tencent.tv.qie.R.id.fragment_holder);
        DialogFragment custom = (DialogFragment) recharge.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EganRechargeInputDialog).findFirst().get();
        View window = custom.getDialog().getWindow().getDecorView();
        // 12345678901 is larger than the int maximum, 2147483647.
        window.findViewById(com.tencent.tv.qie.R.id.et_egan_input).onCreateInputConnection(new EditorInfo()).commitText("12345678901", 1);
        // with no limit from the server the box keeps the number, which no int holds
        TestApi.tap(window.findViewById(com.tencent.tv.qie.R.id.btn_confirm));
        TestApi.await(() -> TestApi.request("best_coupon/amount") != null);
        // The coupon lookup still gets the full digits as its amount.
        assertTrue(TestApi.request("GET /api/v1/best_coupon/amount").contains("amount=12345678901"));
        // The recharge fragment is still resumed, so confirming did not close the page. The WeChat
        // row is disabled, and tapping the china-pay row shows its 5000 limit toast.
        assertTrue(recharge.isResumed());
        assertTrue(!recharge.getView().findViewById(com.tencent.tv.qie.R.id.ll_wechat).isEnabled());
        TestApi.tap(recharge.getView().findViewById(com.tencent.tv.qie.R.id.ll_china_pay));
        assertEquals("抱歉，银联支付上限为5000", TestToasts.latest());
    }

    @Test
    public void aPastedAmountPastTheLimitIsCutToTheLimit() throws Exception {
        // A limit with max 999999 caps what the box accepts.
        TestApi.reply("v1/android/exchange", "{\"android_pay_type\":[\"3\"],\"rmb\":[{\"rmb\":\"6\",\"num\":\"600\"}],\"range\":[],\"limit\":{\"min\":6,\"max\":999999}}");
        PayCenterActivity page = Robolectric.buildActivity(PayCenterActivity.class).setup().get();
        RecyclerView packages = page.findViewById(com.tencent.tv.qie.R.id.rv_foie_gras);
        TestApi.await(() -> packages.getAdapter().getItemCount() == 2);
        TestApi.layOut(page.getWindow().getDecorView());
        TestApi.tap(packages.getLayoutManager().findViewByPosition(1));
        Fragment recharge = page.getSupportFragmentManager().findFragmentById(com.tencent.tv.qie.R.id.fragment_holder);
        DialogFragment custom = (DialogFragment) recharge.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EganRechargeInputDialog).findFirst().get();
        TextView input = custom.getDialog().findViewById(com.tencent.tv.qie.R.id.et_egan_input);
        // Committed in one go, like a paste, 12345678901 is cut to the maximum, 999999.
        input.onCreateInputConnection(new EditorInfo()).commitText("12345678901", 1);
        assertEquals("999999", input.getText().toString());
    }

    @Test
    public void theCoinExchangeShowsTheBalanceWhenTheEganCountComesEmpty() throws Exception {
        // egan comes back as an empty string, yet the balance must still show countCoin, 300.
        TestApi.reply("v1/account", "{\"uid\":\"7\",\"egan\":\"\",\"countCoin\":\"300\"}");
        LeCoinExchangeActivity exchange = Robolectric.buildActivity(LeCoinExchangeActivity.class).setup().get();
        TestApi.await(() -> TestApi.request("v1/account") != null);
        TextView balance = exchange.findViewById(com.tencent.tv.qie.R.id.tv_balance);
        TestApi.await(() -> "300".equals(balance.getText().toString()));
        assertEquals("300", balance.getText().toString());
    }
}
