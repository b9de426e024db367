/*
 * Drives the standings presenters against canned replies through a fake view that records each
 * callback as a word in `shown`, in call order. setUp hosts a plain Fragment in an activity and
 * hands it to the presenter with the fake view. Each test waits for three callbacks, then checks
 * what was requested and the exact order of loading, content and error.
 */
package com.tencent.tv.qie.match.classify.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.match.classify.player.BasketballTeamRankBean;
import com.tencent.tv.qie.match.intergral.BasketballTeamRankGroupBean;
import com.tencent.tv.qie.match.intergral.IntegralStandingBean;
import com.tencent.tv.qie.match.intergral.RankPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A league's team standings. */
@RunWith(RobolectricTestRunner.class)
public class TeamRankTest {

    /**
     * The callbacks in arrival order, for example "loading", "rows 3", "content".
     */
    private final List<String> shown = new ArrayList<>();
    private BasketballTeamRankPresenter presenter;
    private Fragment fragment;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new Fragment();
        // commitNow attaches the fragment at once, so it is already added and started when a
        // presenter gets it.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "rank").commitNow();
        presenter = new BasketballTeamRankPresenter(new BasketballTeamRankView() {
            public void loadBasketballTeamRankInfoSuccess(List<BasketballTeamRankBean> rankInfo) { shown.add("rows " + rankInfo.size()); }
            public void showLoading() { shown.add("loading"); }
            public void hideLoading() { shown.add("content"); }
            public void showError(String netInfo) { shown.add("error " + netInfo); }
        }, fragment);
    }

    @Test
    public void theStandingsAreAskedForTheLeagueAndShown() throws Exception {
        // Three empty objects in data are enough to count as three rows, which is recorded as
        // "rows 3".
        TestApi.reply("app_api/sports/rank", "{\"error\":0,\"data\":[{},{},{}]}");
        presenter.getBasketballTeamRankInfo("12", "standings", "east");
        TestApi.await(() -> shown.size() == 3);

        String sent = TestApi.request("GET /app_api/sports/rank");
        // The three arguments map to columnId, key and type in the query.
        assertTrue(sent, sent.contains("columnId=12") && sent.contains("key=standings") && sent.contains("type=east"));
        // Loading comes first. The rows arrive before the loading state is hidden.
        assertEquals(List.of("loading", "rows 3", "content"), shown);
    }

    @Test
    public void aFailureShowsTheServersMessageOverTheContent() throws Exception {
        // error 1 with a message and null data.
        TestApi.reply("app_api/sports/rank", "{\"error\":1,\"msg\":\"no table\",\"data\":null}");
        presenter.getBasketballTeamRankInfo("12", "standings", "east");
        TestApi.await(() -> shown.size() == 3);

        // The loading state is hidden first and the error comes last, carrying the server's msg.
        assertEquals(List.of("loading", "content", "error no table"), shown);
    }

    @Test
    public void aFailedStandingsRequestShowsTheErrorInsteadOfLoading() throws Exception {
        TestApi.reply("app_api/sports/rank", "{\"error\":1,\"msg\":\"no table\",\"data\":null}");
        // RankPresenter takes the fragment first and its view second, the reverse of the team-rank
        // presenter. Its failure must follow the same order.
        new RankPresenter(fragment, new TeamRankView() {
            public void loadFootBallRankSuccess(List<IntegralStandingBean> rankInfo) { shown.add("rows"); }
            public void loadBasketballTeamRankGroupSuccess(List<BasketballTeamRankGroupBean> rankGroup) { shown.add("groups"); }
            public void showLoading() { shown.add("loading"); }
            public void hideLoading() { shown.add("content"); }
            public void showError(String msg) { shown.add("error " + msg); }
        }).getIntegralInfo("12");
        TestApi.await(() -> shown.size() == 3);

        assertEquals(List.of("loading", "content", "error no table"), shown);
    }
}
