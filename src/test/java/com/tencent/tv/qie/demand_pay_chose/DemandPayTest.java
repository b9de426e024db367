package com.tencent.tv.qie.demand_pay_chose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 45: buying a paid video. The order goes out; WeChat is absent here, so nothing is paid. */
@RunWith(RobolectricTestRunner.class)
public class DemandPayTest {

    private DemandPayChoseViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        model = new DemandPayChoseViewModel();
        model.init(activity);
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
}
