package com.tencent.tv.qie.demand_pay_chose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.demandpay.DemandPayInfo;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Job 45: buying a paid video. The order goes out; WeChat is absent here, so nothing is paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DemandPayTest {

    private DemandPayChoseViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        model = new DemandPayChoseViewModel();
        model.init(activity);
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void aWeChatOrderIsPlacedButNotPaid() throws Exception {
        TestApi.reply("api/video_app/video_buy", "{\"error\":0,\"data\":{\"wechat_app\":{\"order_id\":\"o-1\",\"appid\":\"a\"}}}");
        model.payWx("v5", 0);
        TestApi.await(() -> model.getMWxResult().getValue() != null);

        String sent = TestApi.request("/api/video_app/video_buy");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("video_id=v5") && sent.contains("pay_type=0"));
        assertEquals("o-1", model.getOrderId().getValue());
        assertEquals("微信未安装", model.getMWxResult().getValue());
    }

    @Test
    public void aRefusedOrderAndAnUnpaidStatusReachTheScreen() throws Exception {
        TestApi.reply("api/video_app/video_buy", "{\"error\":7,\"msg\":\"sold out\",\"data\":null}");
        TestApi.reply("api/video_app/get_order_status", "{\"error\":1,\"msg\":\"unpaid\",\"data\":null}");
        model.payWx("v5", 1);
        model.wxPayStatus("o-1");
        TestApi.await(() -> model.getPayCardResult().getValue() != null && model.getOrderResult().getValue() != null);

        assertEquals("sold out", model.getPayCardResult().getValue().getMsg());
        assertTrue(TestApi.request("/api/video_app/get_order_status").contains("order_id=o-1"));
        assertEquals(1, model.getOrderResult().getValue().getError());
        assertEquals("unpaid", model.getOrderResult().getValue().getMsg());
    }

    /** The window of the dialog shown under {@code tag}, laid out at a phone's size. */
    private static View window(FragmentManager fragments, String tag) {
        fragments.executePendingTransactions();
        View window = ((DialogFragment) fragments.findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
        TestApi.layOut(window);
        return window;
    }

    @Test
    public void confirmingTheBuyOpensThePayChoiceWhoseWeChatRowOrders() throws Exception {
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/video_buy", "{\"error\":0,\"data\":{\"wechat_app\":{\"order_id\":\"o-2\",\"appid\":\"a\"}}}");
        DemandPayInfo info = new DemandPayInfo();
        info.setPrice("12");
        info.setPriceSale("6");
        info.setCardNum(2);
        info.setPayTitle("Buy the series");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as the player's pay bar opens it
        DialogFragment pay = (DialogFragment) ARouter.getInstance().build("/com/tencent/tv/qie/demand_pay/DemandPayDialog")
                .withParcelable("pay_info", info).withString("pay_id", "v5").withLong("play_dura", 0).withString("anchor_id", "9")
                .withString("nickName", "up").withString("videoId", "v5").withInt("card_enough", 1).withString("videoName", "Final")
                .navigation();
        pay.show(host.getSupportFragmentManager(), "/com/tencent/tv/qie/demand_pay/DemandPayDialog");
        View payWindow = window(host.getSupportFragmentManager(), "/com/tencent/tv/qie/demand_pay/DemandPayDialog");
        List<String> price = TestApi.texts(payWindow);
        assertTrue(price.toString(), price.containsAll(List.of("Buy the series", "原价12元", "6元", "确认购买")));

        TestApi.tap(payWindow.findViewById(R.id.mSure));
        View choice = window(host.getSupportFragmentManager(), "/com/tencent/tv/qie/demand_pay_chose/demandpaychose");
        List<String> ways = TestApi.texts(choice);
        assertTrue(ways.toString(), ways.containsAll(List.of("使用2个课程卡兑换", "微信支付", "取消")));
        TestApi.picture(choice, "demand-pay-choice");
        TestApi.assertOnScreen(choice.findViewById(R.id.mCardText), choice.findViewById(R.id.mPayWx), choice.findViewById(R.id.mCancel));
        TestApi.tap(choice.findViewById(R.id.mPayWx));
        TestApi.await(() -> TestApi.request("/api/video_app/video_buy") != null);
        String sent = TestApi.request("/api/video_app/video_buy");
        assertTrue(sent, sent.contains("video_id=v5") && sent.contains("pay_type=0"));
        // WeChat is absent: the user is told so and the choice closes
        TestApi.await(() -> "微信未安装".equals(TestToasts.latest()));
        assertEquals("微信未安装", TestToasts.latest());
        DialogFragment choose = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("/com/tencent/tv/qie/demand_pay_chose/demandpaychose");
        assertTrue(choose == null || choose.getDialog() == null || !choose.getDialog().isShowing());
    }
}
