/*
 * Checks the le-guess home in two ways. NewGuessViewModel is driven directly: loadData and
 * loadMoreScheme get canned replies, and guessData is polled until it holds a result.
 * LeGuessActivity is built at a phone-sized display, where the drawn texts, a pull-to-refresh drag
 * and the pinned scheme filter are checked. The helpers addLiveRooms and addSection are also
 * called on their own, and their output is compared as lists of item types through types. setUp
 * gives every test a fresh model, and tearDown sets the stored privacy agreement back to false.
 */
package com.torvevia.leguess.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.util.MmkvManager;
import com.torvevia.leguess.GuessMultiItemEntry;
import com.torvevia.leguess.LeGuessActivity;
import com.torvevia.leguess.live.GuessPlayListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.LiveBean;

/** The le-guess home (ads, live rooms and the selected schemes). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LeGuessHomeTest {

    /**
     * Rebuilt in setUp for every test. Its guessData LiveData is the value the model tests wait
     * on.
     */
    private NewGuessViewModel model;

    @Before
    public void setUp() throws Exception {
        // Prepares the request stubs before the model exists. Every test then queues its replies
        // before calling into the model.
        TestApi.use();
        model = new NewGuessViewModel();
    }

    @After
    public void tearDown() {
        // Tests that open pages agree to the privacy terms through agreeAndInit. Resetting the
        // flag keeps a later test from starting already agreed.
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theHomeListIsBuiltFromTheIndex() throws Exception {
        // card_num arrives as a string. The three rooms and two schemes are empty objects, so only
        // their counts shape the list.
        TestApi.reply("app_api/v11/index", "{\"error\":0,\"data\":{\"card_num\":\"3\","
                + "\"live_room\":[{},{},{}],\"selection_scheme\":[{},{}]}}");
        model.loadData("1");
        // loadData answers asynchronously, so the test polls until guessData is set instead of
        // reading it at once.
        TestApi.await(() -> model.getGuessData().getValue() != null);

        assertNotNull(TestApi.request("GET /app_api/v11/index"));
        // The "1" passed to loadData is sent as the type query parameter.
        assertNotNull(TestApi.request("type=1"));
        assertEquals(0, model.getGuessData().getValue().getErrorCode());
        // live header + 2 rooms, then the scheme title, its header and the 2 schemes
        assertEquals(List.of(8, 7, 7, 15, 9, 4, 4), types(model.getGuessData().getValue().getData()));
        // Index 4 of the type list is the scheme header (9): the live header is at 0, the two
        // rooms at 1 and 2, and the scheme title at 3.
        assertEquals(4, model.getSchemeBarPosition());
        assertEquals("3", model.getCardNum().getValue());
    }

    @Test
    public void aFailedIndexGivesTheFailureResult() throws Exception {
        TestApi.reply("app_api/v11/index", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        model.loadData("1");
        TestApi.await(() -> model.getGuessData().getValue() != null);

        // An index failure comes back as error code -1 with null data, apart from the -2 that a
        // failed scheme page gives.
        assertEquals(-1, model.getGuessData().getValue().getErrorCode());
        assertNull(model.getGuessData().getValue().getData());
    }

    @Test
    public void aLaterSchemePageThatFailedIsAskedForAgain() throws Exception {
        TestApi.reply("app_api/v11/new_selection_scheme_list", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        model.loadMoreScheme("0");
        TestApi.await(() -> model.getGuessData().getValue() != null);
        // A failed loadMoreScheme reports -2 on the same guessData that the index result uses.
        assertEquals(-2, model.getGuessData().getValue().getErrorCode());

        // Clearing the request log leaves only the retry's request to be found.
        TestApi.requests.clear();
        model.loadMoreScheme("0");
        TestApi.await(() -> TestApi.request("new_selection_scheme_list") != null);
        // After the failure the retry asks for page=2. The whole request log is the failure
        // message.
        assertNotNull(TestApi.requests.toString(), TestApi.request("page=2"));
    }

    /** The le-guess page opens on its 精选 tab, laid out at a phone's size until it shows {@code text}. */
    private static View selectedTab(String text) throws Exception {
        TestApi.agreeAndInit();
        View page = Robolectric.buildActivity(LeGuessActivity.class).setup().get().getWindow().getDecorView();
        // Each poll lays the page out again before reading its texts, so views added for the reply
        // are measured and counted.
        TestApi.await(() -> {
            TestApi.layOut(page);
            return TestApi.texts(page).contains(text);
        });
        return page;
    }

    @Test
    public void theSelectedTabDrawsItsLiveRoomsAndTheSchemeFilter() throws Exception {
        // The reply has two ads, two recommended anchors, an anchor guess with two options, three
        // live rooms, six schemes and two scheme tabs.
        TestApi.reply("app_api/v11/index", "{\"error\":0,\"data\":{\"card_num\":\"3\",\"ad\":[{\"id\":\"a1\"},{\"id\":\"a2\"}],"
                + "\"waist_ad\":[{\"id\":\"w1\"}],\"recommend_anchor\":{\"recommend\":[{\"uid\":\"5\",\"nickname\":\"Expert Li\"},{\"uid\":\"6\",\"nickname\":\"Expert Wu\"}]},"
                + "\"anchor_guess\":{\"nickname\":\"Host\",\"anchor_list\":[\"5\",\"6\"],\"anchor_num\":2,\"guess_info\":{\"title\":\"Who wins tonight\","
                + "\"total_people\":\"30\",\"options\":[{\"option_title\":\"Home\",\"bet_num\":10,\"percent\":40},{\"option_title\":\"Away\",\"bet_num\":20,\"percent\":60}]}},"
                + "\"live_room\":[{\"room_name\":\"Room one\",\"nickname\":\"Ann\"},{\"room_name\":\"Room two\",\"nickname\":\"Bob\"},{\"room_name\":\"Room three\"}],"
                + "\"selection_scheme\":[{},{},{},{},{},{}],\"selection_scheme_tab\":[{\"name\":\"全部\",\"type\":0},{\"name\":\"足球\",\"type\":1}]}}");
        // The awaited text carries anchor_num 2, so this returns once the anchor guess card is
        // drawn.
        View page = selectedTab("2位主播乐答中");
        List<String> rows = TestApi.texts(page);
        // Each option row joins option_title and bet_num, as in "Home(共10)". "Room three" must be
        // missing because the room count is cut to an even number, so three rooms become two.
        assertTrue(rows.toString(), rows.containsAll(List.of("精选", "推荐", "胜率榜", "Expert Li", "Expert Wu", "全部专家", "彩经直播", "Room one", "Ann",
                "Bob", "Host", "Who wins tonight", "Home(共10)", "Away(共20)")) && !rows.contains("Room three"));

        // a pull at the list's top starts the refresh
        SwipeRefreshLayout refresh = page.findViewById(R.id.mRefreshLayout);
        // All events share one timestamp. A down at y 100, then moves in 50-pixel steps to 1500,
        // make one long downward drag.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 540, 1500, 0));
        // SwipeRefreshLayout starts refreshing on release only if the drag began with the list at
        // its top and went past its trigger distance.
        assertTrue(refresh.isRefreshing());

        // further down: the selected schemes under their filter
        View list = page.findViewById(R.id.mGuessContent);
        list.scrollBy(0, 1200);
        TestApi.await(() -> {
            TestApi.layOut(page);
            return TestApi.texts(page).containsAll(List.of("精选方案", "全部", "足球", "免费方案"));
        });
        // The awaited condition is asserted again so that a failure prints the texts that were
        // seen.
        assertTrue(TestApi.texts(page).toString(), TestApi.texts(page).containsAll(List.of("精选方案", "全部", "足球", "免费方案")));

        // past the filter row (the six schemes reach below it), the filter stays pinned at the top of the list
        View filter = page.findViewById(R.id.mSchemeHeader);
        // Scrolls 300 px on each poll until the filter view is shown. The six schemes make the
        // list long enough to scroll past the filter row.
        TestApi.await(() -> {
            list.scrollBy(0, 300);
            TestApi.layOut(page);
            return filter.isShown();
        });
        int[] at = new int[2], listAt = new int[2];
        filter.getLocationOnScreen(at);
        list.getLocationOnScreen(listAt);
        // A shown filter with non-zero height whose top on screen equals the list's top is really
        // pinned, not just flagged visible.
        assertTrue(filter.getHeight() + " " + at[1] + " " + listAt[1], filter.isShown() && filter.getHeight() > 0 && at[1] == listAt[1]);
    }

    @Test
    public void aFailedIndexShowsTheRetryNote() throws Exception {
        TestApi.reply("app_api/v11/index", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        // When the index fails, the page shows its retry note in place of the content.
        assertTrue(TestApi.texts(selectedTab("加载失败，点击重试")).contains("加载失败，点击重试"));
    }

    @Test
    public void aLaterPageOfLiveRoomsThatFailsKeepsTheRoomsShown() throws Exception {
        TestApi.agreeAndInit();
        StringBuilder rooms = new StringBuilder();
        // Builds ten rooms, Room 1 to Room 10, with a comma before every object except the first.
        for (int i = 1; i <= 10; i++) {
            rooms.append(i == 1 ? "" : ",").append("{\"room_name\":\"Room ").append(i).append("\"}");
        }
        TestApi.reply("app_api/v11/live_room_list", "{\"error\":0,\"data\":[" + rooms + "]}");
        View page = Robolectric.buildActivity(GuessPlayListActivity.class).setup().get().getWindow().getDecorView();
        // the first page is answered before the list asks for the second, which then fails
        for (int i = 0; i < 1000 && TestApi.request("page=1") == null; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        TestApi.reply("app_api/v11/live_room_list", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        RecyclerView list = page.findViewById(R.id.rv_list);
        // Scrolling 300 px on each poll reaches the list's end, which asks for page 2. The wait
        // ends once page 2 was asked for and the retry note is drawn.
        TestApi.await(() -> {
            list.scrollBy(0, 300);
            TestApi.layOut(page);
            return TestApi.request("page=2") != null && TestApi.texts(page).contains("加载失败，点击重试");
        });
        List<String> texts = TestApi.texts(page);
        // Room 10, the last row of page 1, is still shown beside the failure footer.
        assertTrue(texts.toString(), texts.contains("Room 10") && texts.contains("加载失败，点击重试"));
    }

    @Test
    public void liveRoomsShowTwoOrFourAndNoneBelowTwo() {
        // One room gives no rows at all, not even the header. Three give the header and two rooms,
        // and five give the header and four rooms.
        assertEquals(List.of(), types(rooms(1)));
        assertEquals(List.of(8, 7, 7), types(rooms(3)));
        assertEquals(List.of(8, 7, 7, 7, 7), types(rooms(5)));
    }

    @Test
    public void anEmptySectionShowsItsHeaderAndAPlaceholder() {
        ArrayList<GuessMultiItemEntry> list = new ArrayList<>();
        // Even with an empty scheme list the section yields its title (15), its header (9) and a
        // placeholder (14).
        model.addSection(list, new ArrayList<>(), 4, "t");
        assertEquals(List.of(15, 9, 14), types(list));
    }

    /**
     * Passes n empty LiveBeans through addLiveRooms into a fresh list, so only the room count
     * decides the result.
     */
    private ArrayList<GuessMultiItemEntry> rooms(int n) {
        List<LiveBean> live = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            live.add(new LiveBean());
        }
        ArrayList<GuessMultiItemEntry> list = new ArrayList<>();
        model.addLiveRooms(list, live);
        return list;
    }

    /**
     * Maps entries to their item types so that whole layouts can be compared as integer lists.
     */
    private static List<Integer> types(List<GuessMultiItemEntry> list) {
        List<Integer> types = new ArrayList<>();
        for (GuessMultiItemEntry e : list) {
            types.add(e.getItemType());
        }
        return types;
    }
}
