/*
 * Collects real-name verification data: the user photographs an ID card with the system camera,
 * crops it in a system crop activity, types a name and ID number, and uploads all three. Tapping
 * the image checks the camera permission and starts capture. onActivityResult chains the capture
 * result into the crop request, and the crop result into mIdcardUri and the preview. Submit checks
 * photo, name and number in that order before uploadInfo runs. uploadInfo saves the bitmap to a
 * file, re-saves a rotated copy when the file's EXIF orientation is not zero, and posts it behind
 * a progress dialog. On success it opens the result screen and finishes with RESULT_OK; on failure
 * it shows the message and closes the dialog.
 */
package com.tencent.tv.qie.live.auth;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.koushikdutta.ion.ProgressCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.tv.qie.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.RecorderAPI;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.List;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.DefaultStringCallback;
import tv.douyu.misc.util.AllCapTransformationMethod;
import tv.douyu.misc.util.FileUtil;
import tv.douyu.user.manager.UserInfoManger;

/**
 * 开播实名认证
 */
public class AuthRealNameActivity extends BaseBackActivity implements View.OnClickListener {

    /**
     * Request code for camera capture; its result triggers the crop step.
     */
    public static final int REQUEST_CAMERA_CODE = 1;
    /**
     * Request code for the crop activity; its result sets mIdcardUri and the preview.
     */
    public static final int REQUEST_EDIT_PIC = 2;
    /**
     * Request code passed with the CAMERA permission request.
     */
    public static final int REQUEST_PERMISSON_CAPTURE = 3;

    @BindView(R.id.riv_idcard)
    RoundedImageView mRivIdcard;
    @BindView(R.id.tv_submit)
    Button mTvSubmit;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.rl_take_photo)
    RelativeLayout mRlTakePhoto;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;

    private ToastUtils mToast;
    private SweetAlertDialog mProgressDialog;
    /**
     * Null until a crop result arrives; submit refuses to upload while it is null.
     */
    private Uri mIdcardUri;//身份证照片uri
    /**
     * Read from the "intent_flag" extra, default 0; value 1 adds a resubmission analytics event on
     * submit.
     */
    private int mIntentFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_realname);
        mIntentFlag = getIntent().getIntExtra("intent_flag", 0);
    }

    /**
     *  初始化页面
     */
    @Override
    protected void initView() {
        // The base runs this hook inside setContentView: bind here, before the views are used.
        ButterKnife.bind(this);
        mToast = ToastUtils.getInstance();
        // 输入内容全部显示为大写
        mEtIdcard.setTransformationMethod(new AllCapTransformationMethod(true));
        // Only the image and the submit button get listeners; onClick tells them apart by view id.
        mRivIdcard.setOnClickListener(this);
        mTvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {//提交
            // Checks run in the order photo, name, ID number, and only the first missing item is
            // toasted.
            if (mIdcardUri == null) {
                mToast.toast("请先拍摄身份证照片");
            } else if (TextUtils.isEmpty(mEtName.getText().toString())) {
                mToast.toast("请输入您的姓名");
            } else if (TextUtils.isEmpty(mEtIdcard.getText().toString())) {
                mToast.toast("请输入您的身份证号");
            } else {
                if (mIntentFlag == 1)
                    MobclickAgent.onEvent(this, "openlive_authentication_resubmit_success");
                // The all-caps transformation only changes how the text is shown, so getText still
                // returns the letters as typed.
                uploadInfo(mIdcardUri, mEtName.getText().toString(), mEtIdcard.getText().toString());
            }
        } else if (id == R.id.riv_idcard) {
            //点击拍摄身份证照片
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                takePicture();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        REQUEST_PERMISSON_CAPTURE);
                // shouldShowRequestPermissionRationale is false both before the first request and
                // after "don't ask again", so the snackbar tip shows in either case.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                    mToast.toastBySnackbar(mLlContainer, getString(R.string.tip_permission));
                }
            }
        }
    }

    /**
     * 上传信息
     *
     * @param imgUri 身份证照片
     */
    private void uploadInfo(Uri imgUri, String idcardName, String idcardNum) {
        // The offline check comes first, so no dialog is shown when there is no network.
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            mToast.toast(getString(R.string.network_disconnect_report));
        } else {
            // The dialog cannot be cancelled and stays up until one of the upload callbacks
            // dismisses it.
            mProgressDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
            mProgressDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            mProgressDialog.setCancelable(false);
            mProgressDialog.setTitleText(getString(R.string.upload_real_name_info));
            mProgressDialog.show();
            // Decodes the cropped file; the result is null if decoding threw.
            Bitmap bitmap = getBitmapFromUri(imgUri);
            // Written under one fixed file name on every upload.
            File file = FileUtil.saveBitmap2file(this, bitmap, 90, "idcard_upload.jpg");
            // The angle is read from the file just written. At 0 that file is uploaded as is;
            // otherwise the bitmap is rotated and saved again under the same name.
            int degree = getBitmapDegree(file.getAbsolutePath());
            if (degree != 0) {
                // rotateBitmapByDegree recycles its input, so the original bitmap must not be used
                // after this line.
                Bitmap destBitmap = rotateBitmapByDegree(bitmap, degree);
                file = FileUtil.saveBitmap2file(this, destBitmap, 90, "idcard_upload.jpg");
            }
            RecorderAPI.uploadIdcardInfo(this, file, idcardName, idcardNum, new ProgressCallback() {
                @Override
                public void onProgress(final long downloaded, final long total) {
                    // runOnUiThread lets the callback update the dialog whatever thread it arrives
                    // on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Fraction of bytes sent, from 0 to 1. The float cast before dividing
                            // avoids integer division; for example 512 of 2048 gives 0.25 instead
                            // of 0.
                            mProgressDialog.getProgressHelper().setProgress((float) downloaded / total);
                        }
                    });
                }
            }, getUploadIdcardInfoCallBack());
        }
    }

    /**
     * 上传信息回调
     */
    private DefaultStringCallback getUploadIdcardInfoCallBack() {
        return new DefaultStringCallback() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                MobclickAgent.onEvent(AuthRealNameActivity.this, "openlive_authentication_submit_successs");
                mToast.toast(getString(R.string.upload_idcard_success));
                // The dialog is closed before finish so it does not outlive the activity window.
                mProgressDialog.dismiss();
                // RESULT_OK reports the upload to whichever screen started this one for a result,
                // and the result screen then replaces it.
                setResult(RESULT_OK);
                Intent intent = new Intent(AuthRealNameActivity.this, AuthResultActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // The server message is shown only when non-empty; the dialog closes either way,
                // so the user can submit again.
                if (!TextUtils.isEmpty(msg))
                    mToast.toast(msg);
                mProgressDialog.dismiss();
            }
        };
    }

    /**
     * 调起系统照相机
     */
    private void takePicture() {
        // Without a capture activity, only a snackbar is shown and nothing is launched.
        if (hasCamera()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full image to the uid-named capture file rather than returning
            // it in the intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getOutputCaptureImageFile()));
            startActivityForResult(intent, REQUEST_CAMERA_CODE);
        } else {
            mToast.toastBySnackbar(mLlContainer, getString(R.string.no_camera));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving any earlier photo and mIdcardUri in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The path is rebuilt from the same uid-based name, because with EXTRA_OUTPUT
                    // set the image is in that file, not in the returned intent.
                    editPicture(Uri.fromFile(getOutputCaptureImageFile()));
                    break;
                case REQUEST_EDIT_PIC:
                    // A non-null data intent is required, although the image itself is read back
                    // from the edit file.
                    if (data != null) {
                        //裁剪后的图片
                        mIdcardUri = Uri.fromFile(getOutputEditImageFile());
                        LogUtil.d("tag", "REQUEST_EDIT_PIC");
                        if (null != mIdcardUri) {
                            Bitmap bitmap = getBitmapFromUri(mIdcardUri);
                            mRivIdcard.setImageBitmap(bitmap);
                        } else {
                            ToastUtils.getInstance().toastBySnackbar(mLlContainer, "获取裁剪图片失败");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 获取相机拍摄图片呃文件
     */
    private File getOutputCaptureImageFile() {
        // The uid prefix gives each account its own capture file in the image cache; the edit file
        // uses a different suffix, so cropping never overwrites the capture.
        String fileName = UserInfoManger.getInstance().getUserInfoElemS("uid") + "_idcard.jpg";
        return new File(FileUtil.imageCache(this), fileName);
    }

    /**
     * 检测手机是否有相机功能
     */
    private boolean hasCamera() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        List<ResolveInfo> list = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity handles ACTION_IMAGE_CAPTURE under MATCH_DEFAULT_ONLY.
        return list.size() > 0;
    }

    /**
     * 调起系统编辑照片
     *
     * @param imageUri 相机拍的图片文件
     */
    private void editPicture(Uri imageUri) {
        // The crop result returns as REQUEST_EDIT_PIC. With return-data false, the cropped image
        // goes only to the EXTRA_OUTPUT file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        //设置显示的比例
        intent.putExtra("aspectX", 14);
        // 14:9 crop frame; the output size below is given in dp and converted to pixels by the
        // device density.
        intent.putExtra("aspectY", 9);
        //设置照片的尺寸
        intent.putExtra("outputX", dip2px(this, 320));
        // For example, at density 3.0 the output is 960 by 600 pixels.
        intent.putExtra("outputY", dip2px(this, 200));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        //设置输出的图片文件
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getOutputEditImageFile()));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, REQUEST_EDIT_PIC);
    }

    /**
     * Crop target for the same uid, kept separate from the capture file.
     */
    private File getOutputEditImageFile() {
        String fileName = UserInfoManger.getInstance().getUserInfoElemS("uid") + "edit_idcard.jpg";
        return new File(FileUtil.imageCache(this), fileName);
    }

    /**
     * 根据URI，获取Bitmap
     */
    private Bitmap getBitmapFromUri(Uri uri) {
        // Stays null if decoding throws; the exception is only printed.
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 读取imagePath图片的EXIF信息并判断旋转角度
     *
     * @param imagePath
     * @return 旋转角度
     */
    public static int getBitmapDegree(String imagePath) {
        // Stays 0 for normal, flipped or unknown orientations and when the file cannot be read, so
        // the caller skips rotation.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(imagePath);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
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
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /*
    * 旋转图片
    * @param bitmap
    * @param degree
    * @return Bitmap
    */
    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        // A positive angle turns the image clockwise; for 90 and 270 the new bitmap has width and
        // height swapped.
        matrix.postRotate(degree);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled once copied, so only the returned bitmap stays usable.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example 5 dp at density
        // 1.5 is 7.5, which becomes 8 instead of 7.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
