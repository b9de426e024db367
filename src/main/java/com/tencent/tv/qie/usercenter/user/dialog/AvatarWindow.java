/*
 * Shows an avatar chooser overlay inside a host ViewGroup and carries out the avatar change:
 * camera capture or gallery pick, an optional square crop, then compression and upload. Button
 * clicks check runtime permissions and launch camera, picker or crop activities through the host
 * Activity, using the request codes declared here so results return to that Activity. editPicture
 * and uploadPhoto are public entry points that take the resulting Uri. uploadPhoto decodes,
 * shrinks and, when needed, rotates the image on one background thread, saves it to a cache file,
 * sends it with a PUT request and reports the outcome by toast, a stored tag and an event.
 */
package com.tencent.tv.qie.usercenter.user.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwner;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.hjq.permissions.XXPermissions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.MmkvManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.BaseCallback;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.main.EventUpDataAv;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.misc.util.UtilsKt;
import tv.douyu.user.manager.UserInfoManager;

public class AvatarWindow implements View.OnClickListener {
    /**
     * Request codes passed to startActivityForResult, letting the host Activity tell camera,
     * gallery and crop results apart.
     */
    public static final int REQUEST_CAMERA_CODE = 0x121;
    public static final int REQUEST_IMAGE_CODE = 0x12;
    public static final int REQUEST_EDIT_PIC = 0x122;
    public static final int REQUEST_PERMISSON_CAPTURE = 0x311;
    public static final int REQUEST_PERMISSON_GALLERY = 0x411;
    /**
     * Progress dialog of the latest upload; every finishing path of the upload task dismisses it.
     */
    private SweetAlertDialog progressDialog;

    private View avatarWindow;
    private ToastUtils mToast;
    private final ViewGroup layout;
    /**
     * True between showAvatarWindow and dismiss, so dismiss skips removeView when the overlay is
     * not attached.
     */
    private boolean isShowing;
    private final Activity activity;
    private ExecutorService mExecutor;
    private static final String IMAGE_TYPE = "image/*";

    /**
     * Builds the overlay view and the executor at once, so the window can be shown right after
     * construction.
     */
    public AvatarWindow(Activity activity, ViewGroup layout) {
        this.activity = activity;
        this.layout = layout;
        initAvatarWindow();
    }


    /**
     * Finds the JPEG quality at which the bitmap fits within imageSize kilobytes, stepping down
     * from 100 by 10 with a floor of 10; it only measures the encoded bytes and leaves the bitmap
     * unchanged. Example with imageSize 10: if quality 100 gives 40 KB, 90 gives 25 KB and 80
     * gives 9 KB, the result is 80; if even quality 10 is too large, 10 is returned anyway.
     */
    private int compressImage(Bitmap image, int imageSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Compress image to imageSize (unit KB)
        while (true) {
            // Integer division floors the size, so up to 11263 bytes still counts as 10 KB and
            // passes a limit of 10.
            if ((baos.toByteArray().length / 1024) > imageSize) {
                if (options > 10) {
                    options -= 10;
                    // The stream must be cleared before re-encoding, or the new bytes would be
                    // appended to the old ones and the size would only grow.
                    baos.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, options, baos);
                } else {
                    return 10;
                }
            } else {
                return options;
            }
        }
    }

    /**
     * Decodes the full image behind the Uri with MediaStore below API 28 and ImageDecoder from 28
     * on; any exception is printed and yields null, which uploadPhoto reports as a failed image
     * fetch.
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        try {
            return Build.VERSION.SDK_INT < 28 ? MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), uri) : ImageDecoder.decodeBitmap(ImageDecoder.createSource(this.activity.getContentResolver(), uri));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private void initAvatarWindow() {
        // One core and one maximum thread over an unbounded queue: uploads run in submission
        // order, and extra tasks wait instead of being rejected.
        mExecutor = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new ThreadFactoryBuilder()
                        .setNameFormat("thread-call-runner-%d")
                        .build());

        mToast = ToastUtils.getInstance();
        avatarWindow = LayoutInflater.from(activity).inflate(R.layout.window_modify_avatar, null);
        avatarWindow.findViewById(R.id.gallery_txt).setOnClickListener(this);
        avatarWindow.findViewById(R.id.capture_txt).setOnClickListener(this);
        avatarWindow.findViewById(R.id.cancel_txt).setOnClickListener(this);
        avatarWindow.findViewById(R.id.dismiss_view).setOnClickListener(this);
    }

    /**
     * Second fallback: offers any app that accepts ACTION_GET_CONTENT for images through a
     * chooser, returning true only when no activity could be started.
     */
    private static boolean launch3partyBrowser(Activity content) {
        Toast.makeText(content, "没有相册软件，运行文件浏览器", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(IMAGE_TYPE);
        Intent wrapperIntent = Intent.createChooser(intent, null);
        try {
            content.startActivityForResult(wrapperIntent, AvatarWindow.REQUEST_IMAGE_CODE);
            return false;
        } catch (ActivityNotFoundException ignored) {
            return true;
        }
    }

    /**
     * Last resort when neither picker could start; it only shows a toast, and its result is not
     * read.
     */
    private static boolean launchFinally() {
        ToastUtils.getInstance().toast("您的系统没有文件浏览器或则相册支持,请安装！");
        return false;
    }

    /**
     * First choice: ACTION_PICK over external media images; returns true on
     * ActivityNotFoundException so the caller moves on to the next option, and false once the
     * picker has started.
     */
    private static boolean launchSys(Activity content, int code) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
        try {
            content.startActivityForResult(intent, code);
            return false;
        } catch (ActivityNotFoundException ignored) {
            return true;
        }
    }

    /**
     * Returns a rotated copy built through a Matrix with filtering; a recycled bitmap cannot be
     * copied, so it is returned unrotated.
     */
    private static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return !bitmap.isRecycled() ? Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true) : bitmap;
    }

    public void choosePictureFromGallery() {
        boolean failed = launchSys(activity, AvatarWindow.REQUEST_IMAGE_CODE);
        if (failed) {
            if (launch3partyBrowser(activity)) {
                launchFinally();
            }
        }
    }

    /**
     * Removes the overlay only while it is shown, so repeated calls after the first do nothing.
     */
    public void dismiss() {
        if (layout == null) return;
        if (isShowing) {
            layout.removeView(avatarWindow);
            isShowing = false;
        }
    }

    /**
     * Sends the image to an external crop activity, asking for a 1:1 square scaled to 200 by 200
     * pixels in JPEG. With return-data false, it asks for the result to be written to
     * getOutputEditImageFile rather than returned in the result Intent; the result arrives under
     * REQUEST_EDIT_PIC.
     */
    public void editPicture(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, AvatarWindow.IMAGE_TYPE);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getOutputEditImageFile()));
        intent.putExtra("return-data", false);
        activity.startActivityForResult(intent, AvatarWindow.REQUEST_EDIT_PIC);
    }

    /**
     * Files are named after the current user's uid in the image cache directory, so uid 123 gives
     * 123.jpg here and 123edit.jpg for the crop output, and each new capture or crop reuses the
     * same path.
     */
    public File getOutputCaptureImageFile() {
        String path = UserInfoManager.Companion.getInstance().getUserInfoElemS("uid") + ".jpg";
        return new File(FileUtil.imageCache(activity), path);
    }

    public File getOutputEditImageFile() {
        String path = UserInfoManager.Companion.getInstance().getUserInfoElemS("uid") + "edit.jpg";
        return new File(FileUtil.imageCache(activity), path);
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Routes the four overlay controls. Capture and gallery run at once and close the overlay when
     * permission is already granted; otherwise a permission dialog appears, and the action runs
     * only if its callback reports a grant. An analytics event labelled 2, 1 or 3 is sent for
     * capture, gallery and cancel whether or not permission was granted, while the backdrop view
     * only closes the overlay.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.capture_txt) {
            if (XXPermissions.isGranted(activity, "android.permission.CAMERA")) {
                takePicture();
                dismiss();
            } else {
                // The cast requires the host Activity to be an AppCompatActivity; any other
                // Activity throws ClassCastException here.
                UtilsKt.showPermissionDialog((AppCompatActivity) activity, "您正在拍摄头像照片，需要使用到您的“相机”权限，如果您要保存照片到本机还需要您的“存储”访问权限", "android.permission.CAMERA", null, new BaseCallback<List<String>, Boolean>() {
                    @Override
                    public void callBack(List<String> list, Boolean aBoolean) {
                        if (aBoolean) {
                            takePicture();
                        }
                    }
                });
            }
            MobclickAgent.onEvent(activity, "6_usercenter_photo_click", "2");
        } else if (id == R.id.gallery_txt) {
            if (XXPermissions.isGranted(activity, "android.permission.READ_MEDIA_IMAGES")) {
                choosePictureFromGallery();
                dismiss();
            } else {
                UtilsKt.showPermissionDialog((AppCompatActivity) activity, "上传或下载图片、视频，需要访问您的本机存储", "android.permission.READ_MEDIA_IMAGES", null, new BaseCallback<List<String>, Boolean>() {
                    @Override
                    public void callBack(List<String> list, Boolean aBoolean) {
                        if (aBoolean) {
                            choosePictureFromGallery();
                            dismiss();
                        }
                    }
                });
            }
            MobclickAgent.onEvent(activity, "6_usercenter_photo_click", "1");
        } else if (id == R.id.cancel_txt) {
            dismiss();
            MobclickAgent.onEvent(activity, "6_usercenter_photo_click", "3");
        } else if (id == R.id.dismiss_view) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Attaches the overlay full-size to layout, first detaching it from any current parent,
     * because addView throws IllegalStateException for a View that already has one.
     */
    public void showAvatarWindow() {
        if (avatarWindow == null)
            initAvatarWindow();

        if (avatarWindow != null) {
            final ViewGroup parent = (ViewGroup) avatarWindow.getParent();
            if (parent != null)
                parent.removeView(avatarWindow);
        }
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.addView(avatarWindow, params);
        isShowing = true;
    }

    /**
     * Asks a camera app to write the photo into getOutputCaptureImageFile through a FileProvider
     * content Uri, since a file Uri cannot be shared with other apps on newer Android. The read
     * and write grants let the camera app open that Uri, and getUriForFile throws if the file lies
     * outside the provider's configured paths.
     */
    public void takePicture() {
        final Uri uri = Uri.fromFile(getOutputCaptureImageFile());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, "com.tencent.tv.qie.provider", getOutputCaptureImageFile()));
        activity.startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    /**
     * Without a network connection it only shows a toast and returns, before any dialog appears.
     * Otherwise it posts EventUpDataAv, shows a non-cancelable progress dialog and queues the
     * decode, compress, save and upload work on the single-thread executor, so the calling thread
     * is not blocked.
     */
    public void uploadPhoto(final Uri uri) {
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            mToast.toast(activity.getString(R.string.network_disconnect_report));
            return;
        }
        EventBus.getDefault().post(new EventUpDataAv());

        progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        progressDialog.setCancelable(false);
        progressDialog.setTitleText(activity.getString(R.string.avatar_uploading));
        progressDialog.show();

        Runnable task = new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitmapFromUri(uri);
                if (bitmap == null) {
                    mToast.toast("头像图片获取失败，请重试");
                    progressDialog.dismiss();
                    return;
                }
                // Picks a quality that keeps the JPEG at or under about 10 KB, or quality 10 at
                // worst, and saves the unrotated bitmap with it.
                int options = compressImage(bitmap, 10);
                File tmp = FileUtil.saveBitmap2file(activity, bitmap, options, "avatar_upload.jpg");
                // Orientation is read from the source file where the decoder does not apply it.
                // If it is nonzero, the rotated bitmap overwrites the saved file under the same name.
                int degree = Build.VERSION.SDK_INT < 28 && "file".equals(uri.getScheme()) ? getBitmapDegree(uri.getPath()) : 0;
                if (degree != 0) {
                    Bitmap bitmap2 = rotateBitmapByDegree(bitmap, degree);
                    tmp = FileUtil.saveBitmap2file(activity, bitmap2, options, "avatar_upload.jpg");
                }

                // Sends the saved file as the multipart field fileName in a PUT to
                // v1/account/update/icon.
                QieNetClient2.getIns().put().addImg("fileName", tmp).UPLOAD("v1/account/update/icon", new QieEasyListener<String>((LifecycleOwner) null) {
                    @Override
                    public void onFailure(int responseCode, String errMsg) {
                        super.onFailure(responseCode, errMsg);
                        mToast.toast(errMsg);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> data) {
                        // Stores a fresh value from the monotonic clock as the user picture tag,
                        // so it differs from any tag saved earlier in the same boot. The
                        // event_update_avatar post carries no payload and only signals that the
                        // avatar changed.
                        String etag = String.valueOf(SystemClock.elapsedRealtimeNanos());
                        MmkvManager.Companion.getInstance().saveUserPicEtag(etag);
                        mToast.toast(activity.getString(R.string.upload_avatar_success));
                        LiveEventBus.get("event_update_avatar").post(null);
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
            }
        };
        mExecutor.execute(task);
    }

    /**
     * Maps the EXIF orientation tag to degrees for Matrix.postRotate: 3 gives 180, 6 gives 90 and
     * 8 gives 270. Every other value, including mirrored orientations, a missing tag or an
     * unreadable file, gives 0, so no rotation is applied.
     */
    private static int getBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case 3:
                    return 180;

                case 6:
                    return 90;

                case 8:
                    return 270;

                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
