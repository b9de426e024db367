package com.tencent.qie.tv.community.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qie.tv.community.bean.CommunityReplyBean;
import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 41: a community post with its comments and replies, and commenting on it. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    private CommunityViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new CommunityViewModel();
    }

    @Test
    public void aPostIsOpenedWithItsComments() throws Exception {
        TestApi.reply("v2/community/detail", "{\"id\":7,\"title\":\"Hello\"}");
        TestApi.reply("v2/community/comment_list", "[{\"id\":70,\"content\":\"first\"}]");
        model.getCommunityDetailInfoAndComment("7", 0);
        TestApi.await(() -> model.getDetailInfo().getValue() != null && model.getDetailCommentList().getValue() != null);

        assertNotNull(TestApi.request("GET /api/v2/community/detail?tid=7"));
        String comments = TestApi.request("GET /api/v2/community/comment_list");
        assertTrue(comments, comments.contains("tid=7") && comments.contains("last_id=0"));
        assertEquals("Hello", model.getDetailInfo().getValue().getData().getTitle());
        CommunityReplyBean first = model.getDetailCommentList().getValue().getData().get(0);
        assertEquals("first", first.getContent());
    }

    @Test
    public void repliesArePagedFromTheLastOneShown() throws Exception {
        TestApi.reply("v2/community/reply_list", "[{\"id\":81,\"content\":\"re\"}]");
        model.getCommunityReplyList(7, 70, 80);
        TestApi.await(() -> model.getReplyList().getValue() != null);

        String sent = TestApi.request("GET /api/v2/community/reply_list");
        assertTrue(sent, sent.contains("pid=70") && sent.contains("last_id=80"));
        assertEquals(81, model.getReplyList().getValue().getData().get(0).getId());
    }

    @Test
    public void aCommentIsSentToThePost() throws Exception {
        TestApi.reply("v2/community/comment", "{\"id\":90,\"content\":\"nice\"}");
        model.sendCommunityComment(7, "nice");
        TestApi.await(() -> model.getSendComment().getValue() != null);

        String sent = TestApi.request("POST /api/v2/community/comment?");
        assertTrue(sent, sent.contains("\"tid\":\"7\"") && sent.contains("\"content\":\"nice\""));
        assertEquals(90, model.getSendComment().getValue().getData().getId());
    }
}
