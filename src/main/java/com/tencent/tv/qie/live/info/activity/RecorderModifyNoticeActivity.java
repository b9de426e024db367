/*
 * Edits the room announcement. The text field is prefilled from the "show_detail" intent extra,
 * and a counter shows how many characters remain out of 123. The modify button checks the network,
 * shows a progress dialog and sends modifyRoomAnno. The result observer dismisses the dialog in
 * every case. On error code 0 it toasts success, posts RefreshRoomInfoEvent(false) and finishes;
 * otherwise it toasts failure and keeps the page open.
 */
package com.tencent.tv.qie.live.info.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.info.RecorderViewModel;
import com.tencent.tv.qie.util.ViewModelProviders;

import de.greenrobot.event.EventBus;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.view.eventbus.RefreshRoomInfoEvent;

public class RecorderModifyNoticeActivity extends SoraActivity {
    EditText mEtNotice;
    TextView mTvEditTip;

    private SweetAlertDialog mPDialog;

    // 输入框提示MAX长度
    private int mNoticeLength = 123;

    Button mTvModify;
    private RecorderViewModel recorderViewModel;

    // 消息提示框
    private ToastUtils mToastUtils;

    @Override
    public void initData() {
        recorderViewModel = ViewModelProviders.of(this).get(RecorderViewModel.class);
        recorderViewModel.getModifyRoomAnnoResult()
                .observe(this, qieResult -> {
                    // The dialog is dismissed in both branches, so a failure still unblocks the
                    // page for another try.
                    if (qieResult != null && qieResult.getError() == 0) {
                        mPDialog.dismiss();
                        mToastUtils.toast(R.string.recorder_modify_success);
                        EventBus.getDefault().post(new RefreshRoomInfoEvent(false));
                        finish();
                    } else {
                        mPDialog.dismiss();
                        mToastUtils.toast(R.string.recorder_modify_failure);
                    }
                });

        // 页面通知内容
        String mNotice = getIntent().getStringExtra("show_detail");
        if (!TextUtils.isEmpty(mNotice)) {
            mEtNotice.setText(mNotice);
            // The counter is set only when there is prefilled text; for example a 23-character
            // notice shows "100".
            mTvEditTip.setText(String.valueOf(mNoticeLength - mNotice.length()));
        }
    }

    @Override
    public void initView() {
        initViews();

        // 吐司
        mToastUtils = ToastUtils.getInstance();

        mPDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        mPDialog.setTitleText(getString(R.string.recorder_setting_now));

        // 修改房间公告输入框动态提示长度
        mEtNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit from the full current length, not from the change
                // delta.
                mTvEditTip.setText(String.valueOf(mNoticeLength - s.length()));
            }
        });

        // 修改按钮点击事件
        mTvModify.setOnClickListener(v -> {
            // With no network only a toast appears: no dialog is shown and no request is sent.
            if (!SoraApplication.getInstance().isNetworkAvailable()) {
                ToastUtils.getInstance().toast(getString(R.string.network_disconnect_report));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Skipping show while finishing avoids attaching a dialog to a window that is closing.
            if (!isFinishing()) {
                mPDialog.show();
            }
            // Sends the text exactly as typed, including an empty string.
            recorderViewModel.modifyRoomAnno(mEtNotice.getText().toString());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_notice);
    }

    private void initViews() {
        mEtNotice = (EditText) findViewById(R.id.et_notice);
        mTvEditTip = (TextView) findViewById(R.id.tv_edit_tip);
        mTvModify = (Button) findViewById(R.id.tv_modify);
    }
}
