/*
 * Checks the league pages end to end under Robolectric at a 360×640 dp, xxhdpi screen. Canned
 * server bodies are set through TestApi before any screen is built, because the screens request
 * their data while they are being set up. leagueFromTheAllLeaguesList drives the all-leagues
 * fragment to the tap that yields a MatchClassifyActivity intent, and two tests start that
 * activity from it. Other tests build the league extra directly to reach tabs that the list reply
 * does not describe. The helpers find views by their text and walk up to list rows.
 */
package com.tencent.tv.qie.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.match.allmath.MatchAllListBean;
import com.tencent.tv.qie.match.allmath.MatchAllListFragment;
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

/** The all-leagues list, and a league's page opened from it with its schedule. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MatchClassifyTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the same prepared TestApi state, with the privacy agreement
        // accepted, because the pages load only after that.
        TestApi.use();
        TestApi.agreeAndInit();
    }

    @After
    public void tearDown() {
        // Sets the privacy-agreement flag back to false so the next test does not start already
        // agreed.
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /**
     * Builds one schedule entry with the given game_type and play_status, then appends the
     * caller's name fields after a fixed start_date and week. Because the date is fixed at
     * 2020-03-05 with week Mon, the schedule row can be checked as "03月05日 Mon".
     */
    private static String match(String type, String status, String names) {
        return "{\"game_type\":\"" + type + "\",\"play_status\":\"" + status + "\",\"start_date\":\"2020-03-05\",\"week\":\"Mon\"," + names + "}";
    }

    /** {@code view}'s texts once they hold {@code text}, laid out at a phone's size. */
    private static List<String> shown(View view, String text) throws Exception {
        // Lays the view out again on each poll because rows bound after the first layout only get
        // text and size after another pass. The texts are read once more after the wait so the
        // caller sees the settled list.
        TestApi.await(() -> {
            TestApi.layOut(view);
            return TestApi.texts(view).contains(text);
        });
        return TestApi.texts(view);
    }

    /** The visible view under {@code root} that shows {@code text}, or null. */
    private static View find(View root, String text) {
        // A view that is not VISIBLE hides its whole subtree, so a label kept in a gone row is
        // never returned. The search is depth-first in child order and returns the first match.
        // contentEquals compares the characters, so styled text also matches.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row of the list that holds {@code view}. */
    private static View row(View view) {
        // Climbs the parents until the next one is a RecyclerView, so the view returned is the
        // item a click listener sits on. The view must lie inside a RecyclerView, or the climb
        // runs past the top of the window.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The all-leagues list, laid out until it shows NBA; a tap on NBA gives the league page's intent. */
    private static Intent leagueFromTheAllLeaguesList() throws Exception {
        // One group with showNum 1 and two leagues. Only NBA should show at first, with its count
        // of 2 as "今日2场直播", and CBA should stay behind the "展开更多" (show more) control. NBA carries
        // two types, which the league page turns into tabs.
        TestApi.reply("app_api/v12/match_cate", "{\"error\":0,\"data\":[{\"name\":\"篮球\",\"showNum\":1,\"child\":["
                + "{\"id\":\"8\",\"name\":\"NBA\",\"count\":2,\"qqCategoryId\":\"100000\",\"types\":[{\"name\":\"Schedule\",\"key\":\"schedule\"},{\"name\":\"Standings\",\"key\":\"standings\"}]},"
                + "{\"id\":\"9\",\"name\":\"CBA\",\"count\":0}]}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MatchAllListFragment()).commitNow();
        View list = activity.getWindow().getDecorView();
        List<String> rows = shown(list, "NBA");
        assertTrue(rows.toString(), rows.contains("篮球") && rows.contains("今日2场直播") && rows.contains("展开更多") && !rows.contains("CBA"));
        // The label's parent gets the tap, so the click must be on that container and not on the
        // TextView. After it, CBA shows and the show-more label is gone.
        TestApi.tap(((View) find(list, "展开更多").getParent()));
        assertTrue(shown(list, "CBA").toString(), !TestApi.texts(list).contains("展开更多"));

        // Tapping NBA's row should start MatchClassifyActivity. The intent recorded by the
        // Robolectric shadow is returned so the league page can be built from exactly what the
        // list sends.
        TestApi.tap(row(find(list, "NBA")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MatchClassifyActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aLeagueOpensFromTheListWithATabPerTypeAndItsSchedule() throws Exception {
        // Four entries, one per kind of row. Entry 1 is type 1, status 1, with its score shown
        // (Red 3, Blue 1). Entry 2 is type 1, status 3, showing its start time 20:00. Entry 3 is
        // type 2, showing its single event name. Entry 4 is type 3, showing its program title.
        TestApi.reply("app_api/v12/match_list", "{\"error\":0,\"data\":["
                + match("1", "1", "\"team1_name\":\"Red\",\"team2_name\":\"Blue\",\"is_show_score\":\"1\",\"team1_score\":\"3\",\"team2_score\":\"1\"") + ","
                + match("1", "3", "\"team1_name\":\"Gold\",\"team2_name\":\"Jade\",\"start_time\":\"20:00\"") + ","
                + match("2", "1", "\"game_team_name\":\"Solo cup\"") + ","
                + match("3", "1", "\"program_title\":\"Show time\"") + "]}");
        MatchClassifyActivity page = Robolectric.buildActivity(MatchClassifyActivity.class, leagueFromTheAllLeaguesList()).setup().get();

        assertEquals("NBA", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        // Two tabs, one each for NBA's Schedule and Standings types.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.mMatchClassify)).getAdapter().getCount());
        List<String> rows = shown(page.getWindow().getDecorView(), "Show time");
        // The league id "8" from the list reply goes out as cid=8.
        assertTrue(TestApi.request("GET /app_api/v12/match_list").contains("cid=8"));
        assertTrue(rows.toString(), rows.containsAll(List.of("03月05日 Mon", "Red", "3", "Blue", "Gold", "Jade", "20:00", "Solo cup")));
        View screen = page.getWindow().getDecorView();
        // Besides being in the texts, the tab strip, the pager and the first and last schedule
        // rows must actually lie on the laid-out screen.
        TestApi.assertOnScreen(page.findViewById(R.id.mMatchClassifyIndicator), page.findViewById(R.id.mMatchClassify), find(screen, "Red"),
                find(screen, "Show time"));
    }

    @Test
    public void aBrokenScheduleShowsTheRetryButton() throws Exception {
        // A body that is not JSON makes the schedule load fail. The page should then show "重新加载"
        // (reload) with a button that has real height.
        TestApi.reply("app_api/v12/match_list", "<html>busy</html>");
        MatchClassifyActivity page = Robolectric.buildActivity(MatchClassifyActivity.class, leagueFromTheAllLeaguesList()).setup().get();

        shown(page.getWindow().getDecorView(), "重新加载");
        assertTrue(page.findViewById(R.id.btn_refresh_data).getHeight() > 0);
    }

    private static String confrontation(String team1, String team2, String goals) {
        // A playoff series with a 4–1 series score, which shows as "4:1". Its single game carries
        // the goals the caller passes, and these show only after the series is opened.
        return "{\"teamName1\":\"" + team1 + "\",\"teamName2\":\"" + team2 + "\",\"teamBadge1\":\"\",\"teamBadge2\":\"\","
                + "\"teamDesc1\":\"1st\",\"teamDesc2\":\"8th\",\"teamScore1\":4,\"teamScore2\":1,"
                + "\"matches\":[{\"id\":\"m1\",\"period\":\"完场\",\"startTime\":\"1600000000\"," + goals + "}]}";
    }

    @Test
    public void thePlayoffsTabListsTheGroupsAndTheirSeries() throws Exception {
        // Built by hand to give the league a single playoffs tab, which the list reply above does
        // not describe.
        MatchAllListBean.ChildBean league = new MatchAllListBean.ChildBean();
        league.setId("8");
        league.setName("NBA");
        MatchAllListBean.TypeBean playoffs = new MatchAllListBean.TypeBean();
        playoffs.setName("季后赛");
        playoffs.setKey("playoffs");
        league.setTypes(List.of(playoffs));
        // the tab asks for its groups, then for the first group's series on the same path
        TestApi.hold("sports/playoffs");
        // The groups reply: west (key w) and east (key e).
        TestApi.reply("sports/playoffs", "{\"error\":0,\"data\":[{\"key\":\"w\",\"name\":\"西部\"},{\"key\":\"e\",\"name\":\"东部\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchClassifyActivity.class).putExtra("data", league);
        View page = Robolectric.buildActivity(MatchClassifyActivity.class, intent).setup().get().getWindow().getDecorView();
        TestApi.layOut(page);
        // The groups request is held while the page settles, then released. The loop waits until a
        // request on that path is recorded, and after a pause the reply is switched to the series
        // body so the follow-up request for the first group gets it.
        Thread.sleep(300);
        TestApi.release("sports/playoffs");
        while (TestApi.request("sports/playoffs") == null) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        TestApi.reply("sports/playoffs", "{\"error\":0,\"data\":{\"playoffs\":[{\"type\":\"west\",\"confrontation\":["
                + confrontation("Lakers", "Suns", "\"teamGoal1\":101,\"teamGoal2\":99") + ","
                + confrontation("Nuggets", "Jazz", "\"teamGoal1\":90,\"teamGoal2\":80") + "]}]}}");
        List<String> rows = shown(page, "Nuggets");
        // The series request names the first group, w.
        assertTrue(TestApi.requests.toString(), TestApi.request("key=w") != null);
        // Shows the group names, the "西部季后赛" heading and the 4:1 series score. The 101-99 game
        // score must not show until a series is opened.
        assertTrue(rows.toString(), rows.containsAll(List.of("西部", "东部", "西部季后赛", "Lakers", "Suns", "4:1", "Jazz")) && !rows.contains("101-99"));

        // a series opens its games
        TestApi.tap(row(find(page, "Lakers")));
        // Tapping the Lakers row opens its games, showing the 101-99 score and the "完场" (full
        // time) state.
        assertTrue(shown(page, "101-99").toString(), TestApi.texts(page).contains("完场"));
    }

    private static MatchAllListBean.TypeBean type(String name, String key) {
        MatchAllListBean.TypeBean type = new MatchAllListBean.TypeBean();
        type.setName(name);
        type.setKey(key);
        return type;
    }

    @Test
    public void aTypeThatGetsNoPageGetsNoTabTitle() throws Exception {
        MatchAllListBean.ChildBean league = new MatchAllListBean.ChildBean();
        league.setId("8");
        league.setName("NBA");
        // Three types, of which News gets no page.
        league.setTypes(List.of(type("News", "news"), type("Schedule", "schedule"), type("Standings", "standings")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchClassifyActivity.class).putExtra("data", league);
        View page = Robolectric.buildActivity(MatchClassifyActivity.class, intent).setup().get().getWindow().getDecorView();
        TestApi.layOut(page);

        // The strip's titles must match the pages that exist, so News is left out and the titles
        // are Schedule and Standings.
        assertEquals(List.of("Schedule", "Standings"), TestApi.texts(page.findViewById(R.id.mMatchClassifyIndicator)));
    }
}
