/*
 * Lets a signed-in user choose a new nickname and send it to the server. initData registers for
 * balance events, reads the stored balance, builds the name pattern and asks the server how many
 * times the name has been changed. That count decides whether saving is free or charged. The save
 * button checks emptiness, the network and the pattern and length rules. It then renames straight
 * away, asks for confirmation when the balance is at least 5000, or offers the payment page. A
 * successful rename posts a BindMobileEvent, returns RESULT_OK and closes the screen.
 */
package tv.douyu.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.tv.qie.R;
import tv.douyu.base.BaseBackActivity;
import com.tencent.tv.qie.base.SoraApplication;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.qiujuer.genius.ui.widget.Button;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.dialog.MyAlertDialog;
import tv.douyu.view.eventbus.BindMobileEvent;
import tv.douyu.view.eventbus.PayEganModifyNicknameEvent;

/**
 * 修改昵称
 */
public class ModifyNickNameActivity extends BaseBackActivity {

    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.tv_modify_tip)
    TextView mTvModifyTip;
    @BindView(R.id.tv_save)
    Button mTvSave;

    private ToastUtils toastUtils;
    private EventBus eventBus;
    private String oldNickName;

    /**
     * Name-change count reported by the server: 0 makes the next change free, and any other value
     * makes it charged. It keeps its default 0 until loadChangeNameCount succeeds.
     */
    private int changeNameCount;


    private SweetAlertDialog loadingDialog;

    private String nickNameRegex;
    private Pattern nickNamePattern;
    /**
     * Balance compared with the 5000 threshold for charged changes. It is refreshed from stored
     * user info in initData and from each PayEganModifyNicknameEvent.
     */
    private double eganBalance = 0.00;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_modify_nickname);
        ButterKnife.bind(this);
    }

    /**
     * EventBus calls this on the main thread once initData has registered the activity.
     * parseDouble throws on a null or non-numeric eganNum, so the event must carry a plain number
     * such as "5200.5".
     */
    public void onEventMainThread(PayEganModifyNicknameEvent payEganModifyNicknameEvent) {
        //更新余额
        eganBalance = Double.parseDouble(payEganModifyNicknameEvent.eganNum);
    }

    @Override
    protected void initView() {
        // 5: 加载中样式
        loadingDialog = new SweetAlertDialog(this, 5);
        loadingDialog.setTitleText(getString(R.string.loading_modify));
        if (!TextUtils.isEmpty(oldNickName)) {
            mEtNickName.setHint(oldNickName);
        }
    }

    @Override
    protected void initData() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        // The stored value is parsed only when it is non-empty. A missing entry leaves the balance
        // at 0.00, which is below the 5000 threshold.
        if (!TextUtils.isEmpty(UserInfoManger.getInstance().getUserInfoElemS("egan"))) {
            eganBalance = Double.parseDouble(UserInfoManger.getInstance().getUserInfoElemS("egan"));
        }
        // Matches one or more ASCII letters, digits or characters in the CJK range 4e00–9fa5.
        // matches() must cover the whole input, so a space or punctuation mark anywhere fails.
        nickNameRegex = "[a-zA-Z0-9\\u4e00-\\u9fa5][a-zA-Z0-9\\u4e00-\\u9fa5]*";
        nickNamePattern = Pattern.compile(nickNameRegex);

        // The request is asynchronous, so the tip text and the charging decision change only when
        // the reply arrives.
        loadChangeNameCount();

        oldNickName = getIntent().getStringExtra("old_name");
        toastUtils = ToastUtils.getInstance();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEtNickName.setText("");
            }
        });
        mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(ModifyNickNameActivity.this, "6_usercenter_function_save", "1");
                if (TextUtils.isEmpty(mEtNickName.getText().toString())) {
                    toastUtils.toast(getString(R.string.nickname_empty_tip));
                } else {
                    if (!SoraApplication.getInstance().isNetworkAvailable()) {
                        toastUtils.toast(getString(com.torvevia.task.R.string.network_disconnect_report));
                    } else {
                        //装载对象
                        Matcher nickNameMatcher = nickNamePattern.matcher(mEtNickName.getText().toString());
                        //获取昵称输入框中的内容
                        String nickString = mEtNickName.getText().toString();
                        // Length is counted in UTF-8 bytes, not characters. Each allowed Chinese
                        // character is 3 bytes and each letter or digit is 1. So "abcd" (4 bytes)
                        // fails, two Chinese characters (6) pass, ten pass at 30 and eleven fail
                        // at 33. The catch is not expected to run, since every Java platform must
                        // support UTF-8.
                        byte nickBytes[] = null;
                        try {
                            nickBytes = nickString.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        //用户昵称必须是英文，数字，汉字
                        //昵称长度为5-30个字节
                        if (!nickNameMatcher.matches() || nickBytes.length > 30 || nickBytes.length < 5 || nickString.isEmpty()) {
                            //注册昵称不合法
                            toastUtils.toast(getString(R.string.register_nickname_error));
                        } else {

                            //检查修改次数
                            if (changeNameCount == 0) {
                                //免费
                                modifyNickName(mEtNickName.getText().toString());
                            } else {
                                //收费
                                if (eganBalance >= 5000.0) {
                                    // This is a charged change with enough balance: 5000.0 reaches
                                    // the confirm dialog, while 4999.99 goes to the pay dialog
                                    // instead.
                                    showConfirmDialog();

                                } else {
                                    // Below 5000 no rename is sent; the user is only offered the
                                    // payment page.
                                    showPayDialog();
                                }
                            }
                        }
                    }

                }
            }
        });

    }

    private void updateModifyTip() {
        if (changeNameCount == 0) {
            mTvModifyTip.setText(getString(R.string.nickname_modify_free));
        } else {
            mTvModifyTip.setText(getString(R.string.nickname_modify_not_free));
        }
    }

    private void loadChangeNameCount() {
        APIHelper.getSingleton().getChangeNameCount(this, new InfoCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);
                // Integer.valueOf throws on a reply that is not a plain integer. On failure the
                // count and the tip text stay as they were.
                changeNameCount = Integer.valueOf(data);
                updateModifyTip();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    private void modifyNickName(String nickName) {
        // Showing a dialog on a finishing activity can fail with a bad window token, so the dialog
        // is skipped then; the request is still sent.
        if (!isFinishing()) {
            loadingDialog.show();
        }
        APIHelper.getSingleton().modifyUserName(this, nickName, new InfoCallback() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                MobclickAgent.onEvent(ModifyNickNameActivity.this, "revise_name_success");
                loadingDialog.dismiss();
                // The toast shows the server's success text. Other screens are then told through
                // BindMobileEvent, and the caller gets RESULT_OK before the screen closes.
                toastUtils.toast(data);
                EventBus.getDefault().post(new BindMobileEvent());
                ModifyNickNameActivity.this.setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                loadingDialog.dismiss();
                toastUtils.toast(msg);
            }
        });
    }


    private void showPayDialog(){
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setMessage(getString(R.string.dialog_egan_pay));

        myAlertDialog.setPositiveBtn(getString(R.string.go_to_pay));

        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // Nothing here resumes the rename after payment; the user has to press save again.
                PayCenterActivity.Companion.jump(null, new Intent().putExtra("entranceSource", "修改昵称"));
            }

            @Override
            public void negativeEvent() {

            }
        });
        myAlertDialog.show();
    }

    private void showConfirmDialog(){
        MyAlertDialog myAlertDialog = new MyAlertDialog(this);
        myAlertDialog.setMessage(getString(R.string.dialog_confirm_modify));
        myAlertDialog.setPositiveBtn(getString(com.torvevia.task.R.string.determine));
        myAlertDialog.setEventCallBack(new MyAlertDialog.EventCallBack() {
            @Override
            public void positiveEvent() {
                // Sends whatever the field holds at the moment the user confirms.
                modifyNickName(mEtNickName.getText().toString());
            }

            @Override
            public void negativeEvent() {

            }
        });
        myAlertDialog.show();
    }


    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not leaked. The EventBus
        // registration from initData is removed afterwards.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
        eventBus.unregister(this);
    }
}
