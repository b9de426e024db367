package com.torvevia.leguess.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.tencent.tv.qie.TestApi;
import com.torvevia.leguess.GuessMultiItemEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import tv.douyu.model.bean.LiveBean;

/** Job 29: the le-guess home (ads, live rooms and the selected schemes). */
@RunWith(RobolectricTestRunner.class)
public class LeGuessHomeTest {

    private NewGuessViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new NewGuessViewModel();
    }

    @Test
    public void theHomeListIsBuiltFromTheIndex() throws Exception {
        TestApi.reply("app_api/v11/index", "{\"error\":0,\"data\":{\"card_num\":\"3\","
                + "\"live_room\":[{},{},{}],\"selection_scheme\":[{},{}]}}");
        model.loadData("1");
        TestApi.await(() -> model.getGuessData().getValue() != null);

        assertNotNull(TestApi.request("GET /app_api/v11/index"));
        assertNotNull(TestApi.request("type=1"));
        assertEquals(0, model.getGuessData().getValue().getErrorCode());
        // live header + 2 rooms, then the scheme title, its header and the 2 schemes
        assertEquals(List.of(8, 7, 7, 15, 9, 4, 4), types(model.getGuessData().getValue().getData()));
        assertEquals(4, model.getSchemeBarPosition());
        assertEquals("3", model.getCardNum().getValue());
    }

    @Test
    public void aFailedIndexGivesTheFailureResult() throws Exception {
        TestApi.reply("app_api/v11/index", "{\"error\":1,\"msg\":\"busy\",\"data\":null}");
        model.loadData("1");
        TestApi.await(() -> model.getGuessData().getValue() != null);

        assertEquals(-1, model.getGuessData().getValue().getErrorCode());
        assertNull(model.getGuessData().getValue().getData());
    }

    @Test
    public void liveRoomsShowTwoOrFourAndNoneBelowTwo() {
        assertEquals(List.of(), types(rooms(1)));
        assertEquals(List.of(8, 7, 7), types(rooms(3)));
        assertEquals(List.of(8, 7, 7, 7, 7), types(rooms(5)));
    }

    @Test
    public void anEmptySectionShowsItsHeaderAndAPlaceholder() {
        ArrayList<GuessMultiItemEntry> list = new ArrayList<>();
        model.addSection(list, new ArrayList<>(), 4, "t");
        assertEquals(List.of(15, 9, 14), types(list));
    }

    private ArrayList<GuessMultiItemEntry> rooms(int n) {
        List<LiveBean> live = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            live.add(new LiveBean());
        }
        ArrayList<GuessMultiItemEntry> list = new ArrayList<>();
        model.addLiveRooms(list, live);
        return list;
    }

    private static List<Integer> types(List<GuessMultiItemEntry> list) {
        List<Integer> types = new ArrayList<>();
        for (GuessMultiItemEntry e : list) {
            types.add(e.getItemType());
        }
        return types;
    }
}
