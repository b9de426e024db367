/*
 * Collects a room report and uploads it as a multipart request with a copy of the chosen
 * screenshot. onViewCreated reads the room id, attaches one shared TextWatcher to the three text
 * fields and loads the first captcha image. onActivityResult stores the picked image URI. commit
 * copies that image into the cache directory and sends it with the text fields through
 * QieNetClient. updateCommit recomputes whether Send is enabled after every text change, image
 * pick and failed send. Views are assigned by ButterKnife in onCreateView, so they are null before
 * that runs.
 */
package com.tencent.tv.qie.room.report.room;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import butterknife.ButterKnife;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;

/**
 * 举报直播间: a description (up to 200 characters), a screenshot, a QQ number and the picture
 * captcha, sent for the room given as "room_id". Send is possible once all four are given.
 */
public class ReportFragment extends Fragment {
    private static final int MAX_TEXT_LENGTH = 200;
    /**
     * Request code for the gallery chooser; onActivityResult ignores any result that does not
     * carry it.
     */
    private static final int REQUEST_PICK_IMAGE = 35;

    /**
     * Package-private so the ButterKnife binding can assign these views.
     */
    EditText mReportText;
    TextView mTextNumHint;
    SimpleDraweeView mUploadImg;
    EditText mQqText;
    EditText mCode;
    ImageView mCodeImg;
    Button mCommit;

    private String mRoomId;
    /**
     * Null until a picture is picked; Send stays disabled while it is null, and copyScreenshot
     * reads from it.
     */
    private Uri mSelectedImage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays null when no arguments were given, and is then sent as is.
        mRoomId = getArguments() == null ? null : getArguments().getString("room_id");
        // One watcher serves all three fields, so an edit to any of them refreshes the counter and
        // the Send state.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For the description, pasting 205 characters deletes the characters from index
                // 200 to the end, leaving 200.
                if (mReportText.length() > MAX_TEXT_LENGTH) {
                    s.delete(MAX_TEXT_LENGTH, mReportText.length());
                }
                // Shows the characters left: 150 typed gives 50, and 200 typed gives 0.
                mTextNumHint.setText(String.valueOf(MAX_TEXT_LENGTH - mReportText.length()));
                updateCommit();
            }
        };
        mReportText.addTextChangedListener(watcher);
        mQqText.addTextChangedListener(watcher);
        mCode.addTextChangedListener(watcher);
        // Send starts disabled because no image has been picked yet.
        updateCommit();
        changeCodeImg();
    }

    private void updateCommit() {
        // All four inputs are required; a single space in each text field already counts as
        // filled.
        mCommit.setEnabled(mSelectedImage != null && mReportText.length() > 0 && mQqText.length() > 0 && mCode.length() > 0);
    }

    void changeCodeImg() {
        // The current time in milliseconds makes each URL distinct, so every call requests a new
        // image rather than the previous one.
        String url = String.format(Locale.ENGLISH, "%sapi/v1/new_captcha?aid=android&client_sys=android&time=%d&token=%s",
                QieNetClient.BASE_URL, System.currentTimeMillis(), UserInfoManager.Companion.getInstance().getToken());
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(url)), this);
        // Results arrive on the UI thread, so the ImageView can be updated directly inside the
        // callback.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                // mCodeImg is null once the views are unbound. The bitmap is copied because the
                // pipeline releases its own bitmap after the callback returns.
                if (bitmap != null && mCodeImg != null) {
                    mCodeImg.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
                }
            }

            // On failure the previous captcha image stays in place.
            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    void upLoadImg() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // The chooser uses a null title; the result comes back to onActivityResult with code 35.
        startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a URI leaves the previous selection unchanged.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            mSelectedImage = data.getData();
            mUploadImg.setImageURI(mSelectedImage);
            updateCommit();
        }
    }

    void commit() {
        // The upload takes a File, so the content URI is copied into the cache first.
        File screenshot = copyScreenshot();
        if (screenshot == null) {
            ToastUtils.getInstance().toast("截图读取失败，请重新选择图片");
            return;
        }
        // Disabled while the request runs to block duplicate sends; only the failure path enables
        // it again.
        mCommit.setEnabled(false);
        QieNetClient.getIns().put()
                .addBodyText("room_id", mRoomId)
                .addBodyText("qq", mQqText.getText().toString())
                .addBodyText("reason", mReportText.getText().toString())
                .addBodyText("client_sys", "android")
                .addBodyText("phonenum_captcha", mCode.getText().toString())
                .addBodyText("token", UserInfoManager.Companion.getInstance().getToken())
                .addFile("screenshot", "image/png", screenshot)
                .UPLOAD("api/v1/reportRoom", new QieEasyListener<Object>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<Object> result) {
                        // The temporary copy is deleted on both success and failure.
                        screenshot.delete();
                        ToastUtils.getInstance().toast(getString(R.string.report_report_success));
                        back();
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<Object> result) {
                        screenshot.delete();
                        ToastUtils.getInstance().toast(result.getMsg());
                        updateCommit();
                        // A fresh captcha is fetched; the code already typed stays in its field.
                        changeCodeImg();
                    }
                });
    }

    private File copyScreenshot() {
        // The file has a fixed name, so each call overwrites the previous copy.
        File file = new File(requireContext().getCacheDir(), "report_screenshot.png");
        try (InputStream in = requireContext().getContentResolver().openInputStream(mSelectedImage);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns 0 or -1; a null stream skips the loop and
            // returns an empty file.
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (Exception e) {
            // Any exception, such as a missing or unreadable URI, returns null, and commit then
            // shows a toast.
            return null;
        }
    }

    void back() {
        // getActivity is null when the fragment is detached, and then nothing happens.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
