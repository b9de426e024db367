package com.tencent.tv.qie.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.main.activity.MainActivity;
import com.tencent.tv.qie.room.portrait.activity.PortraitPlayerActivity;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.web.RecoWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app shell: links that land on the main screen (job 2) and in-app web pages (job 3). */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Before
    public void setUp() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    /** The next started activity of the given class, skipping others started on the way. */
    static Intent started(Class<?> cls) throws InterruptedException {
        Intent[] found = new Intent[1];
        TestApi.await(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        assertNotNull("started " + cls.getSimpleName(), found[0]);
        return found[0];
    }

    @Test
    public void aLinkWithAUrlOpensItInTheWebPage() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://api.host.example?url=https%3A%2F%2Fm.liveapp.example%2Fact%3Fid%3D3"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        assertEquals("https://m.liveapp.example/act?id=3", started(RecoWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void aLinkWithAPortraitRoomOpensThePortraitPlayer() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.host.example?room_id=88&show_style=2"));
        Robolectric.buildActivity(MainActivity.class, link).setup();
        Intent room = started(PortraitPlayerActivity.class);
        assertEquals("88", room.getStringExtra("roomId"));
        assertEquals("h5", room.getStringExtra("entranceSource"));
    }

    @Test
    public void aWelfareWebPageCompletesItsTaskWhenTheTimeIsUp() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), RecoWebActivity.class)
                .putExtra("url", "https://m.liveapp.example/welfare").putExtra("time", 1).putExtra("task_id", "31");
        Robolectric.buildActivity(RecoWebActivity.class, page).setup();
        TestApi.await(() -> TestApi.request("welfare/complete_task") != null);
        String sent = TestApi.request("welfare/complete_task");
        assertNotNull(sent);
        assertTrue(sent, sent.startsWith("POST /api/v2/activity/welfare/complete_task"));
        assertTrue(sent, sent.contains("\"task_id\":\"31\"") && sent.contains("\"type_id\":\"10010\""));
    }
}
