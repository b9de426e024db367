package com.tencent.tv.qie.usercenter.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 51: the medal wall. */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    @Test
    public void theWallShowsTheCountTheRankAndTheUnlockedMedals() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v1/medal", "{\"medal_num\":3,\"medal_rank\":0.5,\"result\":[{\"type_name\":\"Normal\",\"result\":["
                + "{\"name\":\"g\",\"result\":[{\"id\":\"m1\",\"status\":1},{\"id\":\"m2\",\"status\":0}]},"
                + "{\"name\":\"h\",\"result\":[{\"id\":\"m3\",\"status\":2}]}]}]}");
        MedalActivity activity = Robolectric.buildActivity(MedalActivity.class,
                MedalActivity.seeMedal(RuntimeEnvironment.getApplication(), "https://avatar.example/1")).setup().get();
        TestApi.await(() -> MedalActivity.getMedalData(activity) != null);

        assertNotNull(TestApi.request("GET /api/v1/medal"));
        assertEquals("共获得3枚勋章，超过了50.0%的人", ((TextView) activity.findViewById(R.id.mHint)).getText().toString());
        assertEquals(2, MedalActivity.getUnlockedMedals(activity).size());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.mHint), activity.findViewById(R.id.mIndicator), activity.findViewById(R.id.mContainer));
    }
}
