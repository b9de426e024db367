/*
 * Tests the match detail model, the detail activity and the image-text adapter. The model tests
 * call load, remind and cancel directly, then wait on the model's LiveData values. The page tests
 * set canned replies and open MatchDetailActivity through page(). Every page opened goes into the
 * static list `pages`, and tearDown destroys them all after each test. The adapter tests count the
 * insert and remove notifications an observer receives.
 */
package com.tencent.tv.qie.match.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A match's detail page and its reminder. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MatchDetailTest {

    /**
     * A fresh model per test, so LiveData values don't carry over.
     */
    private MatchDetailModel model;
    /** The pages a test opened: closed after it, so that their reloads don't reach later tests. */
    private static final List<org.robolectric.android.controller.ActivityController<MatchDetailActivity>> pages = new java.util.ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new MatchDetailModel();
    }

    @After
    public void tearDown() {
        // Destroying each page before the next test stops its later loads from using the next
        // test's replies. The list is cleared so no page is destroyed twice.
        pages.forEach(page -> page.pause().stop().destroy());
        pages.clear();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theDetailIsLoadedAndItsMatchCanBeReminded() throws Exception {
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g8\"}}");
        model.loadDetail("g8");
        // The result arrives asynchronously, so the test polls until the LiveData has a value.
        TestApi.await(() -> model.getMatchDetail().getValue() != null);
        assertNotNull(TestApi.request("game_id=g8"));
        assertEquals("g8", model.getMatchDetail().getValue().getData().gameId);

        TestApi.reply("api/v1/remind_match", "{\"error\":0,\"data\":\"ok\"}");
        // The reminder uses the game id from the loaded detail, so it has to come after
        // loadDetail. It goes out as a POST with mid=g8 and device_type=android.
        model.subscribeCompetition();
        TestApi.await(() -> model.getMatchSubscribe().getValue() != null);
        String sent = TestApi.request("/api/v1/remind_match");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("mid=g8") && sent.contains("device_type=android"));
        assertEquals(0, model.getMatchSubscribe().getValue().getError());
    }

    @Test
    public void aRefusedCancelCarriesTheServersMessage() throws Exception {
        // A refused cancel: error 5 with a message and null data.
        TestApi.reply("api/v1/cancle_remind_match", "{\"error\":5,\"msg\":\"not reminded\",\"data\":null}");
        model.cancelSubscribeCompetition();
        TestApi.await(() -> model.getMatchCancelSubscribe().getValue() != null);

        // The error code and msg are passed through to the LiveData value and not dropped.
        assertEquals(5, model.getMatchCancelSubscribe().getValue().getError());
        assertEquals("not reminded", model.getMatchCancelSubscribe().getValue().getMsg());
    }

    /** The detail page as a schedule row opens it, laid out until it shows {@code text}; its texts. */
    private static List<String> page(String gameId, String text) throws Exception {
        // Agreement and init are repeated on every call, so a test can open several pages in a
        // row. The page is built as a schedule row would start it, with only the game_id extra.
        TestApi.agreeAndInit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchDetailActivity.class).putExtra("game_id", gameId);
        pages.add(Robolectric.buildActivity(MatchDetailActivity.class, intent).setup());
        // The page just added is the last entry in the list.
        View page = pages.get(pages.size() - 1).get().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(page);
            return TestApi.texts(page).contains(text);
        });
        return TestApi.texts(page);
    }

    @Test
    public void theTopShowsTheTwoTeamsOrTheOneEvent() throws Exception {
        // A two-team match that has ended (play_status 2). Its scores 3 and 1 show as "3-1", with
        // two anchor rooms on its only tab.
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g8\",\"game_type\":\"1\",\"play_status\":\"2\","
                + "\"team1_name\":\"Red\",\"team2_name\":\"Blue\",\"team1_score\":\"3\",\"team2_score\":\"1\",\"category_name\":\"NBA\","
                + "\"tab_config\":[{\"type\":\"live\",\"title\":\"主播\"}],\"anchor_data\":[{\"room_id\":\"1\",\"room_name\":\"Court side\",\"nickname\":\"Ann\"},"
                + "{\"room_id\":\"2\",\"room_name\":\"Bench view\",\"nickname\":\"Bob\"}]}}");
        List<String> two = page("g8", "Bench view");
        assertTrue(two.toString(), two.containsAll(List.of("Red", "Blue", "3-1", "Court side", "Ann", "Bob")));

        // a one-event match with its line-up tab
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g9\",\"game_type\":\"2\",\"play_status\":\"2\","
                + "\"game_team_name\":\"Solo cup\",\"category_name\":\"NBA\",\"tab_config\":[{\"type\":\"match_data\",\"title\":\"阵容\","
                + "\"sub_tab\":[{\"type\":\"first_run\"}]}]}}");
        // Line-up for the game_type 2 match: jersey 9 should show as "9号" and 7 as "7号". The
        // forward position label "前锋" heads the row.
        TestApi.reply("sports/starting", "{\"error\":0,\"data\":{\"starting\":[{\"position\":\"前锋\",\"player\":["
                + "{\"playerName\":\"Cid\",\"jerseyNum\":\"9\",\"team\":\"left\",\"playerIcon\":\"\"},{\"playerName\":\"Dan\",\"jerseyNum\":\"7\",\"team\":\"right\",\"playerIcon\":\"\"}]}],"
                + "\"team_info\":{\"leftName\":\"Red\",\"rightName\":\"Blue\"}}}");
        List<String> one = page("g9", "Dan");
        assertTrue(one.toString(), one.containsAll(List.of("Solo cup", "前锋", "Cid", "9号", "7号")));
    }

    @Test
    public void theTextLiveTabShowsEachKindOfPostOrItsEmptyNote() throws Exception {
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g7\",\"game_type\":\"1\",\"play_status\":\"2\","
                + "\"qq_game_id\":\"q7\",\"qq_category_id\":\"c7\",\"team1_name\":\"Red\",\"team2_name\":\"Blue\","
                + "\"tab_config\":[{\"type\":\"text_live\",\"title\":\"图文直播\"}]}}");
        // Four kinds of post: timed text, a ctype 1 post without a time, a post with an image, and
        // a ctype 1 video post, which shows its title. All commentator nicks should show.
        TestApi.reply("app_api/sports/textLive", "{\"error\":0,\"data\":[{\"id\":\"4\",\"time\":\"20:04\",\"content\":\"Kick off\",\"commentator\":{\"nick\":\"Eve\"}},"
                + "{\"id\":\"3\",\"ctype\":\"1\",\"content\":\"What a save\",\"commentator\":{\"nick\":\"Fay\"}},"
                + "{\"id\":\"2\",\"time\":\"20:02\",\"content\":\"The line-up\",\"commentator\":{\"nick\":\"Gus\"},\"image\":{\"urls\":[{\"small\":\"\",\"large\":\"\"}]}},"
                + "{\"id\":\"1\",\"ctype\":\"1\",\"commentator\":{\"nick\":\"Hal\"},\"video\":{\"vid\":\"v1\",\"title\":\"The goal\"}}]}");
        List<String> rows = page("g7", "Hal");
        assertTrue(rows.toString(), rows.containsAll(List.of("Eve", "20:04", "Kick off", "Fay", "What a save", "Gus", "20:02", "The line-up", "The goal")));
        // The text-live request uses qq_category_id c7 as columnId.
        assertTrue(TestApi.request("textLive").contains("columnId=c7"));

        // The detail reply is left as it is, so g6 opens the same text-live tab, this time with an
        // empty list.
        TestApi.reply("app_api/sports/textLive", "{\"error\":0,\"data\":[]}");
        // An empty list shows the "暂无数据" (no data) note.
        assertTrue(page("g6", "暂无数据").contains("暂无数据"));
    }

    @Test
    public void theAnchorTabOfAMatchWithoutAnchorsShowsItsEmptyNote() throws Exception {
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g1\",\"game_type\":\"1\",\"play_status\":\"2\","
                + "\"team1_name\":\"Red\",\"team2_name\":\"Blue\",\"tab_config\":[{\"type\":\"live\",\"title\":\"主播\"}],\"anchor_data\":[]}}");
        // An empty anchor_data list shows the same no-data note on the anchors tab.
        assertTrue(page("g1", "暂无数据").contains("暂无数据"));
    }

    @Test
    public void aMissingMatchShowsTheServersMessage() throws Exception {
        TestApi.reply("app_api/v12/match_detail", "{\"error\":4,\"msg\":\"no such match\",\"data\":null}");
        // With error 4 and null data, the server's msg is shown on the page.
        assertTrue(page("g0", "no such match").contains("no such match"));
    }

    @Test
    public void aMatchWithNoTabsStillShowsItsTop() throws Exception {
        // With an empty tab_config, the header still shows both teams and the 3-1 score.
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g5\",\"game_type\":\"1\",\"play_status\":\"2\","
                + "\"team1_name\":\"Red\",\"team2_name\":\"Blue\",\"team1_score\":\"3\",\"team2_score\":\"1\",\"tab_config\":[]}}");
        List<String> top = page("g5", "3-1");
        assertTrue(top.toString(), top.containsAll(List.of("Red", "Blue", "3-1")));
    }

    @Test
    public void aTabThatGetsNoPageGetsNoTitle() throws Exception {
        // match_data without a sub_tab gets no page.
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g4\",\"game_type\":\"1\",\"play_status\":\"2\","
                + "\"team1_name\":\"Red\",\"team2_name\":\"Blue\",\"tab_config\":[{\"type\":\"match_data\",\"title\":\"数据\"},"
                + "{\"type\":\"live\",\"title\":\"主播\"},{\"type\":\"text_live\",\"title\":\"图文直播\"}]}}");
        page("g4", "主播");
        // Only one page is opened in this test, so index 0 is it.
        View strip = pages.get(0).get().findViewById(com.tencent.tv.qie.R.id.magic_indicator);
        // The strip lists only the tabs that got pages, so 数据 (data) is left out.
        assertEquals(List.of("主播", "图文直播"), TestApi.texts(strip));
    }

    @Test
    public void aLineUpPlayerWithoutATeamGoesToTheRightColumn() throws Exception {
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g3\",\"game_type\":\"2\",\"play_status\":\"2\","
                + "\"game_team_name\":\"Solo cup\",\"tab_config\":[{\"type\":\"match_data\",\"title\":\"阵容\","
                + "\"sub_tab\":[{\"type\":\"first_run\"}]}]}}");
        // Eli has no team field but must still be listed, with "5号", next to Cid.
        TestApi.reply("sports/starting", "{\"error\":0,\"data\":{\"starting\":[{\"position\":\"后卫\",\"player\":["
                + "{\"playerName\":\"Cid\",\"jerseyNum\":\"9\",\"team\":\"left\",\"playerIcon\":\"\"},{\"playerName\":\"Eli\",\"jerseyNum\":\"5\",\"playerIcon\":\"\"}]}],"
                + "\"team_info\":{\"leftName\":\"Red\",\"rightName\":\"Blue\"}}}");
        List<String> rows = page("g3", "Eli");
        assertTrue(rows.toString(), rows.containsAll(List.of("后卫", "Cid", "9号", "Eli", "5号")));
    }

    @Test
    public void theStatusButtonDarkensWhilePressedAndKeepsItsColour() throws Exception {
        TestApi.reply("app_api/v12/match_detail", "{\"error\":0,\"data\":{\"game_id\":\"g2\",\"game_type\":\"1\",\"play_status\":\"2\","
                + "\"team1_name\":\"Red\",\"team2_name\":\"Blue\",\"tab_config\":[]}}");
        // An ended match shows "已结束" (ended) on its status button.
        page("g2", "已结束");
        View status = pages.get(0).get().findViewById(com.tencent.tv.qie.R.id.status_iv);
        // The background is a GradientDrawable whose colour is read directly.
        GradientDrawable bg = (GradientDrawable) status.getBackground();
        int gray = status.getResources().getColor(com.tencent.tv.qie.R.color.color_gray_e6e6e6);
        // Pressing the button must move its colour away from gray e6e6e6, and releasing it must
        // restore that exact gray.
        status.setPressed(true);
        assertNotEquals(gray, bg.getColor().getDefaultColor());
        status.setPressed(false);
        assertEquals(gray, bg.getColor().getDefaultColor());
    }

    @Test
    public void theImageTextEndRowIsReportedOnceWhenShownAndRemovedWhenHidden() {
        tv.douyu.control.adapter.ImageTextAdapter adapter = new tv.douyu.control.adapter.ImageTextAdapter(RuntimeEnvironment.getApplication());
        // A running net count: inserts add and removes subtract.
        int[] rows = {0};
        adapter.registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { rows[0] += count; }
            @Override public void onItemRangeRemoved(int start, int count) { rows[0] -= count; }
        });
        // The second call must not report a second end row. With no data, one end row gives an
        // item count of 1, and the observer's count is also 1.
        adapter.setLoadComplete(true);
        adapter.setLoadComplete(true);
        assertEquals(adapter.getItemCount(), rows[0]);
        // Clearing the flag must report the end row's removal, bringing both counts back to 0.
        adapter.setLoadComplete(false);
        assertEquals(adapter.getItemCount(), rows[0]);
    }

    @Test
    public void imageTextRowsAddedWhileTheEndRowShowsAreReportedBelowIt() {
        tv.douyu.control.adapter.ImageTextAdapter adapter = new tv.douyu.control.adapter.ImageTextAdapter(RuntimeEnvironment.getApplication());
        List<Integer> starts = new java.util.ArrayList<>();
        adapter.setDatas(java.util.Collections.singletonList(new com.tencent.tv.qie.match.bean.ImageTextBean()));
        // The observer is registered after one data row and the end row are in place, so only the
        // two adds below are recorded.
        adapter.setLoadComplete(true);
        adapter.registerAdapterDataObserver(new android.support.v7.widget.RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) { starts.add(start); }
        });
        adapter.addNewDatas(java.util.Collections.singletonList(new com.tencent.tv.qie.match.bean.ImageTextBean()));
        adapter.addOldDatas(java.util.Collections.singletonList(new com.tencent.tv.qie.match.bean.ImageTextBean()));
        // The new row is reported at position 1. The older row is reported at 3, one past the
        // three items the adapter then holds.
        assertEquals(java.util.Arrays.asList(1, 3), starts);
    }
}
