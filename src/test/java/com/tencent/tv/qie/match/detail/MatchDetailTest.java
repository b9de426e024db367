package com.tencent.tv.qie.match.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 36: a match's detail page and its reminder. */
@RunWith(RobolectricTestRunner.class)
public class MatchDetailTest {

    private MatchDetailModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new MatchDetailModel();
    }

    @Test
    public void theDetailIsLoadedAndItsMatchCanBeReminded() throws Exception {
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g8\"}}");
        model.loadDetail("g8");
        TestApi.await(() -> model.getMatchDetail().getValue() != null);
        assertNotNull(TestApi.request("game_id=g8"));
        assertEquals("g8", model.getMatchDetail().getValue().getData().gameId);

        TestApi.reply("api/v1/remind_match", "{\"error\":0,\"data\":\"ok\"}");
        model.subscribeCompetition();
        TestApi.await(() -> model.getMatchSubscribe().getValue() != null);
        String sent = TestApi.request("/api/v1/remind_match");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("mid=g8") && sent.contains("device_type=android"));
        assertEquals(0, model.getMatchSubscribe().getValue().getError());
    }

    @Test
    public void aRefusedCancelCarriesTheServersMessage() throws Exception {
        TestApi.reply("api/v1/cancle_remind_match", "{\"error\":5,\"msg\":\"not reminded\",\"data\":null}");
        model.cancelSubscribeCompetition();
        TestApi.await(() -> model.getMatchCancelSubscribe().getValue() != null);

        assertEquals(5, model.getMatchCancelSubscribe().getValue().getError());
        assertEquals("not reminded", model.getMatchCancelSubscribe().getValue().getMsg());
    }
}
