/*
 * Checks and requests Android runtime permissions for audio, camera, storage and live streaming,
 * and launches a camera app to capture a photo into the app's image cache. Each check acts or
 * returns true at once when everything is granted; otherwise it fires a request whose outcome only
 * arrives in the activity's permission callback. The audio and camera checks record in the
 * "permission_state" preferences that they have asked before, so a later denial with no rationale
 * shows a toast pointing to system settings. The capture path keeps the generated file name in a
 * static so callers can read it back when the result comes in.
 */
package tv.douyu.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tencent.tv.qie.util.DateUtils;

import java.io.File;
import java.util.List;

import tv.douyu.misc.util.FileUtil;

public class PerMissionUtil {
  public static String PACKAGE_NAME = "com.tencent.tv.qie.dynamic";
  /**
   * Matches the literal request code that takePicture passes to startActivityForResult.
   */
  public static final int REQUEST_CAMERA_CODE = 1;
  public static final int REQUEST_EDIT_PIC = 2;
  public static final int REQUEST_IMAGE_CODE = 0;
  /**
   * Matches the literal code 3 that checkCameraPermission uses for its request; the other requests
   * here use 1000.
   */
  public static final int REQUEST_PERMISSON_CAPTURE = 3;
  public static final int REQUEST_PERMISSON_GALLERY = 4;
  /**
   * Name of the most recent capture file, overwritten by every getOutputCaptureImageFile call;
   * null until the first one.
   */
  private static String captureFileName;

  private static boolean hasCameraApp(Activity activity) {
    // Flag 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only activities that accept the default
    // category count as a camera app.
    List activities = activity.getPackageManager().queryIntentActivities(new Intent("android.media.action.IMAGE_CAPTURE"), 65536);
    return activities.size() > 0;
  }

  public static boolean checkAudioPermission(Activity activity) {
    boolean granted;
    // A result of 0 is PERMISSION_GRANTED.
    if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0) {
      granted = true;
    } else {
      String[] permissions = new String[1];
      permissions[0] = "android.permission.RECORD_AUDIO";
      android.content.SharedPreferences prefs = activity.getSharedPreferences("permission_state", Context.MODE_PRIVATE);
      // Read before the flag is written below, so it is true only if an earlier call already
      // requested this permission.
      boolean askedBefore = prefs.getBoolean("android.permission.RECORD_AUDIO", false);
      prefs.edit().putBoolean("android.permission.RECORD_AUDIO", true).apply();
      ActivityCompat.requestPermissions(activity, permissions, 1000);
      boolean showRationale  = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.RECORD_AUDIO");
      // False is returned whenever a request was issued, even if the user grants it afterwards;
      // the answer comes back in the callback with code 1000.
      granted = false;
      if (askedBefore && !showRationale) {
        // Shown when an earlier request was made and the system offers no rationale, which is how a permanent denial looks.
        Toast.makeText(activity, "没有权限,请去手机设置中开启该权限", Toast.LENGTH_SHORT).show();
      }
    }
    return granted;
  }

  public static void checkCameraPermission(Activity activity) {
    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
      // Only this granted path opens the camera; after a request with code 3, the activity's
      // callback has to start the capture itself.
      takePicture(activity);
    } else {
      String[] permissions = new String[1];
      permissions[0] = "android.permission.CAMERA";
      android.content.SharedPreferences prefs = activity.getSharedPreferences("permission_state", Context.MODE_PRIVATE);
      boolean askedBefore = prefs.getBoolean("android.permission.CAMERA", false);
      prefs.edit().putBoolean("android.permission.CAMERA", true).apply();
      ActivityCompat.requestPermissions(activity, permissions, 3);
      boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA");
      // Same first-time versus repeat logic as the audio check, keyed by the camera permission
      // name.
      if (askedBefore && !showRationale) {
        Toast.makeText(activity, "没有权限,请去手机设置中开启该权限", Toast.LENGTH_SHORT).show();
      }
    }
  }

  public static boolean checkCameraStoragePermission(Activity activity) {
    boolean granted;
    int readState = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
    int writeState = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    int cameraState = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
    if ((readState == 0) && (writeState == 0) && (cameraState == 0))
    {
      granted = true;
    }
    else
    {
      granted = false;
      String[] permissions = new String[3];
      permissions[0] = "android.permission.READ_EXTERNAL_STORAGE";
      permissions[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
      permissions[2] = "android.permission.CAMERA";
      // Uses the same request code 1000 as the audio, storage and live checks.
      ActivityCompat.requestPermissions(activity, permissions, 1000);
    }
    return granted;
  }

  public static boolean checkExternalStorage(Activity activity) {
    boolean granted;
    int readState = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
    int writeState = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    if ((readState == 0) && (writeState == 0))
    {
      granted = true;
    }
    else
    {
      granted = false;
      String[] permissions = new String[2];
      permissions[0] = "android.permission.READ_EXTERNAL_STORAGE";
      permissions[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
      ActivityCompat.requestPermissions(activity, permissions, 1000);
    }
    return granted;
  }

  public static boolean checkPermissionForbid(Activity activity, String permission) {
    boolean forbidden;
    // A result of -1 is PERMISSION_DENIED; with no rationale offered, this is also true for a
    // permission that has never been requested.
    if ((ContextCompat.checkSelfPermission(activity, permission) == -1) && (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)))
    {
      forbidden = true;
    }
    else
    {
      forbidden = false;
    }
    return forbidden;
  }

  public static String getFileName() {
    return captureFileName;
  }

  public static File getOutputCaptureImageFile(Activity activity) {
    // Name is the date string from DateUtils followed by the thread's CPU time in millis and
    // ".jpg"; the directory comes from FileUtil.imageCache.
    captureFileName = DateUtils.getCurentDate() + SystemClock.currentThreadTimeMillis() + ".jpg";
    return new File(FileUtil.imageCache(activity), captureFileName);
  }

  public static boolean openLiveWithCheckPermission(Activity activity) {
    boolean granted;
    int readState = ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE");
    int writeState = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
    int cameraState = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
    int audioState = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO");
    // All four permissions must be granted; otherwise the request covers all four, including those
    // already held.
    if ((readState == 0) && (writeState == 0) && (cameraState == 0)  && (audioState == 0))
    {
      granted = true;
    }
    else
    {
      granted = false;
      String[] permissions = new String[4];
      permissions[0] = "android.permission.READ_EXTERNAL_STORAGE";
      permissions[1] = "android.permission.WRITE_EXTERNAL_STORAGE";
      permissions[2] = "android.permission.CAMERA";
      permissions[3] = "android.permission.RECORD_AUDIO";
      ActivityCompat.requestPermissions(activity, permissions, 1000);
    }
    return granted;
  }

  public static void scanFileAsync(Context context, Uri uri) {
    // Asks the system media scanner to index the file at this uri so it appears in media listings.
    Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
    intent.setData(uri);
    context.sendBroadcast(intent);
  }

  public static void takePicture(Activity activity) {
    if (hasCameraApp(activity)) {
      // A plain file Uri serves below API 24.
      Uri uri = Uri.fromFile(getOutputCaptureImageFile(activity));
      Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
      if (Build.VERSION.SDK_INT >= 24) {
        // Grant read and write URI permission to the camera app
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Calling getOutputCaptureImageFile again builds a fresh name and overwrites
        // captureFileName, so getFileName reports this file, not the one built above; the
        // authority must match a FileProvider declared for the app.
        uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", getOutputCaptureImageFile(activity));
      }
      // "output" is the MediaStore.EXTRA_OUTPUT key, which tells the camera app where to write the
      // full image.
      intent.putExtra("output", uri);
      activity.startActivityForResult(intent, 1);
      return;
    }
    // Reached only when no activity answers the image capture intent.
    Toast.makeText(activity, "没有发现相机应用，无法拍照", Toast.LENGTH_SHORT).show();
  }
}
