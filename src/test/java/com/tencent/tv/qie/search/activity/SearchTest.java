/*
 * Drives SearchActivity the way a user does. searchFor opens the page and waits for its
 * premium-anchor request. It then draws frames until the history header is visible, taps the
 * input, sends a keyword and waits for the search request. Each test sets the search endpoint's
 * reply before calling searchFor, then waits for the rooms, the anchor's fan count or the error
 * layout to show. The expected query in searchFor is a fixed string, so it holds only for the
 * keyword "王者" that every test passes.
 */
package com.tencent.tv.qie.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/** Search. The keyword, typed and sent from the keyboard's search key, goes to the search API, whose rooms are listed; a failed search shows the error view. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    private static SearchActivity searchFor(String keyword) throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.see(RuntimeEnvironment.getApplication(), null)).setup().get();
        // The page asks for premium anchors as it opens, and the test waits for that request
        // before touching the page.
        TestApi.await(() -> TestApi.request("v1/premium_anchors") != null);
        assertNotNull(TestApi.request("GET /api/v1/premium_anchors"));
        // as on a device, the page is drawn and its enter animation has shown the history panel before the user types
        View root = activity.getWindow().getDecorView();
        View history = activity.findViewById(R.id.layout_search_history_header);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        // Each pass lays out the page, draws it onto the 1080 by 1920 bitmap and runs 50 ms of
        // main-looper work, repeating until the header reports VISIBLE.
        TestApi.await(() -> {
            TestApi.layOut(root);
            root.draw(canvas);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return history.getVisibility() == View.VISIBLE;
        });
        assertEquals(View.VISIBLE, history.getVisibility());

        EditText input = activity.findViewById(R.id.et_search_content);
        TestApi.tap(input);
        TestApi.typeAndSend(input, keyword);
        TestApi.await(() -> TestApi.request("app_api/v6/search") != null);
        String sent = TestApi.request("app_api/v6/search");
        // On failure the message lists every recorded request, which shows what was sent if the
        // search went elsewhere.
        assertTrue(TestApi.requests.toString(), sent != null && sent.contains("keyword=%E7%8E%8B%E8%80%85"));
        return activity;
    }

    @Test
    public void theRoomsFoundAreListed() throws Exception {
        TestApi.reply("app_api/v6/search", "{\"error\":0,\"data\":{\"room\":{\"count\":2,\"list\":["
                + "{\"room_id\":\"5\",\"type\":\"1\",\"room_name\":\"王者对决\",\"nickname\":\"甲\"},{\"room_id\":\"6\",\"type\":\"1\",\"room_name\":\"王者巅峰\",\"nickname\":\"乙\"}]},"
                + "\"anchor\":{\"count\":0,\"list\":[]},\"video\":{\"count\":0,\"list\":[]}}}");
        SearchActivity activity = searchFor("王者");
        View root = activity.getWindow().getDecorView();
        // Waiting for the second room's title means both items have been bound before the full
        // check.
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("王者巅峰");
        });
        List<String> texts = TestApi.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("直播间", "王者对决", "王者巅峰")));
        // Both the section title and the last room must be within the screen bounds, not only
        // present in the view tree.
        TestApi.assertOnScreen(com.tencent.tv.qie.room.RoomScreen.text(root, "直播间"), com.tencent.tv.qie.room.RoomScreen.text(root, "王者巅峰"));
    }

    @Test
    public void roomsAreListedWhenTheAnswerHasNoAnchorOrVideoSection() throws Exception {
        // This answer's data holds only the room section, and the page must still list the room.
        TestApi.reply("app_api/v6/search", "{\"error\":0,\"data\":{\"room\":{\"count\":1,\"list\":["
                + "{\"room_id\":\"5\",\"type\":\"1\",\"room_name\":\"王者对决\",\"nickname\":\"甲\"}]}}}");
        SearchActivity activity = searchFor("王者");
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("王者对决");
        });
        assertTrue(TestApi.texts(root).toString(), TestApi.texts(root).containsAll(List.of("直播间", "王者对决")));
    }

    @Test
    public void anAnchorFoundShowsItsFansInWanWithTheirDecimal() throws Exception {
        TestApi.reply("app_api/v6/search", "{\"error\":0,\"data\":{\"room\":{\"count\":0,\"list\":[]},"
                + "\"anchor\":{\"count\":1,\"list\":[{\"owner_uid\":\"7\",\"nickname\":\"王者甲\",\"fans\":\"17000\"}]},\"video\":{\"count\":0,\"list\":[]}}}");
        SearchActivity activity = searchFor("王者");
        View root = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(root);
            return TestApi.texts(root).contains("王者甲");
        });
        // With fans "17000" the row reads 1.7w: 17000 divided by 10000 is 1.7, shown with one
        // decimal.
        assertTrue(TestApi.texts(root).toString(), TestApi.texts(root).contains("粉丝数：1.7w"));
    }

    @Test
    public void aFailedSearchShowsTheErrorView() throws Exception {
        // A 500 status with an empty body is the failure case here.
        TestApi.replyStatus("app_api/v6/search", 500, "");
        SearchActivity activity = searchFor("王者");
        TestApi.await(() -> visibleError(activity) != null);
        assertNotNull(visibleError(activity));
    }

    private static View visibleError(SearchActivity activity) {
        View root = activity.getWindow().getDecorView();
        View error = root.findViewById(R.id.errot_Layout);
        // isShown is true only when the view and all its ancestors are visible and attached, so a
        // hidden error layout still gives null. That null lets the await keep polling.
        return error != null && error.isShown() ? error : null;
    }
}
