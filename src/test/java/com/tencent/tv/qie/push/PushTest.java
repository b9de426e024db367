/*
 * A single test: with uid 7 and token tk7 kept before `agreeAndInit`, the JPush delegate is
 * created and a `true` is posted on `login_jpush_event`. The test then waits until both tag
 * requests (`jpush_add_tags` and `list_add_tag`) have been sent. The first must carry the token
 * and `device_type=android`, and the second `device_type=android`.
 */
package com.tencent.tv.qie.push;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.TestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.douyu.user.manager.UserInfoManager;

/** On login the device is registered for pushes with the user's token. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void loginRegistersTheDeviceForPushes() throws Exception {
        TestApi.use();
        // logged in before the app starts, which reads the kept token
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        TestApi.agreeAndInit();
        new JpushDelegate().onCreate(RuntimeEnvironment.getApplication(), false, true);

        LiveEventBus.get("login_jpush_event", Boolean.class).post(true);
        // Both requests are awaited together because they may arrive in either order.
        TestApi.await(() -> TestApi.request("app_api/v9/jpush_add_tags") != null && TestApi.request("api/v1/list_add_tag") != null);
        // Read back with the POST method prefix; the await above matches by path fragment only.
        String tags = TestApi.request("POST /app_api/v9/jpush_add_tags");
        assertNotNull(tags);
        assertTrue(tags, tags.contains("tk7") && tags.contains("device_type=android"));
        assertTrue(TestApi.request("POST /api/v1/list_add_tag").contains("device_type=android"));
    }
}
