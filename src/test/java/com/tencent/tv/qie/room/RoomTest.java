package com.tencent.tv.qie.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.room.common.viewmodel.RoomAdViewModel;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.normal.viewmodel.PlayerRecommendViewModel;
import com.tencent.tv.qie.usercenter.wallet.features.PayChoseViewModel;
import com.tencent.tv.qie.util.MmkvManager;
import com.welvebex.base.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import tv.douyu.share.ShareData;
import tv.douyu.share.ShareToCommunity;

/**
 * Watching a live room: the stream request (job 7), end-of-live recommendations (8), paid live (9),
 * room ads (10) and sharing a room or a screenshot of it (12).
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theStreamRequestIsSignedWithRoomKeyUserAndTime() throws Exception {
        TestApi.reply("get_rtmp/88", "{\"error\":0,\"data\":{\"rtmp_url\":\"rtmp://live.example/app\",\"rtmp_live\":\"88.flv\"}}");
        RoomViewModel model = new RoomViewModel();
        model.getRtmp("88");
        TestApi.await(() -> model.getRtmpRsp().getValue() != null);
        assertEquals("rtmp://live.example/app", model.getRtmpRsp().getValue().getData().getRtmpUrl());
        String sent = TestApi.request("get_rtmp/88");
        String ts = param(sent, "_t");
        assertEquals(md5("88" + "YOUR_RTMP_SIGN_KEY" + "" + ts), param(sent, "sign"));
    }

    private static String param(String request, String name) {
        for (String pair : request.split(" ")[1].split("\\?")[1].split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void aClosedRoomAsksForRecommendationsOfItsCategory() throws Exception {
        TestApi.reply("v1/close_recommends", "{\"list\":[]}");
        PlayerRecommendViewModel model = new PlayerRecommendViewModel();
        model.getPlayerRecommend("3", "88");
        TestApi.await(() -> model.getPlayerRecommendData().getValue() != null);
        String sent = TestApi.request("v1/close_recommends");
        assertTrue(sent, sent.contains("cate_id=3") && sent.contains("room_id=88"));
        assertTrue(model.getPlayerRecommendData().getValue().isOK());
    }

    @Test
    public void buyingATicketSendsTheOrderAndNothingIsPaidWithoutWechat() throws Exception {
        TestApi.reply("pay_live/audience/pay/88", "{\"wechat_app\":{\"order_id\":\"T1\",\"prepayid\":\"p\"}}");
        PayChoseViewModel model = new PayChoseViewModel();
        model.init(RuntimeEnvironment.getApplication());
        model.startPay("88", "6", "2");
        TestApi.await(() -> model.getOrderId().getValue() != null);
        String sent = TestApi.request("pay_live/audience/pay/88");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("\"pay_source\":\"1\"") && sent.contains("\"price\":\"6\""));
        assertEquals("T1", model.getOrderId().getValue());
        assertNull(TestApi.request("order/status"));
    }

    @Test
    public void aRoomAsksForItsAdsByRoomAndKind() throws Exception {
        TestApi.reply("grpc_api/app_room/ad_info", "{\"float_ad\":{}}");
        TestApi.reply("api/app_room/ad_info", "{\"float_ad\":{}}");
        // the model asks at most once in a short time: let a while pass since any earlier ask
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofHours(1));
        RoomAdViewModel model = new RoomAdViewModel();
        model.getRoomAdData("88", 1);
        TestApi.await(() -> model.getRoomAdData().getValue() != null);
        String sent = TestApi.request("app_room/ad_info");
        assertTrue(sent, sent.contains("room_id=88") && sent.contains("is_goddess=1"));
        assertNotNull(model.getRoomAdData().getValue().getData().floatAd);
    }

    @Test
    public void sharingARoomReportsTheShareForTheRoom() throws Exception {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        ShareData data = new ShareData();
        data.roomId = "88";
        data.isRoomShare = true;
        data.shareUrl = "https://m.liveapp.example/88";
        new ShareToCommunity().share(data, SHARE_MEDIA.WEIXIN);
        TestApi.await(() -> TestApi.request("recall/share") != null && TestApi.request("v12/app_share") != null);
        String recall = TestApi.request("recall/share");
        assertNotNull(recall);
        assertTrue(recall, recall.contains("\"entity_id\":\"88\""));
        assertNotNull(TestApi.request("POST /app_api/v12/app_share"));
    }

    @Test
    public void aScreenshotShareOfARoomOffersTheFrameToShare() throws Exception {
        RoomScreen.serve("");
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            TestApi.await(() -> PlayerActivity.roomBean != null);
            TestApi.layOut(room.decor());
            ShareData data = new ShareData();
            data.roomId = "88";
            data.isRoomShare = true;
            data.isLandscape = true;
            new ShareToCommunity().share(data, SHARE_MEDIA.MORE);
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(((FragmentActivity) room.activity).getSupportFragmentManager().findFragmentByTag("CaptureShareDialog"));
        } finally {
            room.close();
        }
    }
}
