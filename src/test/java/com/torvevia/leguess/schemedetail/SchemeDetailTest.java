/*
 * Checks GuessSchemeDetailViewModel against canned replies for the detail and purchase paths, and
 * GuessSchemeDetailActivity opened with a scheme id extra. setUp gives every test a model set to
 * scheme 41. Results are read from the detailData and buyStatus LiveData after polling until they
 * are set.
 */
package com.torvevia.leguess.schemedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reading and buying a tip scheme. */
@RunWith(RobolectricTestRunner.class)
public class SchemeDetailTest {

    private GuessSchemeDetailViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new GuessSchemeDetailViewModel();
        // Every request this model sends is expected to carry scheme_id=41.
        model.setSchemeId("41");
    }

    @Test
    public void theSchemeIsReadAndBought() throws Exception {
        TestApi.reply("app_api/v11/get_scheme_detail", "{\"error\":0,\"data\":{\"title\":\"Derby\",\"price\":\"18\"}}");
        TestApi.reply("app_api/v11/buy_scheme", "{\"error\":0,\"data\":\"ok\"}");
        model.getData();
        TestApi.await(() -> model.getDetailData().getValue() != null);
        assertEquals("Derby", model.getDetailData().getValue().getTitle());
        assertEquals("18", model.getDetailData().getValue().getPrice());

        // The card id given to buyScheme is sent as card_id next to scheme_id.
        model.buyScheme("c9");
        TestApi.await(() -> model.getBuyStatus().getValue() != null);
        String sent = TestApi.request("GET /app_api/v11/buy_scheme");
        assertTrue(sent, sent.contains("scheme_id=41") && sent.contains("card_id=c9"));
        // A successful purchase reports the server's error field, 0.
        assertEquals(0, (int) model.getBuyStatus().getValue());
    }

    @Test
    public void aRefusedPurchaseGivesTheServersCode() throws Exception {
        TestApi.reply("app_api/v11/buy_scheme", "{\"error\":402,\"msg\":\"not enough\",\"data\":null}");
        TestApi.reply("app_api/v11/get_scheme_detail", "{\"error\":1,\"msg\":\"gone\",\"data\":null}");
        // buyScheme is called with a null card id. The wait covers both requests because the two
        // replies may arrive in either order.
        model.buyScheme(null);
        model.getData();
        TestApi.await(() -> model.getBuyStatus().getValue() != null && TestApi.request("get_scheme_detail") != null);

        // A refused purchase reports the server's code, 402, unchanged.
        assertEquals(402, (int) model.getBuyStatus().getValue());
        // A failed detail load leaves detailData unset.
        assertNull(model.getDetailData().getValue());
    }

    @Test
    public void theSchemePageShowsItsTitleAndExpertOnTheScreen() throws Exception {
        TestApi.agreeAndInit();
        TestApi.reply("app_api/v11/get_scheme_detail", "{\"error\":0,\"data\":{\"title\":\"Derby\",\"price\":\"18\",\"uid\":\"5\",\"nickname\":\"Kim\"}}");
        // The scheme id travels in the "shceme_id" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuessSchemeDetailActivity.class).putExtra("shceme_id", "41");
        GuessSchemeDetailActivity page = Robolectric.buildActivity(GuessSchemeDetailActivity.class, intent).setup().get();
        TextView title = page.findViewById(R.id.mSchemeTitle);
        TestApi.await(() -> title.getText().toString().contains("Derby"));
        // The layout runs after the title is filled, so assertOnScreen sees the final sizes.
        TestApi.layOut(page.getWindow().getDecorView());
        TestApi.assertOnScreen(title, page.findViewById(R.id.mExpertName), page.findViewById(R.id.mBackIcon));
        assertEquals("Kim", ((TextView) page.findViewById(R.id.mExpertName)).getText().toString());
    }
}
