/*
 * Shows a full-screen overlay inside a given container that lets the user take a camera photo or
 * pick an existing image, and then crops or compresses and uploads that image through RecorderAPI.
 * Clicks arrive at onClick, which checks runtime permissions and starts the camera or gallery
 * intent on the fragment, so their results come back to that fragment. editPicture (square crop)
 * and uploadPhoto (compress, fix rotation, send) are public and take the resulting Uri from the
 * caller. captureType is set when an intent is launched and is read later by the upload callback
 * to pick the analytics event, and progressDialog is shared between uploadPhoto and that callback.
 */
package com.tencent.tv.qie.live.recorder.portrait;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.koushikdutta.ion.ProgressCallback;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 修改封面窗口
 */
public class CoverWindow {
	private View avatarWindow;
	private final Fragment fragment;
	private Activity activity;
	private ViewGroup container;
	private ToastUtils mToast;
	/**
	 * True between showAvatarWindow and dismiss; dismiss uses it so the view is removed from the
	 * container at most once.
	 */
	private boolean isShowing;
	/**
	 * Created anew on each upload and dismissed by the upload callback on success or failure.
	 */
	private SweetAlertDialog progressDialog;
	/**
	 * Request codes for the fragment's activity results and the activity's permission results; the
	 * permission codes go to ActivityCompat.requestPermissions on the activity, not the fragment.
	 */
	public static final int REQUEST_IMAGE_CODE = 0;
	public static final int REQUEST_CAMERA_CODE = 1;
	public static final int REQUEST_EDIT_PIC = 2;
	public static final int REQUEST_PERMISSON_CAPTURE = 3;
	public static final int REQUEST_PERMISSON_GALLERY = 4;
	/**
	 * Holds REQUEST_CAMERA_CODE after takePicture and 2 after choosePictureFromGallery; any value
	 * other than the camera code makes a successful upload log the gallery event.
	 */
	private int captureType;

	/**
	 * The activity is read from the fragment here, so the fragment must already be attached when
	 * this runs; inflation in initAvatarWindow uses it.
	 */
	public CoverWindow(Fragment fragment, ViewGroup container) {
		this.activity = fragment.getActivity();
		this.fragment = fragment;
		this.container = container;
		initAvatarWindow();
	}

	private void initAvatarWindow() {
		mToast = ToastUtils.getInstance();
		// Inflated with no parent, so the window stays detached until showAvatarWindow adds it to
		// the container.
		avatarWindow = LayoutInflater.from(activity).inflate(R.layout.window_modify_cover, null);
		ButterKnife.bind(this, avatarWindow);
	}

	public void showAvatarWindow() {
		if (avatarWindow == null) {
			initAvatarWindow();
		}
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(avatarWindow, params);
		isShowing = true;
	}

	public boolean isShowing() {
		return isShowing;
	}

	public void uploadPhoto(final Uri uri) {
		if (!SoraApplication.getInstance().isNetworkAvailable()) {
			mToast.toast(activity.getString(R.string.network_disconnect_report));
		} else {
			// The dialog is not cancelable, so it stays up until the upload callback dismisses it.
			progressDialog = new SweetAlertDialog(activity, SweetAlertDialog.PROGRESS_TYPE);
			progressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
			progressDialog.setCancelable(false);
			progressDialog.setTitleText(activity.getString(R.string.avatar_uploading));
			progressDialog.show();
			// Decoding, compressing and writing the file run off the main thread; the upload call
			// is made from this thread too.
			new Thread() {
				@Override
				public void run() {
					// getBitmapFromUri returns null when decoding throws.
					Bitmap bitmap = getBitmapFromUri(uri);
					// Finds the JPEG quality that brings the image within 10 KB, or 10 if none
					// does; the same quality is used for both saves below.
					int percent = compressImage(bitmap, 10);
					File file = FileUtil.saveBitmap2file(activity, bitmap, percent, "avatar_upload.jpg");
					{
						// The orientation tag is read from the saved file; a non-zero angle
						// rotates the bitmap and overwrites the same file name at the same
						// quality.
						int degree = CoverWindow.getBitmapDegree(file.getAbsolutePath());
						if (degree != 0) {
							bitmap = rotateBitmapByDegree(bitmap, degree);
							file = FileUtil.saveBitmap2file(activity, bitmap, percent, "avatar_upload.jpg");
						}
					}

					RecorderAPI.uploadPhoto(activity, file, new ProgressCallback() {
						@Override
						public void onProgress(long downloaded, long total) {
							// Progress is a fraction of bytes sent, e.g. 512 of 1024 gives 0.5.
							progressDialog.getProgressHelper().setProgress((float) downloaded / total);
						}
					}, getUploadPhotoCallBack());
				}
			}.start();
		}
	}

	private DefaultStringCallback getUploadPhotoCallBack() {
		return new DefaultStringCallback() {
			@Override
			public void onSuccess(String jsonStr) {
				super.onSuccess(jsonStr);
				mToast.toast(activity.getString(R.string.upload_avatar_success));
				progressDialog.dismiss();
				if (captureType == REQUEST_CAMERA_CODE) {
					MobclickAgent.onEvent(activity, "mine_usercenter_icon_photograph_success");
				} else {
					MobclickAgent.onEvent(activity, "mine_usercenter_icon_photo_success");
				}
			}

			@Override
			public void onFailure(String errorCode, String errorMsg) {
				super.onFailure(errorCode, errorMsg);
				if (!TextUtils.isEmpty(errorMsg)) {
					mToast.toast(errorMsg);
				}
				progressDialog.dismiss();
			}
		};
	}

	@OnClick({R.id.gallery_txt, R.id.capture_txt, R.id.cancel_txt, R.id.dismiss_view})
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.capture_txt) {
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				takePicture();
				dismiss();
			} else {
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSON_CAPTURE);
				// When no rationale is due, the snackbar tip is shown after the permission
				// request.
				if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.CAMERA)){
					mToast.toastBySnackbar(avatarWindow,activity.getString(R.string.tip_permission));
				}
			}
			// The tap event is logged whether or not permission was already granted.
			MobclickAgent.onEvent(activity, "mine_usercenter_icon_photograph");
		} else if (i == R.id.gallery_txt) {
			if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				choosePictureFromGallery();
				dismiss();
			} else {
				// Both storage permissions are requested together, though only read access is
				// checked before opening the gallery.
				ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSON_GALLERY);
				if (!ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.READ_EXTERNAL_STORAGE)){
					mToast.toastBySnackbar(container,activity.getString(R.string.tip_permission));
				}
			}
			MobclickAgent.onEvent(activity, "mine_usercenter_icon_photo");
		} else if (i == R.id.cancel_txt || i == R.id.dismiss_view) {
			dismiss();
			MobclickAgent.onEvent(activity, "mine_usercenter_icon_cancel");
		}
	}

	public void dismiss() {
		if (container != null && isShowing) {
			container.removeView(avatarWindow);
			isShowing = false;
		}
	}

	private static final String IMAGE_TYPE = "image/*";
	/**
	 * Each launcher returns true when no activity handled its intent, so the next fallback runs
	 * only after the previous one failed: the system picker, then a GET_CONTENT chooser, then a
	 * final toast.
	 */
	public void choosePictureFromGallery() {
		captureType = 2;
		if (launchSys(fragment, REQUEST_IMAGE_CODE)) {//系统的图片浏览器
			if (launch3partyBrowser(fragment, REQUEST_IMAGE_CODE)) {//第三的图片浏览器
				if (launchFinally(activity)) {
				}
			}
		}
	}

	private static boolean launchSys(Fragment fragment, int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_TYPE);
		try {
			fragment.startActivityForResult(intent, requestCode);
		} catch (ActivityNotFoundException ignored) {
			return true;
		}
		return false;
	}

	private static boolean launch3partyBrowser(Fragment fragment, int requestCode) {
		// This toast is shown before the chooser is tried, so it appears even when the chooser
		// then opens.
		Toast.makeText(fragment.getContext(), "没有相册软件，运行文件浏览器", Toast.LENGTH_LONG).show();
		Intent intent_cat = new Intent(Intent.ACTION_GET_CONTENT);
		intent_cat.setType(IMAGE_TYPE);
		Intent intentChose = Intent.createChooser(intent_cat, null);
		try {
			fragment.startActivityForResult(intentChose, requestCode);
		} catch (ActivityNotFoundException ignored) {
			return true;
		}
		return false;
	}

	private static boolean launchFinally(Activity activity) {
		Toast.makeText(activity, "您的系统没有文件浏览器或则相册支持,请安装！", Toast.LENGTH_LONG).show();
		return false;
	}

	public void takePicture() {
		if (hasCamera()) {
			Uri uri = Uri.fromFile(getOutputCaptureImageFile());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			captureType = REQUEST_CAMERA_CODE;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				uri = FileProvider.getUriForFile(activity, "com.tencent.tv.qie.provider", getOutputCaptureImageFile());
			}
			// The camera app writes the photo to the capture file rather than returning it in the
			// result.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
			fragment.startActivityForResult(intent, REQUEST_CAMERA_CODE);
		} else {
			mToast.toastBySnackbar(container, activity.getString(R.string.no_camera));
		}
	}

	public File getOutputCaptureImageFile() {
		// The name is the user's uid plus ".jpg" in the image cache, e.g. uid 123 gives "123.jpg",
		// so each capture overwrites the last one.
		String username = UserInfoManger.getInstance().getUserInfoElemS("uid") + ".jpg";
		File file = new File(FileUtil.imageCache(activity), username);
		return file;
	}

	public File getOutputEditImageFile() {
		// Same folder as the capture file but with an "edit.jpg" suffix, e.g. "123edit.jpg", so
		// the crop output never overwrites the camera output.
		String username = UserInfoManger.getInstance().getUserInfoElemS("uid") + "edit.jpg";
		File file = new File(FileUtil.imageCache(activity), username);
		return file;
	}

	public Bitmap getBitmapFromUri(Uri uri) {
		Bitmap bitmap = null;
		try {
			bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public void editPicture(Uri uri) {
		File file = getOutputEditImageFile();
		// The crop is fixed to 1:1 and at most 320x320, and the result goes to the fragment.
		UCrop ucrop = UCrop.of(uri, Uri.fromFile(file));
		ucrop.withAspectRatio(1, 1);
		ucrop.withMaxResultSize(320, 320);
		ucrop.start(activity, fragment);
	}

	public boolean hasCamera() {
		PackageManager packageManager = activity.getPackageManager();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// True when any installed activity handles ACTION_IMAGE_CAPTURE; camera hardware itself is
		// not queried.
		return list.size() > 0;
	}

	/**
	 * 读取图片属性：旋转的角度
	 *
	 * @param path 图片绝对路径
	 * @return degree旋转的角度
	 */
	public static int getBitmapDegree(String path) {
		int degree = 0;
		try {
			// 从指定路径下读取图片，并获取其EXIF信息
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Orientations other than the three rotations, such as mirrored ones, fall through and
			// give 0, as does an IOException while reading.
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 将bitmap根据固定的角度进行调整
	 */
	public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// The input bitmap is recycled once the rotated copy exists, so callers must switch to the
		// returned bitmap, as uploadPhoto does.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		return newBitmap;
	}

	/**
	 * 改变图片质量
	 *
	 * @param maxSize 以kb来计算
	 */
	public int compressImage(Bitmap image, int maxSize) {
		int percent = 100;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, percent, baos);
		// percent drops before each compress, so the returned value is the last quality tried:
		// if 90 is the first to fit, 90 is returned. The tries stop at 10.
		while (baos.toByteArray().length / 1024 > maxSize && percent > 10) {    //循环判断如果压缩后图片是否大于maxSize,大于继续压缩
			percent -= 10;
			baos.reset();//重置baos即清空baos
			image.compress(Bitmap.CompressFormat.JPEG, percent, baos);//这里压缩percent%，把压缩后的数据存放到baos中

		}
		if (percent <= 10) {
			percent = 10;
		}
		return percent;
	}
}
