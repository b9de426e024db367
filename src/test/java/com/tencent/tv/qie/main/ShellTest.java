/*
 * Tests the app shell's entry points under Robolectric: view links and pushes that reach the main
 * screen, which then starts a room, a web page or a tab, and the in-app web page's task completion
 * and login bridge. Robolectric queues started intents instead of running them; started drains
 * that queue until one for the wanted class appears. Pushes go through tapPush, which sends an
 * opened-notification broadcast to the push library's receiver and builds the main screen from the
 * intent it starts. setUp agrees to the privacy terms and initializes the app, and tearDown
 * withdraws that agreement so the next test starts afresh.
 */
package com.tencent.tv.qie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.push.JpushDelegate;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.web.RecoWebActivity;
import com.tencent.tv.qie.web.RecoWebView;
import com.torvevia.tv.utils.jupush.lib.util.JPush;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import tv.douyu.user.manager.UserInfoManager;

/** The app shell: links that land on the main screen and in-app web pages. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /** The next started activity of the given class, skipping others started on the way. */
    static Intent started(Class<?> cls) throws InterruptedException {
        // A one-slot array lets the lambda hand back the match, since a captured local cannot be
        // reassigned.
        Intent[] found = new Intent[1];
        TestApi.await(() -> {
            Intent next;
            // Every other intent is taken off the queue and dropped, so a later call sees only
            // what was started after the match; while none matches, await polls again.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Fails naming the class when the wait ends without a match.
        assertNotNull("started " + cls.getSimpleName(), found[0]);
        return found[0];
    }

    @Test
    public void aLinkWithAUrlOpensItInTheWebPage() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.host.example?url=https%3A%2F%2Fm.liveapp.example%2Fact%3Fid%3D3"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        assertEquals("https://m.liveapp.example/act?id=3", started(RecoWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void aLinkWithAPortraitRoomOpensThePortraitPlayer() throws Exception {
        // show_style 2 picks the portrait player, and a link records h5 as its entrance source.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.host.example?room_id=88&show_style=2"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent room = started(PortraitPlayerActivity.class);
        assertEquals("88", room.getStringExtra("roomId"));
        assertEquals("h5", room.getStringExtra("entranceSource"));
    }

    /** A tapped push: the push SDK hands the app its extras, which open the main screen and then the room. */
    private static MainActivity tapPush(String extras) throws InterruptedException {
        // Sets up the push delegate first so the push library's receiver exists to take the
        // broadcast.
        new JpushDelegate().onCreate(RuntimeEnvironment.getApplication(), false, false);
        JPush.getInstance().receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // The receiver starts the main screen carrying the extras; building it from that intent
        // runs the routing a real tap would.
        Intent main = started(MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    @Test
    public void aPushOpensItsRoomWithItsCategoryAndThePushEntrance() throws Exception {
        // A scheme push naming PlayerActivity with show_style 1 opens the ordinary player,
        // carrying the room id, the category and the push entrance source.
        tapPush("{\"type\":\"scheme\",\"uri\":\"qielive://room?classname=PlayerActivity&room_id=66&show_style=1&cate_type=5\"}");
        Intent room = started(PlayerActivity.class);
        assertEquals("66", room.getStringExtra("roomId"));
        assertEquals("5", room.getStringExtra("cate_type"));
        assertEquals("推送", room.getStringExtra("entranceSource"));

        // extras that are no JSON open the main screen alone
        assertNull(tapPush("not json").getIntent().getData());
        // Nothing queued after the non-JSON push may be a player screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().endsWith("PlayerActivity"));
        }
    }

    /** A web push opens its page by the class it names; a link naming another screen by class opens none. */
    @Test
    public void aWebPushOpensItsPageAndALinkNamingAnotherScreenOpensNone() throws Exception {
        // A url push opens the web page with its address unchanged.
        tapPush("{\"type\":\"url\",\"uri\":\"https://m.liveapp.example/act?id=4\"}");
        assertEquals("https://m.liveapp.example/act?id=4", started(RecoWebActivity.class).getStringExtra("url"));

        // A link naming a screen by full class name; the loop below drains every started intent
        // and none may be that history screen.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("qielive://page?classname=com.tencent.tv.qie.history.activity.LiveHistoryActivity"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(next.getComponent() == null || !next.getComponent().getClassName().endsWith("LiveHistoryActivity"));
        }
    }

    /** A push to a match on a cold start: the tab pages and the schedule come after it, and it waits for them. */
    @Test
    public void aPushToAMatchOpensTheMatchesTabAndThatMatchsAnchors() throws Exception {
        // Shared tail of both match entries: same game type, status and date, so they differ only
        // in their anchor lists.
        String anchors = ",\"game_type\":\"1\",\"play_status\":\"1\",\"start_date\":\"2020-03-05\",\"week\":\"Mon\",\"anchor_data\":[";
        // Stubbed with no active skin.
        TestApi.reply("v2/app_skin", "{\"is_effect\":false}");
        TestApi.reply("app_api/v12/match_list", "{\"error\":0,\"data\":[{\"game_id\":\"g6\"" + anchors + "{\"nickname\":\"Ann\"},{\"nickname\":\"Al\"}]},"
                + "{\"game_id\":\"g7\"" + anchors + "{\"nickname\":\"Bob\"},{\"nickname\":\"Cy\"}]}]}");
        // The push names match g7, so the main screen must switch tabs and find that match in the
        // schedule, which loads only after the push is handled.
        MainActivity main = tapPush("{\"type\":\"scheme\",\"uri\":\"qielive://match?classname=CompetitionFragment&id=g7\"}");
        View screen = main.getWindow().getDecorView();
        // Lays the screen out on each poll so the tab pages attach their fragments, until the
        // anchors fragment appears anywhere in the fragment tree.
        TestApi.await(() -> { TestApi.layOut(screen); return tagged(main.getSupportFragmentManager(), "match_anchors") != null; });

        // The pager must sit on tab index 2.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.main_vp)).getCurrentItem());
        String shown = tagged(main.getSupportFragmentManager(), "match_anchors").requireArguments().getString("anchor_json");
        // Only g7's two anchors are handed on; the first name belongs to g6 and must not appear.
        assertTrue(shown, shown.contains("Bob") && shown.contains("Cy") && !shown.contains("Ann"));
    }

    /**
     * Depth-first search by tag through each fragment and its child fragments, returning the first
     * hit or null.
     */
    private static Fragment tagged(FragmentManager fragments, String tag) {
        for (Fragment fragment : fragments.getFragments()) {
            Fragment found = tag.equals(fragment.getTag()) ? fragment : tagged(fragment.getChildFragmentManager(), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anOldFormLinkOpensTheRoomItNames() throws Exception {
        // A room link without a class name still opens the player with its room and category.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.parse("qielive://room?room_id=68&cate_type=2"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent room = started(PlayerActivity.class);
        assertEquals("68", room.getStringExtra("roomId"));
        assertEquals("2", room.getStringExtra("cate_type"));
    }

    @Test
    public void aHuaweiPushLandingOpensTheRoomInItsExtras() throws Exception {
        // The landing's data is a JSON string, not a URI; the push extras sit under n_extras and
        // name a room with show_style 2, so the portrait player opens with the push entrance.
        Intent landing = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).setData(Uri.parse("{\"msg_id\":\"9\","
                + "\"n_extras\":{\"type\":\"scheme\",\"uri\":\"qielive://room?classname=PlayerActivity&room_id=67&show_style=2\"}}"));
        Robolectric.buildActivity(MainActivity.class, landing).setup();
        Intent room = started(PortraitPlayerActivity.class);
        assertEquals("67", room.getStringExtra("roomId"));
        assertEquals("2", room.getStringExtra("show_style"));
        assertEquals("推送", room.getStringExtra("entranceSource"));
    }

    @Test
    public void aWelfareWebPageCompletesItsTaskWhenTheTimeIsUp() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), RecoWebActivity.class)
                .putExtra("url", "https://m.liveapp.example/welfare").putExtra("time", 1).putExtra("task_id", "31");
        Robolectric.buildActivity(RecoWebActivity.class, page).setup();
        TestApi.await(() -> TestApi.request("welfare/complete_task") != null);
        String sent = TestApi.request("welfare/complete_task");
        assertNotNull(sent);
        assertTrue(sent, sent.startsWith("POST /api/v2/activity/welfare/complete_task"));
        assertTrue(sent, sent.contains("\"task_id\":\"31\"") && sent.contains("\"type_id\":\"10010\""));
    }

    @Test
    public void aWebPageHandsTheLoginTokenOnlyToTheAppsOwnSite() throws Exception {
        // Logs in so there is a token to hand out; the finally block clears it even when an
        // assertion fails.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        try {
            // On the app's own site the token goes out in the app-token load header and in
            // checkLogin's answer.
            Intent own = new Intent(RuntimeEnvironment.getApplication(), RecoWebActivity.class).putExtra("url", QieNetClient.NODE_BASE_URL + "/act");
            WebView web = Robolectric.buildActivity(RecoWebActivity.class, own).setup().get().findViewById(R.id.webview);
            RecoWebView.JsRecoInteration control = (RecoWebView.JsRecoInteration) shadowOf(web).getJavascriptInterface("control");
            assertEquals("tk7", shadowOf(web).getLastAdditionalHttpHeaders().get("app-token"));
            assertEquals("{\"isLogin\":true,\"token\":\"tk7\"}", checkLogin(control));
            // a link on it leads to another site's page
            web.loadUrl("https://elsewhere.example/page");
            // After moving to another site, checkLogin still reports the login but leaves out the
            // token.
            assertEquals("{\"isLogin\":true}", checkLogin(control));
            // the app's other site
            web.loadUrl(APIBase.NODE_BASE_URL + "/specialist");
            // The second base address counts as the app's own site, so the token comes back.
            assertEquals("{\"isLogin\":true,\"token\":\"tk7\"}", checkLogin(control));
            Intent other = new Intent(RuntimeEnvironment.getApplication(), RecoWebActivity.class).putExtra("url", "https://elsewhere.example/page");
            WebView otherWeb = Robolectric.buildActivity(RecoWebActivity.class, other).setup().get().findViewById(R.id.webview);
            // A page that starts on another site gets an empty app-token header.
            assertEquals("", shadowOf(otherWeb).getLastAdditionalHttpHeaders().get("app-token"));
        } finally {
            UserInfoManager.Companion.getInstance().cleanUserInfo();
        }
    }

    /** Calls the page bridge's checkLogin as a page's script does, off the main thread. */
    private static String checkLogin(RecoWebView.JsRecoInteration control) throws Exception {
        // Runs the bridge method on a fresh thread, as page scripts call it, and waits for it; the
        // one-second get only collects a result already finished.
        FutureTask<String> call = new FutureTask<>(control::checkLogin);
        new Thread(call).start();
        TestApi.await(call::isDone);
        return call.get(1, TimeUnit.SECONDS);
    }
}
