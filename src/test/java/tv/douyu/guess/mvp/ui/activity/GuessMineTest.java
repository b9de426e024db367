/*
 * Robolectric tests of the guess centre, the guess home, the anchor guess pages, the guess mall
 * and the "my guesses" page, run over the legacy Retrofit setup. setUp stores token tk33 in the
 * legacy user manager and points APIBase.HOST_URL at the test host; tearDown clears the user info,
 * because some tests sign a uid in part way through. Each test stages JSON replies by path
 * fragment before building its activity, waits on visible text and then checks the recorded
 * requests for token, page and ids. shows searches a view tree for exact text; betPages counts
 * recorded bet-record requests for a page.
 */
package tv.douyu.guess.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import com.tencent.tv.qie.base.APIBase;

import tv.douyu.guess.mvc.activity.GuessActivity;
import tv.douyu.guess.mvc.activity.GuessCenterActivity;
import tv.douyu.guess.mvc.activity.GuessMallWebActivity;
import tv.douyu.user.manager.UserInfoManger;

/** The legacy guess centre and its "my guesses" page, opened as the guess centre opens them. */
@RunWith(RobolectricTestRunner.class)
public class GuessMineTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.useLegacyRetrofit();
        // the page reads the token through the legacy manager
        UserInfoManger.getInstance().setUserInfoElemS("token", "tk33");
        // the legacy Ion helper keeps its own host
        APIBase.HOST_URL = TestApi.host().substring(0, TestApi.host().length() - 1);
    }

    /** One match guess (Red against Blue) with one option, "Red wins". */
    private static void replyOneMatchGuess() {
        // The guess list has subject 7 with option 71 at odds 1.8. The option-info reply staged
        // later gives odds 1.7, and that is the value the bet window shows.
        TestApi.reply("api/guess_app/guess_list", "{\"error\":0,\"data\":{\"page\":1,\"page_count\":1,\"result\":[{"
                + "\"team1_name\":\"Red\",\"team2_name\":\"Blue\",\"subject_date\":\"05-01\",\"subject_time\":\"20:00:00\","
                + "\"guess_subject\":[{\"subject_id\":\"7\",\"subject_title\":\"Who wins\",\"guess_status\":1,\"totle_join\":\"3\","
                + "\"option\":[{\"id\":\"71\",\"subject_id\":\"7\",\"option_name\":\"Red wins\",\"odds\":\"1.8\"}]}]}]}}");
    }

    @After
    public void tearDown() {
        // Clears the uid and token_exp some tests set, so a signed-in state does not carry over
        // into the next test.
        UserInfoManger.getInstance().cleanUserInfo();
    }

    /**
     * The totals GET must carry the token; the curve POST body must end in type=1&date=1; the
     * recent-bets request asks for page=1. Win probability "41" is shown as "41%", and a profit of
     * -250 is shown unchanged.
     */
    @Test
    public void myGuessesAskForTheTotalsAndCurveAndShowTheTotals() throws Exception {
        TestApi.reply("app_v3/total_betting_count", "{\"error\":0,\"data\":{\"total_coins\":\"1234567\","
                + "\"total_num\":\"12\",\"win_num\":\"5\",\"win_probability\":\"41\",\"total_profit\":\"-250\"}}");
        TestApi.reply("v4/guessYieldCurve", "{\"error\":0,\"data\":[]}");
        NewGuessMineActivity page = Robolectric.buildActivity(NewGuessMineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGuessMineActivity.class)).setup().get();
        TextView wins = page.findViewById(R.id.tv_win_num);
        TestApi.await(() -> "5".equals(wins.getText().toString()));

        String totals = TestApi.request("GET /app_api/app_v3/total_betting_count");
        assertTrue(totals, totals.contains("token=tk33"));
        String curve = TestApi.request("POST /app_api/v4/guessYieldCurve");
        assertNotNull(curve);
        assertTrue(curve, curve.contains("token=tk33") && curve.endsWith("type=1&date=1"));
        TestApi.await(() -> TestApi.request("app_v3/total_betting_record") != null);
        String recent = TestApi.request("GET /app_api/app_v3/total_betting_record");
        assertTrue(recent, recent.contains("token=tk33") && recent.contains("page=1"));
        assertEquals("5", wins.getText().toString());
        assertEquals("41%", ((TextView) page.findViewById(R.id.tv_win_probability)).getText().toString());
        assertEquals("-250", ((TextView) page.findViewById(R.id.tv_total_profit)).getText().toString());
        // laid out at a phone's size, the recent-bets pager binds its footer row under the totals
        TestApi.layOut(page.getWindow().getDecorView());
        TestApi.assertOnScreen(wins);
    }

    /** After two failed loads the list switches to the backup API source; it still asks over https. */
    @Test
    public void theBackupApiSourceAsksOverHttps() {
        // switchAPISource and BASE_URL are static members of HttpMethods, so the switch is read
        // back directly with no screen.
        tv.douyu.retrofit.http.HttpMethods.switchAPISource(true);
        String base = tv.douyu.retrofit.http.HttpMethods.BASE_URL;
        assertTrue(base, base.startsWith("https://"));
    }

    /** A profit of 17000 shows as 1.7万: the quotient is cut from its decimal value, not from the double just below it. */
    @Test
    public void myGuessesShowALargeProfitInWanWithItsDecimal() throws Exception {
        // 17000 / 10000 = 1.7, shown as "1.7万"; the wait ends as soon as the text ends in that
        // suffix, then the exact text is checked.
        TestApi.reply("app_v3/total_betting_count", "{\"error\":0,\"data\":{\"total_coins\":\"1234567\","
                + "\"total_num\":\"12\",\"win_num\":\"5\",\"win_probability\":\"41\",\"total_profit\":\"17000\"}}");
        TestApi.reply("v4/guessYieldCurve", "{\"error\":0,\"data\":[]}");
        org.robolectric.android.controller.ActivityController<NewGuessMineActivity> controller = Robolectric.buildActivity(NewGuessMineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGuessMineActivity.class)).setup();
        TextView profit = controller.get().findViewById(R.id.tv_total_profit);
        TestApi.await(() -> profit.getText().toString().endsWith("万"));
        assertEquals("1.7万", profit.getText().toString());
        controller.destroy();
    }

    /** The "my guesses" page's rank entry opens the older leaderboard, whose top three rows carry the medals. */
    @Test
    public void myGuessesRankEntryOpensTheLeaderboardWithItsTopThreeBound() throws Exception {
        // One JSON with four ranked rows is served to all three boards, so every list must show
        // the same four names.
        String rows = "{\"error\":0,\"data\":{\"rank_list\":["
                + "{\"u_id\":\"1\",\"nickname\":\"First\",\"currency\":\"900\",\"cvalue\":\"900\",\"level\":\"5\",\"room_id\":\"11\"},"
                + "{\"u_id\":\"2\",\"nickname\":\"Second\",\"currency\":\"800\",\"cvalue\":\"800\",\"level\":\"5\",\"room_id\":\"12\"},"
                + "{\"u_id\":\"3\",\"nickname\":\"Third\",\"currency\":\"700\",\"cvalue\":\"700\",\"level\":\"5\",\"room_id\":\"13\"},"
                + "{\"u_id\":\"4\",\"nickname\":\"Fourth\",\"currency\":\"600\",\"cvalue\":\"600\",\"level\":\"5\",\"room_id\":\"14\"}]}}";
        TestApi.reply("api/rank_app/ranking_coin_gains", rows);
        TestApi.reply("api/rank_app/ranking_anchor", rows);
        TestApi.reply("api/rank_app/ranking_user", rows);
        TestApi.reply("app_v3/total_betting_count", "{\"error\":0,\"data\":{\"total_coins\":\"1234567\","
                + "\"total_num\":\"12\",\"win_num\":\"5\",\"win_probability\":\"41\",\"total_profit\":\"-250\"}}");
        TestApi.reply("v4/guessYieldCurve", "{\"error\":0,\"data\":[]}");
        NewGuessMineActivity page = Robolectric.buildActivity(NewGuessMineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGuessMineActivity.class)).setup().get();
        TestApi.tap(page.findViewById(R.id.guess_rank_layout));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(tv.douyu.rank.activity.QieStarRankActivity.class.getName(), opened.getComponent().getClassName());

        tv.douyu.rank.activity.QieStarRankActivity board = Robolectric.buildActivity(tv.douyu.rank.activity.QieStarRankActivity.class, opened).setup().get();
        View root = board.getWindow().getDecorView();
        // it opens on the guess earnings board (intent_type 1); the star anchor and rich boards sit beside it, laid out too
        TestApi.await(() -> board.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getName().startsWith("tv.douyu.rank.fragment.") && f.getView() != null).count() == 3);
        java.util.List<RecyclerView> lists = new java.util.ArrayList<>();
        RecyclerView earnings = null;
        for (androidx.fragment.app.Fragment f : board.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getName().startsWith("tv.douyu.rank.fragment.")) {
                lists.add(f.requireView().findViewById(R.id.rv_rank));
            }
            // The earnings list is the last one added, which holds only because
            // GuessEarningRankFragment's class name also starts with the rank-fragment prefix and
            // so is added just before this check.
            earnings = f instanceof tv.douyu.rank.fragment.GuessEarningRankFragment ? lists.get(lists.size() - 1) : earnings;
        }
        assertEquals(3, lists.size());
        // Each list must reach more than its four rows before it is laid out and its children
        // read.
        TestApi.await(() -> lists.stream().allMatch(l -> l.getAdapter().getItemCount() > 4));
        TestApi.layOut(root);
        for (RecyclerView list : lists) {
            // the leader in the middle of the top row, second to its left, third to its right, then the fourth
            assertEquals("Second", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("First", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("Third", ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("Fourth", ((TextView) list.getChildAt(3).findViewById(R.id.tv_name)).getText().toString());
        }
        // The leader's currency of 900 is followed by the suffix in its info text.
        assertEquals("900贡献", ((TextView) earnings.getChildAt(1).findViewById(R.id.tv_info)).getText().toString());
        TestApi.assertOnScreen(earnings.getChildAt(0), earnings.getChildAt(1), earnings.getChildAt(2), earnings.getChildAt(3));
        // the header's pink ground (view_bg) is drawn under its medal and name, not over them
        android.view.ViewGroup leader = (android.view.ViewGroup) earnings.getChildAt(1);
        // A child with a lower index is drawn earlier by default, so the ground must come before
        // the name in the row's children.
        assertTrue(leader.indexOfChild(leader.findViewById(R.id.view_bg)) < leader.indexOfChild(leader.findViewById(R.id.tv_name)));
    }

    @Test
    public void guessCentreAsksForTheMatchGuessesAndShowsTheirOptions() throws Exception {
        replyOneMatchGuess();
        GuessCenterActivity page = Robolectric.buildActivity(GuessCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuessCenterActivity.class)).setup().get();
        View list = page.findViewById(R.id.fl_container);
        TestApi.await(() -> shows(list, "Red wins"));

        assertTrue(shows(list, "Red") && shows(list, "Who wins") && shows(list, "赔率:1.8"));
        TestApi.layOut(page.getWindow().getDecorView());
        TestApi.assertOnScreen(list);
        // Exactly two guess_list requests with class=1 and page=1 are expected while the centre
        // opens.
        int asked = 0;
        for (String r : TestApi.requests) {
            if (r.startsWith("GET /api/guess_app/guess_list?") && r.contains("class=1") && r.contains("page=1")) {
                asked++;
            }
        }
        assertEquals(TestApi.requests.toString(), 2, asked);

        // a signed-in user taps the option: its info comes, the bet window opens and the bet goes out
        UserInfoManger.getInstance().setUserInfoElemS("uid", "33");
        // token_exp is in seconds, one hour ahead of now, so the user counts as signed in when the
        // option is tapped.
        UserInfoManger.getInstance().setUserInfoElemS("token_exp", System.currentTimeMillis() / 1000 + 3600);
        TestApi.reply("api/guess_app/get_option_info", "{\"error\":0,\"data\":{\"sid\":\"7\",\"oid\":\"71\","
                + "\"odds\":\"1.7\",\"coin\":\"5000\",\"surplus_count\":\"900\"}}");
        TestApi.reply("api/guess_app/betting", "{\"error\":0,\"data\":\"ok\"}");
        View row = page.findViewById(R.id.tv_guess_name);
        // Climbs from the option's name to the view whose parent is the RecyclerView, which is the
        // row that takes the tap.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        TestApi.tap(row);
        TestApi.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        String info = TestApi.request("/api/guess_app/get_option_info");
        assertTrue(info, info.contains("sid=7") && info.contains("oid=71") && info.contains("token=tk33"));
        View bet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("Red wins", ((TextView) bet.findViewById(R.id.option_title)).getText().toString());
        assertEquals("1.7", ((TextView) bet.findViewById(R.id.option_odds)).getText().toString());
        // the preview of the default stake, 100 at odds 1.7
        String win = ((TextView) bet.findViewById(R.id.guess_coin_win)).getText().toString();
        // The default stake of 100 at odds 1.7 previews 100 × 1.7 = 170.
        assertTrue(win, win.endsWith("170"));
        TestApi.layOut(bet);
        TestApi.assertOnScreen(bet.findViewById(R.id.option_title), bet.findViewById(R.id.option_odds), bet.findViewById(R.id.guess_coin_win), bet.findViewById(R.id.guess_submit));
        TestApi.tap(bet.findViewById(R.id.guess_submit));
        TestApi.await(() -> TestApi.request("/api/guess_app/betting") != null);
        String placed = TestApi.request("/api/guess_app/betting");
        // The placed bet must name subject 7, option 71 and the default stake num=100.
        assertTrue(placed, placed.contains("sid=7") && placed.contains("oid=71") && placed.contains("num=100"));
    }

    /** Tapping the bet window's second preset (200 with a 5000 balance) previews the win of 200 at odds 1.7, not of 500. */
    @Test
    public void betWindowPreviewsTheWinOfTheTappedPresetStake() throws Exception {
        replyOneMatchGuess();
        org.robolectric.android.controller.ActivityController<GuessCenterActivity> screen = Robolectric.buildActivity(GuessCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuessCenterActivity.class)).setup();
        GuessCenterActivity page = screen.get();
        TestApi.await(() -> shows(page.findViewById(R.id.fl_container), "Red wins"));
        UserInfoManger.getInstance().setUserInfoElemS("uid", "33");
        UserInfoManger.getInstance().setUserInfoElemS("token_exp", System.currentTimeMillis() / 1000 + 3600);
        TestApi.reply("api/guess_app/get_option_info", "{\"error\":0,\"data\":{\"sid\":\"7\",\"oid\":\"71\","
                + "\"odds\":\"1.7\",\"coin\":\"5000\",\"surplus_count\":\"900\"}}");
        View row = page.findViewById(R.id.tv_guess_name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        TestApi.tap(row);
        TestApi.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View bet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With a 5000 balance the second preset is 200, and 200 × 1.7 = 340; a 500 stake would
        // give 850.
        TestApi.tap(bet.findViewById(R.id.guess_2_bet));
        String win = ((TextView) bet.findViewById(R.id.guess_coin_win)).getText().toString();
        assertTrue(win, win.endsWith("340"));
        // Runs the activity through pause, stop and destroy, so its lifecycle ends before the next
        // test.
        screen.pause().stop().destroy();
    }

    /**
     * The class reply gives one tab with id 1, so the list request must carry class=1 and page=1.
     */
    @Test
    public void guessHomeAsksForTheMatchGuessesAndShowsThemUnderItsTabs() throws Exception {
        replyOneMatchGuess();
        TestApi.reply("api/guess_app/guess_class", "{\"error\":0,\"data\":[{\"id\":\"1\",\"title\":\"全部\"}]}");
        GuessActivity page = Robolectric.buildActivity(GuessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuessActivity.class)).setup().get();
        View pager = page.findViewById(R.id.guess_pager);
        TestApi.await(() -> shows(pager, "Red wins"));

        assertNotNull(TestApi.request("GET /api/guess_app/guess_class"));
        String asked = TestApi.request("/api/guess_app/guess_list");
        assertTrue(TestApi.requests.toString(), asked != null && asked.contains("class=1") && asked.contains("page=1"));
        assertTrue(shows(pager, "Red wins") && shows(pager, "Who wins"));
        // two tabs: match guesses, then anchor guesses
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) pager).getAdapter().getCount());
    }

    /**
     * The first round has answer id 1 (Red), 12 people and revenue 30. The second has an empty
     * answer id and is_lose 1, and the test expects the word it checks for that round.
     */
    @Test
    public void anchorGuessHistoryShowsEachRoundUnderTheHistoryTab() throws Exception {
        TestApi.reply("api/guess_app/anchor_history", "{\"error\":0,\"data\":{\"current_page\":1,\"count\":\"2\",\"result\":["
                + "{\"subject_title\":\"Who wins\",\"option_1_option_name\":\"Red\",\"option_1_id\":\"1\",\"option_2_option_name\":\"Blue\","
                + "\"option_2_id\":\"2\",\"subject_answer_id\":\"1\",\"total_people\":12,\"total_count\":\"300\",\"anchor_revenue\":\"30\",\"create_time\":\"1700000000\"},"
                + "{\"subject_title\":\"First blood\",\"option_1_option_name\":\"Yes\",\"option_1_id\":\"3\",\"option_2_option_name\":\"No\","
                + "\"option_2_id\":\"4\",\"subject_answer_id\":\"\",\"is_lose\":1,\"total_people\":3,\"total_count\":\"20\",\"create_time\":\"1700000000\"}]}}");
        tv.douyu.guess.mvc.activity.GuessManagerActivity page = Robolectric.buildActivity(tv.douyu.guess.mvc.activity.GuessManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), tv.douyu.guess.mvc.activity.GuessManagerActivity.class)).setup().get();
        TestApi.layOut(page.getWindow().getDecorView());
        // the history tab, without the scroll animation no drawing runs here
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp_guess)).setCurrentItem(1, false);
        // Keeps the view of the last GuessAnchorHistoryFragment found among the activity's
        // fragments.
        View history = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            history = f instanceof tv.douyu.guess.mvc.fragment.GuessAnchorHistoryFragment ? f.getView() : history;
        }
        // the history tab's own list (the running tab's list has the same id); laid out at a
        // phone's size, both rounds and the footer are bound with their words
        View list = history.findViewById(R.id.rv_guess_list);
        TestApi.await(() -> {
            TestApi.layOut(page.getWindow().getDecorView());
            return shows(list, "加载完毕");
        });
        // Expected texts come from the data: total_people 12 gives the people count, and
        // anchor_revenue 30 gives the "+30" revenue line.
        assertTrue(TestApi.texts(list).toString(), shows(list, "Who wins") && shows(list, "Red") && shows(list, "12人参与")
                && shows(list, "主播收益：+30") && shows(list, "First blood") && shows(list, "流局"));
        TestApi.assertOnScreen(list);
    }

    @Test
    public void guessMallLoadsTheUrlItIsOpenedWith() throws Exception {
        String url = TestApi.host() + "guess/mall";
        GuessMallWebActivity page = Robolectric.buildActivity(GuessMallWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GuessMallWebActivity.class).putExtra("url", url)).setup().get();
        android.webkit.WebView web = page.findViewById(com.torvevia.task.R.id.webview);

        // The page loads the given URL with a time_stamp query added, and sends an app-from header
        // of "Android".
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url + "?time_stamp="));
        assertEquals("Android", shadowOf(web).getLastAdditionalHttpHeaders().get("app-from"));
    }

    @Test
    public void aRunningAnchorGuessWithOneOptionIsListed() throws Exception {
        // One running anchor guess, subject 9, with a single option titled Red; the test expects
        // the option's label text to end in that title.
        TestApi.reply("api/guess_app/anchor_guess", "{\"error\":0,\"data\":[{\"subject_id\":\"9\",\"subject_title\":\"Who scores\","
                + "\"create_time\":\"1700000000\",\"option\":[{\"option_id\":\"91\",\"option_title\":\"Red\"}]}]}");
        org.robolectric.android.controller.ActivityController<tv.douyu.guess.mvc.activity.GuessManagerActivity> controller = Robolectric.buildActivity(
                tv.douyu.guess.mvc.activity.GuessManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), tv.douyu.guess.mvc.activity.GuessManagerActivity.class)).setup();
        View root = controller.get().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return shows(root, "选项一：Red");
        });
        assertTrue(shows(root, "Who scores"));
        controller.destroy();
    }

    /** A running anchor guess's row shows its head count and date in its own people and date views. */
    @Test
    public void aRunningAnchorGuessRowShowsItsPeopleAndDate() {
        // Binds a single row directly, with no activity: the FrameLayout only serves as the parent
        // for inflating the row.
        tv.douyu.guess.mvc.adapter.GuessRunningAdapter adapter = new tv.douyu.guess.mvc.adapter.GuessRunningAdapter(RuntimeEnvironment.getApplication());
        tv.douyu.guess.mvc.bean.NewGuessInfoBean bean = new tv.douyu.guess.mvc.bean.NewGuessInfoBean();
        bean.totalPeople = 12;
        bean.createTime = "1700000000";
        adapter.setDatas(java.util.List.of(bean));
        tv.douyu.guess.mvc.adapter.GuessRunningAdapter.GuessViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);

        // totalPeople 12 is shown as "12"; createTime must yield non-empty date text.
        assertEquals("12", ((TextView) row.itemView.findViewById(R.id.tv_people)).getText().toString());
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_date)).getText().length() > 0);
    }

    /** A next page of recent bets that fails to load is asked for again when the list reaches its end once more, not skipped. */
    @Test
    public void recentBetsFailedNextPageIsAskedForAgain() throws Exception {
        // Builds 20 bets, so the first page fills the list to 21 items, one more than the bets,
        // which the wait below expects.
        StringBuilder bets = new StringBuilder();
        for (int i = 1; i <= 20; i++) {
            bets.append(i == 1 ? "" : ",").append("{\"title\":\"Bet " + i + "\",\"type\":1,\"odds\":\"1.5\",\"use_currency\":\"100\"}");
        }
        TestApi.reply("app_v3/total_betting_record", "{\"error\":0,\"data\":{\"result\":[" + bets + "]}}");
        TestApi.reply("app_v3/total_betting_count", "{\"error\":0,\"data\":{\"total_num\":\"20\"}}");
        TestApi.reply("v4/guessYieldCurve", "{\"error\":0,\"data\":[]}");
        org.robolectric.android.controller.ActivityController<NewGuessMineActivity> screen = Robolectric.buildActivity(NewGuessMineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGuessMineActivity.class)).setup();
        View root = screen.get().getWindow().getDecorView();
        TestApi.layOut(root);
        RecyclerView recent = null;
        for (androidx.fragment.app.Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            recent = f instanceof tv.douyu.guess.mvp.ui.fragment.NewGuessRecentFragment ? f.requireView().findViewById(R.id.rv_bet_detail) : recent;
        }
        RecyclerView list = recent;
        TestApi.await(() -> list.getAdapter().getItemCount() == 21);

        // From here on every bet-record request fails with status 500.
        TestApi.replyStatus("app_v3/total_betting_record", 500, "{}");
        // scrolled to the end twice: the first next page fails, the second try asks for it again
        TestApi.await(() -> {
            // Scrolling back to the top before each scroll to the end makes every pass reach the
            // end again, so each pass can ask for the next page once more.
            list.scrollToPosition(0);
            TestApi.layOut(root);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            TestApi.layOut(root);
            return betPages("page=2") + betPages("page=3") >= 2;
        });
        // The failed page 2 must be asked for at least twice, and page 3 never, since page 2 never
        // loaded.
        assertEquals(TestApi.requests.toString(), 0, betPages("page=3"));
        assertTrue(TestApi.requests.toString(), betPages("page=2") >= 2);
        screen.pause().stop().destroy();
    }

    /**
     * Counts recorded requests that are bet-record requests and contain the given page text.
     */
    private static long betPages(String page) {
        return TestApi.requests.stream().filter(r -> r.contains("total_betting_record") && r.contains(page)).count();
    }

    /**
     * True when this view or any descendant, searched depth first, is a TextView whose text equals
     * the given string exactly.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
