/*
 * Robolectric tests of the community screens and CommunityViewModel against replies set up through
 * TestApi. Each screen test sets the replies, builds the real activity, and waits through shown
 * until an expected text appears. It then checks the words on screen, the requests recorded and
 * the latest toast. Screens reached by navigation are built from the Intent that the previous
 * activity recorded, so the extras under test are the ones it really passes. The view-model tests
 * call its methods directly and read its LiveData.
 */
package com.tencent.qie.tv.community.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.qie.tv.community.activity.CommunityDetailActivity;
import com.tencent.qie.tv.community.activity.CommunityInteractiveActivity;
import com.tencent.qie.tv.community.activity.CommunityUserPageActivity;
import com.tencent.qie.tv.community.activity.PublishPostActivity;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.dynamic.activity.AnchorPublishDynamicActivity;
import com.tencent.tv.qie.pk.PkTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.douyu.misc.util.MediaBean;
import tv.douyu.user.manager.UserInfoManager;

/** My posts, a community post with its comments and replies, and commenting on it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Only the last two tests use this view model.
     */
    private CommunityViewModel model;

    @Before
    public void setUp() throws Exception {
        // A fresh view model is built before every test, so no LiveData value carries over from
        // one test to the next.
        TestApi.use();
        model = new CommunityViewModel();
    }

    @After
    public void tearDown() {
        // The logged-in user and the publish page's photo lists live in static state, so they are
        // cleared after every test to keep one test's login or pictures out of the next.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        AnchorPublishDynamicActivity.Companion.clearAllData();
    }

    /** Lays the screen out until it shows {@code text}, and returns what it shows. */
    private static List<String> shown(View root, String text) throws Exception {
        // Lays out again on every check, because replies arrive later and the lists must be laid
        // out before their rows are bound and show text.
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains(text);
        });
        // The texts are read once more after the wait, from the final layout.
        return TestApi.texts(root);
    }

    @Test
    public void myPostsListEachKindOfPost() throws Exception {
        TestApi.agreeAndInit();
        // Three posts of types 1, 2 and 3: one with reply and like counts, one with an image, and
        // one with a video play time.
        TestApi.reply("v2/community/my_list", "[{\"id\":\"11\",\"user_id\":\"5\",\"nickname\":\"小企鹅\",\"type\":1,"
                + "\"title\":\"今晚决赛\",\"zone_name\":\"英雄联盟\",\"reply_count\":3,\"like_count\":8},"
                + "{\"id\":\"12\",\"user_id\":\"6\",\"nickname\":\"大白\",\"type\":2,\"title\":\"晒图\","
                + "\"images\":[{\"url\":\"a.png\",\"width\":10,\"height\":10}]},"
                + "{\"id\":\"13\",\"user_id\":\"7\",\"nickname\":\"阿光\",\"type\":3,\"title\":\"精彩集锦\","
                + "\"video_info\":{\"play_time\":\"02:10\"}}]");
        // setup() takes the activity through create, start and resume and makes it visible.
        CommunityInteractiveActivity activity = Robolectric.buildActivity(CommunityInteractiveActivity.class).setup().get();

        // Waits for the video's play time, which belongs to the last post in the reply.
        List<String> texts = shown(activity.getWindow().getDecorView(), "02:10");
        // The assertion message lists every text shown, so a missing word can be traced.
        assertTrue(texts.toString(), texts.containsAll(List.of("小企鹅", "今晚决赛", "英雄联盟", "3", "8", "大白", "晒图", "阿光", "精彩集锦")));
        // The first page of the list must be requested with last_id=0.
        assertTrue(TestApi.request("GET /api/v2/community/my_list").contains("last_id=0"));
    }

    @Test
    public void aPlainPostOfTypeZeroShowsItsWords() throws Exception {
        TestApi.agreeAndInit();
        // A post of type 0 must still show its author, title, zone and counts.
        TestApi.reply("v2/community/my_list", "[{\"id\":\"11\",\"user_id\":\"5\",\"nickname\":\"小企鹅\",\"type\":0,"
                + "\"title\":\"今晚决赛\",\"zone_name\":\"英雄联盟\",\"reply_count\":3,\"like_count\":8}]");
        CommunityInteractiveActivity activity = Robolectric.buildActivity(CommunityInteractiveActivity.class).setup().get();

        List<String> texts = shown(activity.getWindow().getDecorView(), "今晚决赛");
        assertTrue(texts.toString(), texts.containsAll(List.of("小企鹅", "今晚决赛", "英雄联盟", "3", "8")));
    }

    @Test
    public void aFailedLoadOfMyPostsSaysThereIsNothing() throws Exception {
        TestApi.agreeAndInit();
        // A 500 status with an error body; the screen must then show its empty-list text.
        TestApi.replyStatus("v2/community/my_list", 500, "{\"code\":500,\"message\":\"busy\"}");
        CommunityInteractiveActivity activity = Robolectric.buildActivity(CommunityInteractiveActivity.class).setup().get();

        assertTrue(shown(activity.getWindow().getDecorView(), "暂无数据").contains("暂无数据"));
    }

    @Test
    public void aPostIsOpenedWithItsComments() throws Exception {
        TestApi.agreeAndInit();
        TestApi.reply("v2/community/detail", "{\"id\":7,\"title\":\"Hello\",\"nickname\":\"小企鹅\",\"white\":0}");
        TestApi.reply("v2/community/comment_list", "[{\"id\":70,\"content\":\"first\"},{\"id\":71,\"content\":\"second\"}]");
        // A bare FragmentActivity serves only as the caller whose started Intent is captured.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // gotoDetail records an Intent on the host, and the detail activity is built from that
        // Intent, so its extras carry post id 7.
        CommunityDetailActivity.Companion.gotoDetail(host, "7", 1);
        Intent open = shadowOf(host).getNextStartedActivity();
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, open).setup().get();

        List<String> texts = shown(activity.getWindow().getDecorView(), "second");
        assertTrue(texts.toString(), texts.containsAll(List.of("Hello", "小企鹅", "first", "second")));
        // The title menu, the replies list, the reply box and the like button must all be visible
        // on screen, not merely present in the hierarchy.
        TestApi.assertOnScreen(activity.findViewById(R.id.iv_title_more), activity.findViewById(R.id.rv_replies),
                activity.findViewById(R.id.tv_bottom_reply), activity.findViewById(R.id.iv_bottom_like));
        // The detail must be requested with tid=7, and the comments with tid=7 and last_id=0.
        assertNotNull(TestApi.request("GET /api/v2/community/detail?tid=7"));
        String comments = TestApi.request("GET /api/v2/community/comment_list");
        assertTrue(comments, comments.contains("tid=7") && comments.contains("last_id=0"));
    }

    @Test
    public void anAdminBansThePosterFromThePostsMenu() throws Exception {
        TestApi.agreeAndInit();
        // Logs in as uid 9 while the post belongs to user 5, and the detail reply marks the viewer
        // as admin with is_admin 1.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "9");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk9");
        TestApi.reply("v2/community/detail", "{\"id\":7,\"title\":\"Hello\",\"user_id\":\"5\",\"is_admin\":1,\"white\":0}");
        TestApi.reply("v2/community/comment_list", "[{\"id\":70,\"content\":\"first\"},{\"id\":71,\"content\":\"second\"}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityDetailActivity.Companion.gotoDetail(host, "7", 1);
        CommunityDetailActivity activity = Robolectric.buildActivity(CommunityDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shown(activity.getWindow().getDecorView(), "second");

        // Tapping the title menu must add the bottom tools dialog, which is found by its fragment
        // tag.
        TestApi.tap(activity.findViewById(R.id.iv_title_more));
        View menu = dialog(activity, "QieBottomToolsDialog");
        shown(menu, "封禁账号");
        TestApi.assertOnScreen(menu.findViewById(R.id.rv_function), menu.findViewById(R.id.tv_cancel));
        // Taps the fourth function entry, at adapter position 3, which must open the dialog tagged
        // forbid_dialog.
        TestApi.tap(((RecyclerView) menu.findViewById(R.id.rv_function)).findViewHolderForAdapterPosition(3).itemView);
        View ban = dialog(activity, "forbid_dialog");
        List<String> texts = shown(ban, "确定");
        // The ban dialog must show its default reason and one day as the duration before anything
        // is chosen.
        assertTrue(texts.toString(), texts.containsAll(List.of("禁言", "选择禁言原因", "广告", "选择禁言时长", "1天", "取消", "确定")));
        TestApi.tap(ban.findViewById(R.id.btn_confirm));
        TestApi.await(() -> TestApi.request("v2/community/ban") != null);
        String sent = TestApi.request("v2/community/ban");
        // The ban request must name the poster, user 5, not the admin, and carry the default
        // reason and days as strings.
        assertTrue(sent, sent.contains("\"user_id\":\"5\"") && sent.contains("\"reason\":\"广告\"") && sent.contains("\"days\":\"1\""));
        // the reply closes the loading view and says so, before the post is left
        TestApi.await(() -> "禁言成功".equals(TestToasts.latest()));
        assertEquals("禁言成功", TestToasts.latest());
    }

    /**
     * Waits until a fragment with this tag is added, then returns the root view of its dialog's
     * window.
     */
    private static View dialog(FragmentActivity activity, String tag) throws Exception {
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().getWindow().getDecorView();
    }

    @Test
    public void aPostersAvatarOpensTheirPageWithTheirPosts() throws Exception {
        TestApi.agreeAndInit();
        // Three replies: the post by user 5, that user's profile counts, and two posts for their
        // page.
        TestApi.reply("v2/community/detail", "{\"id\":7,\"title\":\"Hello\",\"nickname\":\"小企鹅\",\"user_id\":\"5\",\"white\":0}");
        TestApi.reply("v2/community/get_user_info", "{\"nickname\":\"小企鹅\",\"like_num\":12,\"follow_num\":3,\"fans_num\":4}");
        TestApi.reply("v2/community/my_list", "[{\"id\":\"11\",\"user_id\":\"5\",\"nickname\":\"小企鹅\",\"type\":1,\"title\":\"今晚决赛\"},"
                + "{\"id\":\"12\",\"user_id\":\"5\",\"nickname\":\"小企鹅\",\"type\":1,\"title\":\"赛后感想\"}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityDetailActivity.Companion.gotoDetail(host, "7", 1);
        CommunityDetailActivity post = Robolectric.buildActivity(CommunityDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shown(post.getWindow().getDecorView(), "Hello");
        // Tapping the poster's avatar records an Intent on the post activity, and the user page is
        // built from it.
        TestApi.tap(post.findViewById(R.id.iv_item_community_detail_owner_avatar));
        CommunityUserPageActivity page = Robolectric.buildActivity(CommunityUserPageActivity.class, shadowOf(post).getNextStartedActivity()).setup().get();

        // the posts and the poster's header come in two replies
        shown(page.getWindow().getDecorView(), "获赞 12");
        List<String> texts = shown(page.getWindow().getDecorView(), "赛后感想");
        assertTrue(texts.toString(), texts.containsAll(List.of("小企鹅", "获赞 12", "发帖", "评论", "今晚决赛", "赛后感想")));
        // The user page must ask for the poster's posts with uid=5, the user_id taken from the
        // detail reply.
        assertTrue(TestApi.request("GET /api/v2/community/my_list").contains("uid=5"));
        // the header and the tabs sit above the posts, not piled over them
        View tabs = page.findViewById(R.id.magic_indicator);
        int[] bar = new int[2];
        int[] posts = new int[2];
        tabs.getLocationInWindow(bar);
        page.findViewById(R.id.vp_container).getLocationInWindow(posts);
        // The tabs must start below the window's top and end at or above the top of the pager; the
        // message prints both positions.
        assertTrue(bar[1] + tabs.getHeight() + " > " + posts[1], bar[1] > 0 && bar[1] + tabs.getHeight() <= posts[1]);
    }

    @Test
    public void aCommentersAvatarOpensTheCommentersPage() throws Exception {
        TestApi.agreeAndInit();
        TestApi.reply("v2/community/detail", "{\"id\":7,\"title\":\"Hello\",\"nickname\":\"小企鹅\",\"user_id\":\"5\",\"white\":0}");
        TestApi.reply("v2/community/comment_list", "[{\"id\":70,\"user_id\":\"8\",\"nickname\":\"大白\",\"content\":\"first\"}]");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityDetailActivity.Companion.gotoDetail(host, "7", 1);
        CommunityDetailActivity post = Robolectric.buildActivity(CommunityDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shown(post.getWindow().getDecorView(), "first");

        // Tapping a commenter's avatar must start the user page with that commenter's uid, 8, as
        // the extra.
        TestApi.tap(post.findViewById(R.id.iv_item_community_detail_reply_content_avatar));
        Intent page = shadowOf(post).getNextStartedActivity();
        assertEquals(CommunityUserPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("8", page.getStringExtra("uid"));
    }

    @Test
    public void aLikedCommentIsUnlikedWhenThePostItselfFailedToLoad() throws Exception {
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "9");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk9");
        // The detail fails with 500 while the comment list loads, with comment 70 already liked
        // and 3 likes.
        TestApi.replyStatus("v2/community/detail", 500, "{\"code\":500,\"message\":\"busy\"}");
        TestApi.reply("v2/community/comment_list", "[{\"id\":70,\"content\":\"first\",\"is_liked\":1,\"like_count\":3}]");
        TestApi.reply("v2/community/unlike", "{\"code\":0}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityDetailActivity.Companion.gotoDetail(host, "7", 1);
        CommunityDetailActivity post = Robolectric.buildActivity(CommunityDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shown(post.getWindow().getDecorView(), "first");

        // Tapping like on a comment that is already liked must send unlike for entity 70 with
        // is_admin 0.
        TestApi.tap(post.findViewById(R.id.iv_item_community_detail_reply_content_like));
        TestApi.await(() -> TestApi.request("v2/community/unlike") != null);
        String sent = TestApi.request("v2/community/unlike");
        assertTrue(sent, sent != null && sent.contains("\"entity_id\":\"70\"") && sent.contains("\"is_admin\":\"0\""));
        // its answer is handled here, not in the next test
        TestApi.await(() -> "取消点赞".equals(TestToasts.latest()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTitleAndWordsTypedOnThePublishPageArePublished() throws Exception {
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "5");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk5");
        // Five circles with long names; the test later picks the second one, whose id is 2.
        StringBuilder circles = new StringBuilder();
        for (int i = 1; i <= 5; i++) {
            circles.append(i > 1 ? "," : "").append("{\"id\":\"").append(i).append("\",\"name\":\"第").append(i)
                    .append("个圈子：英雄联盟职业联赛春季赛季后赛总决赛现场讨论区\"}");
        }
        TestApi.reply("v2/community/get_circles", "[" + circles + "]");
        TestApi.reply("v2/community/publish", "{\"code\":0,\"message\":\"发布成功\"}");
        // Lets ARouter resolve routes from this test application, then opens the publish page by
        // route and builds the activity from the started Intent.
        PkTest.routeFromThisApplication();
        ARouter.getInstance().build("/community/publish_post_activity").navigation(RuntimeEnvironment.getApplication());
        PublishPostActivity page = Robolectric.buildActivity(PublishPostActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView list = page.findViewById(R.id.rcv_list);
        // the circles' reply is in before 发布 (the selector ignores 发布 while it holds none)
        TestApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // a finger on each box, then the keyboard types into the box that took it
        TestApi.tap(page.findViewById(R.id.et_post_title));
        // type commits the words through the focused box's input connection, as the soft keyboard
        // would.
        type(root, "今晚的决赛太精彩了");
        TestApi.tap(page.findViewById(R.id.et_dynamic_content));
        type(root, "两边都打得很好，第五局的团战值得再看一遍");
        // 发布 first asks for the circle, then sends the post to it
        TestApi.tap(page.btnRight1);
        // Repeats layout until row 1 has a view holder, because rows are bound only after a layout
        // pass.
        TestApi.await(() -> {
            TestApi.layOut(root);
            return list.findViewHolderForAdapterPosition(1) != null;
        });
        // Checks the second circle, then taps 发布 again to send the post.
        TestApi.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_circel));
        TestApi.tap(page.btnRight1);
        TestApi.await(() -> TestApi.request("v2/community/publish") != null);

        String sent = TestApi.request("v2/community/publish");
        assertNotNull(sent);
        // The body must carry the typed title and content and circle 2.
        assertTrue(sent, sent.contains("\"title\":\"今晚的决赛太精彩了\"") && sent.contains("\"content\":\"两边都打得很好，第五局的团战值得再看一遍\"")
                && sent.contains("\"circle\":\"2\""));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPictureChosenOnThePublishPageIsUploadedWithThePost() throws Exception {
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk5");
        // Started with the extras isCircleDetail and circleId 2; the test never picks a circle.
        PublishPostActivity page = Robolectric.buildActivity(PublishPostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PublishPostActivity.class).putExtra("isCircleDetail", true).putExtra("circleId", "2")).setup().get();
        RecyclerView pics = page.findViewById(R.id.rcv_pic_list);
        TestApi.layOut(page.getWindow().getDecorView());
        // Tapping the first picture slot must start the picker for a result.
        TestApi.tap(pics.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_dynamic_item_pics));
        Intent picker = shadowOf(page).getNextStartedActivityForResult().intent;
        // the picker's 完成 leaves the chosen picture in the shared lists, then hands back
        String path = "/sdcard/DCIM/final.jpg";
        // The picture and its size are placed in the shared lists before the result comes back.
        AnchorPublishDynamicActivity.Companion.getDefaultPhotos().add(path);
        AnchorPublishDynamicActivity.Companion.getPhotosMap().put(path, new MediaBean(path, 1080, 720));
        // Returns RESULT_OK with no data, so the page must take the picture from the shared lists.
        shadowOf(page).receiveResult(picker, Activity.RESULT_OK, null);
        ((EditText) page.findViewById(R.id.et_post_title)).setText("今晚的决赛太精彩了");
        ((EditText) page.findViewById(R.id.et_dynamic_content)).setText("第五局的团战");
        TestApi.tap(page.btnRight1);
        // Waits for either request, so a page that publishes without asking for an upload token
        // fails the assertion below instead of timing out.
        TestApi.await(() -> TestApi.request("v1/bos/token-info") != null || TestApi.request("v2/community/publish") != null);

        String asked = TestApi.request("v1/bos/token-info");
        // Exactly one image token must be asked for; the message prints every request recorded.
        assertTrue(TestApi.requests.toString(), asked != null && asked.contains("num=1") && asked.contains("type=img"));
    }

    /** The soft keyboard's words, into the box that has the focus. */
    private static void type(View root, String words) {
        ((EditText) root.findFocus()).onCreateInputConnection(new EditorInfo()).commitText(words, 1);
    }

    @Test
    public void repliesArePagedFromTheLastOneShown() throws Exception {
        TestApi.reply("v2/community/reply_list", "[{\"id\":81,\"content\":\"re\"}]");
        // Asks for the replies of post 7 under comment 70, after reply 80; the request must carry
        // pid=70 and last_id=80.
        model.getCommunityReplyList(7, 70, 80);
        TestApi.await(() -> model.getReplyList().getValue() != null);

        String sent = TestApi.request("GET /api/v2/community/reply_list");
        assertTrue(sent, sent.contains("pid=70") && sent.contains("last_id=80"));
        // The first parsed reply must have id 81, taken from the reply body.
        assertEquals(81, model.getReplyList().getValue().getData().get(0).getId());
    }

    @Test
    public void aCommentIsSentToThePost() throws Exception {
        TestApi.reply("v2/community/comment", "{\"id\":90,\"content\":\"nice\"}");
        // Sends "nice" to post 7 and waits until getSendComment holds the parsed reply.
        model.sendCommunityComment(7, "nice");
        TestApi.await(() -> model.getSendComment().getValue() != null);

        String sent = TestApi.request("POST /api/v2/community/comment?");
        // The POST body must carry tid and content as strings, and the id 90 from the reply must
        // reach getSendComment.
        assertTrue(sent, sent.contains("\"tid\":\"7\"") && sent.contains("\"content\":\"nice\""));
        assertEquals(90, model.getSendComment().getValue().getData().getId());
    }
}
