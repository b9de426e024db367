package com.torvevia.magicbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: opening the room's magic box (the egan box and the edan box). */
@RunWith(RobolectricTestRunner.class)
public class MagicBoxTest {

    @Test
    public void eachBoxIsOpenedOnItsOwnPathAndItsPrizesAreMarkedWithIt() throws Exception {
        TestApi.use();
        TestApi.reply("magic_box/participate", "{\"lottery_id\":\"L1\",\"prize_list\":[{},{}]}");
        TestApi.reply("magic_box_edan/user_status", "{}");
        MagicBoxViewModel model = new MagicBoxViewModel();
        model.getMagicBoxsPrizes("10", "77", true);
        TestApi.await(() -> model.getMagicBoxJoin().getValue() != null);

        String sent = TestApi.request("POST /api/v1/activity_lottery/magic_box/participate");
        assertTrue(sent, sent.contains("\"times\":\"10\"") && sent.contains("\"room_id\":\"77\""));
        assertEquals("L1", model.getMagicBoxJoin().getValue().getData().getLottery_id());
        assertEquals(2, model.getMagicBoxJoin().getValue().getData().getPrize_list().size());
        assertEquals(true, model.getMagicBoxJoin().getValue().getData().getEGan());

        model.getMagicBoxsTimes(false);
        TestApi.await(() -> model.getMagicBoxTimes().getValue() != null);
        assertNotNull(TestApi.request("GET /api/v1/activity_lottery/magic_box_edan/user_status"));
        assertEquals(false, model.getMagicBoxTimes().getValue().getData().getEGan());
    }
}
