/*
 * Drives the user centre's "more" pages end to end under Robolectric. Each test queues canned
 * replies on TestApi by path, builds an activity, waits on a view or adapter condition, then
 * checks both the requests sent and what the screen shows. The first test follows a server-listed
 * row into the favourites list and its empty second page. Two tests cover the hot-activities list:
 * one on an empty first load, one on a later page with no payload. The last checks that
 * deselecting the preselected interest tag sends tag 0. Every test calls TestApi.use and
 * agreeAndInit before queueing replies, so the app starts against the test server.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.usercenter.collection.activity.VideoCollectActivity;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.web.RecoWebActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.douyu.login.bean.ChannelsBean;

/** The user centre's "more" page, whose rows come from the server. */
@RunWith(RobolectricTestRunner.class)
public class UserMoreTest {

    /**
     * The row's type picks where it goes: the type 1 row carries a url and must open the web page
     * with it, while the type 2 row has none and must open the saved-videos list.
     */
    @Test
    public void theServersRowsAreShownAndEachOpensItsPage() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v1/account/more-page-list", "[{\"title\":\"Help\",\"type\":1,\"url\":\"https://help.example/\"},"
                + "{\"title\":\"Saved\",\"type\":2}]");
        UserOtherActivity activity = Robolectric.buildActivity(UserOtherActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rcv_list);
        // Waits until both rows are laid out as children, so getChildAt(0) and getChildAt(1) below
        // are Help and Saved, in server order.
        TestApi.await(() -> rows.getChildCount() == 2);

        assertNotNull(TestApi.request("GET /api/v1/account/more-page-list"));
        assertEquals("Help", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Saved", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());

        TestApi.tap(rows.getChildAt(0));
        // getNextStartedActivity takes the intent off the queue, so the later call after the Saved
        // tap sees only that tap's intent.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecoWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://help.example/", web.getStringExtra("url"));

        // Queued before the tap so that the favourites page, built from the captured intent, gets
        // the two videos on its first request.
        TestApi.reply("api/video_app_user/my_collection", "{\"error\":0,\"data\":["
                + "{\"id\":\"31\",\"video_icon\":\"v31.png\",\"title\":\"Goal of the day\",\"nickname\":\"Ann\",\"video_time\":\"95\",\"click_num\":\"12\",\"review_num\":\"3\"},"
                + "{\"id\":\"32\",\"video_icon\":\"v32.png\",\"title\":\"Final replay\",\"nickname\":\"Bob\",\"video_time\":\"600\",\"click_num\":\"40\",\"review_num\":\"0\"}]}");
        TestApi.tap(rows.getChildAt(1));
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoCollectActivity.class.getName(), saved.getComponent().getClassName());

        // the favourites: the loading prompt gives way to the saved videos, which stay when the list asks page 2 (empty)
        VideoCollectActivity favourites = Robolectric.buildActivity(VideoCollectActivity.class, saved).setup().get();
        // The whole decor view is laid out and read, so text from every view on the page is
        // checked, not just the list.
        View screen = favourites.getWindow().getDecorView();
        BaseQuickAdapter<?, ?> saves = (BaseQuickAdapter<?, ?>) ((RecyclerView) favourites.findViewById(R.id.listview)).getAdapter();
        TestApi.await(() -> saves.getData().size() == 2);
        // Replaced only after page 1 has landed: the next request, for page 2, gets an empty list,
        // which must end loading without dropping the two videos.
        TestApi.reply("api/video_app_user/my_collection", "{\"error\":0,\"data\":[]}");
        // Lays the screen out on every poll so the list reaches its end and asks for more; the
        // wait ends once page 2 has been requested and the footer has left its loading state.
        TestApi.await(() -> { TestApi.layOut(screen); return TestApi.request("page=2") != null
                && saves.getLoadMoreView().getLoadMoreStatus() != LoadMoreView.STATUS_LOADING; });
        List<String> texts = TestApi.texts(screen);
        // Each nickname shows behind the up主: prefix, so Ann becomes up主:Ann.
        assertTrue(texts.toString(), texts.containsAll(List.of("Goal of the day", "up主:Ann", "Final replay", "up主:Bob")));
        assertFalse(texts.toString(), texts.contains(favourites.getString(R.string.loading)));
    }

    /** The hot activities: the empty note of a first load that found none goes once a pull brings activities. */
    @Test
    public void theHotActivitiesEmptyNoteGoesWhenAPullBringsSome() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // total 0 with an empty data array means the first load finds nothing, which must make
        // tv_empty visible.
        TestApi.reply("v2/activity/center/get_list", "{\"total\":0,\"page\":1,\"data\":[]}");
        HotActivityActivity activity = Robolectric.buildActivity(HotActivityActivity.class).setup().get();
        View empty = activity.findViewById(R.id.tv_empty);
        TestApi.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());

        TestApi.reply("v2/activity/center/get_list", "{\"total\":1,\"page\":1,\"data\":[{\"activity_id\":7,\"show_state\":0,\"title\":\"Cup week\"}]}");
        // Laid out before autoRefresh so the refresh layout has a size to run its pull in, and
        // again after the data lands so the empty note's visibility is settled before it is read.
        TestApi.layOut(activity.getWindow().getDecorView());
        activity.mRefreshLayout.autoRefresh();
        TestApi.await(() -> activity.getAdapter().getData().size() == 1);
        TestApi.layOut(activity.getWindow().getDecorView());
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(TestApi.texts(activity.getWindow().getDecorView()).contains("Cup week"));
    }

    /** A later page of hot activities answered without a payload stops the list's loading and leaves the activities shown. */
    @Test
    public void aLaterPageOfHotActivitiesWithoutPayloadStopsLoadingAndKeepsTheList() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // One activity with activity_id 7 fills page 1, so the next page must be requested with
        // last_id=7, the id of the last item shown.
        TestApi.reply("v2/activity/center/get_list", "{\"total\":1,\"page\":1,\"data\":[{\"activity_id\":7,\"show_state\":0,\"title\":\"Cup week\"}]}");
        HotActivityActivity activity = Robolectric.buildActivity(HotActivityActivity.class).setup().get();
        TestApi.await(() -> activity.getAdapter().getData().size() == 1);
        // the server's "code 201" answer, which the client takes as a success without data
        TestApi.replyStatus("v2/activity/center/get_list", 400, "{\"code\":201}");
        // A layout on each poll lets the list reach its end and request the next page; the 400
        // answer with code 201 must then take the footer out of its loading state.
        TestApi.await(() -> { TestApi.layOut(activity.getWindow().getDecorView()); return TestApi.request("last_id=7") != null
                && activity.getAdapter().getLoadMoreView().getLoadMoreStatus() != LoadMoreView.STATUS_LOADING; });
        assertFalse(activity.getAdapter().getLoadMoreView().getLoadMoreStatus() == LoadMoreView.STATUS_LOADING);
        // The empty note stays gone because the single activity from page 1 is still in the list.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_empty).getVisibility());
    }

    /**
     * Opens the interest page directly with the extras its entry passes; the channels hold two
     * tags, NBA with tag_id 12 and CBA with tag_id 15.
     */
    @Test
    public void aTagTakenBackBeforeConfirmingIsNotKeptAsTheInterest() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // the page as the "more" row's interest entry opens it (InterestingSelectHelper), the first tag chosen
        ChannelsBean channels = JSON.parseObject("{\"list\":[{\"name\":\"NBA\",\"tag_id\":\"12\"},{\"name\":\"CBA\",\"tag_id\":\"15\"}]}", ChannelsBean.class);
        Intent page = new Intent(RuntimeEnvironment.getApplication(), InterestingSelectPageActivity.class)
                .putExtra("interesting_data", channels).putExtra("from_source", "");
        InterestingSelectPageActivity interests = Robolectric.buildActivity(InterestingSelectPageActivity.class, page).setup().get();
        ViewGroup tags = interests.findViewById(R.id.channel_layout);
        // The first tag starts selected, so the single tap below deselects it and leaves no tag
        // chosen.
        assertTrue(tags.getChildAt(0).isSelected());

        // the user takes the tag back and confirms: the page keeps what it sends, no interest
        TestApi.tap(tags.getChildAt(0));
        TestApi.tap(interests.findViewById(R.id.bt_start_sport));
        TestApi.await(() -> TestApi.request("PUT /api/v1/user_tags/") != null);
        String sent = TestApi.request("PUT /api/v1/user_tags/");
        // (?s) lets the dot match the request's later lines, and [ ?] requires the path to end
        // right after 0, so a tag id such as 12 or 15 would fail the match.
        assertTrue(sent, sent.matches("(?s)PUT /api/v1/user_tags/0[ ?].*"));
        // MMKV's hasCid ends up holding the same 0 that was sent.
        assertEquals("0", MmkvManager.Companion.getInstance().getMMKV().getString("hasCid", ""));
    }
}
