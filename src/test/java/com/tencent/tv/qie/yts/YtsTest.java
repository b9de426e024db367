package com.tencent.tv.qie.yts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.tv.qie.R;

import com.tencent.tv.qie.TestApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;

/** Job 81: YTS courses. A logged-in user's "my courses" asks for page 1 and lists the courses. */
@RunWith(RobolectricTestRunner.class)
public class YtsTest {

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void myCoursesAskForTheFirstPageAndListThem() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        TestApi.reply("native_train/my_course", "{\"error\":0,\"data\":[{\"video_id\":\"v1\",\"title\":\"入门\",\"click_num\":\"3\",\"video_icon\":\"\",\"create_time\":\"1\",\"video_count\":\"1\",\"video_time\":\"60\"},{\"video_id\":\"v2\",\"title\":\"进阶\",\"click_num\":\"3\",\"video_icon\":\"\",\"create_time\":\"1\",\"video_count\":\"1\",\"video_time\":\"60\"}]}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        YtsMyCourseFragment fragment = new YtsMyCourseFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        TestApi.await(() -> fragment.getView() != null && courses(fragment) != null && courses(fragment).getData().size() == 2);
        String sent = TestApi.request("GET /app_api/native_train/my_course");
        assertTrue(sent, sent.contains("page=1") && sent.contains("limit=20"));
        assertEquals("v2", ((YtsMyCourseBean) courses(fragment).getData().get(1)).getVideo_id());
    }

    private static BaseQuickAdapter<?, ?> courses(YtsMyCourseFragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.rv_my_course);
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }
}
