/*
 * Shows a dialog that lets the user claim a first-recharge reward. The layout is inflated once in
 * the constructor and bound by ButterKnife. After that, the close image only dismisses the dialog,
 * while the reward button sends the claim request through APIHelper and logs an analytics event.
 * The callback built for each request handles the rest of the flow. On success it toasts, sets the
 * user's first-recharge status to 3, notifies EventBus and LiveEventBus listeners and dismisses;
 * on failure it dismisses and toasts an error.
 */
package tv.douyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.FirstRechargeAwardeFinishEvent;

public class FirstRechargeRewardDialog extends Dialog {

    /**
     * Kept for the analytics call in the reward button's listener.
     */
    private Context context;

    @BindView(R.id.bt_get_reward)
    Button mBtGetReward;
    @BindView(com.torvevia.task.R.id.iv_close)
    ImageView mIvClose;

    public FirstRechargeRewardDialog(@NonNull Context context) {
        this(context, tv.douyu.base.R.style.error_dialog);
    }

    public FirstRechargeRewardDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    @Override
    public void create() {
        super.create();
    }

    private void initView(Context context) {
        this.context = context;
        Window window = getWindow();
        View contentView = View.inflate(getContext(), R.layout.dialog_first_recharge_reward, null);
        // Binding against the inflated view rather than the window finds the views before they are
        // attached, so both fields are set before the listeners below use them.
        ButterKnife.bind(this, contentView);
        window.setContentView(contentView);
        setCancelable(true);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBtGetReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh callback is built on each click, so every tap sends its own request with
                // its own result handling.
                APIHelper.getSingleton().getFirstRechargeAward(this, createInfoCallback());
                MobclickAgent.onEvent(FirstRechargeRewardDialog.this.context, "first_recharge_popup_receivebutton_click");
            }
        });
    }

    private InfoCallback createInfoCallback(){
        InfoCallback infoCallback = new InfoCallback() {
            @Override
            public void onSuccess(String result) {
                String success = getContext().getResources().getString(R.string.get_success);
                ToastUtils.getInstance().toast(success);
                UserInfoManger.getInstance().setFirstRechargeStatus(3);
                // Both buses are told the claim finished; the LiveEventBus post carries a null
                // payload under the event_refresh_user key.
                EventBus.getDefault().post(new FirstRechargeAwardeFinishEvent());
                LiveEventBus
                        .get("event_refresh_user")
                        .post(null);
                dismiss();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                dismiss();
                ToastUtils.getInstance().toast(getContext().getResources().getString(R.string.award_edan_fail));
            }
        };
        return infoCallback;
    }

}
