package com.tencent.tv.qie.match.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.match.MatchListMultiItemEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Job 35: the matches tab's schedule by date. */
@RunWith(RobolectricTestRunner.class)
public class MatchListTest {

    private MatchListViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new MatchListViewModel();
    }

    private static String match(String type, String status, String date) {
        return "{\"game_type\":\"" + type + "\",\"play_status\":\"" + status + "\",\"start_date\":\"" + date + "\",\"week\":\"Mon\"}";
    }

    @Test
    public void theScheduleIsGroupedByDate() throws Exception {
        TestApi.reply("app_api/v12/match_list", "{\"error\":0,\"data\":[" + match("1", "1", "2020-03-05") + ","
                + match("2", "3", "2020-03-05") + "," + match("3", "1", "2020-03-05") + "," + match("1", "1", "2020-03-06") + "]}");
        model.loadNewData("5");
        TestApi.await(() -> model.getDataResult().getValue() != null);

        String sent = TestApi.request("GET /app_api/v12/match_list");
        assertTrue(sent, sent.contains("cid=5") && sent.contains("limit=7"));
        assertEquals(MatchListViewModel.FIRST_LOAD, (int) model.getDataResult().getValue().code);
        List<MatchListMultiItemEntry> rows = model.getDataResult().getValue().data;
        assertEquals(List.of("0", "1/99", "22/98", "3/97", "0", "1/96"), shape(rows));
        assertEquals("03月05日 Mon", rows.get(0).getData());

        // the next page starts from the last date shown
        model.getDataResult().setValue(null);
        model.loadLaterData("5");
        TestApi.await(() -> model.getDataResult().getValue() != null);
        String later = TestApi.requests.stream().filter(r -> r.contains("match_list")).reduce((a, b) -> b).orElse(null);
        assertTrue(later, later.contains("action=after") && later.contains("date=2020-03-06"));
        assertEquals(MatchListViewModel.AFTER, (int) model.getDataResult().getValue().code);
    }

    @Test
    public void anUnsupportedMatchIsDroppedButStillCountsAsANeighbour() throws Exception {
        TestApi.reply("app_api/v12/match_list", "{\"error\":0,\"data\":[" + match("1", "1", "2020-03-05") + ","
                + match("9", "1", "2020-03-05") + "]}");
        model.loadNewData("5");
        TestApi.await(() -> model.getDataResult().getValue() != null);

        assertEquals(List.of("0", "1/99"), shape(model.getDataResult().getValue().data));
    }

    @Test
    public void aBrokenReplyReportsTheErrorForItsKind() throws Exception {
        TestApi.reply("app_api/v12/match_list", "<html>busy</html>");
        model.loadEarlyData("5");
        TestApi.await(() -> model.getDataResult().getValue() != null);
        assertEquals(MatchListViewModel.LOADEND_BEFORE, (int) model.getDataResult().getValue().code);
    }

    private static List<String> shape(List<MatchListMultiItemEntry> rows) {
        List<String> shape = new ArrayList<>();
        for (MatchListMultiItemEntry row : rows) {
            shape.add(row.getItemType() == 0 ? "0" : row.getItemType() + "/" + row.getPosition());
        }
        return shape;
    }
}
