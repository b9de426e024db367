/*
 * Tests of the video page's detail and comment fragments, each hosted in a bare FragmentActivity
 * and fed canned replies. Player subscribes on EventBus and records the danmaku, desc and
 * comment-count events it hears as strings. Some tests register it, and tearDown unregisters it
 * after every test. The detail tests check the requests, the order of events, and the tags and
 * similar videos drawn. The comment tests cover a failing hot-comment call, a count refreshed
 * after sending, a like answered after the video changes, and a like cancelled after its row is
 * rebound, in CommentActivity and in WCommentAdapter.
 */
package com.tencent.tv.qie.demandvideo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.base.APIBase;
import com.tencent.tv.qie.danmuku.event.DemandCommentEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.user.manager.UserInfoManager;

/** The video player page's details: the chosen video's detail and its similar videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoDescTest {

    /**
     * EventBus of this package finds subscriber methods by the name onEvent and their parameter
     * type. heard keeps events in arrival order, which the first test asserts.
     */
    public static class Player {
        final List<String> heard = new ArrayList<>();

        public void onEvent(DemandDanmakuEvent e) {
            heard.add("danmaku " + e.getStream_name());
        }

        public void onEvent(DemandDescEvent e) {
            heard.add("desc " + e.flag);
        }

        public void onEvent(DemandCommentEvent e) {
            heard.add("comments " + e.getCount());
        }
    }

    /**
     * JUnit makes a new test instance per method, so each test starts with an empty heard list.
     */
    private final Player player = new Player();

    @After
    public void tearDown() {
        // Runs after every test, including those that never registered the player.
        EventBus.getDefault().unregister(player);
    }

    @Test
    public void choosingAVideoLoadsItsDetailAndSimilarVideos() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/detail", "{\"error\":0,\"data\":{\"category_info\":{\"zh_name\":\"football\"},"
                + "\"video_info\":{\"stream_name\":\"s-1\",\"user_info\":{\"nickname\":\"Ann\"},\"video_desc\":\"精彩进球\",\"tag\":[{\"tag\":\"足球\"},{\"tag\":\"集锦\"}]}}}");
        TestApi.reply("api/video_app/get_similar_video_list", "{\"error\":0,\"data\":[{\"title\":\"Goal one\",\"video_time\":\"60\",\"click_num\":\"5\",\"barrage_num\":\"1\",\"review_num\":\"2\"},"
                + "{\"title\":\"Goal two\",\"video_time\":\"90\",\"click_num\":\"7\",\"barrage_num\":\"3\",\"review_num\":\"4\"}]}");
        // Registering before the fragment is added means no event from its first load is missed.
        EventBus.getDefault().register(player);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoDescFragment fragment = VideoDescFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.changeVideo("v1");
        // The desc event with flag 1 arrives once the detail is handled; the similar request marks
        // the second load as sent.
        TestApi.await(() -> player.heard.contains("desc 1") && TestApi.request("get_similar_video_list") != null);

        assertTrue(TestApi.requests.toString(), TestApi.requests.stream().anyMatch(r -> r.startsWith("POST /api/video_app/detail?") && r.contains("video_id=v1")));
        assertTrue(TestApi.requests.toString(), TestApi.requests.stream().anyMatch(r -> r.contains("/api/video_app/get_similar_video_list?") && r.contains("video_id=v1")));
        // Only the first two events are checked: danmaku for the reply's stream s-1, then desc 1.
        assertEquals(player.heard.toString(), List.of("danmaku s-1", "desc 1"), player.heard.subList(0, 2));
        assertNotNull(fragment.getVideoDetailData());
        // the detail row shows the video's tags, the list below it the similar videos
        TestApi.await(() -> {
            TestApi.layOut(activity.getWindow().getDecorView());
            // Each tag is drawn with a "#" in front, so "足球" and "集锦" appear as "#足球" and "#集锦".
            return TestApi.texts(activity.getWindow().getDecorView()).containsAll(List.of("#集锦", "Goal two"));
        });
        assertTrue(TestApi.texts(activity.getWindow().getDecorView()).toString(), TestApi.texts(activity.getWindow().getDecorView()).containsAll(List.of("Ann", "#足球", "#集锦", "Goal one", "Goal two")));
        View decor = activity.getWindow().getDecorView();
        // RoomScreen.text finds the view that shows the given text; each must lie on screen.
        TestApi.assertOnScreen(com.tencent.tv.qie.room.RoomScreen.text(decor, "Ann"), com.tencent.tv.qie.room.RoomScreen.text(decor, "#足球"),
                com.tencent.tv.qie.room.RoomScreen.text(decor, "Goal one"), com.tencent.tv.qie.room.RoomScreen.text(decor, "Goal two"));
    }

    @Test
    public void aVideoOfASeriesListsEverySimilarVideoBelowItsParts() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/detail", "{\"error\":0,\"data\":{\"category_info\":{\"zh_name\":\"football\"},"
                + "\"video_info\":{\"id\":\"v2\",\"stream_name\":\"s-2\",\"user_info\":{\"nickname\":\"Ann\"},\"video_desc\":\"精彩进球\","
                + "\"pay_video_list\":[{\"video_id\":\"p1\",\"title\":\"Part one\",\"click_num\":\"3\",\"video_time\":\"90\"}]}}}");
        TestApi.reply("api/video_app/get_similar_video_list", "{\"error\":0,\"data\":[{\"title\":\"Goal one\",\"video_time\":\"60\",\"click_num\":\"5\",\"barrage_num\":\"1\",\"review_num\":\"2\"},"
                + "{\"title\":\"Goal two\",\"video_time\":\"90\",\"click_num\":\"7\",\"barrage_num\":\"3\",\"review_num\":\"4\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoDescFragment fragment = VideoDescFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.changeVideo("v2");
        View decor = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(decor);
            // The wait lays out on each poll because the parts row, the detail row and the similar
            // rows bind at different times.
            return TestApi.texts(decor).containsAll(List.of("Part one", "Ann", "Goal two"));
        });
        // the parts row, the detail row, then both similar videos
        assertTrue(TestApi.texts(decor).toString(), TestApi.texts(decor).containsAll(List.of("Part one", "Ann", "Goal one", "Goal two")));
    }

    @Test
    public void theCommentsLoadWhenTheHotCommentsFail() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/get_video_hot_comment", "{\"error\":5,\"msg\":\"busy\",\"data\":null}");
        TestApi.reply("api/video_app/get_video_comment", "{\"error\":0,\"data\":{\"pages\":{\"count\":\"0\"},\"comments\":[]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DemandCommentFragment fragment = DemandCommentFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.changeVideo("v3");
        // the fragment's own hot request from before the video (no video_id) fails too, and its comments ask for v3:
        // wait for v3's hot request and a comments request after it
        TestApi.await(() -> {
            // The requests are copied so the list cannot grow while it is being searched.
            List<String> asked = new ArrayList<>(TestApi.requests);
            // If no v3 hot request exists yet, orElse(null) makes indexOf return -1, and the check
            // fails.
            int hot = asked.indexOf(asked.stream().filter(r -> r.startsWith("POST /api/video_app/get_video_hot_comment?") && r.contains("video_id=v3")).findFirst().orElse(null));
            // Searching only from the hot request onward proves the comments request came after
            // it.
            return hot >= 0 && asked.subList(hot, asked.size()).stream().anyMatch(r -> r.startsWith("POST /api/video_app/get_video_comment?") && r.contains("video_id=v3"));
        });

        assertTrue(TestApi.requests.toString(), TestApi.requests.stream().anyMatch(r -> r.startsWith("POST /api/video_app/get_video_hot_comment?") && r.contains("video_id=v3")));
        assertTrue(TestApi.requests.toString(), TestApi.requests.stream().anyMatch(r -> r.startsWith("POST /api/video_app/get_video_comment?") && r.contains("video_id=v3")));
    }

    /** A comment is sent and the list asked for again comes back without it (e.g. held for review): the count still updates. */
    @Test
    public void aSentCommentUpdatesTheCountWhenTheListComesBackEmpty() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        // The phone-bound flag is set alongside sign-in before sending; it is removed again at the
        // end.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("phone_bind_status", "1");
        TestApi.reply("api/video_app/get_video_hot_comment", hotComment("Nice goal", 3));
        // An empty first page with count "0" produces the "comments 0" event that the wait below
        // needs.
        TestApi.reply("api/video_app/get_video_comment", "{\"error\":0,\"data\":{\"pages\":{\"count\":\"0\"},\"comments\":[]}}");
        TestApi.reply("api/video_app/comment_add", "{\"error\":0,\"data\":\"ok\"}");
        EventBus.getDefault().register(player);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DemandCommentFragment fragment = DemandCommentFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.changeVideo("v6");
        TestApi.await(() -> player.heard.contains("comments 0"));

        // Swapped before sending, so the list fetched after comment_add reports count 1 while
        // still holding no comments.
        TestApi.reply("api/video_app/get_video_comment", "{\"error\":0,\"data\":{\"pages\":{\"count\":\"1\"},\"comments\":[]}}");
        TestApi.typeAndSend(fragment.getView().findViewById(R.id.comment_edit), "Great");
        TestApi.await(() -> player.heard.contains("comments 1"));
        UserInfoManager.Companion.getInstance().getUserInfoStore().remove("phone_bind_status");
        RoomScreen.signOut();
        assertTrue(player.heard.toString(), player.heard.contains("comments 1"));
    }

    @Test
    public void aLikeAnsweredAfterAnotherVideoOpensCountsOnItsOwnComment() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        TestApi.reply("api/video_app/get_video_hot_comment", hotComment("Nice goal", 3));
        TestApi.reply("api/video_app/get_video_comment", "{\"error\":0,\"data\":{\"pages\":{\"count\":\"0\"},\"comments\":[]}}");
        TestApi.reply("api/video_app/comment_like", "{\"error\":0,\"data\":\"ok\"}");
        // Held, so the like's reply is delivered only at the release below, after the video has
        // changed.
        TestApi.hold("api/video_app/comment_like");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DemandCommentFragment fragment = DemandCommentFragment.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View decor = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(decor);
            return RoomScreen.text(decor, "Nice goal") != null;
        });
        View row = RoomScreen.row(RoomScreen.text(decor, "Nice goal"));
        DemandCommentAdapter adapter = (DemandCommentAdapter) ((RecyclerView) row.getParent()).getAdapter();
        // The bean is captured before the video changes; the final checks read this object, not
        // whatever the row shows later.
        CommentBean niceGoal = adapter.getData().get(0);

        TestApi.tap(row.findViewById(R.id.support_status));
        // the user opens another video before the like's reply comes: the row now shows its comment
        TestApi.reply("api/video_app/get_video_hot_comment", hotComment("Great save", 7));
        // The new hot reply gives the same row a different comment, "Great save" with 7 likes.
        fragment.changeVideo("v5");
        TestApi.await(() -> !adapter.getData().isEmpty());
        TestApi.layOut(decor);
        // Released only after layout, so the reply arrives while the row is bound to the new
        // comment.
        TestApi.release("api/video_app/comment_like");
        TestApi.await(() -> niceGoal.getIs_like() == 1);
        TestApi.layOut(decor);

        // The original comment had 3 likes; the late reply adds one to its own bean: 3 + 1 = 4.
        assertEquals(TestApi.requests.toString(), 4, niceGoal.getLike_num());
        row = RoomScreen.row(RoomScreen.text(decor, "Great save"));
        // The reused row still shows "Great save"'s 7, so the late reply was counted on its own
        // comment and not on the row.
        assertEquals("7", ((TextView) row.findViewById(R.id.support_number)).getText().toString());
        RoomScreen.signOut();
    }

    @Test
    public void aLikeCancelledAfterItsRowIsDrawnAgainCountsFromTheLikedNumber() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        TestApi.reply("api/video_app/comment_like", "{\"error\":0,\"data\":\"ok\"}");
        TestApi.reply("api/video_app/comment_like_cancle", "{\"error\":0,\"data\":\"ok\"}");
        CommentActivity activity = Robolectric.buildActivity(CommentActivity.class, comments()).setup().get();
        likeRedrawAndCancel(activity.getWindow().getDecorView(), activity.findViewById(R.id.comment_list));
        RoomScreen.signOut();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLikeCancelledInTheOlderCommentListCountsFromTheLikedNumber() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // the older list's helper keeps its own host and its own signed-in user
        APIBase.HOST_URL = TestApi.host().substring(0, TestApi.host().length() - 1);
        UserInfoManger.getInstance().setUserInfoElemS("uid", "7");
        // token_exp is in seconds, one hour ahead: current milliseconds / 1000 + 3600.
        UserInfoManger.getInstance().setUserInfoElemS("token_exp", System.currentTimeMillis() / 1000 + 3600);
        TestApi.reply("api/video_app/comment_like", "{\"error\":0,\"data\":\"ok\"}");
        TestApi.reply("api/video_app/comment_like_cancle", "{\"error\":0,\"data\":\"ok\"}");
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RecyclerView list = new RecyclerView(activity);
            list.setLayoutManager(new LinearLayoutManager(activity));
            tv.douyu.control.adapter.WCommentAdapter adapter = new tv.douyu.control.adapter.WCommentAdapter(activity);
            // The ArrayList put in by comments() is read back, hence the unchecked cast.
            adapter.setDatas((List<CommentBean>) comments().getSerializableExtra("comments"));
            list.setAdapter(adapter);
            activity.setContentView(list);
            likeRedrawAndCancel(activity.getWindow().getDecorView(), list);
        } finally {
            // Clears the user set above even when the test fails.
            UserInfoManger.getInstance().cleanUserInfo();
        }
    }

    /** The comments page's intent: one comment with 3 likes. */
    private static Intent comments() {
        // Parses hotComment's reply and takes data.comments[0] as a CommentBean: id c-3, like_num
        // 3, is_like 0.
        CommentBean comment = JSON.parseObject(JSON.parseObject(hotComment("Nice goal", 3)).getJSONObject("data")
                .getJSONArray("comments").getString(0), CommentBean.class);
        // Wrapping in ArrayList gives putExtra a Serializable static type.
        return new Intent(RuntimeEnvironment.getApplication(), CommentActivity.class).putExtra("comments", new ArrayList<>(List.of(comment)));
    }

    /** Likes the comment, draws its row again (as after scrolling it away and back), and cancels the like. */
    private static void likeRedrawAndCancel(View decor, RecyclerView list) throws Exception {
        TestApi.layOut(decor);
        // The list holds one comment, so child 0 is its row.
        View like = list.getChildAt(0).findViewById(R.id.support_status);
        TestApi.tap(like);
        // The like view becomes clickable again once the reply is handled, so the test waits on
        // that.
        TestApi.await(like::isClickable);
        // the row is drawn again, as after scrolling it away and back
        list.getAdapter().notifyDataSetChanged();
        TestApi.layOut(decor);
        // After rebinding, the row must show the liked number: 3 + 1 = 4.
        assertEquals("4", ((TextView) list.getChildAt(0).findViewById(R.id.support_number)).getText().toString());
        // Fetched again because rebinding may have replaced the row's views.
        View cancel = list.getChildAt(0).findViewById(R.id.support_status);
        TestApi.tap(cancel);
        TestApi.await(cancel::isClickable);
        TestApi.layOut(decor);

        // The cancel counts down from the liked 4 to 3; counting from the original 3 would have
        // shown 2.
        assertEquals("3", ((TextView) list.getChildAt(0).findViewById(R.id.support_number)).getText().toString());
    }

    /**
     * Builds a one-comment hot reply with id "c-" + likes, so ("Nice goal", 3) gives c-3 with
     * like_num 3. The review is placed into the JSON without escaping.
     */
    private static String hotComment(String review, int likes) {
        return "{\"error\":0,\"data\":{\"comments\":[{\"id\":\"c-" + likes + "\",\"review\":\"" + review + "\",\"create_time\":\"1700000000\","
                + "\"like_num\":" + likes + ",\"is_like\":0,\"user_info\":{\"nickname\":\"Bo\",\"user_pic\":\"\"}}]}}";
    }
}
