/*
 * Drives the anchor dynamics feature end to end under Robolectric, with canned server replies and
 * a logged-in user set up before each test and reset after it. Most tests open the main screen,
 * switch to the Follow tab's second page, lay the views out until an expected text appears, and
 * then check the rendered texts and the requests sent. One test serves fake pictures through a
 * content provider to walk the publish page's album round trip. Another drives the static notice
 * queue directly and restores it afterwards.
 */
package com.tencent.tv.qie.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.dynamic.activity.AnchorPublishDynamicActivity;
import com.tencent.tv.qie.dynamic.activity.PhotosActivity;
import com.tencent.tv.qie.dynamic.activity.TimeLineActivity;
import com.tencent.tv.qie.dynamic.bean.DynamicNoticeBean;
import com.tencent.tv.qie.dynamic.bean.TimeLineListBean;
import com.tencent.tv.qie.dynamic.widget.FriendTopNotice;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import tv.douyu.user.manager.UserInfoManager;

/** The dynamics of the anchors a user follows (Follow tab, 动态), each post shown by its kind, and its comments. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    /**
     * Six posts, one per row the timeline renders: a type 4 post with a comment, a video, a live
     * post, and three type 9 game posts whose game_info differs (type 1 match, type 3 commentary,
     * empty). The last post, with no content, is the one a scroll must reach.
     */
    private static final String TIMELINE = "[{\"tid\":\"1\",\"type\":4,\"anchor_id\":\"8\",\"nickname\":\"主播甲\",\"content\":\"今天开播\",\"comments\":2,\"likes\":5,"
            + "\"comment\":[{\"pid\":\"c1\",\"nickname\":\"观众\",\"content\":\"来了\"}]},"
            + "{\"tid\":\"2\",\"type\":2,\"nickname\":\"主播乙\",\"content\":\"新视频\",\"video_info\":{\"play_time\":\"03:00\",\"play_count\":\"12\"},\"comment\":[]},"
            + "{\"tid\":\"3\",\"type\":6,\"nickname\":\"主播丙\",\"content\":\"直播中\",\"comment\":[]},"
            + "{\"tid\":\"4\",\"type\":9,\"nickname\":\"主播丁\",\"comment\":[],\"game_info\":{\"game_type\":\"1\",\"play_status\":\"3\","
            + "\"team1_name\":\"AG\",\"team2_name\":\"eStar\",\"start_time\":\"19:00\",\"game_label\":\"决赛\"}},"
            + "{\"tid\":\"5\",\"type\":9,\"nickname\":\"主播戊\",\"comment\":[],\"game_info\":{\"game_type\":\"3\",\"play_status\":\"1\",\"game_team_name\":\"赛事解说\"}},"
            + "{\"tid\":\"6\",\"type\":9,\"nickname\":\"主播己\",\"comment\":[],\"game_info\":{}}]";

    @Before
    public void setUp() throws Exception {
        // The API double and the app's init must be ready before any activity is built, so these
        // come first.
        TestApi.use();
        TestApi.agreeAndInit();
        MmkvManager.Companion.getInstance().savePopupId(-99);
        // A uid and token make the user count as logged in, which the Follow tab's requests rely
        // on.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    @After
    public void tearDown() {
        // Popup id, privacy consent and the publish page's companion data are all persistent or
        // static, so they are reset here or they would leak into the next test.
        MmkvManager.Companion.getInstance().savePopupId(-1);
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
        AnchorPublishDynamicActivity.Companion.clearAllData();
    }

    /** Lays the screen out until it shows {@code text}, and returns what it shows. */
    private static List<String> shown(View root, String text) throws Exception {
        // Polls, laying the tree out on each try, because the list fills only after the canned
        // reply is delivered and bound.
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains(text);
        });
        // Read again after the wait so the caller gets the state that contained the text, not an
        // earlier one.
        return TestApi.texts(root);
    }

    /** The main screen on the Follow tab's 动态 page. */
    private static MainActivity openDynamics() throws Exception {
        // Registered before the activity is built, so the first list request made while the page
        // opens already gets the six posts.
        TestApi.reply("v2/news/news_list", TIMELINE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
        View root = activity.getWindow().getDecorView();
        // The Follow tab's inner pager exists only after that fragment has been laid out, so its
        // lookup waits for it.
        TestApi.await(() -> {
            TestApi.layOut(root);
            return root.findViewById(R.id.vp_container) != null;
        });
        ((ViewPager) root.findViewById(R.id.vp_container)).setCurrentItem(1, false);
        return activity;
    }

    @Test
    public void theTimelineShowsEachPostByItsKind() throws Exception {
        MainActivity activity = openDynamics();
        View root = activity.getWindow().getDecorView();
        // Copied into a growable list so texts seen at each scroll step can be added: rows that
        // scroll off are recycled and their texts drop out of later reads.
        List<String> texts = new ArrayList<>(shown(root, "主播甲"));

        String sent = TestApi.request("GET /api/v2/news/news_list");
        // The first load is expected to carry these three query values, last_tid=0 among them.
        assertTrue(sent, sent.contains("operate_type=1") && sent.contains("is_repeate=0") && sent.contains("last_tid=0"));
        RecyclerView list = root.findViewById(R.id.rv_dynamic);
        TestApi.assertOnScreen(list);
        List<Integer> kinds = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            // Each post's view type is read from the adapter data, independent of what is on
            // screen.
            kinds.add(((TimeLineListBean) item).viewType);
        }
        // Traced from TIMELINE: type 4 → 1, type 2 → 3, type 6 → 2, type 9 with game_type 1 → 5,
        // type 9 with game_type 3 → 6, type 9 with empty game_info → 9.
        assertEquals(List.of(1, 3, 2, 5, 6, 9), kinds);
        // the last posts lie below the screen: the user scrolls down to them, a swipe at a time
        TestApi.await(() -> {
            // 300 pixels per try; the loop stops once the last anchor's name has been seen.
            list.scrollBy(0, 300);
            TestApi.layOut(root);
            texts.addAll(TestApi.texts(root));
            return texts.contains("主播己");
        });
        // "2" and "5" are the first post's comment and like counts; "03:00 · 播放12" joins the
        // video's play_time and play_count.
        assertTrue(texts.toString(), texts.containsAll(List.of("主播甲", "今天开播", "2", "5", "主播乙", "03:00 · 播放12",
                "主播丙", "直播中", "主播丁", "AG", "eStar", "19:00", "主播戊", "赛事解说", "主播己")));
    }

    @Test
    public void anAnchorsNameOpensTheirPageWithTheirPosts() throws Exception {
        MainActivity activity = openDynamics();
        shown(activity.getWindow().getDecorView(), "主播己");
        // Registered only now, after the timeline has loaded, and before the tap, so the anchor
        // page that opens next gets this header.
        TestApi.reply("v2/news/anchor_info", "{\"nickname\":\"主播甲\",\"fans\":12,\"show_details\":\"每晚八点开播\"}");
        RecyclerView list = activity.getWindow().getDecorView().findViewById(R.id.rv_dynamic);
        // Position 0 is the post with anchor_id 8, which the request check below expects as
        // anchor_uid.
        TestApi.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_nick_name));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Other activities may have been started earlier, so started intents are skipped until the
        // anchor timeline one is found.
        while (!next.getComponent().getClassName().equals(TimeLineActivity.class.getName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        TimeLineActivity page = Robolectric.buildActivity(TimeLineActivity.class, next).setup().get();

        List<String> texts = shown(page.getWindow().getDecorView(), "每晚八点开播");
        assertTrue(TestApi.request("GET /api/v2/news/anchor_info").contains("anchor_uid=8"));
        assertTrue(texts.toString(), texts.containsAll(List.of("主播甲", "全部", "图文", "视频", "每晚八点开播")));
        // The anchor page lists the same canned timeline, so the posts from the main screen appear
        // here too.
        assertTrue(texts.toString(), shown(page.getWindow().getDecorView(), "主播己").containsAll(List.of("今天开播", "主播乙", "新视频")));
        // the header and the tabs sit above the posts, not piled over them
        View tabs = page.findViewById(R.id.magic_indicator);
        TestApi.assertOnScreen(tabs, page.findViewById(R.id.vp_container));
        int[] bar = new int[2];
        int[] posts = new int[2];
        tabs.getLocationInWindow(bar);
        page.findViewById(R.id.vp_container).getLocationInWindow(posts);
        // Window y of the tab bar must be positive and above the pager's, so a header overlapping
        // the posts fails.
        assertTrue(bar[1] + " >= " + posts[1], bar[1] > 0 && bar[1] < posts[1]);
    }

    /** The comment sheet takes the display's height less a top offset, so the display is a phone's. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPostsCommentsOpenWithTheirRepliesAndActionBar() throws Exception {
        // The first comment has two replies but reply_count 5, so the sheet must offer the "view
        // all 5" link rather than count the replies it holds.
        TestApi.reply("v2/news/comment_list", "[{\"pid\":\"c1\",\"nickname\":\"观众\",\"content\":\"来了\",\"reply_count\":5,"
                + "\"reply\":[{\"pid\":\"r1\",\"nickname\":\"路人\",\"content\":\"同感\",\"fans_name\":\"\",\"group_pic\":\"\"},"
                + "{\"pid\":\"r2\",\"nickname\":\"粉丝\",\"content\":\"加油\",\"fans_name\":\"\",\"group_pic\":\"\"}]},"
                + "{\"pid\":\"c2\",\"nickname\":\"老粉\",\"content\":\"支持\",\"reply_count\":0,\"likes\":3}]");
        MainActivity activity = openDynamics();
        shown(activity.getWindow().getDecorView(), "今天开播");
        // findViewById returns the first match in the tree, the first post's comment count, which
        // is why the request is checked for tid=1.
        TestApi.tap(activity.getWindow().getDecorView().findViewById(R.id.tv_comment_num));
        // The sheet is shown as a fragment under this tag; the wait lasts until the fragment
        // manager has committed it.
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("AnchorCenterDynamicDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AnchorCenterDynamicDialogFragment");
        assertNotNull(dialog);

        // The second comment's content is the last to render, so waiting for it covers the whole
        // list.
        List<String> texts = shown(dialog.getDialog().getWindow().getDecorView(), "支持");
        assertTrue(TestApi.request("GET /api/v2/news/comment_list").contains("tid=1"));
        // a comment, its two replies, "look at all 5", its action bar; then the second comment and its bar
        assertTrue(texts.toString(), texts.containsAll(List.of("观众", "来了", "查看全部5条回复", "老粉", "支持", "3")));
        // Replies are checked in the joined text, so they still match if a reply line renders its
        // name and content in one view.
        assertTrue(texts.toString(), String.join("", texts).contains("同感") && String.join("", texts).contains("加油"));
    }

    /** The phone's pictures as MediaStore lists them: the columns FileUtil.getAllPhotoInfo reads, newest first. */
    public static class Pictures extends ContentProvider {
        /**
         * Static so the test can fill it before Robolectric creates the provider; each test that
         * uses it must clear it first.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Column names match MediaStore's images columns.
            MatrixCursor rows = new MatrixCursor(new String[]{"_id", "_data", "_size", "_display_name", "date_modified"});
            for (int i = 0; i < paths.size(); i++) {
                // date_modified falls by one per row, so path 0 is the newest; ids start at 1 and
                // every size is the same fixed value.
                rows.addRow(new Object[]{i + 1, paths.get(i), 999999, new File(paths.get(i)).getName(), 1_700_000_000L - i});
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // Every row is a PNG, whatever the uri.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Read only: inserts, deletes and updates change nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPictureTickedInTheAlbumComesBackToThePublishPage() throws Exception {
        // six small pictures on the phone, light and dark ones
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "DCIM");
        // Real files are written because the album and publish tiles are given these absolute
        // paths.
        dir.mkdirs();
        Pictures.paths.clear();
        // Six solid colours, one 40×40 picture each, so any tile can be matched to a file path.
        int[] colours = {0xFFFFFF, 0x000000, 0x3366CC, 0xEEEEEE, 0x222222, 0xCC3333};
        for (int i = 0; i < colours.length; i++) {
            BufferedImage picture = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 40; x++) {
                for (int y = 0; y < 40; y++) {
                    picture.setRGB(x, y, colours[i]);
                }
            }
            File file = new File(dir, "IMG_2024_finals_" + i + ".png");
            ImageIO.write(picture, "png", file);
            Pictures.paths.add(file.getAbsolutePath());
        }
        // Registered under the "media" authority so MediaStore queries reach Pictures.
        Robolectric.setupContentProvider(Pictures.class, "media");
        // Without these grants the album would have nothing to list.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO");
        // the anchor's publish page as their timeline opens it, and a finger on its add tile
        AnchorPublishDynamicActivity publish = Robolectric.buildActivity(AnchorPublishDynamicActivity.class).setup().get();
        RecyclerView tiles = publish.findViewById(R.id.rcv_pic_list);
        TestApi.await(() -> {
            TestApi.layOut(publish.getWindow().getDecorView());
            return tiles.findViewHolderForAdapterPosition(0) != null;
        });
        // On an empty publish page the only tile, at position 0, is the add tile.
        TestApi.tap(tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sdv_pic));
        // The page opens the album for a result, so the result can be fed back below.
        Intent open = shadowOf(publish).getNextStartedActivityForResult().intent;
        assertEquals(PhotosActivity.class.getName(), open.getComponent().getClassName());
        PhotosActivity album = Robolectric.buildActivity(PhotosActivity.class, open).setup().get();
        RecyclerView grid = album.findViewById(R.id.rcv_photos);
        TestApi.await(() -> {
            TestApi.layOut(album.getWindow().getDecorView());
            // Position 2 is waited for because position 0 is the camera tile and position 2 is the
            // second picture.
            return grid.findViewHolderForAdapterPosition(2) != null;
        });

        // the camera comes first; a finger on the second picture's tick picks it, then 完成
        TestApi.tap(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.cb_item));
        // One picked out of a maximum of nine.
        assertEquals("完成(1/9)", album.btnRight.getText().toString());
        TestApi.tap(album.btnRight);
        assertTrue(album.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // Robolectric does not route results between activities on its own, so the album's result
        // is handed to the publish page here.
        shadowOf(publish).receiveResult(open, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // the page shows the picked picture first, with its close, then the add tile
        TestApi.await(() -> {
            TestApi.layOut(publish.getWindow().getDecorView());
            // Two items: the picked picture followed by the add tile.
            return tiles.getAdapter().getItemCount() == 2 && tiles.findViewHolderForAdapterPosition(0) != null;
        });
        View first = tiles.findViewHolderForAdapterPosition(0).itemView;
        // Tile 0 carries the path of Pictures.paths[1], the second picture, which grid position 2
        // held after the camera.
        assertEquals(Pictures.paths.get(1), first.findViewById(R.id.sdv_pic).getTag());
        TestApi.assertOnScreen(first.findViewById(R.id.iv_delete));
    }

    @Test
    public void aPostWithoutCommentsIsShown() throws Exception {
        // the first post comes without its comment list
        TestApi.reply("v2/news/news_list", "[{\"tid\":\"1\",\"type\":4,\"anchor_id\":\"8\",\"nickname\":\"主播甲\",\"content\":\"今天开播\",\"likes\":5},"
                + "{\"tid\":\"2\",\"type\":4,\"nickname\":\"主播乙\",\"content\":\"明天见\",\"comment\":[{\"pid\":\"c1\",\"nickname\":\"观众\",\"content\":\"来了\"}]}]");
        // Built inline rather than through openDynamics, which would register TIMELINE over the
        // reply above.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return root.findViewById(R.id.vp_container) != null;
        });
        ((ViewPager) root.findViewById(R.id.vp_container)).setCurrentItem(1, false);
        // Waiting for the second post's content shows the first post, missing its comment field,
        // did not stop the list from rendering.
        List<String> texts = shown(root, "明天见");

        assertTrue(texts.toString(), texts.containsAll(List.of("主播甲", "今天开播", "主播乙")));
    }

    @Test
    public void aNoticeThatCannotShowWhileTheFollowTabIsOpenLetsTheNextOneShow() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // FriendTopNotice keeps its queue and flags in static fields, so they are cleared before
        // the test and again in finally.
        FriendTopNotice.isShowing = false;
        FriendTopNotice.showList.clear();
        try {
            // The first notice arrives while the Follow tab counts as showing; the second arrives
            // after it no longer does.
            FriendTopNotice.followIsShowing = true;
            FriendTopNotice.addNotice(notice("主播甲开播了"));
            FriendTopNotice.followIsShowing = false;
            FriendTopNotice.addNotice(notice("主播乙发布了新动态"));

            // An empty queue plus the second message on screen shows the first notice neither
            // stayed queued nor held up the next one.
            assertTrue(FriendTopNotice.showList.toString(), FriendTopNotice.showList.isEmpty());
            assertTrue(shown(root, "主播乙发布了新动态").contains("主播乙发布了新动态"));
        } finally {
            FriendTopNotice.followIsShowing = false;
            FriendTopNotice.isShowing = false;
            FriendTopNotice.showList.clear();
        }
    }

    private static DynamicNoticeBean notice(String message) {
        DynamicNoticeBean bean = new DynamicNoticeBean();
        bean.message = message;
        // The tests rely only on type 1 and a message.
        bean.type = 1;
        return bean;
    }
}
