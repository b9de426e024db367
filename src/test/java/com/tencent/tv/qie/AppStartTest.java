package com.tencent.tv.qie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.app.QieApplication;
import com.tencent.tv.qie.home.indexfollow.IndexFollowFragment;
import com.tencent.tv.qie.home.reco.fragment.MainPageFragment;
import com.tencent.tv.qie.main.AppSkinDownloadHelper;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.main.view.QieActBottomTabView;
import com.tencent.tv.qie.match.MatchHomeFragment;
import com.tencent.tv.qie.news.fragment.AllShortVideoFragment;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.splash.activity.AppSplashActivity;
import com.tencent.tv.qie.splash.viewmodel.SplashModel;
import com.tencent.tv.qie.usercenter.user.fragment.UserCenterFragment;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The program's start, as its host runs it: the manifest's Application, then the launcher through
 * its lifecycle. Prints what the screen shows and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstRunAsksForConsentThenShowsTheMainTabs() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof QieApplication);
        TestApi.use();
        TestApi.reply("check_update/1/", "{\"version\":\"99.0.0\",\"update_content\":\"修复问题\",\"down_url\":\"http://127.0.0.1/a.apk\",\"force_update\":\"0\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment privacy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyGuideDialog");
        assertNotNull(privacy);
        show("privacy dialog", activity, privacy.getDialog());
        TestApi.tap(privacy.getDialog().findViewById(R.id.tv_agree));
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pages = activity.findViewById(R.id.main_vp);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) pages.getAdapter();
        List<Class<?>> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) {
            shown.add(tabs.getItem(i).getClass());
        }
        System.out.println("== main screen tabs: " + shown);
        // The match tab comes from the route /match/match_home; the others are created directly.
        assertEquals(Arrays.asList(MainPageFragment.class, IndexFollowFragment.class, MatchHomeFragment.class,
                AllShortVideoFragment.class, UserCenterFragment.class), shown);
        show("main screen", activity, null);

        // the update check 1.5 s later knows the installed version right after consent
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // a first start also tells of the teenager mode in its own dialog
        java.util.function.Supplier<List<String>> dialogTexts = () -> ShadowDialog.getShownDialogs().stream()
                .flatMap(d -> TestApi.texts(d.getWindow().getDecorView()).stream()).collect(java.util.stream.Collectors.toList());
        TestApi.await(() -> dialogTexts.get().contains("99.0.0新版上线"));
        assertNotNull(TestApi.request("check_update"));
        assertTrue(dialogTexts.get().toString(), dialogTexts.get().containsAll(List.of("99.0.0新版上线", "青少年模式")));
    }

    @After
    public void forgetConsent() {
        SplashModel.setSplashInfoList(new ArrayList<>());
        MmkvManager.Companion.getInstance().savePopupId(-1);
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
        MmkvManager.Companion.getInstance().setEffect(false);
        // the skin's pictures, list and flag live on in the process, as on a phone; a later test starts without them
        AppSkinDownloadHelper skin = AppSkinDownloadHelper.Companion.getInstance();
        File[] pictures = skin.getPath() == null ? null : new File(skin.getPath()).listFiles();
        for (File picture : pictures == null ? new File[0] : pictures) {
            picture.delete();
        }
        skin.getInfoQueue().clear();
        com.tencent.tv.qie.base.SoraApplication.hasAppSkin = false;
    }

    /** A start after consent, with the privacy terms of the version agreed to (popupId 5). */
    private static MainActivity startAgreedTo(int serverPopupId) throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        MmkvManager.Companion.getInstance().savePopupId(5);
        TestApi.reply("v2/app_skin", "{\"is_effect\":false,\"popup_id\":" + serverPopupId + "}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApi.await(() -> TestApi.request("v2/app_skin") != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void aLaterStartAfterConsentGoesStraightToTheMainTabs() throws Exception {
        MainActivity activity = startAgreedTo(5);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("PrivacyGuideDialog"));
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.main_vp)).getAdapter().getCount());
        // the 我的 tab, signed out: its rows lie one under another on the screen, each with its word
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(4, false);
        TestApi.layOut(activity.getWindow().getDecorView());
        View car = activity.findViewById(R.id.rl_user_car);
        TestApi.assertOnScreen(activity.findViewById(R.id.tv_user_name), activity.findViewById(R.id.rl_king_card), car);
        assertEquals(Arrays.asList("我的车队"), TestApi.texts(car));
    }

    @Test
    public void aStartWithSplashEntriesShowsOneAndATapOpensItsRoom() throws Exception {
        TestApi.use();
        long now = System.currentTimeMillis() / 1000;
        String entry = "{\"id\":%d,\"ad_type\":1,\"weight\":1,\"link_type\":2,\"link_detail\":\"%s\",\"show_style\":\"1\","
                + "\"cate_type\":\"5\",\"effect_stime\":" + (now - 3600) + ",\"effect_etime\":" + (now + 3600)
                + ",\"effect_pstime\":0,\"effect_petime\":24,\"end_time\":3,\"new_install_show\":true,\"img_src\":\"a.png\"}";
        TestApi.reply("api/v1/get_ad_screen", "{\"error\":0,\"data\":[" + String.format(entry, 1, "61") + "," + String.format(entry, 2, "62") + "]}");
        TestApi.agreeAndInit();
        // the start-up tasks fetch the splash list 5 s after the start
        for (int i = 0; i < 3 && (SplashModel.getCachedSplashInfoList() == null || SplashModel.getCachedSplashInfoList().size() < 2); i++) {
            TestApi.await(() -> SplashModel.getCachedSplashInfoList() != null && SplashModel.getCachedSplashInfoList().size() == 2);
        }
        assertNotNull(TestApi.request("get_ad_screen"));
        // Umeng's common library finds its id library and says nothing at the start
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
        // nor of the share library's version (it checks the share SDK's classes)
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"));

        startAgreedTo(5);
        Intent splash = startedNext(AppSplashActivity.class);
        AppSplashActivity screen = Robolectric.buildActivity(AppSplashActivity.class, splash).setup().get();
        TestApi.tap(screen.findViewById(R.id.click_jump));
        Intent room = startedNext(PlayerActivity.class);
        assertEquals(SplashModel.getCurrentSplashInfo().linkDetail, room.getStringExtra("roomId"));
        assertTrue(Arrays.asList("61", "62").contains(room.getStringExtra("roomId")));
        assertTrue(screen.isFinishing());
    }

    /** A skin from the server: a start fetches its pictures, a later start dresses the bottom bar with them, and each tab opens its page. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY) // the native BitmapFactory.decodeFile, which reads the skin's pictures, needs java.io opened to Robolectric
    public void aSkinDressesTheBottomBarOnALaterStartAndItsTabsOpenTheirPages() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        MmkvManager.Companion.getInstance().savePopupId(5);
        replySkin();
        startUntilTheSkinIsOn();
        // the start after the one that sets the skin on shows it
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<View> tabs = RoomScreen.all(activity.findViewById(R.id.qie_act_bottom_nav), QieActBottomTabView.class);
        List<String> titles = Arrays.asList("首页", "关注", "赛事", "资讯", "我的");
        assertEquals(titles, tabs.stream().flatMap(tab -> TestApi.texts(tab).stream()).collect(Collectors.toList()));
        ViewPager pages = activity.findViewById(R.id.main_vp);
        // the pages come with the skin's reply (a slow machine's comes after the start)
        TestApi.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        for (int page : new int[]{1, 2, 3, 4, 0}) {
            // a finger is slower than the 300 ms the bar ignores taps for after a change
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            TestApi.tap(tabs.get(page));
            assertEquals(titles.get(page), page, pages.getCurrentItem());
        }
    }

    /** A skin whose pictures download in the session that starts with none: that start builds the plain bar again, and each of its tabs opens its page. */
    @Test
    public void theTabsOfThePlainBarOpenTheirPagesAfterASkinsPicturesDownload() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        MmkvManager.Companion.getInstance().savePopupId(5);
        replySkin();
        // the start in which the last picture is in gets them with the skin still off
        MainActivity activity = startUntilTheSkinIsOn();
        assertTrue(MmkvManager.Companion.getInstance().getEffect());
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup bar = activity.findViewById(R.id.bottom_nav);
        ViewPager pages = activity.findViewById(R.id.main_vp);
        TestApi.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        assertEquals(5, bar.getChildCount());
        for (int page : new int[]{1, 2, 3, 4, 0}) {
            TestApi.tap(bar.getChildAt(page));
            assertEquals(page, pages.getCurrentItem());
        }
    }

    /**
     * Starts the app until a start sets the skin on, and returns that start's screen: a start fetches the pictures, and a start that
     * finds them all in sets the skin on (the fetches end on threads of their own, whose count of those left can miss one, so up to three starts).
     */
    private static MainActivity startUntilTheSkinIsOn() throws InterruptedException {
        MainActivity activity = null;
        for (int start = 0; start < 3 && !MmkvManager.Companion.getInstance().getEffect(); start++) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestApi.await(() -> MmkvManager.Companion.getInstance().getEffect());
        }
        return activity;
    }

    /** Serves a skin that is on: the bars' pictures as top_bar and bottom_bar, the tabs' in the list, each tab's checked one bright and unchecked one dim. */
    private static void replySkin() {
        String[] names = {"topBar", "bottomBar", "home", "news", "guess", "follow", "match"};
        int[] colours = {0x1565C0, 0x263238, 0xFFB300, 0x43A047, 0xE53935, 0x00ACC1, 0x8E24AA};
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            TestApi.replyFile("/skin/" + names[i] + ".png", png(0xFF000000 | colours[i]));
            TestApi.replyFile("/skin/un" + names[i] + ".png", png(0x80000000 | colours[i]));
            if (i >= 2) {
                list.append(i == 2 ? "" : ",").append(String.format("{\"name\":\"%1$s\",\"check\":\"%2$sskin/%1$s.png\",\"uncheck\":\"%2$sskin/un%1$s.png\"}", names[i], TestApi.host()));
            }
        }
        TestApi.reply("v2/app_skin", String.format("{\"is_effect\":true,\"popup_id\":5,\"top_bar\":\"%1$sskin/topBar.png\",\"bottom_bar\":\"%1$sskin/bottomBar.png\",\"list\":[%2$s]}",
                TestApi.host(), list));
    }

    private static byte[] png(int colour) {
        Bitmap picture = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    private static Intent startedNext(Class<?> cls) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        throw new AssertionError("started no " + cls.getSimpleName());
    }

    @Test
    public void newPrivacyTermsFromTheServerAskForConsentAgain() throws Exception {
        MainActivity activity = startAgreedTo(6);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("PrivacyGuideDialog"));
    }

    private static void show(String what, MainActivity activity, Dialog dialog) throws Exception {
        List<String> texts = TestApi.texts(activity.getWindow().getDecorView());
        if (dialog != null) {
            texts.addAll(TestApi.texts(dialog.getWindow().getDecorView()));
        }
        System.out.println("== " + what + ": " + texts);
        View root = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        root.draw(canvas);
        if (dialog != null) {
            dialog.getWindow().getDecorView().draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File("target/start-screen.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void theBackKeyOnTheFirstRunsConsentClosesTheApp() throws Exception {
        TestApi.use();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment privacy = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("PrivacyGuideDialog");
        assertNotNull(privacy);
        Dialog dialog = privacy.getDialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            if (dialog.isShowing()) {
                dialog.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // no consent, no app: the start is not left running behind a closed dialog
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkToAShortVideoOpensTheShortVideoTab() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        MmkvManager.Companion.getInstance().savePopupId(5);
        TestApi.reply("v2/app_skin", "{\"is_effect\":false,\"popup_id\":5}");
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pages = app.get().findViewById(R.id.main_vp);
        TestApi.await(() -> TestApi.request("v2/app_skin") != null && pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // a link tapped while the app runs comes to its one main screen
        app.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("qielive://open?shortVideo_id=8")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(AllShortVideoFragment.class, ((FragmentStatePagerAdapter) pages.getAdapter()).getItem(3).getClass());
        assertEquals(3, pages.getCurrentItem());
    }
}
