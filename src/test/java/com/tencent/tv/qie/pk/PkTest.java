package com.tencent.tv.qie.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.base.BaseObjectProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import tv.douyu.user.manager.UserInfoManager;

/** Job 78: the go-live entry offers an anchor who may host PK matches to host one. */
@RunWith(RobolectricTestRunner.class)
public class PkTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
    }

    @After
    public void tearDown() {
        UserInfoManager.Companion.getInstance().cleanUserInfo();
    }

    @Test
    public void aHostIsOfferedToHostAMatchButNotToJoinOne() throws Exception {
        TestApi.reply("conn_app/checkUserPermit",
                "{\"error\":0,\"data\":{\"gameState\":\"0\",\"funcList\":[{\"userType\":\"0\"},{\"userType\":\"1\"}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the go-live button: RecordProvider code 1 hands over to the PK entry (/pk/recorder_entry)
        ((BaseObjectProvider) ARouter.getInstance().build("/recorder/function").navigation()).setData(1, activity);
        TestApi.await(() -> activity.getSupportFragmentManager().findFragmentByTag("open_live") != null);
        assertNotNull(TestApi.request("GET /api/conn_app/checkUserPermit"));
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("open_live").requireView();
        // the choices slide in after a delay
        for (int i = 0; i < 50 && dialog.findViewById(R.id.mHostGame).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.mHostGame).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.mJoinGame).getVisibility());
    }
}
