/*
 * A floating egg-reward button for a live room that counts down to the next claimable reward and
 * then lets a logged-in user claim it over the network. While attached to a window it is
 * registered on EventBus, and its onEventMainThread handlers receive danmu events with the current
 * egg level and remaining seconds. A level below 5 shows the view and either starts an EggTimer
 * countdown or marks the egg ready; a higher level hides it. Visual changes are funnelled through
 * updateHandler messages, and whether the view may be visible depends on the shared chestShow and
 * gone flags. The full flag picks between the gold styling and the red and gray styling.
 */
package tv.douyu.view.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.evmeto.lib.xdanmuku.bean.EggBean;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.torvevia.task.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.widget.DialogManager;
import com.tencent.tv.qie.danmuku.DanmuManager;
import com.tencent.tv.qie.danmuku.event.DanmuConnectSuccessEvent;
import com.tencent.tv.qie.danmuku.event.OnEggResponseEvent;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import org.jetbrains.annotations.NotNull;

import tianyu.TianyuHttpResultListener;

import com.tencent.tv.qie.app.QieApplication;
import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginActivity;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.user.manager.UserInfoManger;
import com.tencent.tv.qie.room.common.event.RoomOpenFailEvent;

/**
 * A RelativeLayout that inflates the egg layout into itself. Its reward state is fed from outside
 * through setRoom_id, setLeve, setFull and setChestShow, and through the EventBus events.
 */
public class GetEggView extends RelativeLayout {

    private TextView eggText;
    private ImageView eggImage;
    private ToastUtils toastUtils;
    private String level;
    private String roomId;
    /**
     * Chooses the styling: true uses the gold images and a lock background, false uses the red and
     * gray egg backgrounds.
     */
    private boolean full;
    private View eggView;
    private UserInfoManger userInfoManager;
    /**
     * Message codes handled by updateHandler; each one selects a single UI transition.
     */
    private final int msgEnableClick = 1638;
    private final int msgReady = 1639;
    private final int msgCountdown = 1640;
    private final int msgShow = 1641;
    private final int msgHide = 1648;
    private Context context;
    /**
     * Set once the server reports a level above 4, so a later show request hides the view instead.
     */
    private boolean gone = false;
    public EggTimer mEggTimer;
    /**
     * Seconds left on the current countdown. It is written by EggTimer and read by the click
     * handler to tell the user how many minutes remain.
     */
    public long mWaitTime;
    /**
     * Despite its name, true means the egg is still counting down and cannot be claimed yet. It
     * only becomes false when the countdown finishes or the server reports zero seconds left.
     */
    private boolean canReceive = true;
    /**
     * When true, the next countdown gets 60 extra seconds. A successful claim sets it back to
     * true.
     */
    private boolean firstTime = true;
    private int waitSeconds = 0;
    /**
     * While true, the view is kept hidden so that it does not show at the same time as the chest.
     */
    private boolean chestShow = false;
    /**
     * Applies every visibility and styling change on the handler's thread; callers only send
     * message codes.
     */
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgEnableClick:
                    eggView.setClickable(true);
                    break;
                case msgReady:
                    // Ready state: the label switches to the claim text, and any running countdown
                    // is cancelled so that a late tick cannot overwrite the label.
                    eggText.setText("领取");
                    if (mEggTimer != null) {
                        mEggTimer.cancel();
                    }
                    if (full) {
                        eggText.setTextColor(getResources().getColor(R.color.egg_gold));
                        eggImage.setImageResource(com.tencent.tv.qie.R.drawable.image_egg_full_glod);
                    } else {
                        eggText.setTextColor(getResources().getColor(R.color.egg_text_red));
                        eggView.setBackgroundResource(com.tencent.tv.qie.R.drawable.image_egg3);
                    }
                    eggView.invalidate();
                    break;
                case msgCountdown:
                    // Countdown styling only; the time text itself is written by EggTimer.
                    if (full) {
                        eggImage.setImageDrawable(getResources().getDrawable(com.tencent.tv.qie.R.drawable.image_egg_full));
                        eggText.setTextColor(getResources().getColor(R.color.text_color_white));
                    } else {
                        eggText.setTextColor(getResources().getColor(R.color.egg_text_gray));
                        eggView.setBackgroundResource(com.tencent.tv.qie.R.drawable.image_egg3_gray);
                    }
                    break;
                case msgShow:
                    // A show request is ignored while the chest is visible, so the view stays
                    // hidden.
                    if (!chestShow) {
                        eggView.setVisibility(VISIBLE);
                    }
                    break;
                case msgHide:
                    eggView.setVisibility(INVISIBLE);
                    break;
            }
        }
    };

    public GetEggView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public GetEggView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public GetEggView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Attaches the layout to this view and starts it invisible until an event decides whether it
     * should show. It also wires the click flow: login, then the wait-time toast, then the
     * phone-binding check, then the claim request.
     */
    private void initView(Context context) {
        eggView = LayoutInflater.from(context).inflate(com.tencent.tv.qie.R.layout.view_egg_image, this);
        eggView.setVisibility(INVISIBLE);
        eggImage = findViewById(com.tencent.tv.qie.R.id.iv_geteggImage);
        eggText = findViewById(com.tencent.tv.qie.R.id.iv_eggtext);
        toastUtils = ToastUtils.getInstance();
        userInfoManager = UserInfoManger.getInstance();
        eggView.setOnClickListener((v) -> {
            // A user who is not logged in is sent to login. The context is cast to Activity, so
            // this view must be created with an Activity context.
            if (!userInfoManager.hasLogin()) {
                if (context != null && !((Activity) context).isFinishing()) {
                    LoginActivity.jump("领取鹅蛋");
                }
            } else if (canReceive) {
                // Rounds the remaining seconds up to whole minutes. For example, 125 s gives 125 %
                // 60 = 5, so 125 / 60 + 1 = 3 minutes, while 120 s gives exactly 2.
                int pointtime = (int) mWaitTime;
                int minutePoint;
                minutePoint = pointtime % 60 == 0 ? pointtime / 60 : +pointtime / 60 + 1;
                toastUtils.toast("还需" + minutePoint + "分钟才能领取鹅蛋");
            } else {
                if (full) {
                    MobclickAgent.onEvent(context, "goose_get_click");
                } else {
                    MobclickAgent.onEvent(context, "room_edan_get_click");
                }
                // A claim is only sent when phone_status is "1"; any other value opens the bind
                // prompt dialog instead.
                if ("1".equals(userInfoManager.getUserInfoElemS("phone_status"))) {
                    // The loading dialog is dismissed in all three callbacks: success, failure and
                    // cancel.
                    SweetAlertDialog loadingDialog = DialogManager.showLoading((Activity) context);

                    // Posts the claim with the room id, the current level and the device and
                    // version fields. The request is made through TIANYU_POST, which is given the
                    // fragment manager of the hosting FragmentActivity.
                    QieNetClient.getIns().put("token", userInfoManager.getToken())
                            .put("room_id", roomId).put("leve", level)
                            .put("token", UserInfoManger.getInstance().getUserInfoElemS("token"))
                            .put("did", QieApplication.getDeviceID()).put("aid", "android")
                            .put("client_sys", "android").put("version", SoraApplication.versionName)
                            .put("vercode", SoraApplication.versionCode)
                            // timestamp in seconds, rounded down to the whole minute
                            .put("time", String.valueOf(System.currentTimeMillis() / 1000L / 60L * 60L))
                            .TIANYU_POST("app_api/app_geetest/get_box_reward", "YOUR_CAPTCHA_APP_ID", null, ((FragmentActivity) context).getSupportFragmentManager(), new TianyuHttpResultListener<String>((FragmentActivity) context) {
                        @Override
                        protected void onQieSuccess(@NotNull QieResult<String> response) {
                            // The response data is parsed as JSON. A result of "0" means success,
                            // "283" gets its own message, and any other code is reported as a
                            // generic failure.
                            JSONObject jsonObject = JSONObject.parseObject(response.getData());
                            String result = jsonObject.getString("result");
                            if (result.equals("0")) {
                                String ecounts;
                                if (TextUtils.isEmpty(jsonObject.getString("gift_count"))) {
                                    ecounts = "";
                                } else {
                                    ecounts = jsonObject.getString("gift_count");
                                }
                                String expnumber;
                                // Experience is shown divided by 100 using integer division; for
                                // example, "250" becomes "2". This value must parse as an integer.
                                if (TextUtils.isEmpty(jsonObject.getString("exp")))
                                    expnumber = "";
                                else
                                    expnumber = String.valueOf(Integer.valueOf(jsonObject.getString("exp")) / 100);
                                String wordnumber;
                                if (TextUtils.isEmpty(jsonObject.getString("guess_coin")))
                                    wordnumber = "";
                                else
                                    wordnumber = jsonObject.getString("guess_coin");
                                String toastStr;
                                // With coins present, the full message needs both an egg count and
                                // experience; otherwise only the coins are named. Without coins,
                                // the message covers eggs only, experience only, both, or falls
                                // back to a default success string.
                                if (!TextUtils.isEmpty(wordnumber)) {
                                    if (!TextUtils.isEmpty(ecounts) && !TextUtils.isEmpty(expnumber))
                                        toastStr = "领取" + ecounts + "鹅蛋、" + wordnumber + "乐币和" + expnumber + "点经验";
                                    else
                                        toastStr = "领取" + wordnumber + "乐币(鹅蛋存量超过2千本次未发放)";
                                } else {
                                    if (!TextUtils.isEmpty(ecounts) && TextUtils.isEmpty(expnumber))
                                        toastStr = "领取" + ecounts + "个鹅蛋";
                                    else if (TextUtils.isEmpty(ecounts) && !TextUtils.isEmpty(expnumber))
                                        toastStr = "领取" + expnumber + "点经验";
                                    else if (!TextUtils.isEmpty(ecounts) && !TextUtils.isEmpty(expnumber))
                                        toastStr = "领取" + ecounts + "个鹅蛋和" + expnumber + "点经验";
                                    else
                                        toastStr = context.getResources().getString(com.tencent.tv.qie.R.string.edan_get_success);
                                }
                                toastUtils.toast(toastStr);
                                // Resets the flag so that the next countdown reported by the
                                // server gets the extra 60 seconds, and asks the user profile to
                                // refresh.
                                firstTime = true;
                                LiveEventBus.get("event_refresh_user").post(null);
                                // The level returned by the server is only used to pick an
                                // analytics event.
                                String stRoomNunber = jsonObject.getString("leve");
                                setGetEGGPoint(stRoomNunber);
                            } else if (result.equals("283")) {
                                toastUtils.toast(context.getResources().getString(com.tencent.tv.qie.R.string.edan_too_more));
                                MobclickAgent.onEvent(context, "task_goose_get_error", result);
                            } else {
                                toastUtils.toast(context.getResources().getString(com.tencent.tv.qie.R.string.edan_get_fail));
                                MobclickAgent.onEvent(context, "task_goose_get_error", result);
                            }

                            loadingDialog.dismiss();
                            // Asks the danmu connection to query the task time again, so that the
                            // next egg state can arrive as an OnEggResponseEvent.
                            DanmuManager.getInstance((FragmentActivity) context).queryTaskTime();
                        }

                        @Override
                        protected void onFailure(@NotNull QieResult<String> response) {
                            super.onFailure(response);
                            // An error code of 1 also triggers a user refresh; every failure shows
                            // the server message and re-queries the task time.
                            if (response.getError() == 1) {
                                toastUtils.toast(response.getMsg());
                                LiveEventBus.get("event_refresh_user").post(null);
                            } else {
                                toastUtils.toast(response.getMsg());
                            }
                            loadingDialog.dismiss();
                            DanmuManager.getInstance((FragmentActivity) context).queryTaskTime();
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            loadingDialog.dismiss();
                        }
                    });
                } else {
                    if (context != null && !((Activity) context).isFinishing()) {
                        DialogUtils.getInstance().promptDialog(context, getResources().getString(com.tencent.tv.qie.R.string.dialog_bind_title), getResources().getString(com.tencent.tv.qie.R.string.btn_edan_bind), getResources().getString(com.tencent.tv.qie.R.string.btn_edan_after), "领取鹅蛋");
                    }
                }
            }
        });
    }

    public void setRoom_id(String room_id) {
        this.roomId = room_id;
    }

    public void setLeve(String leve) {
        this.level = leve;
    }

    public boolean isFull() {
        return full;
    }

    /**
     * Each call with true halves the image's current layout width. The styling differs by login
     * state: a logged-out user sees the ready look, and a logged-in user sees the waiting look
     * until the server reports the egg state.
     */
    public void setFull(boolean full) {
        this.full = full;
        if (this.full) {
            eggView.setBackgroundResource(com.tencent.tv.qie.R.drawable.lock_bg);
            ViewGroup.LayoutParams lp = eggImage.getLayoutParams();
            lp.width = (lp.width / 2);
            eggImage.setLayoutParams(lp);
            if (!userInfoManager.hasLogin()) {
                eggText.setText("领取");
                eggText.setTextColor(getResources().getColor(R.color.egg_gold));
                eggImage.setImageDrawable(getResources().getDrawable(com.tencent.tv.qie.R.drawable.image_egg_full_glod));
            } else {
                eggText.setTextColor(getResources().getColor(R.color.text_color_white));
                eggImage.setImageDrawable(getResources().getDrawable(com.tencent.tv.qie.R.drawable.image_egg_full));
            }
            eggView.invalidate();
        } else {
            if (!userInfoManager.hasLogin()) {
                eggText.setText("领取");
                eggText.setTextColor(getResources().getColor(R.color.egg_text_red));
                eggView.setBackgroundResource(com.tencent.tv.qie.R.drawable.image_egg3);
            } else {
                eggText.setTextColor(getResources().getColor(R.color.egg_text_gray));
                eggView.setBackgroundResource(com.tencent.tv.qie.R.drawable.image_egg3_gray);
            }
            eggView.invalidate();
        }
    }

    /**
     * Maps the levels "1" to "4" to per-level analytics events, with separate event names for the
     * full and normal variants; a null value or any other level sends nothing.
     */
    private void setGetEGGPoint(String stRoomNunber) {
        if (stRoomNunber == null) {
            return;
        }
        if (full) {
            if (stRoomNunber.equals("1")) {
                MobclickAgent.onEvent(context, "goose_get_frist_success");
            } else if (stRoomNunber.equals("2")) {
                MobclickAgent.onEvent(context, "edan_get_second_success");
            } else if (stRoomNunber.equals("3")) {
                MobclickAgent.onEvent(context, "edan_get_third_success");
            } else if (stRoomNunber.equals("4")) {
                MobclickAgent.onEvent(context, "edan_get_fourth_success");
            }
        } else {
            if (stRoomNunber.equals("1")) {
                MobclickAgent.onEvent(context, "room_edan_get_frist_success");
            } else if (stRoomNunber.equals("2")) {
                MobclickAgent.onEvent(context, "room_edan_get_second_success");
            } else if (stRoomNunber.equals("3")) {
                MobclickAgent.onEvent(context, "room_edan_get_third_success");
            } else if (stRoomNunber.equals("4")) {
                MobclickAgent.onEvent(context, "room_edan_get_fourth_success");
            }
        }
    }

    /**
     * After the danmu connection succeeds, the view is shown only when neither chestShow nor gone
     * is set; otherwise it is hidden.
     */
    public void onEventMainThread(DanmuConnectSuccessEvent event) {
        if (chestShow) {
            updateHandler.sendEmptyMessage(msgHide);
        } else if (!chestShow && !gone) {
            updateHandler.sendEmptyMessage(msgShow);
        } else if (!chestShow && gone) {
            updateHandler.sendEmptyMessage(msgHide);
        }
    }

    /**
     * Handles the egg state sent by the server. A level below 5 makes the view eligible to show
     * and stores the level for the next claim. A positive t starts a fresh countdown, t equal to 0
     * marks the egg ready, and a negative t only updates visibility and the level.
     */
    public void onEventMainThread(OnEggResponseEvent event) {
        EggBean egg = event.eggBean;
        if (egg.getLv() < 5) {
            gone = false;
            if (!chestShow) {
                updateHandler.sendEmptyMessage(msgShow);
            } else {
                updateHandler.sendEmptyMessage(msgHide);
            }
            setLeve(egg.getLv() + "");
            if (egg.getT() > 0) {
                updateHandler.sendEmptyMessage(msgCountdown);
                canReceive = true;
                if (firstTime) {
                    // For example, t = 300 on the first countdown gives a 360-second timer; later
                    // events use t as it is.
                    waitSeconds = egg.getT() + 60;
                    firstTime = false;
                } else {
                    waitSeconds = egg.getT();
                    firstTime = false;
                }
                // Any earlier timer is cancelled before the new one starts, so that two timers
                // never write to the label.
                if (null != mEggTimer) {
                    mEggTimer.cancel();
                    mEggTimer = null;
                }
                mEggTimer = new EggTimer(waitSeconds * 1000, 1000);
                mEggTimer.start();
            } else if (egg.getT() == 0) {
                updateHandler.sendEmptyMessage(msgReady);
                canReceive = false;
            }

        } else if (egg.getLv() > 4) {
            gone = true;
            updateHandler.sendEmptyMessage(msgHide);
        }

    }

    /**
     * A failure to open the room hides the view.
     */
    public void onEventMainThread(RoomOpenFailEvent event) {
        updateHandler.sendEmptyMessage(msgHide);
    }

    /**
     * A one-second countdown that shows the remaining time as mm:ss on the egg label and keeps
     * mWaitTime up to date for the click toast.
     */
    public class EggTimer extends CountDownTimer {
        public final int CANCEL = 0;
        public final int START = 1;

        public EggTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The label is filled in at once, before the first tick. For example, 360000 ms gives
            // 360 s, shown as "06:00".
            mWaitTime = millisInFuture / 1000;
            String time_out = timeFormat.format((mWaitTime / 60)) + ":" + timeFormat.format(mWaitTime % 60);
            eggText.setText(time_out);
            eggView.invalidate();


        }

        @Override
        public void onFinish() {
            // When the timer ends, the egg is unlocked through the handler: canReceive is set to
            // false and the ready styling is applied.
            updateHandler.post(new Runnable() {
                @Override
                public void run() {
                    canReceive = false;
                    eggText.setText("领取");
                    eggView.invalidate();
                    if (full) {
                        eggText.setTextColor(getResources().getColor(R.color.egg_gold));
                        eggImage.setImageResource(com.tencent.tv.qie.R.drawable.image_egg_full_glod);
                    } else {
                        eggText.setTextColor(getResources().getColor(R.color.egg_text_red));
                        eggView.setBackgroundResource(com.tencent.tv.qie.R.drawable.image_egg3);
                    }
                }
            });
        }

        @Override
        public void onTick(long millis) {
            mWaitTime = millis / 1000;
            String time_out = timeFormat.format((mWaitTime / 60)) + ":" + timeFormat.format(mWaitTime % 60);
            eggText.setText(time_out);
            eggView.invalidate();
        }

        /**
         * The value 0 cancels the timer and 1 starts it. A CountDownTimer restarts from its full
         * duration when it is started, so there is no resume.
         */
        public void setSuspend(int state) {
            switch (state) {
                case CANCEL:
                    this.cancel();
                    break;
                case START:
                    this.start();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Formats minutes and seconds with two digits; for example, 5 becomes "05".
     */
    DecimalFormat timeFormat = new DecimalFormat("00");

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so events only arrive while the view is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters from EventBus and stops the countdown, so that neither updates this view
        // after it has left the window.
        EventBus.getDefault().unregister(this);
        if (mEggTimer != null) {
            mEggTimer.cancel();
        }
    }

    public boolean ismIsGone() {
        return gone;
    }

    /**
     * Stores the chest flag and then uses the same visibility rule as the danmu connection event.
     */
    public void setChestShow(boolean chest) {
        this.chestShow = chest;
        if (chestShow) {
            updateHandler.sendEmptyMessage(msgHide);
        } else if (!chestShow && !gone) {
            updateHandler.sendEmptyMessage(msgShow);
        } else if (!chestShow && gone) {
            updateHandler.sendEmptyMessage(msgHide);
        }
    }
}
