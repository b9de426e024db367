/*
 * Exercises the match schedule at two levels: directly through MatchListViewModel, and through
 * MatchHomeFragment hosted in a bare FragmentActivity on a fixed 360x640dp xxhdpi screen. Each
 * test registers a canned JSON body for the match_list path with TestApi and starts a load. It
 * then polls with TestApi.await until the model's result LiveData, or the laid-out screen text,
 * shows the outcome. Model tests check the result's code and read its rows through shape. Screen
 * tests turn the pager to its second page and tap rows. tearDown clears the user info and the
 * privacy-agreement flag that the screen tests set.
 */
package com.tencent.tv.qie.match.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.match.MatchHomeFragment;
import com.tencent.tv.qie.match.MatchListMultiItemEntry;
import com.tencent.tv.qie.match.detail.MatchDetailActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.user.manager.UserInfoManager;

/** The matches tab's schedule by date. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MatchListTest {

    /**
     * Built fresh for each test, but only the tests that drive the model directly use it; the
     * screen tests never touch it.
     */
    private MatchListViewModel model;

    @Before
    public void setUp() throws Exception {
        // Runs ahead of anything in the test that could send a request, including building the
        // model.
        TestApi.use();
        model = new MatchListViewModel();
    }

    /**
     * Resets what agreeAndInit and setUserInfoElemS changed, so a login or agreement from one test
     * does not carry into the next.
     */
    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /**
     * Builds one match object whose week is always "Mon". Tests add fields by replacing its only
     * closing brace; for example match("1", "1", "2020-03-05").replace("}", ",\"id\":\"41\"}")
     * ends with ..."week":"Mon","id":"41"}.
     */
    private static String match(String type, String status, String date) {
        return "{\"game_type\":\"" + type + "\",\"play_status\":\"" + status + "\",\"start_date\":\"" + date + "\",\"week\":\"Mon\"}";
    }

    @Test
    public void theScheduleIsGroupedByDate() throws Exception {
        // Three matches on 03-05 with game types 1, 2 and 3, then one more on 03-06, so the rows
        // must be split into two date groups.
        TestApi.reply("app_api/v12/match_list", "{\"error\":0,\"data\":[" + match("1", "1", "2020-03-05") + ","
                + match("2", "3", "2020-03-05") + "," + match("3", "1", "2020-03-05") + "," + match("1", "1", "2020-03-06") + "]}");
        model.loadNewData("5");
        // Polls until the model has posted any result, whether a success or an error.
        TestApi.await(() -> model.getDataResult().getValue() != null);

        String sent = TestApi.request("GET /app_api/v12/match_list");
        // The first load sends the category given to loadNewData as cid, with a page size of 7.
        assertTrue(sent, sent.contains("cid=5") && sent.contains("limit=7"));
        assertEquals(MatchListViewModel.FIRST_LOAD, (int) model.getDataResult().getValue().code);
        List<MatchListMultiItemEntry> rows = model.getDataResult().getValue().data;
        // A "0" header row comes before each date's matches. Every other row shows
        // itemType/position, and the positions run 99, 98, 97, 96 down the whole list rather than
        // restarting after the 03-06 header.
        assertEquals(List.of("0", "1/99", "22/98", "3/97", "0", "1/96"), shape(rows));
        // The header text combines start_date 2020-03-05 as 03月05日 with the reply's week field.
        assertEquals("03月05日 Mon", rows.get(0).getData());

        // the next page starts from the last date shown
        model.getDataResult().setValue(null);
        // Clearing the value first means the await below can only pass on the new result;
        // otherwise the earlier FIRST_LOAD value would satisfy it at once.
        model.loadLaterData("5");
        TestApi.await(() -> model.getDataResult().getValue() != null);
        // The reduce keeps the last match_list request sent, so this is the later page's request
        // and not the first load's.
        String later = TestApi.requests.stream().filter(r -> r.contains("match_list")).reduce((a, b) -> b).orElse(null);
        // The later page is requested after the start_date of the last match in the list,
        // 2020-03-06.
        assertTrue(later, later.contains("action=after") && later.contains("date=2020-03-06"));
        assertEquals(MatchListViewModel.AFTER, (int) model.getDataResult().getValue().code);
    }

    @Test
    public void theMatchesTabsScheduleDrawsEachKindOfMatch() throws Exception {
        TestApi.agreeAndInit();
        // Each match gets the fields its kind draws: team names for game_type 1, a team name and
        // start time for game_type 2, and a program title for game_type 3.
        TestApi.reply("app_api/v12/match_list", "{\"error\":0,\"data\":[" + match("1", "1", "2020-03-05").replace("}", ",\"team1_name\":\"Red\",\"team2_name\":\"Blue\"}") + ","
                + match("2", "3", "2020-03-05").replace("}", ",\"game_team_name\":\"Solo cup\",\"start_time\":\"20:00\"}") + ","
                + match("3", "1", "2020-03-06").replace("}", ",\"program_title\":\"Show time\"}") + "]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchHomeFragment()).commitNow();
        View tab = activity.getWindow().getDecorView();
        // Lays out the window once so the pager and tabs have sizes before the page switch.
        TestApi.layOut(tab);
        // the user turns to 赛程
        ((ViewPager) tab.findViewById(R.id.mMatchHomePager)).setCurrentItem(1);
        // Lays out again on each poll because the schedule rows appear only after the reply
        // arrives. "Show time" is on the last row, so once it shows, the earlier rows have been
        // drawn too.
        TestApi.await(() -> {
            TestApi.layOut(tab);
            return TestApi.texts(tab).contains("Show time");
        });

        List<String> rows = TestApi.texts(tab);
        // The tab labels must show alongside each date header and each kind's texts.
        assertTrue(rows.toString(), rows.containsAll(List.of("全部", "赛程", "我的预约", "03月05日 Mon", "Red", "Blue", "Solo cup", "20:00", "03月06日 Mon", "Show time")));
    }

    @Test
    public void aFingerOnAScheduleRowOpensItsDetailAndOnItsRemindButtonAsksForTheReminder() throws Exception {
        TestApi.agreeAndInit();
        // Logs a rider in as uid 7 before the screen opens.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        // The first match carries an "id" of 41; the second is a play_status 3 match carrying a
        // "game_id" of g42.
        TestApi.reply("app_api/v12/match_list", "{\"error\":0,\"data\":[" + match("1", "1", "2020-03-05").replace("}", ",\"id\":\"41\",\"team1_name\":\"Red\",\"team2_name\":\"Blue\"}") + ","
                + match("1", "3", "2020-03-05").replace("}", ",\"game_id\":\"g42\",\"team1_name\":\"Gold\",\"team2_name\":\"Jade\"}") + "]}");
        TestApi.reply("api/v1/remind_match", "{\"error\":0,\"data\":\"ok\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchHomeFragment()).commitNow();
        View tab = activity.getWindow().getDecorView();
        TestApi.layOut(tab);
        ((ViewPager) tab.findViewById(R.id.mMatchHomePager)).setCurrentItem(1);
        TestApi.await(() -> {
            TestApi.layOut(tab);
            return TestApi.texts(tab).contains("Jade");
        });
        // Looks up the schedule list by its id so its rows can be tapped one by one.
        RecyclerView list = tab.findViewById(R.id.mMatchList);

        // Child 0 is the 03-05 date header, so child 1 is the Red/Blue match.
        TestApi.tap(list.getChildAt(1));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the row's "id" value, 41, under the extra name game_id.
        assertEquals("41", detail.getStringExtra("game_id"));
        // Child 2 is the Gold/Jade match; its reminder button must post that match's game_id.
        TestApi.tap(list.getChildAt(2).findViewById(R.id.match_reservation_btn));
        // Waits for any request whose text mentions remind_match before checking its method and
        // body.
        TestApi.await(() -> TestApi.request("remind_match") != null);
        assertTrue(TestApi.requests.toString(), TestApi.request("POST /api/v1/remind_match").contains("mid=g42"));
    }

    @Test
    public void anUnsupportedMatchIsDroppedButStillCountsAsANeighbour() throws Exception {
        // Sends a second match with game_type 9 beside a type-1 match on the same date.
        TestApi.reply("app_api/v12/match_list", "{\"error\":0,\"data\":[" + match("1", "1", "2020-03-05") + ","
                + match("9", "1", "2020-03-05") + "]}");
        model.loadNewData("5");
        TestApi.await(() -> model.getDataResult().getValue() != null);

        // Only the header and the type-1 match remain, and that match keeps position 99.
        assertEquals(List.of("0", "1/99"), shape(model.getDataResult().getValue().data));
    }

    @Test
    public void aBrokenReplyReportsTheErrorForItsKind() throws Exception {
        // A body that is not JSON, so parsing the list fails.
        TestApi.reply("app_api/v12/match_list", "<html>busy</html>");
        model.loadEarlyData("5");
        TestApi.await(() -> model.getDataResult().getValue() != null);
        // A failed loadEarlyData reports LOADEND_BEFORE as its code.
        assertEquals(MatchListViewModel.LOADEND_BEFORE, (int) model.getDataResult().getValue().code);
    }

    /**
     * Turns rows into strings: "0" for a type-0 header, otherwise itemType/position; for example a
     * type-1 row at position 99 becomes "1/99".
     */
    private static List<String> shape(List<MatchListMultiItemEntry> rows) {
        List<String> shape = new ArrayList<>();
        for (MatchListMultiItemEntry row : rows) {
            shape.add(row.getItemType() == 0 ? "0" : row.getItemType() + "/" + row.getPosition());
        }
        return shape;
    }
}
