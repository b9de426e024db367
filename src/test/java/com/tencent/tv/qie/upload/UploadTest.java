/*
 * Drives video uploading under Robolectric, with a custom runner that lets the BOS uploader use
 * the class-path Apache HTTP classes. Tests stub app endpoints and the store's token-info, then
 * work through UploadVideoActivity: the category menu, the form checks reported by toast, and crop
 * results fed in through onActivityResult. They also cover the tag dialogs, the commit behind its
 * network confirm, and cancelling on back. The rest cover UploadContributeActivity: its list of
 * uploads, a reload on the upload-success event, and a download. token builds a store reply that
 * points at the test server, and cropCover delivers a cropped file, after which the cover upload
 * begins.
 */
package com.tencent.tv.qie.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pridelix.wcs.android.api.BosFileUploader;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.TestApi;
import com.tencent.tv.qie.TestToasts;
import com.tencent.tv.qie.upload.view.UploadContributeActivity;
import com.tencent.tv.qie.upload.view.UploadVideoActivity;
import com.tencent.tv.qie.util.MmkvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import com.yalantis.ucrop.UCrop;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.misc.util.MediaBean;
import com.tencent.tv.qie.upload.bean.UploadPublishingVideoBean;
import com.tencent.tv.qie.upload.view.fragment.UploadPublishingFragment;
import com.tencent.tv.qie.util.download.DownloadFileManager;

/** Uploading a video: the screen loads the video categories and checks the form before it uploads; a new cover
 * asks for an upload token; the typed intro goes into the form, not into a tag's row. */
@RunWith(UploadTest.Runner.class)
public class UploadTest {

    /** The BOS SDK gets the app's own httpclient, as on a device: the sandbox takes org.apache.http from the class path,
     * not the few old classes of that package in android-all. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // a package left out is no part of the configuration's equality: the class that clashes is named too, so
            // the sandbox of the other tests is not reused here
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("org.apache.http").doNotAcquireClass("org.apache.http.conn.ssl.AllowAllHostnameVerifier").build();
        }
    }

    @After
    public void tearDown() {
        MmkvManager.Companion.getInstance().setAgreePrivacyAgreement(false);
    }

    @Test
    public void theUploadScreenLoadsCategoriesAndWantsATitleAndACategory() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The reply gives only upvod_limit_time and no type_menu, so no category can be chosen and
        // the commit is expected to stop at the category check.
        TestApi.reply("api/video_app/get_type_free_menu", "{\"error\":0,\"data\":{\"upvod_limit_time\":600}}");
        // Routing through ARouter checks that the path maps to UploadVideoActivity and carries the
        // MediaBean as video_entity.
        ARouter.getInstance().build("/upload/upload_video_activity")
                .withSerializable("video_entity", new MediaBean("/sdcard/clip.mp4"))
                .navigation(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(UploadVideoActivity.class.getName(), intent.getComponent().getClassName());
        UploadVideoActivity activity = Robolectric.buildActivity(UploadVideoActivity.class, intent).setup().get();
        // The category menu is fetched once the screen is set up; the test waits for that request
        // before asserting on it.
        TestApi.await(() -> TestApi.request("get_type_free_menu") != null);
        assertNotNull(TestApi.request("GET /api/video_app/get_type_free_menu"));

        TestApi.tap(activity.findViewById(R.id.upload_commit_bt));
        // An empty title is checked first, and the commit stops at the title toast.
        assertEquals("请按要求输入标题", TestToasts.latest());

        ((EditText) activity.findViewById(R.id.upload_title_tv)).setText("今晚的比赛集锦");
        TestApi.tap(activity.findViewById(R.id.upload_commit_bt));
        // With a title but no category, the commit stops at the category toast.
        assertEquals(activity.getString(R.string.upload_please_select_category), TestToasts.latest());
        TestApi.layOut(activity.getWindow().getDecorView());
        TestApi.assertOnScreen(activity.findViewById(R.id.upload_title_tv), activity.findViewById(R.id.upload_commit_bt));
    }

    @Test
    public void aCroppedCoverAsksForAnUploadTokenAndAFailureIsToldToTheUser() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // The token endpoint answers 500, so the cover's upload is expected to fail and report it
        // with a toast.
        TestApi.replyStatus("v1/bos/token-info", 500, "{\"message\":\"busy\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UploadVideoActivity.class)
                .putExtra("video_entity", new MediaBean("/sdcard/clip.mp4"));
        UploadVideoActivity activity = Robolectric.buildActivity(UploadVideoActivity.class, intent).setup().get();
        File cover = File.createTempFile("cover", ".jpg");
        cover.deleteOnExit();
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        // Delivers a RESULT_OK crop with the output URI, as UCrop does when a crop finishes; this
        // leads to the token request checked below.
        shadowOf(activity).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cover)));
        TestApi.await(() -> TestToasts.latest() != null && TestToasts.latest().startsWith("视频上传失败"));

        String request = TestApi.request("v1/bos/token-info");
        assertNotNull(request);
        // The token is requested for a single image of the video_cover business.
        assertTrue(request, request.startsWith("GET ") && request.contains("type=img") && request.contains("num=1")
                && request.contains("business=video_cover"));
        assertTrue(TestToasts.latest(), TestToasts.latest().startsWith("视频上传失败"));
    }

    @Test
    public void theCoverAndTheVideoGoToTheStoreTheServerNamesAndAreCommitted() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // There are two categories. The picker's confirm is expected to take the first one, id 3,
        // which the commit must carry as type_id=3.
        TestApi.reply("api/video_app/get_type_free_menu", "{\"error\":0,\"data\":{\"type_menu\":[{\"id\":\"3\",\"zh_name\":\"集锦\"},"
                + "{\"id\":\"4\",\"zh_name\":\"教学\"}]}}");
        // The first token names bucket covers and key c/1.jpg, so the cover goes out as PUT
        // /v1/covers/c/1.jpg.
        TestApi.reply("v1/bos/token-info", token("covers", "c/1.jpg"));
        // The reply on the video key returns uploadId u1, which later requests on that key carry.
        TestApi.reply("videos/v/2.mp4", "{\"bucket\":\"videos\",\"key\":\"v/2.mp4\",\"uploadId\":\"u1\"}");
        TestApi.reply("api/video_app/update_video_info", "{\"error\":0,\"data\":\"ok\"}");
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        Files.write(video.toPath(), "视频".getBytes("UTF-8"));
        UploadVideoActivity activity = Robolectric.buildActivity(UploadVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadVideoActivity.class).putExtra("video_entity", new MediaBean(video.getPath()))).setup().get();
        cropCover(activity);
        // The cover URL appears once the store has accepted the cover. The request text ending in
        // the file's own text shows that the file's bytes were sent.
        TestApi.await(() -> activity.getCoverUrl() != null);
        assertTrue(String.valueOf(TestApi.requests), TestApi.request("PUT /v1/covers/c/1.jpg?").endsWith(" 封面"));

        ((EditText) activity.findViewById(R.id.upload_title_tv)).setText("今晚的比赛集锦");
        // Opens the category picker; the tap on tv_confirm then selects the first category.
        TestApi.tap(activity.findViewById(R.id.ll_upload_category));
        TestApi.tap(activity.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        // the picker slides away before the next tap reaches the screen under it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Each word goes through its own add-tag dialog, which is found by its fragment tag.
        for (String word : new String[]{"决赛", "集锦"}) {
            TestApi.tap(activity.findViewById(R.id.ll_upload_tag));
            // the user takes a moment to type: the dialog's keyboard comes up first
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog tag = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UploadAddTagDialogFragment")).getDialog();
            ((EditText) tag.findViewById(R.id.phone_et)).setText(word);
            TestApi.tap(tag.findViewById(R.id.positive_btn));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestApi.layOut(activity.getWindow().getDecorView());
        // The tag list holds exactly the two words, in order.
        assertEquals(List.of("决赛", "集锦"), TestApi.texts(activity.findViewById(R.id.upload_tag_rv)));
        // the intro is typed once the chips show
        ((EditText) activity.findViewById(R.id.upload_detail_tv)).setText("两支队伍的精彩对决");
        // Swaps the token stub after the cover is done, so the video's token names bucket videos
        // and key v/2.mp4.
        TestApi.reply("v1/bos/token-info", token("videos", "v/2.mp4"));
        TestApi.tap(activity.findViewById(R.id.upload_commit_bt));
        // not on Wi-Fi: 继续
        TestApi.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn));
        // The commit to the app server comes after the video upload, so the test waits for it.
        TestApi.await(() -> TestApi.request("update_video_info") != null);

        assertTrue(TestApi.request("PUT /v1/videos/v/2.mp4?").endsWith(" 视频"));
        String commit = TestApi.request("update_video_info");
        // Values are form-encoded. v/2.mp4 becomes v%2F2.mp4 and c/1.jpg becomes c%2F1.jpg, and
        // the intro is compared in the same UTF-8 encoding.
        assertTrue(commit, commit.contains("video_id=v%2F2.mp4") && commit.contains("img_url=c%2F1.jpg") && commit.contains("type_id=3")
                && commit.contains("video_desc=" + URLEncoder.encode("两支队伍的精彩对决", "UTF-8")));
    }

    @Test
    public void aCoverTheStoreRefusesIsToldToTheUser() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v1/bos/token-info", token("covers", "c/1.jpg"));
        // The store refuses the cover's PUT with 403 and a JSON error body.
        TestApi.replyStatus("covers/c/1.jpg", 403, "{\"code\":\"AccessDenied\",\"message\":\"Access denied.\",\"requestId\":\"r1\"}");
        UploadVideoActivity activity = Robolectric.buildActivity(UploadVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadVideoActivity.class).putExtra("video_entity", new MediaBean("/sdcard/clip.mp4"))).setup().get();
        cropCover(activity);
        TestApi.await(() -> String.valueOf(TestToasts.latest()).startsWith("上传失败"));

        assertNotNull(TestApi.request("PUT /v1/covers/c/1.jpg?"));
        // The toast joins the body's message with the status, the error code and the request ID.
        assertEquals("上传失败:Access denied. (Status Code: 403; Error Code: AccessDenied; Request ID: r1)", TestToasts.latest());
        // After the failure no cover URL is kept and the cover area stays clickable, so the user
        // can pick a cover again.
        assertEquals(null, activity.getCoverUrl());
        assertTrue(activity.findViewById(R.id.upload_cover_rl).isClickable());
    }

    /** The upload token of the app's server, naming this machine's server as the store. */
    private static String token(String bucket, String key) {
        return "{\"endpoint\":\"" + TestApi.host().substring(0, TestApi.host().length() - 1) + "\",\"ak\":\"ak\",\"sk\":\"sk\","
                + "\"st\":\"st\",\"bucket\":\"" + bucket + "\",\"filenames\":[\"" + key + "\"]}";
    }

    /** The user crops a cover: UCrop hands the screen the cropped file. */
    private static void cropCover(Activity activity) throws Exception {
        File cover = File.createTempFile("cover", ".jpg");
        cover.deleteOnExit();
        Files.write(cover.toPath(), "封面".getBytes("UTF-8"));
        shadowOf(activity).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cover)));
    }

    @Test
    public void myContributionsListTheUploadedVideos() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        // a fresh start: no folder was made before
        FileUtil.path = null;
        TestApi.reply("api/video_app/get_user_upload_vlist", "{\"error\":0,\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"First clip\"},"
                + "{\"id\":\"2\",\"title\":\"Second clip\"}]}}");
        // Navigates from the application context; the started intent is then read from the
        // application's shadow.
        ARouter.getInstance().build("/upload/contribute").navigation(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(UploadContributeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Lays out again on every poll, because rows get their text only after the reply. Waiting
        // for the second title waits for the whole page.
        TestApi.await(() -> {
            TestApi.layOut(screen);
            return TestApi.texts(screen).contains("Second clip");
        });
        assertTrue(TestApi.texts(screen).contains("First clip"));
        // The list is fetched with POST.
        assertTrue(TestApi.request("get_user_upload_vlist").startsWith("POST"));
    }

    @Test
    public void aNewUploadReloadsTheListUnderASingleFooter() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        FileUtil.path = null;
        // Saves the review notice that the list shows as its footer. The test counts that text to
        // make sure a reload adds no second copy.
        MmkvManager.Companion.getInstance().saveVideoMessage("{\"review\":\"审核通过后将公开\"}");
        TestApi.reply("api/video_app/get_user_upload_vlist", "{\"error\":0,\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"First clip\"}]}}");
        ARouter.getInstance().build("/upload/contribute").navigation(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(UploadContributeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        View screen = activity.getWindow().getDecorView();
        TestApi.await(() -> {
            TestApi.layOut(screen);
            return TestApi.texts(screen).contains("审核通过后将公开");
        });
        // later pages are empty, which ends the list
        TestApi.reply("api/video_app/get_user_upload_vlist", "{\"error\":0,\"data\":{\"list\":[]}}");

        // another video is uploaded: the list under review loads again
        long before = reviewPages();
        TestApi.reply("api/video_app/get_user_upload_vlist", "{\"error\":0,\"data\":{\"list\":[{\"id\":\"2\",\"title\":\"New clip\"},"
                + "{\"id\":\"1\",\"title\":\"First clip\"}]}}");
        // Posting the upload-success event on LiveEventBus is what starts the reload.
        LiveEventBus.get("event_upload_video_success").post(null);
        // Polls up to 1000 times at 10 ms each, about 10 seconds in all, for the first reload
        // request.
        for (int i = 0; i < 1000 && reviewPages() == before; i++) {
            Thread.sleep(10);
        }
        // Waits 200 ms so that the reload's first page is answered with New clip before the stub
        // goes back to an empty list for later pages.
        Thread.sleep(200);
        TestApi.reply("api/video_app/get_user_upload_vlist", "{\"error\":0,\"data\":{\"list\":[]}}");
        TestApi.await(() -> {
            TestApi.layOut(screen);
            return reviewPages() >= before + 2; // the new first page is shown and asks for the next
        });
        TestApi.layOut(screen);
        // Exactly one review notice after the reload means the footer was not added a second time.
        assertEquals(TestApi.texts(screen).toString(), 1, Collections.frequency(TestApi.texts(screen), "审核通过后将公开"));
    }

    private static long reviewPages() {
        // Counts recorded list requests that carry passed=0, the list under review.
        return TestApi.requests.stream().filter(r -> r.contains("get_user_upload_vlist") && r.contains("passed=0")).count();
    }

    @Test
    public void aVideoUploadTheUserBacksOutOfIsNotCompletedAtTheStore() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        TestApi.reply("v1/bos/token-info", token("videos", "v/2.mp4"));
        TestApi.reply("videos/v/2.mp4", "{\"bucket\":\"videos\",\"key\":\"v/2.mp4\",\"uploadId\":\"u1\"}");
        // the store is slow to answer
        TestApi.hold("videos/v/2.mp4");
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        Files.write(video.toPath(), "视频".getBytes("UTF-8"));
        UploadVideoActivity activity = Robolectric.buildActivity(UploadVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                UploadVideoActivity.class).putExtra("video_entity", new MediaBean(video.getPath()))).setup().get();
        // The uploader's static thread field changes when a new upload starts, so the old value
        // shows when this upload has begun.
        Thread before = BosFileUploader.uploadThread;
        // the filled form is sent (as in the test above): the video's upload starts
        activity.uploadVideo();
        TestApi.await(() -> BosFileUploader.uploadThread != before);

        // the user goes back and confirms: the upload is cancelled
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // The cancel is confirmed while the store's reply is still held, and the reply is released
        // only afterwards. This way the cancel happens mid-upload.
        TestApi.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TestApi.release("videos/v/2.mp4");
        // Joins the upload thread, for at most 10 seconds, so the assertions see every request it
        // made.
        BosFileUploader.uploadThread.join(10_000);

        // No POST with an uploadId, which in multipart uploading completes the upload, and a
        // DELETE with uploadId=u1, which aborts it.
        assertNull(String.valueOf(TestApi.requests), TestApi.request("POST /v1/videos/v/2.mp4?uploadId="));
        assertNotNull(String.valueOf(TestApi.requests), TestApi.request("DELETE /v1/videos/v/2.mp4?uploadId=u1"));
    }

    @Test
    public void aVideoOfDownloadTypeOneIsSavedUnderTheNameItIsFetchedBy() throws Exception {
        TestApi.use();
        TestApi.agreeAndInit();
        FileUtil.path = null;
        TestApi.reply("api/video_app/get_user_upload_vlist", "{\"error\":0,\"data\":{\"list\":[]}}");
        // Serves the file's bytes at v/clip.mp4, without the .x suffix that the download URL below
        // carries.
        TestApi.replyFile("v/clip.mp4", "视频".getBytes("UTF-8"));
        ARouter.getInstance().build("/upload/contribute").navigation(RuntimeEnvironment.getApplication());
        FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(UploadContributeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestApi.layOut(activity.getWindow().getDecorView());
        UploadPublishingFragment page = (UploadPublishingFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UploadPublishingFragment).findFirst().get();
        UploadPublishingVideoBean.VideoDetailBean video = new UploadPublishingVideoBean.VideoDetailBean();
        video.download_url = TestApi.host() + "v/clip.mp4.x";
        // With download_type 1 the test expects the fetch to drop the .x, as GET /v/clip.mp4, and
        // the file to be saved as clip.mp4.
        video.download_type = 1;
        page.startDownload(video);
        // Waits until the downloaded file has content, then checks that its bytes are exactly the
        // served text.
        TestApi.await(() -> new File(DownloadFileManager.DEFAULT_PATH, "clip.mp4").length() > 0);
        assertNotNull(String.valueOf(TestApi.requests), TestApi.request("GET /v/clip.mp4 "));
        assertEquals("视频", new String(Files.readAllBytes(new File(DownloadFileManager.DEFAULT_PATH, "clip.mp4").toPath()), "UTF-8"));
    }
}
