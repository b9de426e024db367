/*
 * Drives the medal wall (MedalActivity) and the medal detail screen (MedalDetailActivity) with
 * canned replies. There is no setUp, so each test calls use and agreeAndInit itself. The wall
 * tests build MedalActivity from the seeMedal intent and wait until MedalActivity.getMedalData is
 * non-null. The detail test waits for the picture pager to hold the group's medals, then taps the
 * wear button and checks the body of the wear request.
 */
package com.tencent.tv.qie.usercenter.medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.usercenter.medal.medaldetail.MedalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The medal wall. */
@RunWith(RobolectricTestRunner.class)
public class MedalTest {

    @Test
    public void theWallShowsTheCountTheRankAndTheUnlockedMedals() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Three medals in two groups, with statuses 1, 0 and 2; the wall is expected to count two
        // of them as unlocked.
        TestApi.reply("v1/medal", "{\"medal_num\":3,\"medal_rank\":0.5,\"result\":[{\"type_name\":\"Normal\",\"result\":["
                + "{\"name\":\"g\",\"result\":[{\"id\":\"m1\",\"status\":1},{\"id\":\"m2\",\"status\":0}]},"
                + "{\"name\":\"h\",\"result\":[{\"id\":\"m3\",\"status\":2}]}]}]}");
        MedalActivity activity = Robolectric.buildActivity(MedalActivity.class,
                MedalActivity.seeMedal(RuntimeEnvironment.getApplication(), "https://avatar.example/1")).setup().get();
        // The wall is filled asynchronously, so the checks wait until the activity reports its
        // medal data.
        TestApi.await(() -> MedalActivity.getMedalData(activity) != null);

        assertNotNull(TestApi.request("GET /api/v1/medal"));
        // medal_rank 0.5 is shown as 50.0%, so the rank is a fraction scaled by 100; medal_num 3
        // gives the 3 in the hint.
        assertEquals("共获得3枚勋章，超过了50.0%的人", ((TextView) activity.findViewById(R.id.mHint)).getText().toString());
        assertEquals(2, MedalActivity.getUnlockedMedals(activity).size());
        // Layout runs only after the data checks, so that the positions checked by assertOnScreen
        // are real.
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.mHint), activity.findViewById(R.id.mIndicator), activity.findViewById(R.id.mContainer));
    }

    @Test
    public void aMedalMissingFromItsGroupLeavesTheButtonOnTheMedalShown() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The group holds e1 and e2. The screen is opened for e9, which is not in the group.
        TestApi.reply("v1/medal/group", "{\"name\":\"g\",\"result\":[{\"eid\":\"e1\",\"name\":\"First\",\"status\":1,\"userMedalId\":\"u1\"},"
                + "{\"eid\":\"e2\",\"name\":\"Second\",\"status\":1,\"userMedalId\":\"u2\"}]}");
        MedalDetailActivity activity = Robolectric.buildActivity(MedalDetailActivity.class, MedalDetailActivity.seeMedalDetail("e9", "g1",
                "https://avatar.example/1", RuntimeEnvironment.getApplication())).setup().get();
        // The pager still gets both medals of the group even though the requested one is missing.
        TestApi.await(() -> ((ViewPager) activity.findViewById(R.id.mPics)).getAdapter().getCount() == 2);

        // Tapping the wear button must still work with the missing medal.
        TestApi.tap(activity.findViewById(R.id.mAdornContent));
        TestApi.await(() -> TestApi.request("v1/medal/wear") != null);
        // The wear request body is expected to carry u1, the first medal's userMedalId.
        assertTrue(String.valueOf(TestApi.requests), TestApi.request("v1/medal/wear").endsWith(" {\"userMedalId\":\"u1\"}"));
    }

    @Test
    public void aKindWithNoMedalListShowsItsEmptyPage() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The only kind has no result array at all, not even an empty one.
        TestApi.reply("v1/medal", "{\"medal_num\":0,\"medal_rank\":0,\"result\":[{\"type_name\":\"Normal\"}]}");
        MedalActivity activity = Robolectric.buildActivity(MedalActivity.class,
                MedalActivity.seeMedal(RuntimeEnvironment.getApplication(), "https://avatar.example/1")).setup().get();
        TestApi.await(() -> MedalActivity.getMedalData(activity) != null);
        TestApi.layOut(activity.getWindow().getDecorView());
        // The wall falls back to its no-data view for that kind.
        assertEquals(android.view.View.VISIBLE, activity.findViewById(R.id.mNoData).getVisibility());
    }
}
