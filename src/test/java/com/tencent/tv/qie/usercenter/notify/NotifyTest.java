/*
 * Checks the message centre in two ways. NotifyCenterActivity is tested with both the comment
 * reply and the like reply. NotifyCommentFragment is tested alone, hosted by open() in a plain
 * FragmentActivity, and open() keeps the fragment's list and its BaseQuickAdapter in fields for
 * the tests that use it. setUp stores uid 7 and token tk7 before any screen opens, and the comment
 * request is later checked for that token. The tests cover a filled list, null data, an empty
 * list's message, and a failed second page retried from the load-more footer.
 */
package com.tencent.tv.qie.usercenter.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.usercenter.notify.activity.NotifyCenterActivity;
import com.tencent.tv.qie.usercenter.notify.fragment.NotifyCommentFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import tv.douyu.user.manager.UserInfoManager;

/** The message centre: comment and like notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotifyTest {

    /**
     * Set only by open(); it stays null in the tests that use the full activity.
     */
    private BaseQuickAdapter<?, ?> adapter;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    /**
     * Hosts the fragment by itself, so the comment list can be tested without the like tab.
     */
    private void open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NotifyCommentFragment fragment = NotifyCommentFragment.Companion.newInstance();
        // commitNow adds the fragment synchronously, so requireView on the next line already has a
        // view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        list = fragment.requireView().findViewById(R.id.notify_list);
        adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void theMessageCentreListsTheCommentsOnTheUsersPosts() throws Exception {
        // Two comments and two likes. The activity loads both tabs, so both replies are
        // registered.
        TestApi.reply("app_api/v7/getCommentMessage", "{\"error\":0,\"data\":{\"count\":2,\"list\":["
                + "{\"author_nickname\":\"小企鹅\",\"message\":\"说得好\"},{\"author_nickname\":\"大白\",\"message\":\"同意\"}]}}");
        TestApi.reply("app_api/v7/getLikeMessage", "{\"error\":0,\"data\":{\"count\":2,\"list\":[{\"author_nickname\":\"阿光\"},{\"author_nickname\":\"老粉\"}]}}");
        NotifyCenterActivity activity = Robolectric.buildActivity(NotifyCenterActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            // Waits for the last comment, 同意, and the last like, 老粉, so that rows from both tabs
            // are present.
            return TestApi.texts(root).containsAll(List.of("同意", "老粉"));
        });
        // The comment list is fetched by POST, with page=1 and the stored token in the request
        // text.
        String request = TestApi.request("POST /app_api/v7/getCommentMessage");
        assertTrue(request, request.contains("page=1") && request.contains("token=tk7"));
        List<String> texts = TestApi.texts(root);
        // Besides the data, the fixed row labels 回复了你 and 赞了你 show that both comment rows and like
        // rows were rendered.
        assertTrue(texts.toString(), texts.containsAll(List.of("评论", "赞", "小企鹅", "说得好", "大白", "同意", "回复了你", "阿光", "老粉", "赞了你")));
        // Collects the views holding the second comment's author and text; after layout they must
        // be within the screen.
        java.util.ArrayList<View> said = new java.util.ArrayList<>();
        root.findViewsWithText(said, "同意", View.FIND_VIEWS_WITH_TEXT);
        root.findViewsWithText(said, "大白", View.FIND_VIEWS_WITH_TEXT);
        TestApi.assertOnScreen(said.toArray(new View[0]));
    }

    @Test
    public void aReplyWithoutDataLeavesBothTabsEmpty() throws Exception {
        TestApi.reply("app_api/v7/getCommentMessage", "{\"error\":0,\"data\":null}");
        TestApi.reply("app_api/v7/getLikeMessage", "{\"error\":0,\"data\":null}");
        NotifyCenterActivity activity = Robolectric.buildActivity(NotifyCenterActivity.class).setup().get();
        // Waits for both requests, since null data leaves no text to wait on.
        TestApi.await(() -> TestApi.request("getCommentMessage") != null && TestApi.request("getLikeMessage") != null);
        View root = activity.getWindow().getDecorView();
        TestApi.layOut(root);
        // The only texts left are the two tab titles, so neither tab shows rows or any message
        // text.
        assertEquals(List.of("评论", "赞"), TestApi.texts(root));
    }

    @Test
    public void noCommentsShowsTheEmptyMessage() throws Exception {
        TestApi.reply("app_api/v7/getCommentMessage", "{\"error\":0,\"data\":{\"count\":0,\"list\":[]}}");
        open();
        // The adapter's empty view is attached only after the reply arrives, so the wait is on its
        // presence.
        TestApi.await(() -> adapter.getEmptyView() != null);
        assertEquals("还没有人给你评论哦~", ((TextView) adapter.getEmptyView().findViewById(R.id.tv_empty_msg)).getText().toString());
    }

    @Test
    public void aFailedSecondPageOfCommentsIsAskedForAgainFromItsFooter() throws Exception {
        StringBuilder page = new StringBuilder();
        // Twenty rows make a full first page, so the adapter asks for more at the end of the list.
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"author_nickname\":\"粉丝").append(i).append("\",\"message\":\"好\"}");
        }
        TestApi.reply("app_api/v7/getCommentMessage", "{\"error\":0,\"data\":{\"count\":20,\"list\":[" + page + "]}}");
        open();
        TestApi.await(() -> adapter.getData().size() == 20);
        // The second page fails with error 1.
        TestApi.reply("app_api/v7/getCommentMessage", "{\"error\":1,\"msg\":\"busy\"}");
        // Position 20 is one past the last row, where the load-more footer sits.
        list.scrollToPosition(20);
        TestApi.layOut(list.getRootView());
        // the failed page shows the footer's "tap to retry"
        TestApi.await(() -> {
            TestApi.layOut(list.getRootView());
            // The footer's holder is null until it has been laid out, hence the null check.
            RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(20);
            return footer != null && footer.itemView.findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE;
        });
        // The retry reply holds one row, so the data should grow from 20 to 21.
        TestApi.reply("app_api/v7/getCommentMessage", "{\"error\":0,\"data\":{\"count\":1,\"list\":[{\"author_nickname\":\"晚到\",\"message\":\"好\"}]}}");
        // Tapping the failed footer asks for the page again.
        TestApi.tap(list.findViewHolderForAdapterPosition(20).itemView);
        TestApi.await(() -> {
            TestApi.layOut(list.getRootView());
            return adapter.getData().size() == 21;
        });
        assertEquals(21, adapter.getData().size());
        // The retry must not advance the page: no request for page 3 may have been made.
        assertEquals(0, TestApi.requests.stream().filter(r -> r.contains("page=3")).count());
    }
}
