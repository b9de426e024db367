/*
 * Handles runtime permission checks and the camera capture flow. checkCameraPermission checks
 * CAMERA through XXPermissions and, when it is missing, shows an explanation dialog through
 * UtilsKt.showPermissionDialog. Once the permission is held it calls takePicture, which names an
 * output file in the image cache and stores that name in the static captureFileName. It then
 * starts the camera for a result with REQUEST_CAMERA_CODE, so the activity's result handler can
 * read getFileName. The storage and custom helpers report grant results through a BaseCallback.
 */
package tv.douyu.misc.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.tencent.tv.qie.util.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tv.douyu.base.BaseCallback;

public class PerMissionUtil {
    /**
     * Request code for the camera activity; the caller's onActivityResult must match it to find
     * the capture result.
     */
    public final static int REQUEST_CAMERA_CODE = 0x01;//照相机返回请求码

    /**
     * Overwritten by every getOutputCaptureImageFile call, so only the most recently named file is
     * kept.
     */
    public static String captureFileName; //拍摄后的图片

    public static String PACKAGE_NAME = "com.tencent.tv.qie.dynamic";


    //读取普通的手机状态
    public static boolean checkPhoneStatusPermission(Activity activity){
        // Returns true only when already granted; otherwise it starts the system request with code
        // 1000 and returns false, so the outcome arrives later in the activity's permission result
        // callback.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_PHONE_STATE}, 1000);
            return false;
        }
        return true;
    }

    //申请拍照权限
    public static void checkCameraPermission(final Activity activity) {
        // When CAMERA is already granted the camera opens at once with no dialog; otherwise
        // activity must be an AppCompatActivity because of the cast below.
        if (XXPermissions.isGranted(activity, Permission.CAMERA)) {
            //相机权限已打开
            takePicture(activity);
        } else {
            //弹窗
            UtilsKt.showPermissionDialog((AppCompatActivity) activity,"您正在拍摄头像照片，需要使用到您的“相机”权限，如果您要保存照片到本机还需要您的“存储”访问权限", Permission.CAMERA, null, new BaseCallback<List<String>, Boolean>() {
                    @Override
                    public void callBack(List<String> strings, Boolean isAllGranted) {
                        // Only a full grant opens the camera; a denial ends the flow without
                        // further action.
                        if(isAllGranted){
                            //相机权限已打开
                            takePicture(activity);
                        }

                    }
                });
        }
    }

    public static void showCustomPermissionDialog(AppCompatActivity mActivity, String explainStr, String permission, List<String> permissionGroup, BaseCallback<List<String>, Boolean> callback){
        UtilsKt.showPermissionDialog(mActivity, explainStr, permission, permissionGroup, callback);
    }

    public static void showPermissionStorageDialog(Activity activity,String explainStr,BaseCallback<List<String>, Boolean> callback){
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Permission.READ_MEDIA_IMAGES);
        permissionList.add(Permission.READ_MEDIA_VIDEO);
        // Image and video read permissions are checked together; when both are held the callback
        // receives a null list and true, so callers must accept a null list.
        if (XXPermissions.isGranted(activity, permissionList)) {
            //存储权限已打开
            callback.callBack(null, true);
        } else {
            //申请权限
            UtilsKt.showPermissionDialog((AppCompatActivity) activity, explainStr, "", permissionList, new BaseCallback<List<String>, Boolean>() {
                @Override
                public void callBack(List<String> strings, Boolean aBoolean) {
                    // Forwards the dialog's granted list and all-granted flag unchanged to the
                    // caller.
                    callback.callBack(strings, aBoolean);
                }
            });
        }
    }

    /**
     * 通知媒体库扫描指定文件
     *
     * @param mContext
     * @param mUri     通过 Uri.fromFile(File file) 得到
     */
    public static void scanFileAsync(Context mContext, Uri mUri) {
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(mUri);
        // The broadcast asks the media scanner to index the file so galleries can list it.
        mContext.sendBroadcast(scanIntent);
    }

    /**
     * 调用相机拍照
     */
    public static void takePicture(Activity activity) {
        Uri imageUri = Uri.fromFile(getOutputCaptureImageFile(activity));
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // This second getOutputCaptureImageFile call sets captureFileName last, so the stored name
        // matches the file the camera writes. The authority packageName + ".provider" must match a
        // FileProvider declared by the app, and the grant flags let the camera app write there.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", getOutputCaptureImageFile(activity)));
        // The result returns to the activity's onActivityResult with REQUEST_CAMERA_CODE.
        activity.startActivityForResult(takePictureIntent, REQUEST_CAMERA_CODE);
    }

    public static String getFileName() {
        // Null until a capture file has been named in this process.
        return captureFileName;
    }


    /**
     * 收集app声明的权限信息
     */
    public static void collectUsedPermissions(Context context) {
        try {
            PackageManager ps = context.getPackageManager();
            PackageInfo pi = ps.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String[] usedPermissions = pi.requestedPermissions;
            if (usedPermissions != null) {
                for (String permission : usedPermissions) {
                    try {
                        PermissionInfo permissionInfo = ps.getPermissionInfo(permission, 0);
                        String name = permissionInfo.name;//权限名字
                        CharSequence labelKey = permissionInfo.loadLabel(ps);  //权限名称
                        CharSequence descriptionKey = permissionInfo.loadDescription(ps);  //权限具体说明

                    } catch (PackageManager.NameNotFoundException e) {
                        // A lookup failure for one permission is logged and the loop continues
                        // with the next.
                        e.printStackTrace();
                    }
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    public static File getOutputCaptureImageFile(Activity activity) {
        // Name is the current date string plus the calling thread's CPU time in milliseconds,
        // which is not wall-clock time, plus ".jpg"; the folder comes from FileUtil.imageCache.
        captureFileName = DateUtils.getCurentDate() + SystemClock.currentThreadTimeMillis() + ".jpg";
        return new File(FileUtil.imageCache(activity), captureFileName);
    }




}
