/*
 * Opens a player's profile with the same extras a rank row sends and checks that the player id
 * reaches the request and that the reply's fields fill the header.
 */
package com.tencent.tv.qie.match.classify.player.basketballplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A player's profile, opened from a player rank row with the player's id. */
@RunWith(RobolectricTestRunner.class)
public class BasketballPlayerTest {

    @Test
    public void theProfileShowsThePlayerAskedFor() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // jerseyNum 23 should show as "23号". enName fills the English-name field.
        TestApi.reply("app_api/sports/player", "{\"error\":0,\"data\":{\"cnName\":\"Zhang San\",\"enName\":\"San Zhang\","
                + "\"jerseyNum\":\"23\",\"logo\":\"http://127.0.0.1/a.png\",\"teamLogo\":\"http://127.0.0.1/t.png\"}}");
        // as PlayerRankInfoFragment opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BasketballPlayerActivity.class)
                .putExtra("player_id", "p9").putExtra("typeName", "NBA_points");
        BasketballPlayerActivity page = Robolectric.buildActivity(BasketballPlayerActivity.class, intent).setup().get();

        // Waiting on the jersey text means the reply has been bound before the other fields are
        // read.
        TestApi.await(() -> "23号".equals(((TextView) page.findViewById(R.id.mNumber)).getText().toString()));
        // The player_id extra p9 is the value sent to the server.
        assertTrue(TestApi.request("GET /app_api/sports/player").contains("player_id=p9"));
        assertEquals("San Zhang", ((TextView) page.findViewById(R.id.mEngName)).getText().toString());
        android.view.View root = page.getWindow().getDecorView();
        TestApi.layOut(root);
        // After layout, the number, the name, the tab indicator and the pager must all lie on the
        // screen.
        TestApi.assertOnScreen(page.findViewById(R.id.mNumber), page.findViewById(R.id.mEngName), page.findViewById(R.id.magic_indicator),
                page.findViewById(R.id.vp_container));
    }
}
