package com.tencent.tv.qie.live.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.ShadowRecordEngine;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.live.recorder.landscape.RecorderActivity;
import com.tencent.tv.qie.live.recorder.portrait.PortraitRecorderActivity;
import com.tencent.tv.qie.room.model.bean.RoomBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TreeMap;

import tv.douyu.user.manager.UserInfoManager;

/** Jobs 69 and 70: the anchor's landscape (screen/game) and portrait (camera) live screens. */
@RunWith(RobolectricTestRunner.class)
public class RecorderTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        ShadowRecordEngine.pushUrl = null;
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    private static RoomBean room() {
        return JSON.parseObject("{\"room_info\":{\"room_id\":\"88\",\"room_name\":\"My room\"}}", RoomBean.class);
    }

    private static TreeMap<Integer, String> rtmp() {
        TreeMap<Integer, String> list = new TreeMap<>();
        list.put(3, "rtmp://push/b");
        list.put(2, "rtmp://push/a");
        return list;
    }

    @Test
    public void theLandscapeRecorderCountsDownThenPushesToTheFirstAddress() throws Exception {
        // the extras OpenLiveController.gotoRecorder gives the landscape recorder
        ARouter.getInstance().build("/recorder/landscape_recorder")
                .withSerializable("RoomBean", room()).withString("fms_val", "fms9")
                .withSerializable("rtmpList", rtmp()).withInt("fromType", 0).withString("roomId", "88")
                .withInt("isPay", 0).withInt("open_live_method", 0)
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RecorderActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(RecorderActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the camera and encoder are a device here: the push stops at the recording core, on the lowest address
        assertEquals("rtmp://push/a", ShadowRecordEngine.pushUrl);
    }

    @Test
    public void thePortraitRecorderPushesToTheFirstAddressOnceTheAnchorPressesStart() throws Exception {
        TestApi.reply("get_upload_room_src", "{\"error\":0,\"data\":{\"room_src\":\"\",\"is_pass\":\"1\"}}");
        // the extras OpenLiveController.gotoRecorder gives the portrait recorder (show_style "2")
        ARouter.getInstance().build("/recorder/portrait_recorder")
                .withSerializable("RoomBean", room()).withString("fms_val", "fms9")
                .withSerializable("rtmpList", rtmp()).withInt("fromType", 0).withString("roomId", "88")
                .withInt("isPay", 0).withInt("open_live_method", 0)
                .navigation(RuntimeEnvironment.getApplication());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PortraitRecorderActivity.class.getName(), started.getComponent().getClassName());
        PortraitRecorderActivity activity = Robolectric.buildActivity(PortraitRecorderActivity.class, started).setup().get();
        TextView status = activity.findViewById(R.id.tv_status);
        String approved = activity.getString(R.string.cover_status_examined);
        TestApi.await(() -> approved.equals(status.getText().toString()));
        assertEquals(approved, status.getText().toString());
        assertNull(ShadowRecordEngine.pushUrl);
        activity.findViewById(R.id.open_recorder).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("rtmp://push/a", ShadowRecordEngine.pushUrl);
    }
}
