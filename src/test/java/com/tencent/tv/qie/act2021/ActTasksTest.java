package com.tencent.tv.qie.act2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 26: the room's three-task activity. */
@RunWith(RobolectricTestRunner.class)
public class ActTasksTest {

    @Test
    public void theRoomsTasksAreLoaded() throws Exception {
        TestApi.use();
        TestApi.reply("v1/activity/three_task", "{\"stage\":2,\"level\":\"A\",\"reward\":300,"
                + "\"task_list\":[{},{}],\"week_task_msg\":\"go\"}");
        ActTasksViewModel model = new ActTasksViewModel();
        model.getActTasks("77");
        TestApi.await(() -> model.getTasks().getValue() != null);

        assertNotNull(TestApi.request("GET /api/v1/activity/three_task?room_id=77"));
        assertEquals(2, model.getTasks().getValue().getData().getStage());
        assertEquals(2, model.getTasks().getValue().getData().getTask_list().size());
        assertEquals(300, model.getTasks().getValue().getData().getReward());
    }
}
