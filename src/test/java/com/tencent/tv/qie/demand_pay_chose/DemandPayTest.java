/*
 * Tests of buying a paid video. The first two tests drive DemandPayChoseViewModel directly on a
 * bare AppCompatActivity and read its LiveData once the canned replies are handled. The last two
 * start DemandPlayerActivity with a canned detail reply and tap through its views: back on the
 * player, then buy, confirm and pay. Requests are read back as recorded text that begins with the
 * HTTP method. tearDown wipes the user info and the privacy flag that some tests set.
 */
package com.tencent.tv.qie.demand_pay_chose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.demandvideo.player.DemandPlayerActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.douyu.user.manager.UserInfoManager;

/** Buying a paid video. The order goes out; WeChat is absent here, so nothing is paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DemandPayTest {

    /**
     * Created fresh for each test in setUp and bound to a throwaway activity; only the two model
     * tests use it.
     */
    private DemandPayChoseViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        // setup() drives the activity to resumed, so init gets a live activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        model = new DemandPayChoseViewModel();
        model.init(activity);
    }

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void aWeChatOrderIsPlacedButNotPaid() throws Exception {
        TestApi.reply("api/video_app/video_buy", "{\"error\":0,\"data\":{\"wechat_app\":{\"order_id\":\"o-1\",\"appid\":\"a\"}}}");
        // Video "v5" with pay type 0; the reply puts order id o-1 under wechat_app. The result
        // LiveData only becomes non-null after the reply is handled, hence the wait.
        model.payWx("v5", 0);
        TestApi.await(() -> model.getMWxResult().getValue() != null);

        String sent = TestApi.request("/api/video_app/video_buy");
        // The recorded request is the failure message, so a mismatch prints what was sent; it must
        // be a POST carrying the id and pay type as key=value pairs.
        assertTrue(sent, sent.startsWith("POST") && sent.contains("video_id=v5") && sent.contains("pay_type=0"));
        assertEquals("o-1", model.getOrderId().getValue());
        // The order id is stored from the reply, and the WeChat result then reports "微信未安装".
        assertEquals("微信未安装", model.getMWxResult().getValue());
    }

    @Test
    public void aRefusedOrderAndAnUnpaidStatusReachTheScreen() throws Exception {
        TestApi.reply("api/video_app/video_buy", "{\"error\":7,\"msg\":\"sold out\",\"data\":null}");
        TestApi.reply("api/video_app/get_order_status", "{\"error\":1,\"msg\":\"unpaid\",\"data\":null}");
        // Both calls go out without waiting for each other; the single await below covers both
        // results, whichever arrives first.
        model.payWx("v5", 1);
        // The status query takes its order id as an argument, so it does not depend on the refused
        // order's reply.
        model.wxPayStatus("o-1");
        TestApi.await(() -> model.getPayCardResult().getValue() != null && model.getOrderResult().getValue() != null);

        assertEquals("sold out", model.getPayCardResult().getValue().getMsg());
        assertTrue(TestApi.request("/api/video_app/get_order_status").contains("order_id=o-1"));
        // The error code and message of the status reply reach the LiveData unchanged.
        assertEquals(1, model.getOrderResult().getValue().getError());
        assertEquals("unpaid", model.getOrderResult().getValue().getMsg());
    }

    @Test
    public void theBackOnThePlayerClosesThePage() throws Exception {
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/detail", "{\"error\":0,\"data\":{\"category_info\":{\"zh_name\":\"c\"},\"video_info\":{\"id\":\"v6\",\"stream_name\":\"v6\","
                + "\"title\":\"The Grand Final of the Winter Championship Series, Game Seven\",\"is_pay\":0,\"view_num\":\"987654321\","
                + "\"user_info\":{\"nickname\":\"up\",\"owner_uid\":\"9\"}}}}");
        TestApi.reply("api/video_app/get_similar_video_list", "{\"error\":0,\"data\":[]}");
        // One stream with a host and key; the stream request below is taken as the sign that the
        // player has loaded the detail.
        TestApi.reply("v1/video/stream/v6", "{\"code\":200,\"result\":{\"videos\":[{\"host\":\"http://h/\",\"key\":\"k1\",\"clear\":1}]}}");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DemandPlayerActivity.class).putExtra("video_id", "v6");
        DemandPlayerActivity host = Robolectric.buildActivity(DemandPlayerActivity.class, open).setup().get();
        TestApi.await(() -> TestApi.request("/v1/video/stream/v6") != null);
        // the player's back lies on the picture (the player frame), and a finger on it closes the page
        TestApi.tap(host.findViewById(R.id.videoview).findViewById(R.id.toolbar_back));
        // isFinishing only shows that finish() was called; the test does not drive the lifecycle
        // further.
        assertTrue(host.isFinishing());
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
        // A uid and token make the app see a signed-in user for this test; tearDown wipes them.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        // The pay_info values show up on screen later: price 12 becomes "原价12元", price_sale 6
        // becomes "6元", card_num 2 becomes "使用2个课程卡兑换", and free_format_time is the "1分钟" in the
        // time hint.
        TestApi.reply("api/video_app/detail", "{\"error\":0,\"data\":{\"category_info\":{\"zh_name\":\"c\"},\"video_info\":{\"id\":\"v5\",\"title\":\"Final\","
                + "\"is_pay\":1,\"is_buy\":0,\"card_enough\":1,\"pay_info\":{\"is_pay\":1,\"free_time\":60,\"free_format_time\":\"1分钟\",\"price\":\"12\","
                + "\"price_sale\":\"6\",\"card_num\":2,\"pay_title\":\"Buy the series\"},\"user_info\":{\"nickname\":\"up\",\"owner_uid\":\"9\"}}}}");
        TestApi.reply("api/video_app/get_similar_video_list", "{\"error\":0,\"data\":[]}");
        // the course player shows its pay bar on the picture while the free minutes run; 购买 opens the buy dialog
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DemandPlayerActivity.class).putExtra("video_id", "v5");
        DemandPlayerActivity host = Robolectric.buildActivity(DemandPlayerActivity.class, open).setup().get();
        View buy = host.findViewById(R.id.mBuy);
        // Waiting on both the buy button and the time hint means the detail reply has been bound
        // to the pay bar.
        TestApi.await(() -> buy.isShown() && ((TextView) host.findViewById(R.id.mTimeHint)).getText().toString().contains("1分钟"));
        // Layout after the wait gives assertOnScreen real bounds to check.
        TestApi.layOut(host.getWindow().getDecorView());
        TestApi.assertOnScreen(buy);
        TestApi.tap(buy);
        View payWindow = window(host.getSupportFragmentManager(), "/com/tencent/tv/qie/demand_pay/DemandPayDialog");
        List<String> price = TestApi.texts(payWindow);
        assertTrue(price.toString(), price.containsAll(List.of("Buy the series", "原价12元", "6元", "确认购买")));

        TestApi.tap(payWindow.findViewById(R.id.mSure));
        View choice = window(host.getSupportFragmentManager(), "/com/tencent/tv/qie/demand_pay_chose/demandpaychose");
        List<String> ways = TestApi.texts(choice);
        assertTrue(ways.toString(), ways.containsAll(List.of("使用2个课程卡兑换", "微信支付", "取消")));
        TestApi.assertOnScreen(choice.findViewById(R.id.mCardText), choice.findViewById(R.id.mPayWx), choice.findViewById(R.id.mCancel));
        // The WeChat row sends pay_type=0, the same value the model test passes to payWx.
        TestApi.tap(choice.findViewById(R.id.mPayWx));
        TestApi.await(() -> TestApi.request("/api/video_app/video_buy") != null);
        String sent = TestApi.request("/api/video_app/video_buy");
        assertTrue(sent, sent.contains("video_id=v5") && sent.contains("pay_type=0"));
        // WeChat is absent: the user is told so and the choice closes
        TestApi.await(() -> "微信未安装".equals(TestToasts.latest()));
        assertEquals("微信未安装", TestToasts.latest());
        DialogFragment choose = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("/com/tencent/tv/qie/demand_pay_chose/demandpaychose");
        // Any of the three states means the choice is no longer visible: the fragment is removed,
        // its dialog is gone, or the dialog is hidden.
        assertTrue(choose == null || choose.getDialog() == null || !choose.getDialog().isShowing());
    }
}
