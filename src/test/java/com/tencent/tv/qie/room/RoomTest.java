/*
 * Drives the room's view models, the pay sheet, the share window and a room opened through
 * RoomScreen against TestApi's canned replies, then checks the requests they sent and what the
 * screen shows. setUp sets TestApi up, agrees and inits, and clears the user, so each test starts
 * signed out; tearDown resets the privacy agreement. Tests that open a room call RoomScreen.serve
 * before open and close the room in a finally block, so the bus, the static roomBean and the
 * current player do not carry over into later tests. tapShareTile is shared by the share tests: it
 * opens the share window, checks its tiles and taps one by name.
 */
package com.tencent.tv.qie.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RadioButton;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.room.common.viewmodel.RoomAdViewModel;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.normal.viewmodel.PlayerRecommendViewModel;
import com.tencent.tv.qie.usercenter.wallet.features.PayChoseFragment;
import com.tencent.tv.qie.util.MmkvManager;
import com.welvebex.base.SHARE_MEDIA;
import com.welvebex.qq.QqManager;
import com.welvebex.weibo.WeiBoManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.util.List;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import tv.douyu.share.ShareData;
import tv.douyu.share.ShareToCommunity;
import tv.douyu.share.ShareUtil;
import tv.douyu.user.manager.UserInfoManager;
import com.tencent.tv.qie.room.model.bean.PayInfo;
import com.tencent.tv.qie.room.pay.TrySeeFragment;

/**
 * Watching a live room: the stream request, end-of-live recommendations, paid live,
 * room ads and sharing a room or a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /**
     * Each test starts from TestApi's replies with the agreement accepted and no user data, so a
     * test that needs a uid sets it itself, as the ticket test does.
     */
    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    /**
     * The agreement is reset after every test, so it is set only by agreeAndInit in setUp.
     */
    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /**
     * The expected sign is the MD5 hex of the room id, the sign key, an empty user part (setUp
     * left no user) and the request's own _t value. _t is read back from the sent request, so the
     * check does not depend on the clock.
     */
    @Test
    public void theStreamRequestIsSignedWithRoomKeyUserAndTime() throws Exception {
        TestApi.reply("get_rtmp/88", "{\"error\":0,\"data\":{\"rtmp_url\":\"rtmp://live.example/app\",\"rtmp_live\":\"88.flv\"}}");
        RoomViewModel model = new RoomViewModel();
        model.getRtmp("88");
        // getRtmp answers asynchronously; await polls until the LiveData holds a response before
        // it is read.
        TestApi.await(() -> model.getRtmpRsp().getValue() != null);
        assertEquals("rtmp://live.example/app", model.getRtmpRsp().getValue().getData().getRtmpUrl());
        String sent = TestApi.request("get_rtmp/88");
        String ts = param(sent, "_t");
        assertEquals(md5("88" + "YOUR_RTMP_SIGN_KEY" + "" + ts), param(sent, "sign"));
    }

    /**
     * Reads a query parameter from a recorded request shaped like "GET /path?a=1&b=2 ...": the
     * second space-separated token is the target, the part after '?' is the query, and the first
     * pair starting with name= wins. For example, _t in "GET /x?_t=5&sign=ab" gives "5". The value
     * is not URL-decoded, and a missing name gives null.
     */
    private static String param(String request, String name) {
        for (String pair : request.split(" ")[1].split("\\?")[1].split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    /**
     * BigInteger with signum 1 reads the digest as a positive number, and %032x pads it back to 32
     * lowercase hex digits. A digest with leading zero bytes therefore still matches a zero-padded
     * sign.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /**
     * The close-recommendation request must carry the category and room passed to
     * getPlayerRecommend (3 and 88); the empty list in the reply still counts as OK.
     */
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

    /**
     * The sheet is opened through the same ARouter path and extras as the room's ticket widget and
     * shown on a bare FragmentActivity. A uid and an egan value are set in the user store first.
     */
    @Test
    public void buyingATicketSendsTheOrderAndNothingIsPaidWithoutWechat() throws Exception {
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("egan", "1000");
        TestApi.reply("pay_live/audience/pay/88", "{\"wechat_app\":{\"order_id\":\"T1\",\"prepayid\":\"p\"}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the pay sheet as the room's ticket widget opens it
        PayChoseFragment sheet = (PayChoseFragment) ARouter.getInstance().build("/match_pay/pay/chose")
                .withString("pay_from", "直播间付费").withString("egan", "6").withString("sale_id", "88").navigation();
        sheet.show(activity.getSupportFragmentManager(), PayChoseFragment.class.getName());
        // show commits its transaction asynchronously; idling runs it, and only after that does
        // getDialog return the dialog whose views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) sheet.getDialog().findViewById(R.id.mCheckWx)).setChecked(true);
        // With the WeChat option checked, the buy tap posts the order; the reply carries a prepay
        // id.
        TestApi.tap(sheet.getDialog().findViewById(R.id.mBuy));
        TestApi.await(() -> TestApi.request("pay_live/audience/pay/88") != null);
        String sent = TestApi.request("pay_live/audience/pay/88");
        // The order body is JSON: pay_source is checked as 1 with the WeChat option chosen, and
        // price 6 is the egan extra the sheet was opened with.
        assertTrue(sent, sent.startsWith("POST") && sent.contains("\"pay_source\":\"1\"") && sent.contains("\"price\":\"6\""));
        // A null here means no order/status request was ever recorded.
        assertNull(TestApi.request("order/status"));
    }

    /**
     * Replies are set for both the grpc_api and the api path, and the request is looked up by the
     * app_room/ad_info part they share, so the test holds whichever path the model uses.
     */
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
        // The second argument of getRoomAdData, 1, shows up in the query as is_goddess=1.
        assertTrue(sent, sent.contains("room_id=88") && sent.contains("is_goddess=1"));
        // float_ad is an empty object in the reply, and it still has to parse into a non-null
        // floatAd.
        assertNotNull(model.getRoomAdData().getValue().getData().floatAd);
    }

    @Test
    public void sharingARoomReportsTheShareForTheRoom() throws Exception {
        // The share runs with a set-up activity and an external storage directory added to the
        // shadow environment.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        ShareData data = new ShareData();
        data.roomId = "88";
        data.isRoomShare = true;
        data.shareUrl = "https://m.liveapp.example/88";
        // Sharing a room to WeChat sends two reports: recall/share with the room as entity_id in
        // its JSON body, and a POST to app_share. await waits for both before either is checked.
        new ShareToCommunity().share(data, SHARE_MEDIA.WEIXIN);
        TestApi.await(() -> TestApi.request("recall/share") != null && TestApi.request("v12/app_share") != null);
        String recall = TestApi.request("recall/share");
        assertNotNull(recall);
        assertTrue(recall, recall.contains("\"entity_id\":\"88\""));
        assertNotNull(TestApi.request("POST /app_api/v12/app_share"));
    }

    /** Opens the share window as the screens do and taps the tile with the given name. */
    private static void tapShareTile(FragmentActivity activity, String name) {
        // share(false) opens the window as a DialogFragment tagged share_window. Idling runs its
        // transaction, and layOut measures the window so that the RecyclerView binds its tiles
        // before their texts are read.
        ShareUtil.Companion.get().shareUrl("https://m.liveapp.example/88").showScreenshots(true).share(false);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        View window = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share_window")).getDialog().getWindow().getDecorView();
        TestApi.layOut(window);
        // This assertion fixes which tiles show and their order, so a change to either fails every
        // test that uses this helper.
        assertEquals(java.util.Arrays.asList("朋友圈", "微信", "微博", "QQ", "QQ空间", "复制链接", "截屏"),
                TestApi.texts(window.findViewById(com.tencent.tv.qie.R.id.rv_share)));
        ViewGroup tiles = window.findViewById(com.tencent.tv.qie.R.id.rv_share);
        // texts gives whole strings and contains matches exactly, so "QQ" taps only the QQ tile
        // and not QQ空间. Every child that matches is tapped.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (TestApi.texts(tiles.getChildAt(i)).contains(name)) {
                TestApi.tap(tiles.getChildAt(i));
            }
        }
    }

    /**
     * The copy tile puts the share URL on the clipboard and toasts 复制成功. The QQ tile is tapped
     * only after QqManager has its Tencent instance; with QQ not installed, it toasts that QQ
     * sharing is not supported.
     */
    @Test
    public void eachShareTileSharesWhereItsNameSays() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tapShareTile(activity, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://m.liveapp.example/88", clipboard.getText().toString());
        assertEquals("复制成功", TestToasts.latest());

        // QQ is not installed here: the tile says so
        TestApi.await(() -> QqManager.Companion.getInstance().getTencent() != null);
        tapShareTile(activity, "QQ");
        TestApi.await(() -> "不支持分享到QQ".equals(TestToasts.latest()));
        assertEquals("不支持分享到QQ", TestToasts.latest());
    }

    /**
     * With SHARE_MEDIA.MORE, a room share opens CaptureShareDialog on the room's activity. The
     * landscape and the portrait dialog are checked in turn on the same room, and both must offer
     * 微信 and QQ.
     */
    @Test
    public void aScreenshotShareOfARoomOffersTheFrameToShare() throws Exception {
        RoomScreen.serve("");
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            // roomBean is set once the room's info has arrived; the share starts only after that
            // and after the room is laid out.
            TestApi.await(() -> PlayerActivity.roomBean != null);
            TestApi.layOut(room.decor());
            ShareData data = new ShareData();
            data.roomId = "88";
            data.isRoomShare = true;
            data.isLandscape = true;
            new ShareToCommunity().share(data, SHARE_MEDIA.MORE);
            shadowOf(Looper.getMainLooper()).idle();
            // The tag lookup finds the dialog only because the idle above ran its show
            // transaction.
            DialogFragment share = (DialogFragment) ((FragmentActivity) room.activity).getSupportFragmentManager().findFragmentByTag("CaptureShareDialog");
            assertNotNull(share);
            View window = share.getDialog().getWindow().getDecorView();
            TestApi.layOut(window);
            assertTrue(TestApi.texts(window).toString(), TestApi.texts(window).containsAll(List.of("微信", "QQ")));
            // the portrait dialog's grid rows (capture_share_item) hold the views ShareAdapter fills
            share.dismiss();
            // Dismissing and idling removes the landscape dialog, so the lookup below finds the
            // portrait one under the same tag.
            shadowOf(Looper.getMainLooper()).idle();
            data.isLandscape = false;
            new ShareToCommunity().share(data, SHARE_MEDIA.MORE);
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment portrait = (DialogFragment) ((FragmentActivity) room.activity).getSupportFragmentManager().findFragmentByTag("CaptureShareDialog");
            TestApi.layOut(portrait.getDialog().getWindow().getDecorView());
            assertTrue(TestApi.texts(portrait.getDialog().getWindow().getDecorView()).containsAll(List.of("微信", "QQ")));
        } finally {
            room.close();
        }
    }

    @Test
    public void aRoomsWeiboTileSaysTheShareFailed() throws Exception {
        RoomScreen.serve("");
        RoomScreen room = RoomScreen.open("/app/player", "1");
        try {
            TestApi.await(() -> PlayerActivity.roomBean != null);
            // the start sets the Weibo SDK up; Weibo is not installed here, and the share comes back refused
            TestApi.await(() -> WeiBoManager.Companion.getInstance().getMWBAPI() != null);
            tapShareTile((FragmentActivity) room.activity, "微博");
            // The expected toast is read from the share_fail resource, so the check follows
            // whatever that string holds.
            String failed = room.activity.getString(R.string.share_fail);
            TestApi.await(() -> failed.equals(TestToasts.latest()));
            assertEquals(failed, TestToasts.latest());
        } finally {
            room.close();
        }
    }

    /**
     * Both trial dialogs, this package's TrySeeFragment and the older player's, are shown on one
     * activity with the same price and times. After the activity is recreated from saved state,
     * neither tag finds a fragment.
     */
    @Test
    public void aTrialDialogTheSystemMakesAnewIsClosedWithoutAFault() throws Exception {
        org.robolectric.android.controller.ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        PayInfo payInfo = new PayInfo();
        payInfo.setPrice("6");
        payInfo.setWatch_time("5");
        payInfo.setStart_time("1500");
        payInfo.setEnd_time("3000");
        // as the room's ticket widget opens it
        TrySeeFragment.newInstance(payInfo, 1, v -> { }, null).show(screen.get().getSupportFragmentManager(), TrySeeFragment.class.getName());
        // and as the older player's ticket widget opens its own
        tv.douyu.model.bean.PayInfo olderInfo = new tv.douyu.model.bean.PayInfo();
        olderInfo.setPrice("6");
        olderInfo.setWatch_time("5");
        olderInfo.setStart_time("1500");
        olderInfo.setEnd_time("3000");
        String olderTag = tv.douyu.features.try_see.TrySeeFragment.class.getName();
        tv.douyu.features.try_see.TrySeeFragment.newInstance(olderInfo, 1, v -> { }, null).show(screen.get().getSupportFragmentManager(), olderTag);
        shadowOf(Looper.getMainLooper()).idle();
        // The idle ran both show transactions; only the older dialog's presence is checked before
        // the recreate.
        assertNotNull(screen.get().getSupportFragmentManager().findFragmentByTag(olderTag));
        // the screen and its dialogs are made anew from their saved state, as after the process comes back
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // Null under both tags after the recreate and idle means the rebuilt dialogs are gone, not
        // restored.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(TrySeeFragment.class.getName()));
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(olderTag));
    }
}
