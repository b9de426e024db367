/*
 * Lets a user change their nickname, checking the text locally and then choosing a free, paid or
 * top-up path. The server's change count decides whether a change is free (count 0). Otherwise a
 * locally read "egan" balance of at least 5000 leads to a confirm dialog, and a lower balance
 * leads to a pay dialog instead. The rename itself is a single PUT with a progress dialog. On
 * success it posts BindMobileEvent, sets RESULT_OK and finishes.
 */
package com.tencent.tv.qie.usercenter.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.usercenter.user.event.BindMobileEvent;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.qiujuer.genius.ui.widget.Button;

import org.jetbrains.annotations.NotNull;

import tianyu.TianyuHttpResultListener;

import tv.douyu.base.util.SoftKeyboardUtil;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.misc.util.ConfigUtils;
import tv.douyu.model.bean.QieResult2;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.dialog.MyAlertDialog;

public class ModifyNickNameActivity extends SoraActivity {

    /**
     * Server count of past changes; it stays 0 until getChangeNameCount answers, so the free path
     * applies until then.
     */
    private int mModifyCount;
    /**
     * Balance read from the user info "egan" element; it stays 0 when that element is empty, which
     * sends non-free changes to the pay dialog.
     */
    private double mEganNum = 0;
    private String mOldNickName;

    private ToastUtils mToastUtils;
    private Pattern mPattern;
    /**
     * Progress dialog created in initView. It is shown during the rename request and dismissed by
     * either callback or by onDestroy.
     */
    private SweetAlertDialog sweetAlertDialog;

    EditText mEtNickName;
    
    TextView mTvModifyTip;
    
    Button mTvSave;
    
    View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_nickname);
    }

    /**
     * The response data is a numeric string that is parsed into mModifyCount, after which the tip
     * text is refreshed.
     */
    private void getChangeNameCount() {
        QieNetClient.getIns().put().POST("api/v1/getChangeNameCount",
                new QieEasyListener<String>(this) {
                    @Override
                    public void onQieSuccess(@NotNull QieResult<String> result) {
                        mModifyCount = Integer.valueOf(result.getData());
                        updateInfo();
                    }
                });

    }

    private void initViews() {
        mEtNickName = findViewById(R.id.et_nick_name);
        mTvModifyTip = findViewById(R.id.tv_modify_tip);
        mTvSave = findViewById(R.id.tv_save);
        mRootView = findViewById(R.id.root_view);
    }

    /**
     * The progress dialog is shown only while the activity is not finishing. Either callback
     * dismisses it.
     */
    private void modifyUsername(final String username) {
        if (!isFinishing()) {
            sweetAlertDialog.show();
        }
        QieNetClient2.getIns().put("nickName", username).
                PUT("v1/account/update/username", new TianyuHttpResultListener<QieResult2>(this) {
                    @Override
                    public void onBeforeRequest(@Nullable String url, @Nullable ArrayMap<String, String> params) {
                        super.onBeforeRequest(url, params);
                        // Sets the app id from ConfigUtils before the request is sent.
                        setAppId(ConfigUtils.TIANYUMODIFYNAME());
                    }

                    @Override
                    public void onFailure(@NotNull QieResult<QieResult2> result) {
                        sweetAlertDialog.dismiss();
                        mToastUtils.toast(result.getMsg());
                    }

                    @Override
                    public void onQieSuccess(@NotNull QieResult<QieResult2> result) {
                        // The server's message is shown as a toast. BindMobileEvent lets listeners
                        // refresh user data before this screen closes with RESULT_OK.
                        MobclickAgent.onEvent(ModifyNickNameActivity.this, "revise_name_success");
                        sweetAlertDialog.dismiss();
                        mToastUtils.toast(result.getData().getMessage());
                        EventBus.getDefault().post(new BindMobileEvent());
                        ModifyNickNameActivity.this.setResult(RESULT_OK);
                        ModifyNickNameActivity.this.finish();
                    }
                });
    }

    /**
     * Only the positive button renames, sending the field's current text; the negative callback
     * does nothing.
     */
    private void showModifyConfirmDialog() {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setMessage(getString(R.string.dialog_confirm_modify));
        myAlertDialog.setPositiveBtn(getString(R.string.determine));
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
            }

            @Override
            public void positiveEvent() {
                modifyUsername(mEtNickName.getText().toString());
            }
        });
        myAlertDialog.show();
    }

    /**
     * The positive button opens the pay centre with entranceSource set to the nickname screen; no
     * rename is sent on this path.
     */
    private void showPayDialog() {
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setMessage(getString(R.string.dialog_egan_pay));
        myAlertDialog.setPositiveBtn(getString(R.string.go_to_pay));
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void negativeEvent() {
            }

            @Override
            public void positiveEvent() {
                Intent intent = new Intent();
                intent.putExtra("entranceSource","修改昵称");
                PayCenterActivity.Companion.jump(null,intent);
            }
        });
        myAlertDialog.show();
    }

    private void updateInfo() {
        // A count of 0 shows the free-change tip; any other value shows the paid tip.
        if (mModifyCount == 0) {
            mTvModifyTip.setText(getString(R.string.nickname_modify_free));
        } else {
            mTvModifyTip.setText(getString(R.string.nickname_modify_not_free));
        }
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(UserInfoManager.Companion.getInstance().getUserInfoElemS("egan"))) {
            mEganNum = Double.parseDouble(UserInfoManager.Companion.getInstance().getUserInfoElemS("egan"));
        }
        // Accepts one or more characters, each an ASCII letter, digit or CJK ideograph in
        // U+4E00–U+9FA5. Spaces and punctuation make the whole match fail.
        mPattern = Pattern.compile("[a-zA-Z0-9\\u4e00-\\u9fa5][a-zA-Z0-9\\u4e00-\\u9fa5]*");
        getChangeNameCount();
        mToastUtils = ToastUtils.getInstance();
    }

    @Override
    public void initLogic() {
        super.initLogic();
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ModifyNickNameActivity.this, "6_usercenter_function_save", "1");
                // The checks run in order: empty text, then network, then pattern and length, then
                // the free/confirm/pay choice.
                if (TextUtils.isEmpty(mEtNickName.getText().toString())) {
                    mToastUtils.toast(getString(R.string.nickname_empty_tip));
                } else if (!SoraApplication.getInstance().isNetworkAvailable()) {
                    mToastUtils.toast(getString(R.string.network_disconnect_report));
                } else {
                    //完整昵称规则
                    Matcher matcher2 = mPattern.matcher(mEtNickName.getText().toString());
                    String result = mEtNickName.getText().toString();
                    // 获取指定字符集的字符串(字节数组)长度,如果未指定字符集编码, 则根据默认编码获取
                    int result_len = 0;
                    try {
                        // The length limit is counted in UTF-8 bytes: ASCII takes 1 byte and these
                        // ideographs take 3. "abcd" (4) is rejected, "ab中" (5) passes, ten
                        // ideographs (30) pass and eleven (33) are rejected.
                        result_len = result.getBytes("UTF-8").length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    //判断昵称长度和非法字符
                    if (!matcher2.matches() || result_len > 30 || result_len < 5 || result.isEmpty()) {
                        // Free changes skip the confirm dialog. A paid change needs a balance of
                        // at least 5000 for the confirm dialog; below that the pay dialog opens.
                        mToastUtils.toast(getString(R.string.register_nickname_error));
                    } else if (mModifyCount == 0) {
                        //免费修改
                        modifyUsername(mEtNickName.getText().toString());
                    } else if (mEganNum >= 5000.0) {
                        showModifyConfirmDialog();
                    } else {
                        showPayDialog();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void initView() {
        initViews();
        sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        sweetAlertDialog.setTitleText(getString(R.string.loading_modify));
        // The field is prefilled with the current nickname when one exists.
        mOldNickName = UserInfoManager.Companion.getInstance().getNickName();
        if (!TextUtils.isEmpty(mOldNickName)) {
            mEtNickName.setText(mOldNickName);
        }
        // Tapping outside the field hides the soft keyboard when it is showing.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (SoftKeyboardUtil.isSoftShowing(getActivity())) {
                    SoftKeyboardUtil.hideSoftKeyboard(getActivity());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onDestroy() {
        // A progress dialog still open when the activity is destroyed is closed first.
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        super.onDestroy();
    }

}
