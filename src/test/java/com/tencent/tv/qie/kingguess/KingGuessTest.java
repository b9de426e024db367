/*
 * Drives the match-guess feature through its view model, its history, rank and guess-list dialogs,
 * and a live room's entrance and chat pushes. Server replies are stubbed by path through TestApi
 * and checked afterwards as recorded request lines. Each test stubs its replies before the call
 * that asks for them, then polls with TestApi.await or ChatServer.await until a LiveData value,
 * fragment tag or text appears. The dialog tests share shown, history and tapRow, which open the
 * history as a signed-in viewer, lay windows out at the configured phone size and tap list rows.
 * Sign-in and the privacy flag are global, so tearDown resets them after every test.
 */
package com.tencent.tv.qie.kingguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel;
import com.tencent.tv.qie.qiedanmu.ChatServer;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveKGuessNew;
import com.tencent.tv.qie.room.RoomScreen;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.ViewModelProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import tv.douyu.misc.util.DoubleClickChecker;
import tv.douyu.user.manager.UserInfoManager;

/** "king guess" match predictions (the match's guesses, account, rank, sign-up). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KingGuessTest {

    /**
     * Rebuilt in setUp before every test, so LiveData values set by one test never reach the next.
     */
    private KingGuessViewModel model;

    @Before
    public void setUp() throws Exception {
        // TestApi.use() runs before the view model is built, ahead of any request the model could
        // send.
        TestApi.use();
        model = new KingGuessViewModel();
    }

    @After
    public void tearDown() {
        // Tests that sign in or call agreeAndInit leave user info and the privacy flag behind;
        // both are reset here so the next test starts signed out.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void aMatchsGuessesAreLoaded() throws Exception {
        // The two subjects are empty objects, so the size check below counts list entries and not
        // their content.
        TestApi.reply("v2/guess/31", "{\"user_info\":{\"rank\":4,\"total_beans\":900},\"subject_list\":[{},{}]}");
        model.getKingGuessMainInfo("31");
        TestApi.await(() -> model.getKingGuessMainInfoResp().getValue() != null);

        // Recorded lines carry the method and an /api/ prefix that the reply key leaves out.
        assertNotNull(TestApi.request("GET /api/v2/guess/31"));
        assertEquals(4, model.getKingGuessMainInfoResp().getValue().getData().getUserInfo().getRank());
        assertEquals(900, model.getKingGuessMainInfoResp().getValue().getData().getUserInfo().getTotalBeans());
        assertEquals(2, model.getKingGuessMainInfoResp().getValue().getData().getSubjectList().size());
    }

    @Test
    public void theRankAndTheRoundsAskForTheirPages() throws Exception {
        // Neither call has a stubbed reply; the wait needs only that both LiveData values get set,
        // after which the paths are checked.
        model.getKingGuessRankList("week", 2, 30);
        model.getKingGuessMatchList(31);
        TestApi.await(() -> model.getKingGuessRankDataResp().getValue() != null && model.getKingGuessBattleListResp().getValue() != null);

        // The rank call's arguments map in order onto the path: period week, page 2, size 30.
        assertNotNull(TestApi.request("GET /api/v2/guess/rank/week/2/30"));
        // The match list is given only 31, yet the path ends in /20, so the page size is supplied
        // inside the view model.
        assertNotNull(TestApi.request("GET /api/v2/guess/list/31/20"));
    }

    @Test
    public void signingUpWithoutAMatchSendsNothing() throws Exception {
        // Both calls get a null match id; join has no value of its own to wait on, so the account
        // reply serves as the point to wait for.
        model.joinGuess(null, false);
        model.getKingGuessAccountInfo(null);
        TestApi.await(() -> model.getKingGuessAccountInfoResp().getValue() != null);

        // No POST to the guess path may have been recorded for the null match.
        assertNull(TestApi.request("POST /api/v2/guess/"));
        String account = TestApi.request("GET /api/v2/guess/account");
        assertNotNull(account);
        // The null id must not be written into the account request as the text null.
        assertFalse(account, account.contains("null"));
        assertNull(model.getJoinStatus().getValue());
    }

    /**
     * Builds one history row; only id, status and team names vary, so every row shows the score 2
     * - 1 and a count of 12 taking part.
     */
    private static String match(int id, int status, String away, String home) {
        return "{\"match_id\":" + id + ",\"match_status\":" + status + ",\"away_name\":\"" + away + "\",\"home_name\":\"" + home
                + "\",\"away_score\":\"2\",\"home_score\":\"1\",\"match_time\":1600000000,\"match_name\":\"KPL\",\"win_nickname\":\"Ace\","
                + "\"win_beans\":\"900\",\"total_num\":\"12\"}";
    }

    /** Match 32's account, match and two guesses with two options each, as v2/guess/32 replies them. */
    private static final String GUESSES_32 = "\"user_info\":{\"rank\":4,\"total_beans\":900},\"match_info\":{\"away_name\":\"Gold\",\"home_name\":\"Jade\","
            + "\"away_score\":\"2\",\"home_score\":\"1\",\"match_status\":1,\"bet_num\":2,\"bet_uids\":[5,6]},\"subject_list\":["
            + "{\"subject_id\":1,\"subject_title\":\"First tower\",\"odds\":[{\"option_id\":11,\"option_name\":\"Gold\"},{\"option_id\":12,\"option_name\":\"Jade\"}]},"
            + "{\"subject_id\":2,\"subject_title\":\"Most kills\",\"odds\":[{\"option_id\":21,\"option_name\":\"Gold\"},{\"option_id\":22,\"option_name\":\"Jade\"}]}]";

    /** The window of {@code dialog} once it shows all of {@code texts}, laid out at a phone's size. */
    private static View shown(DialogFragment dialog, String... texts) throws Exception {
        // Texts may arrive only after the dialog's replies are handled, so the window is laid out
        // again on every poll before its texts are read.
        View window = dialog.requireDialog().getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(window);
            return TestApi.texts(window).containsAll(List.of(texts));
        });
        return window;
    }

    /** A signed-in viewer opens the match history as the room's interaction collection does. */
    private static KingGuessHistroyDialog history(FragmentActivity activity) throws Exception {
        // Prepares the signed-in viewer, uid 7 named Me; the stubbed account reply, rank 4 and 30
        // beans won, becomes the viewer's own row in the rank dialog, read as Me, 4, +30.
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("nickname", "Me");
        TestApi.reply("v2/guess/account", "{\"rank\":4,\"win_beans\":\"30\",\"reward\":\"0\"}");
        KingGuessHistroyDialog history = new KingGuessHistroyDialog();
        history.show(activity.getSupportFragmentManager(), "KingGuessHistoryDialog");
        // Runs the show transaction now, so the dialog exists before shown() calls requireDialog.
        activity.getSupportFragmentManager().executePendingTransactions();
        return history;
    }

    private static void tapRow(View window, int position) {
        // getChildAt counts attached rows in layout order, so callers lay the window out through
        // shown() before tapping.
        TestApi.tap(((ViewGroup) window.findViewById(R.id.rv_history)).getChildAt(position));
    }

    @Test
    public void theHistoryOpensAnEndedMatchsRankAndAJoinedMatchsGuesses() throws Exception {
        // The history asks for page 1 of 20 matches: match 31 with status -1 shows as ended, 已结束,
        // and match 32 with status 1 as in progress, 进行中.
        TestApi.reply("v2/guess/list/1/20", "[" + match(31, -1, "Red", "Blue") + "," + match(32, 1, "Gold", "Jade") + "]");
        // Ace has a reward, Cup, and Bee none; each win_beans value is shown with a plus sign, as
        // +900 and +50.
        TestApi.reply("v2/guess/rank/31/1/20", "[{\"uid\":\"5\",\"nickname\":\"Ace\",\"win_beans\":\"900\",\"rank\":1,\"reward\":\"Cup\"},"
                + "{\"uid\":\"6\",\"nickname\":\"Bee\",\"win_beans\":\"50\",\"rank\":5}]");
        TestApi.reply("v2/guess/32", "{" + GUESSES_32 + "}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KingGuessHistroyDialog history = history(activity);
        View window = shown(history, "进行中");
        List<String> rows = TestApi.texts(window);
        // 12人正在参与王者猜猜 reads as twelve people taking part, the total_num of the row built by
        // match().
        assertTrue(rows.toString(), rows.contains("Red") && rows.contains("2 - 1") && rows.contains("已结束")
                && rows.contains("Gold") && rows.contains("12人正在参与王者猜猜"));

        // the ended match opens its rank: the players, then the viewer's own row
        tapRow(window, 0);
        // The rank dialog sits in the history's child fragment manager, so it is looked up there
        // and not on the activity.
        history.getChildFragmentManager().executePendingTransactions();
        List<String> rank = TestApi.texts(shown((DialogFragment) history.getChildFragmentManager().findFragmentByTag("KingGuessRankDialog"), "Bee", "+30"));
        // The viewer's row, Me, 4, +30, comes from the account reply stubbed in history(), not
        // from the rank list.
        assertTrue(rank.toString(), rank.containsAll(List.of("Ace", "+900", "Cup", "Bee", "+50", "5", "Me", "4", "+30")));

        // a joined viewer taps the match in play: its guesses open
        ViewModelProviders.of(activity).get(KingGuessViewModel.class).getJoinStatus().setValue(1);
        tapRow(window, 1);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Unlike the rank, the guess list is on the activity's fragment manager; it must list both
        // subjects of GUESSES_32 and the rules link, 玩法介绍.
        List<String> guesses = TestApi.texts(shown((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KingGuessListDialog"), "Most kills"));
        assertTrue(guesses.toString(), guesses.contains("First tower") && guesses.contains("Jade") && guesses.contains("玩法介绍"));
        View list = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KingGuessListDialog")).requireDialog().getWindow().getDecorView();
        // The first item title must lie within the screen, not only exist in the view tree.
        TestApi.assertOnScreen(list.findViewById(R.id.tv_king_guess_item_title));
    }

    @Test
    public void aFailedRankShowsItsEmptyNote() throws Exception {
        // Match 33 only supplies a text, Gold, to wait on; row 0 is match 31, whose rank request
        // fails.
        TestApi.reply("v2/guess/list/1/20", "[" + match(31, -1, "Red", "Blue") + "," + match(33, -1, "Gold", "Jade") + "]");
        // A 500 with an error body makes the rank request fail.
        TestApi.replyStatus("v2/guess/rank/31/1/20", 500, "{\"code\":1,\"message\":\"busy\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KingGuessHistroyDialog history = history(activity);
        tapRow(shown(history, "Gold"), 0);
        history.getChildFragmentManager().executePendingTransactions();

        // 暂无排行, no rank yet, is shown in place of players, while the match's team name Red still
        // appears.
        View rank = shown((DialogFragment) history.getChildFragmentManager().findFragmentByTag("KingGuessRankDialog"), "暂无排行");
        assertTrue(TestApi.texts(rank).toString(), TestApi.texts(rank).contains("Red"));
    }

    @Test
    public void theRoomsEntranceJoinsTheMatchAndANewQuestionOverTheChatOpensItsDialog() throws Exception {
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        ChatServer server = new ChatServer();
        RoomScreen.serve("");
        // The room's ad info names match 32 with status 0, which is what shows the guess entrance.
        TestApi.reply("app_room/ad_info", "{\"kguess\":{\"match_id\":32,\"num\":3,\"status\":0}}");
        // the join (POST) and the match's guesses (GET) share the path
        TestApi.reply("v2/guess/32", "{\"away_name\":\"Gold\",\"home_name\":\"Jade\"," + GUESSES_32 + "}");
        // the app-wide double-tap guard keeps the time of an earlier test's tap, and the host's clock starts again
        DoubleClickChecker.lastClickTime = 0;
        // The activity is cast because the dialogs below are looked up on its support fragment
        // manager.
        RoomScreen room = RoomScreen.open("/app/player", "1");
        FragmentActivity activity = (FragmentActivity) room.activity;
        try {
            View entrance = activity.findViewById(R.id.view_middle_ad).findViewById(R.id.kguess_bg);
            TestApi.await(entrance::isShown);
            // The room's chat connection must have sent its type 7 message; it is answered with
            // type 8, status 0, before any tap.
            ChatServer.await(() -> server.received.containsKey(7));
            server.send(8, "{\"status\":0}");
            // Tapping the entrance posts the join to v2/guess/32 and opens the sign-up success
            // dialog; the POST is checked once that dialog appears.
            TestApi.tap(entrance);
            TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("KingGuessBaomingSuccessDialog") != null);
            assertNotNull(TestApi.request("POST /api/v2/guess/32"));
            activity.getSupportFragmentManager().executePendingTransactions();
            // tv_touzhu on the success dialog opens the guess list with both subjects of match 32.
            TestApi.tap(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KingGuessBaomingSuccessDialog"))
                    .requireDialog().findViewById(R.id.tv_touzhu));
            activity.getSupportFragmentManager().executePendingTransactions();
            shown((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KingGuessListDialog"), "First tower", "Most kills");

            // a second later the chat server announces a new question; the double-tap guard that the entrance's tap set reads
            // the wall clock, which idleFor doesn't move
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            DoubleClickChecker.lastClickTime = 0;
            // Type 20024 carries a new question for match 32 with sec 30 and two options; it must
            // open the question dialog with both options and the confirm-bet button, 确认投注.
            server.send(20024, "{\"mid\":32,\"sec\":30,\"list\":[\"Gold\",\"Jade\"],\"num\":5}");
            ChatServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("KingGuessQuestionDialog") != null);
            activity.getSupportFragmentManager().executePendingTransactions();
            shown((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KingGuessQuestionDialog"), "Gold", "Jade", "确认投注");
        } finally {
            // Room, chat server and sign-in are undone in finally, so a failed assertion leaves
            // none of them to the next test.
            room.close();
            server.close();
            RoomScreen.signOut();
        }
    }

    @Test
    public void aPushNamingAQuestionTheListLacksStillUpdatesTheOthers() throws Exception {
        TestApi.agreeAndInit();
        RoomScreen.signIn();
        ChatServer server = new ChatServer();
        RoomScreen.serve("");
        TestApi.reply("app_room/ad_info", "{\"kguess\":{\"match_id\":32,\"num\":3,\"status\":0}}");
        TestApi.reply("v2/guess/32", "{\"away_name\":\"Gold\",\"home_name\":\"Jade\"," + GUESSES_32 + "}");
        DoubleClickChecker.lastClickTime = 0;
        RoomScreen room = RoomScreen.open("/app/player", "1");
        FragmentActivity activity = (FragmentActivity) room.activity;
        try {
            View entrance = activity.findViewById(R.id.view_middle_ad).findViewById(R.id.kguess_bg);
            TestApi.await(entrance::isShown);
            ChatServer.await(() -> server.received.containsKey(7));
            server.send(8, "{\"status\":0}");
            TestApi.tap(entrance);
            TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("KingGuessBaomingSuccessDialog") != null);
            activity.getSupportFragmentManager().executePendingTransactions();
            TestApi.tap(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KingGuessBaomingSuccessDialog"))
                    .requireDialog().findViewById(R.id.tv_touzhu));
            activity.getSupportFragmentManager().executePendingTransactions();
            DialogFragment guesses = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("KingGuessListDialog");
            View window = shown(guesses, "First tower", "Most kills");

            // the pools move on a question asked after the list loaded, and on the first tower
            server.send(20027, "{\"mid\":32,\"list\":[{\"sid\":3,\"du\":30,\"opts\":[{\"oid\":31,\"os\":5},{\"oid\":32,\"os\":7}]},"
                    + "{\"sid\":1,\"du\":30,\"opts\":[{\"oid\":11,\"os\":200},{\"oid\":12,\"os\":600}]}]}");
            // As in shown(), the window is laid out on each poll until the new pool 600 appears.
            ChatServer.await(() -> {
                TestApi.layOut(window);
                return TestApi.texts(window).contains("600");
            });
            List<String> texts = TestApi.texts(window);
            // Most kills, the subject this push does not name, must still be listed.
            assertTrue(texts.toString(), texts.containsAll(List.of("First tower", "200", "600", "Most kills")));
        } finally {
            room.close();
            server.close();
            RoomScreen.signOut();
        }
    }

    /** In landscape a new question closes itself after its countdown, also when the viewer has left the app meanwhile. */
    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void aQuestionLeftRunningInTheBackgroundClosesAfterItsCountdown() throws Exception {
        // The controller is kept so the activity can be paused and stopped later.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        ReceiveKGuessNew question = new ReceiveKGuessNew();
        question.mid = 32;
        question.list = List.of("Gold", "Jade");
        KingGuessQuestionDialog dialog = new KingGuessQuestionDialog();
        // The question is handed to the dialog directly, with no chat server, and its sec left
        // unset.
        dialog.setSubject_list(question);
        dialog.show(activity.getSupportFragmentManager(), "KingGuessQuestionDialog");
        activity.getSupportFragmentManager().executePendingTransactions();
        shown(dialog, "Gold", "Jade");

        // Pausing and stopping the activity plays the viewer leaving the app while the dialog is
        // open.
        controller.pause().stop();
        // Nine seconds of main-looper time must be enough for the countdown to end and the dialog
        // to remove itself, though the activity is stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("KingGuessQuestionDialog"));
    }
}
