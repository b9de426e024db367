/*
 * Tests the video-order and video-card flows in two ways. Some tests call VideoOrderViewModel
 * directly and poll its LiveData until the canned reply has been posted. Others build the real
 * list activities with Robolectric and scroll them until a second page loads. Each test first
 * registers the JSON reply for an API path, then triggers the call, then checks the recorded
 * request text for the expected query parameters. The paging tests serve a full first page of
 * twenty rows, then replace the reply for the same path so that the next fetch returns different
 * content. tearDown clears the privacy-agreement flag so it does not carry into later tests.
 */
package com.tencent.tv.qie.usercenter.card.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.usercenter.card.activity.CardTicketInfoActivity;
import com.tencent.tv.qie.usercenter.card.activity.VideoOrderListActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The user's paid-video orders and video-card tickets. */
@RunWith(RobolectricTestRunner.class)
public class VideoOrderTest {

    /**
     * Built in setUp after TestApi.use(), so each test gets a new instance.
     */
    private VideoOrderViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new VideoOrderViewModel();
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theOrdersAreListedPageByPage() throws Exception {
        // The list holds two empty objects while count is 12, so the assertions below can tell the
        // list size (2) apart from the count field (12).
        TestApi.reply("api/video_app_user/my_video_order", "{\"error\":0,\"data\":{\"list\":[{},{}],\"page\":2,\"count\":12}}");
        model.myVideoOrder(2);
        // The view model posts its result asynchronously, so the test polls until the LiveData is
        // non-null instead of asserting straight away.
        TestApi.await(() -> model.getMyVideoOrder().getValue() != null);

        assertTrue(TestApi.request("GET /api/video_app_user/my_video_order").contains("page=2"));
        assertEquals(2, model.getMyVideoOrder().getValue().getData().list.size());
        assertEquals(12, model.getMyVideoOrder().getValue().getData().count);
    }

    @Test
    public void aWrongCardCodeShowsTheServersMessage() throws Exception {
        // Error 9 with null data still reaches the LiveData, so the test checks error and msg
        // rather than data.
        TestApi.reply("app_api/convert_card_list/convert_video_card", "{\"error\":9,\"msg\":\"bad code\",\"data\":null}");
        model.convertVideoCard("ABC");
        TestApi.await(() -> model.getConvertVideoCard().getValue() != null);

        // The entered card code is expected in the request as code=ABC.
        assertTrue(TestApi.request("/app_api/convert_card_list/convert_video_card").contains("code=ABC"));
        assertEquals(9, model.getConvertVideoCard().getValue().getError());
        assertEquals("bad code", model.getConvertVideoCard().getValue().getMsg());
    }

    @Test
    public void scrollingToTheEndOfTheOrdersShowsTheNextPage() throws Exception {
        // The activity tests call agreeAndInit before building the screen; the view-model tests
        // above do not.
        TestApi.agreeAndInit();
        // First page: orders A0 to A19, page 1 with page_num 2, so the list has another page to
        // load.
        TestApi.reply("api/video_app_user/my_video_order", orders("A", 1));
        Activity activity = Robolectric.buildActivity(VideoOrderListActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The reply arrives after setup, so each poll lays the screen out again until the first
        // row's text appears.
        TestApi.await(() -> {
            TestApi.layOut(screen);
            return TestApi.texts(screen).contains("订单编号：A0");
        });

        // The reply is swapped before scrolling, so the load-more fetch at the end of the list
        // receives B0 to B19 as page 2 of 2.
        TestApi.reply("api/video_app_user/my_video_order", orders("B", 2));
        RecyclerView list = activity.findViewById(R.id.mVideoOrderRcview);
        TestApi.await(() -> {
            // Each poll scrolls 5000 pixels further so that the list end is reached and loading is
            // triggered.
            list.scrollBy(0, 5000);
            TestApi.layOut(screen);
            return TestApi.texts(screen).contains("订单编号：B19");
        });
        // The whole request log is the failure message, so a missing page=2 request can be seen
        // directly.
        assertTrue(String.valueOf(TestApi.requests), TestApi.requests.stream().anyMatch(r -> r.contains("my_video_order") && r.contains("page=2")));
        assertTrue(TestApi.texts(screen).toString(), TestApi.texts(screen).contains("订单编号：B19"));
    }

    @Test
    public void anEmptyLaterPageOfTicketsLeavesTheListShown() throws Exception {
        TestApi.agreeAndInit();
        StringBuilder tickets = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            // Builds twenty ticket rows, 课程卡0 to 课程卡19, joined with commas; i == 0 skips the
            // leading comma.
            tickets.append(i == 0 ? "" : ",").append("{\"card_name\":\"课程卡").append(i).append("\",\"type\":1,\"num\":1}");
        }
        TestApi.reply("app_api/convert_card_list/video_card_detail",
                "{\"error\":0,\"data\":{\"result\":[" + tickets + "],\"current_page\":1,\"page_size\":2}}");
        Activity activity = Robolectric.buildActivity(CardTicketInfoActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(screen);
            return TestApi.texts(screen).contains("课程卡0");
        });

        // The second page is empty. The list must keep the twenty rows from page one and must not
        // fall back to its empty view.
        TestApi.reply("app_api/convert_card_list/video_card_detail", "{\"error\":0,\"data\":{\"result\":[],\"current_page\":2,\"page_size\":2}}");
        RecyclerView list = activity.findViewById(R.id.rcv_info_list);
        TestApi.await(() -> {
            list.scrollBy(0, 5000);
            TestApi.layOut(screen);
            return TestApi.texts(screen).contains("课程卡19");
        });
        // the last page: the load-more footer goes
        TestApi.await(() -> list.getAdapter().getItemCount() == 20);
        // The empty page was really requested as page=2, not skipped.
        assertTrue(String.valueOf(TestApi.requests), TestApi.requests.stream().anyMatch(r -> r.contains("video_card_detail") && r.contains("page=2")));
        // the screen's own 暂无数据, beside the list (each row holds a view of the same id)
        assertEquals(View.GONE, ((ViewGroup) list.getParent()).getChildAt(1).getVisibility());
    }

    @Test
    public void anEmptyLaterPageOfCouponsLeavesTheListShown() throws Exception {
        TestApi.agreeAndInit();
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            // Same twenty-row pattern as the tickets, but this reply puts the rows under "list"
            // rather than "result".
            cards.append(i == 0 ? "" : ",").append("{\"card_name\":\"兑换卡").append(i).append("\"}");
        }
        TestApi.reply("convert_card_list/get_convert_list", "{\"error\":0,\"data\":{\"list\":[" + cards + "],\"current_page\":1,\"page_size\":2}}");
        Activity activity = Robolectric.buildActivity(tv.douyu.view.activity.MyCardTicketActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(screen);
            return TestApi.texts(screen).contains("兑换卡0");
        });
        TestApi.reply("convert_card_list/get_convert_list", "{\"error\":0,\"data\":{\"list\":[],\"current_page\":2,\"page_size\":2}}");
        // The list lives inside the myCardTickVp pager's page, so it is looked up through that
        // view.
        RecyclerView list = activity.findViewById(R.id.myCardTickVp).findViewById(R.id.rcv_card_ticket);
        TestApi.await(() -> {
            list.scrollBy(0, 5000);
            TestApi.layOut(screen);
            // The wait ends on the page=2 request rather than on text, because the empty second
            // page adds no visible row.
            return TestApi.requests.stream().anyMatch(r -> r.contains("get_convert_list") && r.contains("page=2"));
        });
        // As in the ticket test, twenty items means only the rows remain.
        TestApi.await(() -> list.getAdapter().getItemCount() == 20);
        // The empty-data view is looked up in the list's parent, outside the rows.
        assertEquals(View.GONE, ((ViewGroup) list.getParent()).findViewById(R.id.tv_empty_data).getVisibility());
    }

    /** A page of twenty orders named {@code name}0 to {@code name}19, page {@code page} of two. */
    private static String orders(String name, int page) {
        // page_num is fixed at 2. orders(name, 1) therefore leaves one page still to load, and
        // orders(name, 2) is the last page.
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            list.append(i == 0 ? "" : ",").append("{\"order_id\":\"").append(name).append(i).append("\",\"status\":2}");
        }
        return "{\"error\":0,\"data\":{\"list\":[" + list + "],\"page\":" + page + ",\"page_num\":2}}";
    }
}
