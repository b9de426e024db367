/*
 * Shows a portrait-mode egg-claim button over a countdown timer. setEggTaskInfo supplies the room,
 * level and remaining time. When the countdown finishes, its callback sets eggReady and switches
 * the icon to the claimable one. A tap sends logged-out users to login, shows the remaining
 * minutes while the timer runs, and otherwise checks phone binding before posting the claim
 * request. The request opens a loading dialog that the success, failure and cancel callbacks each
 * dismiss, and success and failure also ask DanmuManager to query the next task time.
 */
package tv.douyu.portraitlive.customview;

import android.app.Activity;
import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.evmeto.lib.xdanmuku.bean.EggBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.widget.DialogManager;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import org.jetbrains.annotations.NotNull;

import tianyu.TianyuHttpResultListener;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.user.manager.UserInfoManger;

//竖屏申领鹅蛋
public class PGetEggView extends RelativeLayout implements View.OnClickListener {

    /**
     * Later code casts this to Activity and FragmentActivity, so the view must be created with a
     * FragmentActivity context for a claim to work.
     */
    private Context context;

    @BindView(R.id.view_count_down)
    CountDownTimerView mViewCountDown;
    @BindView(R.id.iv_egg)
    ImageView mIvEgg;

    /**
     * Egg task level as text, sent as the "leve" request parameter; only setEggTaskInfo assigns
     * it, so it stays null until that call.
     */
    private String level;
    private String roomId;
    /**
     * True once the countdown completes or the task reports zero time left; onClick uses it to
     * choose between claiming and showing the remaining-minutes toast.
     */
    private boolean eggReady;
    private ToastUtils toastUtils;

    public PGetEggView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public PGetEggView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PGetEggView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout must be inflated into this view before ButterKnife.bind, or the bound
        // countdown and egg fields would be null when used below.
        LayoutInflater.from(context).inflate(R.layout.view_get_egg, this);
        ButterKnife.bind(this);

        // A logged-in user's view stays hidden until setEggTaskInfo makes it visible; a logged-out
        // user sees the claimable icon at once, and tapping it leads to login.
        if (UserInfoManger.getInstance().hasLogin()) {
            setVisibility(GONE);
        } else {
            mViewCountDown.setVisibility(GONE);
            mIvEgg.setImageResource(R.drawable.icon_can_get_edan);
        }
        toastUtils = ToastUtils.getInstance();
        if (!UserInfoManger.getInstance().hasLogin()) {
            mViewCountDown.setVisibility(GONE);
            mIvEgg.setImageResource(R.drawable.icon_can_get_edan);
        }
        // Completion marks the egg ready and swaps the icon locally, without another server call.
        mViewCountDown.setOnTimeCompleteListener(new CountDownTimerView.OnTimeCompleteListener() {
            @Override
            public void onTimeComplete() {
                eggReady = true;
                mViewCountDown.setVisibility(GONE);
                mIvEgg.setImageResource(R.drawable.icon_can_get_edan);
            }
        });
        // Clicks are routed through onClick below, which switches on the egg view's id.
        mIvEgg.setOnClickListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_egg:
                if (!UserInfoManger.getInstance().hasLogin()) {
                    LoginActivity.jump("领取鹅蛋");
                } else {
                    if (eggReady) {
                        checkBindAndGetEgg();
                    } else {
                        // Rounds the remaining time up to whole minutes: 120 gives 2, 121 gives 3.
                        long time = mViewCountDown.getRemainingTime() % 60 == 0 ? (mViewCountDown.getRemainingTime() / 60) : (mViewCountDown.getRemainingTime() / 60 + 1);
                        toastUtils.toast("还需"+time+"分钟才能领取鹅蛋");
                    }
                }
                break;
        }
    }

    //校验是否绑定手机，请求鹅蛋
    private void checkBindAndGetEgg() {
        // The claim is sent only when phone_status is "1"; any other value, including null, shows
        // the bind prompt instead.
        if ("1".equals(UserInfoManger.getInstance().getUserInfoElemS("phone_status"))) {
            requestEggReward();
        } else {
            // The bind prompt is skipped when the hosting Activity is already finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                DialogUtils.getInstance().promptDialog(context, getResources().getString(R.string.dialog_bind_title), getResources().getString(R.string.btn_edan_bind), getResources().getString(R.string.btn_edan_after),"领取鹅蛋");
            }
        }
    }

    //请求鹅蛋
    private void requestEggReward() {
        // The callbacks capture this dialog so that each outcome can close it.
        SweetAlertDialog dialog = DialogManager.showLoading((Activity) context);
        // The time parameter is epoch seconds floored to a whole minute, e.g. 1000000059999 ms
        // becomes 1000000059 s, then 16666667 min, then 1000000020 s.
        QieNetClient.getIns()
                .put("token", UserInfoManger.getInstance().getToken())
                .put("room_id", roomId)
                .put("leve", level)
                .put("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                .put("did", QieApplication.getDeviceID())
                .put("aid", "android")
                .put("client_sys", "android")
                .put("version", SoraApplication.versionName)
                .put("vercode", SoraApplication.versionCode)
                .put("time", String.valueOf(System.currentTimeMillis() / 1000 / 60 * 60))
                .TIANYU_POST("app_api/app_geetest/get_box_reward", "YOUR_CAPTCHA_APP_ID", null,
                        ((FragmentActivity) context).getSupportFragmentManager(), new TianyuHttpResultListener<String>((FragmentActivity) context) {
                            @Override
                            protected void onQieSuccess(@NotNull QieResult<String> result) {
                                // The data is a JSON string. A "result" of "0" is success, "283"
                                // has its own message, and any other code shows a generic failure;
                                // non-success codes are also sent to analytics with the code
                                // attached.
                                JSONObject object = JSONObject.parseObject(result.getData());
                                String code = object.getString("result");
                                if (code.equals("0")) {
                                    String eggCount = TextUtils.isEmpty(object.getString("gift_count")) ? ""
                                            : object.getString("gift_count");

                                    // Experience is the server's exp divided by 100 using integer
                                    // division, so "250" is shown as 2 points.
                                    String experience = TextUtils.isEmpty(object.getString("exp")) ? ""
                                            : String.valueOf(Integer.valueOf(object.getString("exp")) / 100);

                                    String gameBean = TextUtils.isEmpty(object.getString("guess_coin")) ? ""
                                            : object.getString("guess_coin");

                                    String toastText = "";

                                    // When guess_coin is present, the message lists eggs, coins
                                    // and experience if both egg count and experience are present,
                                    // and otherwise a coins-only note. When there are no coins, it
                                    // lists whichever of eggs and experience exist, or falls back
                                    // to the default success string.
                                    if (!TextUtils.isEmpty(gameBean)) {
                                        if (!TextUtils.isEmpty(eggCount) && !TextUtils.isEmpty(experience)) {
                                            toastText = "领取" + eggCount + "鹅蛋、" + gameBean + "乐币和" + experience + "点经验";
                                        } else {
                                            toastText = "领取" + gameBean + "乐币(鹅蛋存量超过2千本次未发放)";
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(eggCount) && TextUtils.isEmpty(experience)) {
                                            toastText = "领取" + eggCount + "个鹅蛋";
                                        } else if (TextUtils.isEmpty(eggCount) && !TextUtils.isEmpty(experience)) {
                                            toastText = "领取" + experience + "点经验";
                                        } else if (!TextUtils.isEmpty(eggCount) && !TextUtils.isEmpty(experience)) {
                                            toastText = "领取" + eggCount + "个鹅蛋和" + experience + "点经验";
                                        } else {
                                            toastText = context.getResources().getString(R.string.edan_get_success);
                                        }
                                    }
                                    toastUtils.toastOnUiThread(toastText);
                                    // Posting event_refresh_user lets subscribers reload the
                                    // user's data after a successful claim.
                                    LiveEventBus.get("event_refresh_user").post(null);
                                    String levelReward = object.getString("leve");
                                } else if (code.equals("283")) {
                                    toastUtils.toastOnUiThread(context.getResources().getString(R.string.edan_too_more));
                                    MobclickAgent.onEvent(context, "task_goose_get_error",code);
                                } else{
                                    toastUtils.toastOnUiThread(context.getResources().getString(R.string.edan_get_fail));
                                    MobclickAgent.onEvent(context, "task_goose_get_error",code);
                                }
                                // Runs after every result branch, so the loading dialog closes
                                // whether the code was success, 283 or another failure.
                                dialog.dismiss();
                                //刷新获取下次时间
                                DanmuManager.getInstance((FragmentActivity) context).queryTaskTime();
                            }

                            @Override
                            protected void onFailure(@NotNull QieResult<String> result) {
                                super.onFailure(result);
                                // An error of 1 also triggers the user refresh; any other error
                                // only shows the server message.
                                if (result.getError() == 1) {
                                    String msg = result.getMsg();
                                    toastUtils.toastOnUiThread(msg);
                                    LiveEventBus.get("event_refresh_user").post(null);
                                } else {
                                    String msg = result.getMsg();
                                    toastUtils.toastOnUiThread(msg);
                                }
                                dialog.dismiss();
                                DanmuManager.getInstance((FragmentActivity) context).queryTaskTime();
                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                                dialog.dismiss();
                            }
                        });
    }

    /**
     * A level above 4 hides the view entirely. Otherwise the view is shown, and a T of 0 makes the
     * egg claimable at once while any other T starts the countdown.
     */
    public void setEggTaskInfo(EggBean eggBean, String roomId) {
        level = String.valueOf(eggBean.getLv());
        this.roomId = roomId;
        if (eggBean.getLv() > 4) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (eggBean.getT() == 0) {
                eggReady = true;
                mViewCountDown.setVisibility(GONE);
                mIvEgg.setImageResource(R.drawable.icon_can_get_edan);

            } else {
                eggReady = false;
                mViewCountDown.setVisibility(VISIBLE);
                mIvEgg.setImageResource(R.drawable.icon_can_not_get_edan);
                // The countdown starts 60 above T, e.g. T = 300 starts at 360, which the click
                // toast later rounds up to 6 minutes; onResume starts the ticking.
                mViewCountDown.initTime(eggBean.getT() + 60);
                mViewCountDown.onResume();
            }
        }
    }
}
