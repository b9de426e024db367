/*
 * Tests the room guess feature at two levels: a GuessViewModel driven directly, and a
 * GuessPortraitMainFragment hosted in a bare FragmentActivity. For the model, each test checks the
 * request a call sends and the value its LiveData ends up holding. For the fragment, a tap on the
 * records button opens the records dialog, and the texts that dialog shows are checked. Server
 * replies are always set before the code that asks for them runs. setUp calls TestApi.use before
 * building a fresh model. tearDown clears the user info that the dialog path stores, so no
 * signed-in state carries into the next test.
 */
package com.tencent.tv.qie.guess.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.guess.room.viewmodel.GuessViewModel;
import com.tencent.tv.qie.util.ViewModelProviders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import tv.douyu.user.manager.UserInfoManager;

/** Guesses inside a room (the questions, placing a bet, the bet records). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class GuessTest {

    /**
     * A fresh model for each test, built in setUp. The records-dialog tests do not use it; they
     * read the dialog's own model instead.
     */
    private GuessViewModel model;

    @Before
    public void setUp() throws Exception {
        // Comes before the model is created, so everything the model does afterwards happens under
        // the setup that TestApi.use makes.
        TestApi.use();
        model = new GuessViewModel();
    }

    @After
    public void tearDown() {
        // recordsFromTheGuessTab puts a uid into the shared UserInfoManager singleton. Clearing it
        // here keeps later tests from starting out signed in.
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void aBetIsPlacedOnAnOption() throws Exception {
        // Subject 12, option 3 and 100 currency. The assertion below expects each of them as a
        // quoted string field in the POST body, for example "subject_id":"12".
        model.submitGuessBetting(12, 3, 100);
        // Waiting on the betting LiveData, not on the request, makes sure the reply has been
        // handled before both the sent request and the error field are checked.
        TestApi.await(() -> model.getGuessBettingData().getValue() != null);

        String sent = TestApi.request("/api/v1/guess/user/bets");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("\"subject_id\":\"12\"")
                && sent.contains("\"option_id\":\"3\"") && sent.contains("\"currency\":\"100\""));
        assertEquals(0, model.getGuessBettingData().getValue().getError());
    }

    @Test
    public void theRoomsQuestionsAndTheUsersBetsAreListed() throws Exception {
        // Each reply carries one value that can be recognised, one subject in guess_list and a
        // total of 7. The assertions below can then tell that each reply reached its own LiveData.
        TestApi.reply("v1/guess/user/subject", "{\"total\":1,\"guess_list\":[{\"subject_id\":5}]}");
        TestApi.reply("v1/guess/user/bets", "{\"total\":7}");
        // Page 1 of size 20 for room "77". Both calls are started before the single wait, so the
        // wait needs both LiveData values to be set.
        model.getGuessSubjectList(1, 20, "77");
        model.getGuessRecord(2, 10);
        TestApi.await(() -> model.getGuessSubjectData().getValue() != null && model.getGuessRecordData().getValue() != null);

        // The subject list goes out as a GET with query parameters. They are checked here against
        // the room, page and page size passed above.
        String subjects = TestApi.request("GET /api/v1/guess/user/subject");
        assertTrue(subjects, subjects.contains("room_id=77") && subjects.contains("page=1") && subjects.contains("page_size=20"));
        assertEquals(1, model.getGuessSubjectData().getValue().getData().getSubjectList().size());
        // The records list uses the same path as placing a bet, but it is a GET: page 2 of size
        // 10, from the call above.
        String bets = TestApi.request("GET /api/v1/guess/user/bets");
        assertTrue(bets, bets.contains("page=2") && bets.contains("page_size=10"));
        assertEquals(7, model.getGuessRecordData().getValue().getData().getTotal());
    }

    /** A signed-in viewer on the room's guess tab taps "records": the records dialog's texts once it shows {@code last}. */
    private static List<String> recordsFromTheGuessTab(String last) throws Exception {
        // Stores a uid so the viewer counts as signed in for the tab; tearDown removes it again.
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        TestApi.reply("v1/guess/user/subject", "{\"total\":2,\"guess_list\":[{\"subject_id\":5,\"subject_title\":\"Who wins\"},"
                + "{\"subject_id\":6,\"subject_title\":\"First blood\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GuessPortraitMainFragment tab = new GuessPortraitMainFragment();
        Bundle args = new Bundle();
        // The tab takes its room from the "room_id" argument, so the argument must be set before
        // the fragment is added.
        args.putString("room_id", "77");
        tab.setArguments(args);
        // commitNow attaches the tab synchronously, so its views exist for the layout pass and the
        // view lookups that follow.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        TestApi.layOut(activity.getWindow().getDecorView());
        // Checks that the records button is really on screen first, so the tap cannot land on a
        // hidden or zero-size view.
        TestApi.assertOnScreen(activity.findViewById(R.id.tv_guess_tab_layout_record));
        TestApi.tap(activity.findViewById(R.id.tv_guess_tab_layout_record));
        // The tap shows the dialog through a fragment transaction. Running the pending
        // transactions makes the dialog findable by its "GuessRecordDialog" tag right away.
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment records = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GuessRecordDialog");
        View window = records.requireDialog().getWindow().getDecorView();
        // This is the dialog's own GuessViewModel, scoped to the dialog fragment, not the model
        // field that setUp builds.
        GuessViewModel model = ViewModelProviders.of(records).get(GuessViewModel.class);
        // Each poll lays out the dialog window again, because list rows only produce texts after
        // layout. The wait ends once records data exists and last is among the texts.
        TestApi.await(() -> {
            TestApi.layOut(window);
            return model.getGuessRecordData().getValue() != null && TestApi.texts(window).contains(last);
        });
        return TestApi.texts(window);
    }

    @Test
    public void theGuessTabsRecordsListTheBets() throws Exception {
        // The first record has status 1 and get_currency 170, expected to show as "+170". The
        // second has status 2 and use_currency 50, expected to show as "-50".
        TestApi.reply("v1/guess/user/bets", "{\"total\":2,\"user_list\":["
                + "{\"subject_title\":\"Who wins\",\"option_name\":\"Red\",\"true_currency_status\":1,\"get_currency\":170,\"use_currency\":100},"
                + "{\"subject_title\":\"First blood\",\"option_name\":\"Blue\",\"true_currency_status\":2,\"use_currency\":50}]}");
        // "-50" belongs to the second and last record, so waiting for it means both rows have been
        // drawn.
        List<String> texts = recordsFromTheGuessTab("-50");

        assertTrue(texts.toString(), texts.contains("Who wins") && texts.contains("+170")
                && texts.contains("First blood") && texts.contains("-50"));
    }

    @Test
    public void aFailedRecordsPageShowsTheEmptyTip() throws Exception {
        // The records request answers 500. The dialog must still open and end up showing its empty
        // tip.
        TestApi.replyStatus("v1/guess/user/bets", 500, "{\"code\":1,\"message\":\"busy\"}");
        List<String> texts = recordsFromTheGuessTab("暂无竞猜记录");

        // "竞猜记录" must be present while no bet row appears, such as the "-50" from the other
        // records test.
        assertTrue(texts.toString(), texts.contains("竞猜记录") && !texts.contains("-50"));
    }
}
