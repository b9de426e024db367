/*
 * Builds the room report form: a description with a character counter, a QQ contact field, a
 * captcha code with its server image, and one picked image, all sent together through the
 * presenter. The submit button stays grey and unclickable until all three text fields are
 * non-empty and an image has been picked. TextListener and requestImg both recompute that from the
 * shared inputFilled and imageSelected flags. Picking an image first needs storage read
 * permission, then tries a gallery pick, then a generic content chooser. The presenter answers
 * through onSuccess, which finishes the activity after a short delay, or onError, which reloads
 * the captcha.
 */
package tv.douyu.features.report;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;

import java.util.Locale;

import onactivityresult.OnActivityResult;

import tv.douyu.base.android.BaseFragment;
import tv.douyu.base.util.ToastUtil;
import tv.douyu.control.api.APIHelper;
import tv.douyu.user.manager.UserInfoManger;

public class ReportFragment extends BaseFragment<ReportView, ReportPresenter> implements ReportView {

    /**
     * Matched in onRequestPermissionsResult, so only the storage request started by upLoadImg
     * opens the picker.
     */
    private static final int REQUEST_PERMISSION_CODE = 200;

    private static final int MAX_TEXT_LENGTH = 200;
    /**
     * Used for both the gallery pick and the content chooser, so requestImg handles the result
     * from either one.
     */
    private static final int REQUEST_PICK_IMAGE = 35;
    private static final String IMAGE_MIME_TYPE = "image/*";

    @BindView(R.id.mReportText)
    EditText mReportText;
    @BindView(R.id.mQqText)
    EditText mQqText;
    @BindView(R.id.mCode)
    EditText mCode;
    @BindView(R.id.mCommit)
    Button mCommit;
    @BindView(R.id.mCodeImg)
    SimpleDraweeView mCodeImg;
    @BindView(R.id.mTextNumHint)
    TextView mTextNumHint;
    @BindView(R.id.mGift)
    SimpleDraweeView mUploadImg;

    /**
     * True when the report, QQ and code fields each hold at least one character; only TextListener
     * updates it.
     */
    private boolean inputFilled = false;
    /**
     * Set once an image pick returns RESULT_OK and never reset, so a later cancelled pick keeps
     * the earlier image.
     */
    private boolean imageSelected = false;

    /**
     * Taken from the "room_id" argument; it stays null when the fragment has no arguments, and is
     * passed as is to the presenter.
     */
    private String roomId;
    private TextListener textListener;
    /**
     * Progress dialog for the running submit; commit replaces it, and onSuccess or onError cancel
     * it and drop the reference.
     */
    private SweetAlertDialog loadingDialog;
    /**
     * Null until an image is picked; commit passes it to the presenter unchanged.
     */
    private Uri selectedImageUri;
    private ToastUtil toastUtil;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_report;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (null != arguments) {
            roomId = arguments.getString("room_id");
        }

        toastUtil = ToastUtil.getInstance();

        textListener = new TextListener();

        // The button starts grey and unclickable because inputFilled is still false and no image
        // has been picked.
        mCommit.setBackgroundColor(getResources().getColor(R.color.hint_black));
        mCommit.setClickable(inputFilled);

        mReportText.addTextChangedListener(new TextWatcher() {
            private CharSequence previousText;
            private int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousText = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mReportText.getSelectionStart();
                selectionEnd = mReportText.getSelectionEnd();
                mTextNumHint.setText(String.valueOf(MAX_TEXT_LENGTH - previousText.length()));
                if (previousText.length() > MAX_TEXT_LENGTH) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    mReportText.setText(s);
                    mReportText.setSelection(tempSelection);
                }
            }
        });
        // One TextListener serves all three fields, so editing any of them re-evaluates the whole
        // form.
        mReportText.addTextChangedListener(textListener);
        mQqText.addTextChangedListener(textListener);
        mCode.addTextChangedListener(textListener);
    }

    @Override
    protected void startBusiness() {
        super.startBusiness();
        //加载图形校验码
        String codeImgUrl = String.format(Locale.ENGLISH, "%s/new_captcha?aid=android&client_sys=android&time=%d&token=%s", APIHelper.HOST_URL + "/api/v1", System.currentTimeMillis(), UserInfoManger.getInstance().getToken());
        // The URL carries the current time in milliseconds and the user token, so each load uses a
        // distinct URI.
        mCodeImg.setImageURI(Uri.parse(codeImgUrl));
    }

    @OnClick(R.id.mCodeImg)
    void changeCodeImg() {
        // Clears the image view first, then loads a URL with a new timestamp, so each tap on the
        // captcha requests a different URI.
        mCodeImg.setImageURI(" ");
        String codeImgUrl = String.format(Locale.ENGLISH, "%s/new_captcha?aid=android&client_sys=android&time=%d&token=%s", APIHelper.HOST_URL + "/api/v1", System.currentTimeMillis(), UserInfoManger.getInstance().getToken());
        mCodeImg.setImageURI(Uri.parse(codeImgUrl));
    }

    @OnClick(R.id.mGift)
    void upLoadImg() {
        // With the permission already granted the picker opens at once; otherwise
        // onRequestPermissionsResult opens it after the user answers.
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            choosePictureFromGallery();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Any denied entry returns here with no message; if grantResults is empty the loop
            // does nothing and the picker still opens.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            choosePictureFromGallery();
        }
    }

    @OnClick(R.id.mCommit)
    void commit() {
        // A dialog still showing from an earlier submit is cancelled before the new one replaces
        // the reference.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
        loadingDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        // Not cancelable, so the progress dialog stays until onSuccess or onError cancels it.
        loadingDialog.setCancelable(false);
        loadingDialog.setTitleText(getString(R.string.upload_report_message));
        loadingDialog.show();
        // The field texts are sent as typed, without trimming, together with the fragment's
        // context and selectedImageUri.
        presenter.reportRoomWithImage(roomId, mQqText.getText().toString(),
                mReportText.getText().toString(),
                mCode.getText().toString(), getContext(), selectedImageUri);
    }

    @OnClick(R.id.mLeftImg)
    void back() {
        getActivity().finish();
    }

    @Override
    public ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    //选择图片
    public void choosePictureFromGallery() {
        // Tries the options in order: an ACTION_PICK on the external image store, then an
        // ACTION_GET_CONTENT chooser, then a toast saying neither is available.
        if (!tryPickImage(getActivity(), REQUEST_PICK_IMAGE)) {
            if (!tryGetContent(getActivity(), REQUEST_PICK_IMAGE)) {
                if (!showNoFileManagerToast((getActivity()))) {
                }
            }
        }
    }

    /**
     * Returns false only when startActivityForResult throws ActivityNotFoundException, which lets
     * the caller move on to the next option.
     */
    private boolean tryPickImage(Activity activity, int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_MIME_TYPE);
            startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private boolean tryGetContent(Activity activity, int requestCode) {
        try {
            // The toast is shown before the chooser starts, because this method runs only after
            // the gallery pick has failed.
            Toast.makeText(activity, "没有相册软件，运行文件浏览器", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(IMAGE_MIME_TYPE);
            // Wrapping the intent in a chooser lets the user pick among the installed file apps
            // each time.
            intent = Intent.createChooser(intent, null);
            startActivityForResult(intent, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    private static boolean showNoFileManagerToast(Activity activity) {
        Toast.makeText(activity, "您的系统没有文件浏览器或则相册支持,请安装！", Toast.LENGTH_LONG).show();
        return false;
    }

    @OnActivityResult(requestCode = REQUEST_PICK_IMAGE)
    void requestImg(int resultCode, Intent intent) {
        // A cancelled pick returns early, leaving any earlier image and URI in place.
        if (resultCode == Activity.RESULT_OK) {
            mUploadImg.setImageURI(intent.getData());
            selectedImageUri = intent.getData();
            imageSelected = true;
            // Example: with all three fields filled, picking an image makes flag true and turns
            // the button red and clickable; if the code field is empty it stays grey.
            boolean flag = inputFilled && imageSelected;
            mCommit.setBackgroundColor(flag ? getResources().getColor(R.color.red) : getResources().getColor(R.color.hint_black));
            mCommit.setClickable(flag);
        }
    }

    @Override
    protected boolean useAutoBundle() {
        return true;
    }

    @Override
    public void onError(String message) {
        toastUtil.toast(message);
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // After every failure a fresh captcha URL with the current time replaces the shown image,
        // while the typed code stays in its field.
        String codeImgUrl = String.format(Locale.ENGLISH, "%s/new_captcha?aid=android&client_sys=android&time=%d&token=%s", APIHelper.HOST_URL + "/api/v1", System.currentTimeMillis(), UserInfoManger.getInstance().getToken());
        mCodeImg.setImageURI(Uri.parse(codeImgUrl));
    }

    @Override
    public void onSuccess(String message) {
        toastUtil.toast(R.string.report_report_success);
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // The activity finishes 300 ms later through a Handler on the current thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getActivity().finish();
            }
        }, 300);
    }

    /**
     * Recomputes inputFilled from all three fields on every edit and applies the same red or grey
     * rule as requestImg.
     */
    final class TextListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Example: report "spam", QQ "12345" and code "" give false, so the button stays grey
            // even with an image picked.
            inputFilled = mReportText.getText().toString().length() > 0
                    && mQqText.getText().toString().length() > 0
                    && mCode.getText().toString().length() > 0;
            boolean flag = inputFilled && imageSelected;
            mCommit.setBackgroundColor(flag ? getResources().getColor(R.color.red) : getResources().getColor(R.color.hint_black));
            mCommit.setClickable(flag);
        }
    }
}
