package com.tencent.tv.qie.guess.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.guess.room.viewmodel.GuessViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 27: guesses inside a room (the questions, placing a bet, the bet records). */
@RunWith(RobolectricTestRunner.class)
public class GuessTest {

    private GuessViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new GuessViewModel();
    }

    @Test
    public void aBetIsPlacedOnAnOption() throws Exception {
        model.submitGuessBetting(12, 3, 100);
        TestApi.await(() -> model.getGuessBettingData().getValue() != null);

        String sent = TestApi.request("/api/v1/guess/user/bets");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("\"subject_id\":\"12\"")
                && sent.contains("\"option_id\":\"3\"") && sent.contains("\"currency\":\"100\""));
        assertEquals(0, model.getGuessBettingData().getValue().getError());
    }

    @Test
    public void theRoomsQuestionsAndTheUsersBetsAreListed() throws Exception {
        TestApi.reply("v1/guess/user/subject", "{\"total\":1,\"guess_list\":[{\"subject_id\":5}]}");
        TestApi.reply("v1/guess/user/bets", "{\"total\":7}");
        model.getGuessSubjectList(1, 20, "77");
        model.getGuessRecord(2, 10);
        TestApi.await(() -> model.getGuessSubjectData().getValue() != null && model.getGuessRecordData().getValue() != null);

        String subjects = TestApi.request("GET /api/v1/guess/user/subject");
        assertTrue(subjects, subjects.contains("room_id=77") && subjects.contains("page=1") && subjects.contains("page_size=20"));
        assertEquals(1, model.getGuessSubjectData().getValue().getData().getSubjectList().size());
        String bets = TestApi.request("GET /api/v1/guess/user/bets");
        assertTrue(bets, bets.contains("page=2") && bets.contains("page_size=10"));
        assertEquals(7, model.getGuessRecordData().getValue().getData().getTotal());
    }
}
