/*
 * Checks EggViewModel's online reward claim against a canned reply: getOnlineReward posts the room
 * id and level as JSON strings ("77" and "3" from the call). The reply's reward_silver and
 * user_silver come back as ints on the response data. TestApi.use is called inside the test, since
 * there is no setUp.
 */
package com.tencent.tv.qie.room.common.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The online "eggs" reward of a room. */
@RunWith(RobolectricTestRunner.class)
public class EggTest {

    @Test
    public void theOnlineRewardIsClaimedForTheRoomAndLevel() throws Exception {
        TestApi.use();
        TestApi.reply("v1/online/get_online_reward", "{\"reward_exp\":5,\"reward_silver\":20,\"user_silver\":120}");
        EggViewModel model = new EggViewModel();
        model.getOnlineReward("77", 3);
        TestApi.await(() -> model.getGetRewardResp().getValue() != null);

        String sent = TestApi.request("/api/v1/online/get_online_reward");
        assertTrue(sent, sent.startsWith("POST") && sent.contains("\"room_id\":\"77\"") && sent.contains("\"level\":\"3\""));
        assertEquals(20, model.getGetRewardResp().getValue().getData().rewardSilver);
        assertEquals(120, model.getGetRewardResp().getValue().getData().userSilver);
    }
}
