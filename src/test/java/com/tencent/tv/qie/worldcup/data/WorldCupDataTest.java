/*
 * Robolectric test of the World-Cup data page, which adds WorldCupDataFragment to a bare activity,
 * stubs the sports rank reply and waits until the scorer request has gone out and the rank list
 * holds both rows. The test then checks the query's parameters and the first row's name.
 */
package com.tencent.tv.qie.worldcup.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;



/** The World-Cup campaign's data page, scorers first, as the campaign page holds it. */
@RunWith(RobolectricTestRunner.class)
public class WorldCupDataTest {

    @Test
    public void theScorersAreAskedForAndListed() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.useLegacyRetrofit();
        TestApi.reply("app_api/sports/rank", "{\"error\":0,\"data\":{\"head\":[],\"row\":[{\"name\":\"Kane\",\"icon\":\"\"},{\"name\":\"Lukaku\",\"icon\":\"\"}]}}");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WorldCupDataFragment()).commitNow();
        // The scorer table is found by its key=scorer query parameter, since the page may ask the
        // same rank endpoint for other tables.
        TestApi.await(() -> TestApi.request("key=scorer") != null);

        String sent = TestApi.request("key=scorer");
        // The scorers are fetched by GET with columnId=4.
        assertTrue(sent, sent.startsWith("GET /app_api/sports/rank") && sent.contains("columnId=4"));
        RecyclerView[] list = new RecyclerView[1];
        // The list view and its adapter may appear only after the reply arrives, so each poll
        // looks them up afresh.
        TestApi.await(() -> {
            list[0] = activity.findViewById(R.id.rl_rank);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 2;
        });
        assertEquals(2, list[0].getAdapter().getItemCount());
        // findViewById returns the first tv_name in the view tree, which is the first row, Kane.
        assertEquals("Kane", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }
}
