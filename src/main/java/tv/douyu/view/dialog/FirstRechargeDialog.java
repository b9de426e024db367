/*
 * Shows a non-cancelable first-recharge promotion image in one of two modes: a recharge mode whose
 * image opens the payment screen, and an award mode whose image requests the first-recharge award
 * from the server. The layout is built in the constructor, setMode picks the image and behaviour,
 * and the shared click listener acts on the mode and then dismisses. A successful award request
 * updates the stored first-recharge status and posts a FirstRechargeAwardeFinishEvent on the
 * default EventBus.
 */
package tv.douyu.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.base.R;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.InfoCallback;
import com.tencent.tv.qie.usercenter.wallet.activity.PayCenterActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.FirstRechargeAwardeFinishEvent;

/**
 * 首冲
 */

public class FirstRechargeDialog extends Dialog {

    /**
     * Stays 0 until setMode is called, and in that case a tap on the image only dismisses the
     * dialog.
     */
    private int mode;
    /**
     * Instance constants, not static, so callers need a dialog instance to name them.
     */
    public final int RECHARGE_STYLE = 1;
    public final int AWARD_STYLE = 2;
    private ImageView imageView;
    private Context context;

    public FirstRechargeDialog(@NonNull Context context) {
        this(context, R.style.error_dialog);
    }

    public FirstRechargeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        // Views are built here so setMode can change the image right after construction, before
        // show.
        initView(context);
    }

    @Override
    public void create() {
        super.create();
    }

    private void initView(Context context) {
        this.context = context;
        Window window = getWindow();
        View view = View.inflate(getContext(), com.tencent.tv.qie.R.layout.dialog_first_recharge,null);
        imageView = (ImageView) view.findViewById(com.tencent.tv.qie.R.id.video_cover);
        ImageView imageView1 = (ImageView) view.findViewById(com.tencent.tv.qie.R.id.recharge_cancle);
        imageView.setOnClickListener(clickListener);
        imageView1.setOnClickListener(clickListener);
        window.setContentView(view);
        setCancelable(false);
    }

    /**
     * A value other than the two constants leaves the layout's image and keeps a tap from doing
     * anything but dismiss.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == RECHARGE_STYLE) {
            imageView.setImageResource(com.tencent.tv.qie.R.drawable.first_recharge);
        } else if (mode == AWARD_STYLE) {
            imageView.setImageResource(com.tencent.tv.qie.R.drawable.first_recharge_award);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == com.tencent.tv.qie.R.id.video_cover) {
                if (mode == RECHARGE_STYLE) {
                    Intent intent = new Intent(context, PayCenterActivity.class);
                    intent.putExtra("frist_recharge", 1);
                    context.startActivity(intent);
                    MobclickAgent.onEvent(context, "first_recharge_popup_rechargebutton_click");
                } else if (mode == AWARD_STYLE) {
                    APIHelper.getSingleton().getFirstRechargeAward(this, createAwardCallback());
                    MobclickAgent.onEvent(context, "first_recharge_popup_receivebutton_click");
                }
            }
            // Runs for both the image and the cancel button, so every tap closes the dialog; the
            // award callback still runs later, using the dialog's context.
            dismiss();
        }
    };

    private InfoCallback createAwardCallback() {
        return new InfoCallback() {
            @Override
            public void onSuccess(String result) {
                new ToastUtils(getContext()).toast(getContext().getResources().getString(com.tencent.tv.qie.R.string.get_success));
                UserInfoManger.getInstance().setFirstRechargeStatus(3);
                EventBus.getDefault().post(new FirstRechargeAwardeFinishEvent());
            }

            @Override
            public void onFailure(String code, String msg) {
                new ToastUtils(getContext()).toast(getContext().getResources().getString(com.tencent.tv.qie.R.string.award_edan_fail));
            }
        };
    }
}
