/*
 * Tests how NewsTabModel merges the news_cate reply with tabs cached in NewsSP, then the news
 * screen inside MainActivity, all against TestApi's canned replies. The screen tests cover
 * video-news rows, the news video page and the reply page. setUp clears the cached tabs, so each
 * test starts empty unless it saves its own. Most screen tests share openVideoRows, which
 * registers the category, index and list replies, builds MainActivity, switches the pager to page
 * 3 and waits until the first row is laid out. Pages opened by a tap are built from the intent
 * that tap recorded. tearDown resets the popup id, privacy, sign-in and phone-bind state.
 */
package com.tencent.tv.qie.news.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.news.activity.NewsAllRevertActivity;
import com.tencent.tv.qie.news.bean.NewsTabBean;
import com.tencent.tv.qie.news.bean.NewsVideoBean;
import com.tencent.tv.qie.news.bean.VideoBean;
import com.tencent.tv.qie.news.db.NewsSP;
import com.tencent.tv.qie.news.widght.video.NewsVideoView;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelvolix.videoplayer.QSVideoViewHelp;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import tv.douyu.user.manager.UserInfoManager;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The news tab's categories, merged with the user's cached order, and a category's news list. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        // An empty cache by default; the merge tests save their own tabs before building the
        // model.
        NewsSP.INSTANCE.saveTabs("[]");
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().savePopupId(-1);
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
        RoomScreen.signOut();
        UserInfoManager.Companion.getInstance().getUserInfoStore().remove("phone_bind_status");
    }

    /**
     * Waits for the model's tabs LiveData, then reduces each NewsTabBean to its tab key, so order
     * can be compared as a plain list of strings.
     */
    private static List<String> tabs(NewsTabModel model) throws Exception {
        TestApi.await(() -> model.getNewsTabs().getValue() != null);
        List<String> names = new ArrayList<>();
        for (NewsTabBean tab : model.getNewsTabs().getValue().getData()) {
            names.add(tab.tab);
        }
        return names;
    }

    @Test
    public void theServersTabsAreShownAndKept() throws Exception {
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":0,\"data\":[{\"tab\":\"A\"},{\"tab\":\"B\"}]}");
        NewsTabModel model = new NewsTabModel();

        assertEquals(List.of("A", "B"), tabs(model));
        // The recorded text must contain the method as well as the path, so this also checks that
        // the categories were fetched by POST.
        assertNotNull(TestApi.request("POST /qie_news/qie_news/news_cate"));
        // Both server tabs are written back to the cache.
        assertEquals(2, NewsSP.INSTANCE.getTabs().size());
    }

    @Test
    public void lockedTabsGoFirstKnownTabsKeepTheUsersOrderAndGoneTabsAreDropped() throws Exception {
        // Cached order is A then B; the server sends L locked, B, and C with sort 2. The result is
        // L, C, B: L first as locked, A dropped because the server no longer lists it, and the new
        // C placed before the cached B.
        NewsSP.INSTANCE.saveTabs("[{\"tab\":\"A\"},{\"tab\":\"B\"}]");
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":0,\"data\":[{\"tab\":\"L\",\"locking\":1},"
                + "{\"tab\":\"B\"},{\"tab\":\"C\",\"sort\":2}]}");

        assertEquals(List.of("L", "C", "B"), tabs(new NewsTabModel()));
    }

    @Test
    public void aFailureFallsBackToTheCachedTabs() throws Exception {
        NewsSP.INSTANCE.saveTabs("[{\"tab\":\"A\"}]");
        // error 1 fails the request, so the tabs come from the cache, giving the single tab A
        // rather than an empty list.
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");

        assertEquals(List.of("A"), tabs(new NewsTabModel()));
    }

    @Test
    public void anOrdinaryTabOfTheNewsScreenListsItsNews() throws Exception {
        TestApi.agreeAndInit();
        // A popup id of -99 is saved here, while openVideoRows saves 5 and answers v2/app_skin
        // with popup_id 5.
        MmkvManager.Companion.getInstance().savePopupId(-99);
        TestApi.reply("qie_news/qie_news/video_cate", "{\"error\":0,\"data\":[{\"title\":\"视频\",\"type\":2}]}");
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":0,\"data\":[{\"tab\":\"5\",\"name\":\"电竞\",\"sort\":1}]}");
        TestApi.reply("qie_news/qie_news/news_index", "{\"error\":0,\"data\":{\"ids\":[\"n1\",\"n2\"],\"info_version\":\"1\"}}");
        TestApi.reply("qie_news/qie_news/more_news", "{\"error\":0,\"data\":[{\"news_id\":\"n1\",\"title\":\"决赛前瞻\",\"type\":1,\"cover_type\":1,\"tag\":[\"前瞻\"]},"
                + "{\"news_id\":\"n2\",\"title\":\"赛后采访\",\"type\":1,\"cover_type\":1,\"tag\":[\"采访\"]}]}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(3, false);
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("赛后采访");
        });

        String sent = TestApi.request("qie_news/qie_news/more_news");
        // more_news must carry tab=5, taken from news_cate, and both ids taken from news_index.
        assertTrue(TestApi.requests.toString(), sent != null && sent.contains("tab=5") && sent.contains("n1") && sent.contains("n2"));
        List<String> texts = TestApi.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("电竞", "决赛前瞻", "前瞻", "赛后采访", "采访")));
        TestApi.assertOnScreen(activity.findViewById(R.id.news_indicator), activity.findViewById(R.id.news_pager),
                com.tencent.tv.qie.room.RoomScreen.text(root, "决赛前瞻"), com.tencent.tv.qie.room.RoomScreen.text(root, "赛后采访"));
    }

    /** Full screen on a video-news row turns the phone sideways; MainActivity and its video, at full screen and playing, are kept through the turn. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void fullScreenOnAVideoNewsRowKeepsThePageAndItsVideoThroughTheTurn() throws Exception {
        ActivityController<MainActivity> controller = openVideoRows();
        MainActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();

        // a finger on the first row's play button, then on its full-screen button
        NewsVideoView video = (NewsVideoView) RoomScreen.all(root, NewsVideoView.class).get(0);
        // startButton and fullscreenButton are private fields of QSVideoViewHelp, reached through
        // control().
        TestApi.tap(control(video, "startButton"));
        assertTrue(video.isPlaying());
        TestApi.tap(control(video, "fullscreenButton"));
        // Full screen only requests sensor landscape; the configuration change below plays out the
        // actual rotation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        // the phone turns
        Configuration sideways = new Configuration(activity.getResources().getConfiguration());
        sideways.orientation = Configuration.ORIENTATION_LANDSCAPE;
        sideways.screenWidthDp = 640;
        sideways.screenHeightDp = 360;
        controller.configurationChange(sideways);

        // The same instance means the activity was not recreated, so the video's playing state and
        // its mode value of 101 had the chance to survive.
        assertSame(activity, controller.get());
        assertTrue(video.isPlaying());
        assertEquals(101, video.getCurrentMode());
        TestApi.layOut(root, 1920, 1080);
        assertTrue(video.videoView.isShown());
        // 1920 px is 640 dp at xxhdpi, so the video view filling that width spans the landscape
        // screen.
        assertEquals(1920, video.videoView.getWidth());
    }

    /** MainActivity on the news tab, whose category lists four video-news rows with 30+ character titles. */
    private static ActivityController<MainActivity> openVideoRows() throws Exception {
        TestApi.agreeAndInit();
        MmkvManager.Companion.getInstance().savePopupId(5);
        TestApi.reply("v2/app_skin", "{\"is_effect\":false,\"popup_id\":5}");
        TestApi.reply("qie_news/qie_news/video_cate", "{\"error\":0,\"data\":[{\"title\":\"视频\",\"type\":2}]}");
        TestApi.reply("qie_news/qie_news/news_cate", "{\"error\":0,\"data\":[{\"tab\":\"5\",\"name\":\"电竞\",\"sort\":1}]}");
        TestApi.reply("qie_news/qie_news/news_index", "{\"error\":0,\"data\":{\"ids\":[\"v1\",\"v2\",\"v3\",\"v4\"],\"info_version\":\"1\"}}");
        // Four rows, v1 to v4, of type 5 and cover_type 4, each with a title over 30 characters
        // and a comment count of 1234567. Each play_url is built on TestApi.host(), so video loads
        // go to the same canned server.
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 4; i++) {
            rows.append(i == 1 ? "" : ",").append(String.format("{\"news_id\":\"v%1$d\",\"title\":\"第%1$d段 春季赛总决赛第七局完整回放与赛后双方选手采访精彩合集\",\"type\":5,"
                    + "\"cover_type\":4,\"tag\":[\"视频\"],\"news_comment_count\":1234567,\"cover_img\":[{\"img_default\":\"v%1$d.png\"}],"
                    + "\"cover_video\":{\"play_url\":\"%2$sv%1$d.mp4\",\"duration\":\"123:45\"}}", i, TestApi.host()));
        }
        TestApi.reply("qie_news/qie_news/more_news", "{\"error\":0,\"data\":[" + rows + "]}");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ViewPager pages = activity.findViewById(R.id.main_vp);
        // Waits for five pages before choosing page 3.
        TestApi.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5);
        pages.setCurrentItem(3, false);
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            // Searches the joined text list for 第1段, the start of the first row's title.
            return TestApi.texts(root).toString().contains("第1段");
        });
        return controller;
    }

    /** A finger on a video-news row opens the news video page; the video's title and its first comment lie below the player, on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void onTheNewsVideoPageTheTitleAndFirstCommentLieBelowThePlayer() throws Exception {
        // Five comments with long texts and nicknames; the wait below looks for the first one
        // inside the NewsVideoFragment's view.
        StringBuilder comments = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            comments.append(i == 1 ? "" : ",").append(String.format("{\"comment_id\":\"c%1$d\",\"comment_detail\":\"第%1$d条评论：这局的团战处理得太精彩了，双方选手都发挥出了最高水平\","
                    + "\"nickname\":\"春季赛总决赛第七局的忠实观众与长期支持者%1$d号\",\"comment_up\":\"999999\",\"comment_time\":1700000000,\"comment_reply_count\":0,\"comment_reply\":[]}", i));
        }
        TestApi.reply("qie_news/qie_news/news_video", "{\"error\":0,\"data\":{\"news_id\":\"v1\",\"tab\":\"5\",\"tag\":[\"视频\"],"
                + "\"title\":\"春季赛总决赛第七局完整回放：双方选手赛后采访与精彩集锦\",\"play_url\":\"" + TestApi.host() + "v1.mp4\"}}");
        TestApi.reply("qie_news/qie_news/comment_detail", "{\"error\":0,\"data\":{\"comment_count\":\"999999\",\"new_comment\":[" + comments + "]}}");
        MainActivity activity = openVideoRows().get();
        View root = activity.getWindow().getDecorView();

        TestApi.tap(RoomScreen.text(root, "第1段 春季赛总决赛第七局完整回放与赛后双方选手采访精彩合集"));
        TestApi.await(() -> {
            TestApi.layOut(root);
            // The fragment is looked up by its tag on each poll, because it only exists once the
            // tap has been handled.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag("NewsVideoFragment");
            return page != null && page.getView() != null && RoomScreen.text(page.getView(), "第1条评论：这局的团战处理得太精彩了，双方选手都发挥出了最高水平") != null;
        });

        View page = activity.getSupportFragmentManager().findFragmentByTag("NewsVideoFragment").requireView();
        View title = RoomScreen.text(page, "春季赛总决赛第七局完整回放：双方选手赛后采访与精彩集锦");
        View comment = RoomScreen.text(page, "第1条评论：这局的团战处理得太精彩了，双方选手都发挥出了最高水平");
        TestApi.assertOnScreen(title, comment);
        int[] player = new int[2];
        page.findViewById(R.id.player_container).getLocationInWindow(player);
        // getLocationInWindow fills x then y, so the player's bottom is its top y plus its height.
        // Each text's top must be at or below it, which means neither is covered by the player.
        int playerBottom = player[1] + page.findViewById(R.id.player_container).getHeight();
        for (View words : new View[]{title, comment}) {
            int[] at = new int[2];
            words.getLocationInWindow(at);
            assertTrue(words + " at " + at[1] + ", the player ends at " + playerBottom, at[1] >= playerBottom);
        }
    }

    /** The news video page's related list, built again for the same video, holds that video once. */
    @Test
    public void theRelatedListBuiltTwiceHoldsTheCurrentVideoOnce() {
        NewsVideoBean bean = new NewsVideoBean();
        bean.vid = "v1";
        bean.relatedVideo = new ArrayList<>(List.of(new VideoBean(), new VideoBean()));
        // The first call builds the list; the second call with the same url is the one checked.
        bean.getTotalRelatedVideo("v1.mp4");

        // Two related videos plus the current one make three; a second build that added the
        // current video again would give four.
        assertEquals(3, bean.getTotalRelatedVideo("v1.mp4").size());
    }

    /** 查看全部N条回复 under a comment on the news video page opens its replies; words typed in the bar at the bottom there go out as a reply. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void wordsTypedInTheRepliesPagesBarAreSentAsAReply() throws Exception {
        StringBuilder replies = new StringBuilder();
        for (int i = 1; i <= 6; i++) {
            // The reply ids are numbers here and the times are strings, unlike the comments in the
            // other tests.
            replies.append(i == 1 ? "" : ",").append(String.format("{\"comment_id\":%1$d,\"user_id\":\"u%1$d\",\"comment_detail\":\"第%1$d条回复：同意\","
                    + "\"nickname\":\"春季赛总决赛第七局的忠实观众与长期支持者回复者%1$d号\",\"comment_time\":\"1700000000\"}", i));
        }
        TestApi.reply("qie_news/qie_news/news_video", "{\"error\":0,\"data\":{\"news_id\":\"v1\",\"tab\":\"5\",\"title\":\"决赛回放\"}}");
        // comment_reply_count 999999 is what the link text 查看全部999999条回复 waited for below
        // reflects.
        TestApi.reply("qie_news/qie_news/comment_detail", "{\"error\":0,\"data\":{\"comment_count\":\"1\",\"new_comment\":[{\"comment_id\":\"c1\",\"user_id\":\"u9\","
                + "\"comment_detail\":\"第1条评论\",\"nickname\":\"观众\",\"comment_up\":\"999999\",\"comment_time\":1700000000,\"comment_reply_count\":999999,\"comment_reply\":[" + replies + "]}]}}");
        TestApi.reply("qie_news/qie_news/single_comment_detail", "{\"error\":0,\"data\":[" + replies + "]}");
        RoomScreen.signIn();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("phone_bind_status", "1");
        MainActivity activity = openVideoRows().get();
        View root = activity.getWindow().getDecorView();
        TestApi.tap(RoomScreen.text(root, "第1段 春季赛总决赛第七局完整回放与赛后双方选手采访精彩合集"));
        TestApi.await(() -> {
            TestApi.layOut(root);
            return RoomScreen.text(root, "查看全部999999条回复") != null;
        });
        TestApi.tap(RoomScreen.text(root, "查看全部999999条回复"));
        // The reply page is built from the intent recorded by the tap.
        View page = Robolectric.buildActivity(NewsAllRevertActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get()
                .getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(page);
            return RoomScreen.text(page, "第6条回复：同意") != null;
        });

        // Found by the text 写回复...; if it is missing, the assertion prints all texts on the page.
        View bar = RoomScreen.text(page, "写回复...");
        assertNotNull(TestApi.texts(page).toString(), bar);
        TestApi.tap(bar);
        EditText box = page.findViewById(R.id.comment_edit).findViewById(R.id.et_comment);
        box.onCreateInputConnection(new EditorInfo()).commitText("说得对，这波团战真漂亮", 1);
        TestApi.tap(RoomScreen.text(page, "发送"));

        // Sending is asynchronous, so the test waits until comment_child_add has been recorded.
        TestApi.await(() -> TestApi.request("comment_child_add") != null);
        String sent = TestApi.request("comment_child_add");
        assertTrue(TestApi.requests.toString(), sent != null
                && URLDecoder.decode(sent, StandardCharsets.UTF_8).contains("comment_detail=说得对，这波团战真漂亮"));
    }

    /** A short video that has a video id, started and then let go, reports its whole play time from its start. */
    @Test
    public void aShortVideoWithAVideoIdReportsItsWholePlayTimeFromItsStart() {
        TestApi.agreeAndInit();
        NewsVideoView video = new NewsVideoView(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        video.setData("短视频", "00:10", null, "short1", null);
        video.setExtraData("n1", 101);
        video.play();
        // Play and release happen with no time passing in between, so Play_All_Duration, read from
        // the helper's properties, must stay under 60.
        video.release();

        assertTrue(video.sensorsHelper.mProperties.toString(), video.sensorsHelper.mProperties.optLong("Play_All_Duration") < 60);
    }

    /**
     * Reads a named field declared on QSVideoViewHelp by reflection; setAccessible lets the test
     * read it even when it is private. A wrong name throws NoSuchFieldException and fails the
     * test, and a field that is not a View fails the cast.
     */
    private static View control(QSVideoViewHelp video, String name) throws Exception {
        java.lang.reflect.Field field = QSVideoViewHelp.class.getDeclaredField(name);
        field.setAccessible(true);
        return (View) field.get(video);
    }
}
