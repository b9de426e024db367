package com.tencent.tv.qie.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.match.allmath.MatchAllListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 35: a league's page, opened from the all-leagues list with the league it was tapped on. */
@RunWith(RobolectricTestRunner.class)
public class MatchClassifyTest {

    private static MatchAllListBean.TypeBean tab(String name, String key) {
        MatchAllListBean.TypeBean type = new MatchAllListBean.TypeBean();
        type.setName(name);
        type.setKey(key);
        return type;
    }

    @Test
    public void theLeaguePageHasATabPerTypeAndLoadsItsSchedule() throws Exception {
        TestApi.use();
        MatchAllListBean.ChildBean league = new MatchAllListBean.ChildBean();
        league.setId("8");
        league.setName("NBA");
        league.setQqCategoryId("100000");
        league.setTypes(List.of(tab("Schedule", "schedule"), tab("Standings", "standings")));
        // as MatchAllListFragment opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MatchClassifyActivity.class).putExtra("data", league);
        MatchClassifyActivity page = Robolectric.buildActivity(MatchClassifyActivity.class, intent).setup().get();

        assertEquals("NBA", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        assertEquals(2, ((ViewPager) page.findViewById(R.id.mMatchClassify)).getAdapter().getCount());
        TestApi.await(() -> TestApi.request("GET /app_api/v12/match_list") != null);
        assertTrue(TestApi.request("GET /app_api/v12/match_list").contains("cid=8"));
    }
}
