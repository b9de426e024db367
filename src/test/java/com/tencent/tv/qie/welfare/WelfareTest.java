package com.tencent.tv.qie.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.tv.qie.TestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;

/** Job 62: welfare rewards; a reward that raises the level shows the level-up. */
@RunWith(RobolectricTestRunner.class)
public class WelfareTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    private static long infoRequests() {
        return TestApi.requests.stream().filter(r -> r.contains("v2/activity/welfare/info")).count();
    }

    @Test
    public void claimingARewardSendsTheTaskAndALevelGainShowsTheLevelUp() throws Exception {
        WelfareCenterViewModel model = new WelfareCenterViewModel();
        TestApi.reply("v2/activity/welfare/reward", "{}");
        TestApi.reply("v2/activity/welfare/info", "{\"exp\":{\"lv\":\"3\"}}");
        model.getWelfareAward("2", "t9", 5);
        TestApi.await(() -> infoRequests() == 1);
        int[] ticks = {0};
        TestApi.await(() -> ++ticks[0] > 50); // the info reply records the level
        String request = TestApi.request("POST /api/v2/activity/welfare/reward");
        assertTrue(request, request.contains("\"task_id\":\"t9\"") && request.contains("\"type\":\"2\""));
        assertEquals(5, model.getWelfareAward().getValue().getData().position);
        assertNull(model.getUserLevelIc().getValue());

        TestApi.reply("v2/activity/welfare/info", "{\"exp\":{\"lv\":\"4\"}}");
        model.getWelfareAward("2", "t10", 6);
        TestApi.await(() -> model.getUserLevelIc().getValue() != null);
        assertNotNull(model.getUserLevelIc().getValue());
    }
}
