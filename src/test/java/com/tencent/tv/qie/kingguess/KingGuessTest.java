package com.tencent.tv.qie.kingguess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.kingguess.viewmodel.KingGuessViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28: "king guess" match predictions (the match's guesses, account, rank, sign-up). */
@RunWith(RobolectricTestRunner.class)
public class KingGuessTest {

    private KingGuessViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new KingGuessViewModel();
    }

    @Test
    public void aMatchsGuessesAreLoaded() throws Exception {
        TestApi.reply("v2/guess/31", "{\"user_info\":{\"rank\":4,\"total_beans\":900},\"subject_list\":[{},{}]}");
        model.getKingGuessMainInfo("31");
        TestApi.await(() -> model.getKingGuessMainInfoResp().getValue() != null);

        assertNotNull(TestApi.request("GET /api/v2/guess/31"));
        assertEquals(4, model.getKingGuessMainInfoResp().getValue().getData().getUserInfo().getRank());
        assertEquals(900, model.getKingGuessMainInfoResp().getValue().getData().getUserInfo().getTotalBeans());
        assertEquals(2, model.getKingGuessMainInfoResp().getValue().getData().getSubjectList().size());
    }

    @Test
    public void theRankAndTheRoundsAskForTheirPages() throws Exception {
        model.getKingGuessRankList("week", 2, 30);
        model.getKingGuessMatchList(31);
        TestApi.await(() -> model.getKingGuessRankDataResp().getValue() != null && model.getKingGuessBattleListResp().getValue() != null);

        assertNotNull(TestApi.request("GET /api/v2/guess/rank/week/2/30"));
        assertNotNull(TestApi.request("GET /api/v2/guess/list/31/20"));
    }

    @Test
    public void signingUpWithoutAMatchSendsNothing() throws Exception {
        model.joinGuess(null, false);
        model.getKingGuessAccountInfo(null);
        TestApi.await(() -> model.getKingGuessAccountInfoResp().getValue() != null);

        assertNull(TestApi.request("POST /api/v2/guess/"));
        String account = TestApi.request("GET /api/v2/guess/account");
        assertNotNull(account);
        assertFalse(account, account.contains("null"));
        assertNull(model.getJoinStatus().getValue());
    }
}
