/*
 * Opens MainActivity, switches its pager to the Follow tab, and lays the screen out until text
 * from a canned follow_rooms reply appears. setUp saves popup id -99 before any activity is built.
 * tearDown restores -1 and clears the privacy flag, so this state does not leak into other tests.
 * One test serves the bare list shape and checks the tab titles and room names. The other serves
 * an envelope and expects the reload prompt.
 */
package com.tencent.tv.qie.usercenter.follow;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The Follow tab's rooms. v2/my/follow_rooms is a p7api call: its reply is the bare list
 * (an old-style {"error":0,"data":..} envelope is not this API's shape, and fails).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // Saved before the main screen is built, so the value is already in place when the screen
        // starts.
        MmkvManager.Companion.getInstance().savePopupId(-99);
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().savePopupId(-1);
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /** The main screen on the Follow tab, laid out until it shows {@code text}; what it shows. */
    private static List<String> followTab(String text) throws Exception {
        // A new activity is built for each call, so each test sees only its own reply.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.main_vp)).setCurrentItem(1, false);
        View root = activity.getWindow().getDecorView();
        // The rooms arrive asynchronously, so each poll lays the screen out again before reading
        // its texts.
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains(text);
        });
        return TestApi.texts(root);
    }

    @Test
    public void followTabListsTheFollowedRooms() throws Exception {
        // The data field is itself a JSON string holding the room array, so its inner quotes are
        // escaped once for JSON and again for the Java literal.
        TestApi.reply("v2/my/follow_rooms", "[{\"type\":\"room_list\",\"data\":\"[{\\\"room_id\\\":\\\"9\\\",\\\"type\\\":\\\"1\\\",\\\"room_name\\\":\\\"决赛\\\"},"
                + "{\\\"room_id\\\":\\\"10\\\",\\\"type\\\":\\\"1\\\",\\\"room_name\\\":\\\"半决赛\\\"}]\"}]");
        List<String> texts = followTab("半决赛");
        assertNotNull(TestApi.request("GET /api/v2/my/follow_rooms"));
        // The two tab titles must appear alongside both room names.
        assertTrue(texts.toString(), texts.containsAll(List.of("直播", "动态", "决赛", "半决赛")));
    }

    @Test
    public void aFailedRequestOffersToLoadAgain() throws Exception {
        // This envelope is not the list shape the call expects, so the tab should show its failure
        // state.
        TestApi.reply("v2/my/follow_rooms", "{\"error\":0,\"data\":null}");
        List<String> texts = followTab("重新加载");
        assertTrue(texts.toString(), texts.contains("重新加载"));
    }
}
