/*
 * Drives the star-rank screen end to end under Robolectric. Each test stubs a ranking endpoint
 * through TestApi, routes to the screen through ARouter and waits for a board fragment to have a
 * view. It then checks the request that went out and what the board shows. openAnchorBoard is the
 * shared entry: it asserts that the route resolves to QieStarRankActivity and returns the
 * StarAnchorRankFragment once its view exists. setUp agrees and initialises before each test, and
 * tearDown turns the privacy-agreement flag back off so later tests start without it.
 */
package com.tencent.tv.qie.starrank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.starrank.activity.QieStarRankActivity;
import com.tencent.tv.qie.starrank.fragment.GuessEarningRankFragment;
import com.tencent.tv.qie.starrank.fragment.StarAnchorRankFragment;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The site-wide leaderboards: the star-anchor board loads, and a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class StarRankTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    private Fragment openAnchorBoard() throws Exception {
        // Navigation starts from a throwaway FragmentActivity. Robolectric only records the
        // started intent and does not run it, so the next lines take the intent from the
        // application's shadow and launch the activity by hand.
        ARouter.getInstance().build("/app/starrank").navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(QieStarRankActivity.class.getName(), intent.getComponent().getClassName());
        QieStarRankActivity activity = Robolectric.buildActivity(QieStarRankActivity.class, intent).setup().get();
        // The board may not be attached when setup returns, so this polls until a
        // StarAnchorRankFragment exists and has its view. Returning earlier would make requireView
        // throw in the callers.
        TestApi.await(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof StarAnchorRankFragment && f.getView() != null));
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof StarAnchorRankFragment).findFirst().get();
    }

    @Test
    public void theStarAnchorBoardListsTheWeeksAnchors() throws Exception {
        // The stubbed reply carries a single row with error 0, so the adapter should end with
        // exactly one item.
        TestApi.reply("api/rank_app/ranking_anchor", "{\"error\":0,\"data\":{\"rank_list\":[{\"nickname\":\"主播\",\"room_id\":\"88\",\"rank\":\"1\"}]}}");
        Fragment board = openAnchorBoard();
        RecyclerView list = board.requireView().findViewById(R.id.rv_rank);
        // Waits instead of asserting at once, because the reply is handled after setup has already
        // returned.
        TestApi.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        String request = TestApi.request("/api/rank_app/ranking_anchor");
        assertNotNull(request);
        // The board must POST and ask for the weekly list. The request text is the message, so a
        // failure shows what was actually sent.
        assertTrue(request, request.startsWith("POST ") && request.contains("type=week"));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View root = board.requireActivity().getWindow().getDecorView();
        // Lays out the whole decor view so that assertOnScreen can check real bounds for the tab
        // indicator, the list and its first row.
        TestApi.layOut(root);
        TestApi.assertOnScreen(root.findViewById(R.id.magic_indicator), list, list.getChildAt(0));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseButtonRetries() throws Exception {
        // A non-zero error with a message string as data is the failure that should bring up the
        // error view.
        TestApi.reply("api/rank_app/ranking_anchor", "{\"error\":1,\"data\":\"服务器繁忙\"}");
        Fragment board = openAnchorBoard();
        View error = board.requireView().findViewById(R.id.view_error);
        TestApi.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        TextView retry = error.findViewById(R.id.buttonError);

        // Clears the recorded requests so that the request found after the tap can only be the
        // retry, not the first failed load.
        TestApi.requests.clear();
        TestApi.tap(retry);
        // Waits on the shorter fragment, then asserts the full path once any ranking_anchor
        // request has arrived.
        TestApi.await(() -> TestApi.request("ranking_anchor") != null);
        assertNotNull(TestApi.request("/api/rank_app/ranking_anchor"));
    }

    @Test
    public void aFailedLoadOfTheGuessEarningBoardTakesItsLoadingViewAway() throws Exception {
        TestApi.reply("api/rank_app/ranking_coin_gains", "{\"error\":1,\"data\":\"服务器繁忙\"}");
        Fragment anchors = openAnchorBoard();
        // The guess-earning board is a second fragment in the same activity. The test waits for it
        // to gain a view, just as openAnchorBoard does for the anchor board.
        TestApi.await(() -> anchors.requireActivity().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GuessEarningRankFragment && f.getView() != null));
        Fragment board = anchors.requireActivity().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GuessEarningRankFragment).findFirst().get();
        View loading = board.requireView().findViewById(R.id.view_loading);
        // Requiring the request as well as the hidden loading view keeps the check from passing
        // before the load has happened at all.
        TestApi.await(() -> TestApi.request("ranking_coin_gains") != null && loading.getVisibility() != View.VISIBLE);
        assertNotNull(TestApi.request("/api/rank_app/ranking_coin_gains"));
        assertFalse(loading.getVisibility() == View.VISIBLE);
    }
}
