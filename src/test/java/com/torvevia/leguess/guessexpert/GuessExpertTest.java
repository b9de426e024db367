/*
 * Robolectric tests of GuessExpertViewModel's paging of an expert's schemes, with loadData for the
 * first page and loadMoreData for each later page. Each test clears the expertInfo value before a
 * load and waits until it is filled again, so every assertion reads the newest result. The error
 * code on that value tells the first page (0) from a later page (1) and from a failed load (-1).
 */
package com.torvevia.leguess.guessexpert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An expert's page with their schemes, page by page. */
@RunWith(RobolectricTestRunner.class)
public class GuessExpertTest {

    @Test
    public void theExpertsSchemesArePagedIn() throws Exception {
        TestApi.use();
        TestApi.reply("app_api/v11/expert_scheme_info", "{\"error\":0,\"data\":{\"user_info\":{\"nickname\":\"Kay\"},"
                + "\"scheme_list\":[{}]}}");
        GuessExpertViewModel model = new GuessExpertViewModel();
        model.loadData("501");
        TestApi.await(() -> model.getExpertInfo().getValue() != null);
        // The expert's id, 501, goes out in the request as its uid parameter.
        assertNotNull(TestApi.request("uid=501"));
        assertEquals(0, model.getExpertInfo().getValue().getErrorCode());
        assertEquals("Kay", model.getExpertInfo().getValue().getData().getUser_info().nickname);

        // Clearing the value makes the next wait end only on the second page's result.
        model.getExpertInfo().setValue(null);
        model.loadMoreData("501");
        TestApi.await(() -> model.getExpertInfo().getValue() != null);
        assertNotNull(TestApi.request("page=2"));
        assertEquals(1, model.getExpertInfo().getValue().getErrorCode());
    }

    @Test
    public void aLaterPageThatFailedIsAskedForAgain() throws Exception {
        TestApi.use();
        GuessExpertViewModel model = new GuessExpertViewModel();
        model.loadData("501");
        TestApi.await(() -> model.getExpertInfo().getValue() != null);

        TestApi.reply("app_api/v11/expert_scheme_info", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        model.getExpertInfo().setValue(null);
        model.loadMoreData("501");
        TestApi.await(() -> model.getExpertInfo().getValue() != null);
        // A failed later page is reported with error code -1.
        assertEquals(-1, model.getExpertInfo().getValue().getErrorCode());

        TestApi.reply("app_api/v11/expert_scheme_info", "{\"error\":0,\"data\":{\"scheme_list\":[{}]}}");
        model.getExpertInfo().setValue(null);
        // The request log is cleared so that the page=2 found below can only come from the retry.
        TestApi.requests.clear();
        model.loadMoreData("501");
        TestApi.await(() -> model.getExpertInfo().getValue() != null);
        // The retry asks for page 2 again, which shows that the failed attempt did not move the
        // page counter on.
        assertNotNull(TestApi.requests.toString(), TestApi.request("page=2"));
        assertEquals(1, model.getExpertInfo().getValue().getErrorCode());
    }
}
