package com.tencent.tv.qie.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.upload.view.UploadContributeActivity;
import com.tencent.tv.qie.upload.view.UploadVideoActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import com.yalantis.ucrop.UCrop;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.misc.util.MediaBean;

/** Uploading a video (job 46): the screen loads the video categories and checks the form before it uploads; a new cover
 * asks for an upload token. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theUploadScreenLoadsCategoriesAndWantsATitleAndACategory() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("api/video_app/get_type_free_menu", "{\"error\":0,\"data\":{\"upvod_limit_time\":600}}");
        ARouter.getInstance().build("/upload/upload_video_activity")
                .withSerializable("video_entity", new MediaBean("/sdcard/clip.mp4"))
                .navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(UploadVideoActivity.class.getName(), intent.getComponent().getClassName());
        UploadVideoActivity activity = Robolectric.buildActivity(UploadVideoActivity.class, intent).setup().get();
        TestApi.await(() -> TestApi.request("get_type_free_menu") != null);
        assertNotNull(TestApi.request("GET /api/video_app/get_type_free_menu"));

        activity.findViewById(R.id.upload_commit_bt).performClick();
        assertEquals("请按要求输入标题", TestToasts.latest());

        ((EditText) activity.findViewById(R.id.upload_title_tv)).setText("今晚的比赛集锦");
        activity.findViewById(R.id.upload_commit_bt).performClick();
        assertEquals(activity.getString(R.string.upload_please_select_category), TestToasts.latest());
    }

    @Test
    public void aCroppedCoverAsksForAnUploadTokenAndAFailureIsToldToTheUser() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.replyStatus("v1/bos/token-info", 500, "{\"message\":\"busy\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class)
                .putExtra("video_entity", new MediaBean("/sdcard/clip.mp4"));
        UploadVideoActivity activity = Robolectric.buildActivity(UploadVideoActivity.class, intent).setup().get();
        File cover = File.createTempFile("cover", ".jpg");
        cover.deleteOnExit();
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cover)));
        TestApi.await(() -> TestToasts.latest() != null && TestToasts.latest().startsWith("视频上传失败"));

        String request = TestApi.request("v1/bos/token-info");
        assertNotNull(request);
        assertTrue(request, request.startsWith("GET ") && request.contains("type=img") && request.contains("num=1")
                && request.contains("business=video_cover"));
        assertTrue(TestToasts.latest(), TestToasts.latest().startsWith("视频上传失败"));
    }

    @Test
    public void myContributionsListTheUploadedVideos() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // a fresh start: no folder was made before
        FileUtil.path = null;
        TestApi.reply("api/video_app/get_user_upload_vlist", "{\"error\":0,\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"First clip\"},"
                + "{\"id\":\"2\",\"title\":\"Second clip\"}]}}");
        ARouter.getInstance().build("/upload/contribute").navigation(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(UploadContributeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View screen = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(screen);
            return TestApi.texts(screen).contains("Second clip");
        });
        assertTrue(TestApi.texts(screen).contains("First clip"));
        assertTrue(TestApi.request("get_user_upload_vlist").startsWith("POST"));
    }
}
