package com.tencent.tv.qie.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.dynamic.comment.bean.DynamicLookAllBean;
import com.tencent.tv.qie.dynamic.bean.TimeLineListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.control.adapter.home.reco.BaseMultiItem;

/** Job 42: an anchor's dynamics timeline, each post shown by its kind. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    @Test
    public void theTimelineIsLoadedAndEachPostGetsItsRowKind() throws Exception {
        TestApi.use();
        TestApi.reply("v2/news/news_list", "[{\"tid\":\"1\",\"type\":4},{\"tid\":\"2\",\"type\":2},{\"tid\":\"3\",\"type\":6},"
                + "{\"tid\":\"4\",\"type\":9,\"game_info\":{\"game_type\":\"1\",\"play_status\":\"3\"}},"
                + "{\"tid\":\"5\",\"type\":9,\"game_info\":{\"game_type\":\"3\",\"play_status\":\"1\"}},"
                + "{\"tid\":\"6\",\"type\":9,\"game_info\":{}}]");
        DynamicViewModel model = new DynamicViewModel();
        model.getTimeLineList(-1, 1, 0, 0, "", "501");
        TestApi.await(() -> model.getTimelineResp().getValue() != null);

        String sent = TestApi.request("GET /api/v2/news/news_list");
        assertTrue(sent, sent.contains("anchor_uid=501") && sent.contains("operate_type=1") && sent.contains("is_repeate=0"));
        List<Integer> kinds = new ArrayList<>();
        for (TimeLineListBean item : model.getTimelineResp().getValue().getData()) {
            kinds.add(item.viewType);
        }
        assertEquals(List.of(1, 3, 2, 5, 6, 9), kinds);
    }

    @Test
    public void commentsAreFlattenedIntoRowsWithTheirRepliesAndActionBar() throws Exception {
        TestApi.use();
        TestApi.reply("v2/news/comment_list", "[{\"pid\":\"c1\",\"reply_count\":5,\"reply\":[{\"pid\":\"r1\"},{\"pid\":\"r2\"}]},"
                + "{\"pid\":\"c2\",\"reply_count\":0}]");
        DynamicViewModel model = new DynamicViewModel();
        model.getCommentList("t1", "0");
        TestApi.await(() -> model.getCommentListResp().getValue() != null);

        List<Integer> rows = new ArrayList<>();
        for (BaseMultiItem<Object> row : model.getCommentListResp().getValue()) {
            rows.add(row.getItemType());
        }
        // comment, its two replies, "look at all 5", action bar; then the second comment and its bar
        assertEquals(List.of(0, 1, 1, 2, 3, 0, 3), rows);
        DynamicLookAllBean lookAll = (DynamicLookAllBean) model.getCommentListResp().getValue().get(3).data;
        assertEquals("r2", lookAll.lastReplyId);
        assertEquals("c2", model.getLastPidResp().getValue());
    }
}
