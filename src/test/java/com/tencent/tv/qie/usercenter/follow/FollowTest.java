package com.tencent.tv.qie.usercenter.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.mainpage.MainBaseItem;
import com.tencent.tv.qie.mainpage.MainListItem;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.follow.bean.NewFollowRecoBean;
import com.tencent.tv.qie.usercenter.follow.viewmodel.FollowModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 53: the Follow tab's rooms. v2/my/follow_rooms is a p7api call: its reply is the bare list
 * (an old-style {"error":0,"data":..} envelope is not this API's shape).
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void followTabAsksForFollowedRoomsAndListsThem() throws Exception {
        TestApi.use();
        TestApi.reply("v2/my/follow_rooms",
                "[{\"type\":\"room_list\",\"data\":\"[{\\\"room_id\\\":\\\"9\\\",\\\"room_name\\\":\\\"决赛\\\"}]\"}]");
        FollowModel model = new FollowModel();
        model.getFollowData();
        TestApi.await(() -> model.getFollowRecoRoomResult().getValue() != null);
        assertNotNull(TestApi.request("GET /api/v2/my/follow_rooms"));
        QieResult<List<NewFollowRecoBean>> result = model.getFollowRecoRoomResult().getValue();
        assertEquals(0, result.getError());
        List<MainBaseItem> items = MainListItem.parseList(new ArrayList<>(result.getData()), new ArrayList<>());
        assertEquals(1, items.size());
    }
}
