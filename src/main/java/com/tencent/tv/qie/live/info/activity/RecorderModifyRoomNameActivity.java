/*
 * Lets the streamer edit the live room title: the EditText is prefilled from the "room_name"
 * intent extra, a counter shows how many of the 20 allowed characters remain, and the modify
 * button sends the text through RecorderViewModel. The button shows a progress dialog that the
 * result observer registered in initData later dismisses, then either toasts a failure or posts
 * RefreshRoomInfoEvent and closes the screen. initData reads mEditTitle and mTvEditTip, and the
 * click handler uses mToastUtils, so both initView and initData must have run before either path
 * is used.
 */
package com.tencent.tv.qie.live.info.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.RecorderViewModel;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.util.ViewModelProviders;

import de.greenrobot.event.EventBus;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

/**
 * 直播间信息
 */
public class RecorderModifyRoomNameActivity extends SoraActivity {
    EditText mEditTitle;
    TextView mTvEditTip;
    Button mTvModify;

    private ToastUtils mToastUtils;
    private SweetAlertDialog mPDialog;
    /**
     * Character budget for the remaining-count label; here it only drives the counter text and
     * does not limit what can be typed.
     */
    private int mTitleLength = 20;
    private RecorderViewModel recorderViewModel;

    @Override
    public void initView() {
        initViews();
        mPDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mPDialog.setTitleText(getString(R.string.recorder_setting_now));
        mEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the budget minus the current length, e.g. 7 characters gives "13"; the
                // value is not clamped, so 23 characters gives "-3".
                mTvEditTip.setText(String.valueOf(mTitleLength - s.length()));
            }
        });
        mTvModify.setOnClickListener(v -> {
            // The empty and offline checks run before the request, so no progress dialog appears
            // for input that is never sent; each early return still reports the click to the
            // analytics helper.
            if (TextUtils.isEmpty(mEditTitle.getText().toString())) {
                mToastUtils.toast(R.string.recorder_input_room_title);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                mToastUtils.toast(getString(R.string.network_disconnect_report));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            recorderViewModel.modifyRoomTitle(mEditTitle.getText().toString());
            // The dialog is only shown while the activity is not finishing; it is dismissed by the
            // result observer set up in initData.
            if (!isFinishing()) {
                mPDialog.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initViews() {
        mEditTitle = findViewById(R.id.edit_title);
        mTvEditTip = findViewById(R.id.tv_edit_tip);
        mTvModify = findViewById(R.id.tv_modify);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_room_title);
    }

    @Override
    public void initData() {
        mToastUtils = ToastUtils.getInstance();
        recorderViewModel = ViewModelProviders.of(this).get(RecorderViewModel.class);

        recorderViewModel.getModifyRoomTitleResult().observe(this, qieResult -> {
            // A null result is treated the same as a non-zero error code: the dialog is dismissed
            // and the screen stays open, so the user can try again.
            if (qieResult == null || qieResult.getError() != 0) {
                mPDialog.dismiss();
                mToastUtils.toast(R.string.recorder_modify_failure);
            } else {
                mPDialog.dismiss();
                mToastUtils.toast(R.string.recorder_modify_success);
                // Subscribers to RefreshRoomInfoEvent on the default bus are told to reload room
                // info before this screen closes.
                EventBus.getDefault().post(new RefreshRoomInfoEvent(false));
                finish();
            }
        });

        String roomName = getIntent().getStringExtra("room_name");
        // Without a non-empty extra the field stays empty and the counter keeps its layout text.
        if (!TextUtils.isEmpty(roomName)) {
            mEditTitle.setText(roomName);
            mTvEditTip.setText(String.valueOf(mTitleLength - roomName.length()));
        }
    }
}
