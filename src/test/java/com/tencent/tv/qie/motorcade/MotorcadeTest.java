package com.tencent.tv.qie.motorcade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.motorcade.dialog.MotorcadeCreateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.douyu.user.manager.UserInfoManager;

/** Job 66: creating a motorcade, and editing one's name and flag. */
@RunWith(RobolectricTestRunner.class)
public class MotorcadeTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        UserInfoManager.Companion.getInstance().setUserInfoElemS("uid", "7");
        UserInfoManager.Companion.getInstance().setUserInfoElemS("token", "tk7");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private MotorcadeCreateDialog show(String carId) {
        MotorcadeCreateDialog dialog = MotorcadeCreateDialog.Companion.newInstance(false, carId);
        dialog.show(host.getSupportFragmentManager(), "create");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void creatingSendsTheNameFlagAndNotice() throws Exception {
        MotorcadeCreateDialog dialog = show(null);
        assertEquals("创建车队", ((TextView) dialog.requireView().findViewById(R.id.tv_title_name)).getText().toString());
        ((EditText) dialog.requireView().findViewById(R.id.et_motorcade_create_name)).setText(" Fleet ");
        ((EditText) dialog.requireView().findViewById(R.id.et_motorcade_create_flag)).setText("F");
        ((EditText) dialog.requireView().findViewById(R.id.et_motorcade_create_notice)).setText("hi");
        TestApi.reply("api/v1/motorcade", "\"ok\"");
        dialog.requireView().findViewById(R.id.tv_motorcade_create).performClick();
        TestApi.await(() -> "创建成功".equals(TestToasts.latest()));
        String request = TestApi.request("POST /api/v1/motorcade");
        assertNotNull(request);
        assertTrue(request, request.contains("\"title\":\"Fleet\"") && request.contains("\"flag\":\"F\"")
                && request.contains("\"announcement\":\"hi\""));
        assertEquals("创建成功", TestToasts.latest());
    }

    @Test
    public void editingLoadsTheFleetAndARefusalShowsTheServerMessage() throws Exception {
        TestApi.reply("api/v1/motorcade/5", "{\"info\":{\"name\":\"Old\",\"flag\":\"O\",\"announcement\":\"a\","
                + "\"apply_limit\":{\"limit_type\":0,\"limit\":0}}}");
        MotorcadeCreateDialog dialog = show("5");
        EditText name = dialog.requireView().findViewById(R.id.et_motorcade_create_name);
        TestApi.await(() -> "Old".equals(name.getText().toString()));
        assertTrue(TestApi.request("GET /api/v1/motorcade/5").contains("scope=simple_info"));

        TestApi.replyStatus("api/v1/motorcade", 400, "{\"code\":1,\"message\":\"name taken\"}");
        dialog.requireView().findViewById(R.id.tv_motorcade_create).performClick();
        TestApi.await(() -> "name taken".equals(TestToasts.latest()));
        assertTrue(TestApi.request("POST /api/v1/motorcade").contains("\"carId\":\"5\""));
        assertEquals("name taken", TestToasts.latest());
    }
}
