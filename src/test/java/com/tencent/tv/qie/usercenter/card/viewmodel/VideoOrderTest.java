package com.tencent.tv.qie.usercenter.card.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 52: the user's paid-video orders and video-card tickets. */
@RunWith(RobolectricTestRunner.class)
public class VideoOrderTest {

    private VideoOrderViewModel model;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        model = new VideoOrderViewModel();
    }

    @Test
    public void theOrdersAreListedPageByPage() throws Exception {
        TestApi.reply("api/video_app_user/my_video_order", "{\"error\":0,\"data\":{\"list\":[{},{}],\"page\":2,\"count\":12}}");
        model.myVideoOrder(2);
        TestApi.await(() -> model.getMyVideoOrder().getValue() != null);

        assertTrue(TestApi.request("GET /api/video_app_user/my_video_order").contains("page=2"));
        assertEquals(2, model.getMyVideoOrder().getValue().getData().list.size());
        assertEquals(12, model.getMyVideoOrder().getValue().getData().count);
    }

    @Test
    public void aWrongCardCodeShowsTheServersMessage() throws Exception {
        TestApi.reply("app_api/convert_card_list/convert_video_card", "{\"error\":9,\"msg\":\"bad code\",\"data\":null}");
        model.convertVideoCard("ABC");
        TestApi.await(() -> model.getConvertVideoCard().getValue() != null);

        assertTrue(TestApi.request("/app_api/convert_card_list/convert_video_card").contains("code=ABC"));
        assertEquals(9, model.getConvertVideoCard().getValue().getError());
        assertEquals("bad code", model.getConvertVideoCard().getValue().getMsg());
    }
}
