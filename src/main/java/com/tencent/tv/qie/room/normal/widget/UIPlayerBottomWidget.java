/*
 * Runs the bottom control bar of a player screen: it inflates its layout, wires the buttons and
 * the danmu text box, and reacts to bus events and to room view-model data. Bus events turn the
 * input box on or off, switch the play/pause icon, change the danmu mode icon and input
 * background, recolor the input text, and show a timed mute mask when the signed-in user is
 * banned. Some clicks post player or danmu commands directly, while the rest hide the keyboard and
 * pass the view id to the registered UIEventListener. Touching the text box opens a
 * LandscapeEditDialog that holds a reference back to this widget, and sending goes through
 * QieDanmuManager. showView and hideView run slide animations whose listeners read mHideView and
 * mCancelAnimation to set the final visibility. The Context must be a FragmentActivity that is
 * also a LifecycleOwner, because initView casts it to both.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.core.QieDanmuManager;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveForbidTalkBean;
import com.tencent.tv.qie.qiedanmu.data.send.SendDanmuBean;
import com.tencent.tv.qie.qiedanmu.style.DanmuStyleManager;
import com.tencent.tv.qie.room.common.faceinput.ColorDanmuWidget;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.model.bean.PlayerUserBean;
import com.tencent.tv.qie.room.normal.view.CleanEditText;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import java.util.Objects;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.PlayerActivityControl;

public class UIPlayerBottomWidget extends RelativeLayout implements View.OnClickListener, TextView.OnEditorActionListener, View.OnTouchListener {

    private static final String TAG = "ZC_UIPlayerBottomWidget";
    /**
     * Constructor context, kept so it can later be cast to LifecycleOwner and FragmentActivity for
     * bus observers, the view model, the danmu manager and the dialog.
     */
    private Context mContext;

    ImageView playPause;

    ImageView playRefresh;
    //热词
    public ImageView hotTv;

    CleanEditText danmuEt;
    ImageView damaSend;

    LinearLayout llInput;

    TextView blackmaskTv;

    ImageView danmuSwitchIv;
    ImageView ivGuess;
    ImageView mImageViewReco;

    private InputMethodManager inputMethodManager;
    private Animation refreshAnimation;
    /**
     * Created on the first press on the text box and then reused; sendDanmaku dismisses it after
     * any non-empty send attempt.
     */
    private LandscapeEditDialog mDialog;

    ImageView ivDanmuSetting;

    /**
     * Receives forwarded click ids, the press on the input box, and animation start and end
     * reports (codes 5003 and 6001); while it is null, all of these are dropped.
     */
    private UIEventListener mListener;

    private PopupWindow hintPopupWindow;

    private Animation mShowAnimation;
    private Animation mHideAnimation;

    /**
     * Set by cancelAnimation so the pending onAnimationEnd changes nothing; showView and hideView
     * reset it.
     */
    private boolean mCancelAnimation = false;
    /**
     * Records the direction of the latest show or hide. It starts as true, and the animation
     * reports send 0 for hide and 1 for show based on it.
     */
    private boolean mHideView = true;

    private Runnable mBlackHideRunnable;

    /**
     * Every constructor stores the context and calls initView, so any inflation path registers the
     * same observers and animations.
     */
    public UIPlayerBottomWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerBottomWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerBottomWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }


    /**
     * Registers three bus observers bound to the host lifecycle, inflates the layout into this
     * widget, finds the child views, hooks the touch and editor handlers, and loads both bar
     * animations. It then subscribes to the room's player-user data and finally syncs the danmu
     * switch icon with the shared flag.
     */
    private void initView() {
        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @EventObserve({"DANMU_CONTROL2", "DANMU_CONTROL3"})
            @Override
            public void onReceive(String type, Object data) {
                switch (type) {
                    case "DANMU_CONTROL2":
                        // A value of 0 enables the input; any other value clears the box and
                        // disables it.
                        int chatStatus = getAt(data, 0);
                        setSendEditStatus(chatStatus == 0);
                        break;

                    case "DANMU_CONTROL3": // 更新弹幕控制显示状态
                        refreshDanmuCloseBtn();
                        break;
                }
            }
        });

        // A root is passed in, so inflate attaches the layout to this widget and returns the
        // widget itself. The touch listener below is therefore set on the bar.
        View view = View.inflate(mContext, R.layout.view_player_bottom_widget, this);

        initViews(view);
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch on the bar hides the keyboard unless the touched view has the
                // edit_container id. Returning true consumes every touch that reaches here.
                if (view.getId() != R.id.edit_container) {
                    hideInputMethod();
                }
                return true;
            }
        });

        danmuEt.setOnTouchListener(this);
        // The keyboard's send action goes through onClick with the send button, so it follows the
        // same path as tapping send, including color tracking and listener forwarding.
        danmuEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    UIPlayerBottomWidget.this.onClick(damaSend);
                    return true;
                }
                return false;
            }
        });
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_show);
        mHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_dismiss);
        // Each listener is told which animation it belongs to (true for hide), so onAnimationEnd
        // knows whether to finish at GONE or VISIBLE.
        mHideAnimation.setAnimationListener(new UIPlayerBottomWidget.MyAnimatorListener(true));
        mShowAnimation.setAnimationListener(new UIPlayerBottomWidget.MyAnimatorListener(false));


        // 监听播放按钮状态
        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @EventObserve({"PLAYER_CONTROL_10", "PLAYER_CONTROL_5"})
            @Override
            public void onReceive(String type, Object data) {
                switch (type) {
                    case "PLAYER_CONTROL_10":
                        int play_complete = getAt(data, 0);

                        // A value of 2 shows pause_btn; any other value, such as 0 or 1, shows
                        // play_btn.
                        if (play_complete == 2) {
                            switchPlayPauseBtn(false);
                        } else {
                            switchPlayPauseBtn(true);
                        }
                        break;
                }
            }
        });

        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @EventObserve({
                    "DANMU_EVENT_20012",
                    "DANMU_CONTROL12",
                    "DANMU_CONTROL14",
                    "DANMU_CONTROL11"
            })
            @Override
            public void onReceive(String type, Object data) {
                switch (type) {
                    case "DANMU_CONTROL14": // 清空edittext
                        danmuEt.getText().clear();
                        break;
                    case "DANMU_CONTROL12": // 弹幕模式更换
                        String danmuType = getAt(data, 0);
                        // Each known mode sets a matching icon and input background; an unmatched
                        // string leaves both unchanged.
                        switch (danmuType) {
                            case "DANMU_EVENT_1004": // 全站
                                ivDanmuSetting.setImageResource(R.drawable.icon_super_danmu_shijie);
                                llInput.setBackgroundResource(R.drawable.landscape_input_8c82ff_bg);
                                break;
                            case "DANMU_EVENT_1003": // 频道
                                ivDanmuSetting.setImageResource(R.drawable.icon_super_danmu_pindao);
                                llInput.setBackgroundResource(R.drawable.landscape_input_ff7486_bg);
                                break;
                            case "DANMU_EVENT_1005": // 高能
                                ivDanmuSetting.setImageResource(R.drawable.icon_super_danmu_gaoneng);
                                llInput.setBackgroundResource(R.drawable.landscape_input_6ec3ff_bg);
                                break;
                            case "0":                           // 关闭
                                ivDanmuSetting.setImageResource(R.drawable.ic_choose_close_showed_with_alpha);
                                llInput.setBackgroundResource(R.drawable.landscape_input_bg);
                                break;
                        }
                    break;
                    case "DANMU_CONTROL11": // 改变颜色弹幕edittext颜色
                        int index = getAt(data, 0);

                        Context context = getContext();
                        Objects.requireNonNull(context);
                        int color = ContextCompat.getColor(context,R.color.color_black);
                        // An index of zero or below restores the gray hint, the default hint text
                        // and black text. A positive index, for example 3, uses
                        // DanmuStyleManager.getColor(3) for both the hint and the typed text.
                        if (index <=0) {
                            danmuEt.setHintTextColor(0xffb9b9b9);
                            danmuEt.setHint(R.string.danmu_hint);
                        }
                        else {
                            color = DanmuStyleManager.INSTANCE.getColor(index);
                            danmuEt.setHintTextColor(color);
                            danmuEt.setHint(R.string.danmu_default);
                        }
                        danmuEt.setTextColor(color);
                        break;
                    case "DANMU_EVENT_20012":
                        ReceiveForbidTalkBean bean = (ReceiveForbidTalkBean) data;
                        // The mask is shown only when the banned user id matches the signed-in
                        // user. setBlackTime treats expire_at as epoch seconds.
                        boolean isMe = UserInfoManager.Companion.getInstance().isSameUser(bean.user_id);
                        if (isMe) {
                            setBlackTime(bean.expire_at);
                        }
                        break;

                }
            }
        });

        ViewModelProviders.of((FragmentActivity) mContext).get(RoomViewModel.class).getMPlayerUserData()
                .observe((LifecycleOwner) mContext, new Observer<QieResult<PlayerUserBean>>() {
                    @Override
                    public void onChanged(@Nullable QieResult<PlayerUserBean> result) {
                        // Only a result with error code 0 updates the mute mask from the user's
                        // limit time.
                        if (result.getError() == 0) {
                            PlayerUserBean data = result.getData();
                            // 显示禁言提示
                            setBlackTime(data.getLimitTime());
                        }
                    }
                });

        // Brings the switch icon in line with DanmuControl.isDanmakuShowed when the widget is
        // created.
        refreshDanmuCloseBtn();
    }



    /**
     * 初始化控件
     */
    private void initViews(View view) {

        //暂停播放按钮
        playPause = view.findViewById(R.id.play_pause);

        //刷新
        playRefresh = view.findViewById(R.id.play_refresh);

        //热词
        hotTv = view.findViewById(R.id.iv_hot_word);

        //弹幕设置
        ivDanmuSetting = view.findViewById(R.id.iv_danmu_setting);

        //弹幕输入框
        danmuEt = view.findViewById(R.id.danmu_et);

        //弹幕发送
        damaSend = view.findViewById(R.id.dama_send);

        llInput = view.findViewById(R.id.ll_input);

        blackmaskTv = view.findViewById(R.id.blackmask_tv);

        //弹幕开关
        danmuSwitchIv = view.findViewById(R.id.danmu_switch_iv);

        //竞猜
        ivGuess = view.findViewById(R.id.iv_guess);

        //推荐
        mImageViewReco = view.findViewById(R.id.iv_reco);


        view.findViewById(R.id.gift_tv).setOnClickListener(this);
        view.findViewById(R.id.edit_container).setOnClickListener(this);
        view.findViewById(R.id.play_refresh).setOnClickListener(this);
        view.findViewById(R.id.dama_send).setOnClickListener(this);
        view.findViewById(R.id.danmu_switch_iv).setOnClickListener(this);
        view.findViewById(R.id.iv_reco).setOnClickListener(this);
        view.findViewById(R.id.iv_guess).setOnClickListener(this);
        view.findViewById(R.id.iv_danmu_setting).setOnClickListener(this);
        view.findViewById(R.id.play_pause).setOnClickListener(this);
    }

    /**
     * 发送弹幕
     */
    private void sendDanmaku() {

        // Blank or whitespace-only text shows a toast and returns without dismissing the dialog.
        // The trimmed text is used only for this check; the untrimmed text is what gets sent. The
        // box is cleared only when send returns true, but the dialog is dismissed either way.
        if (!TextUtils.isEmpty(getDanmakuContent().trim())) {
            boolean sendOk = QieDanmuManager.getInstance((FragmentActivity) mContext).send(new SendDanmuBean(getDanmakuContent(), ColorDanmuWidget.getColorType()));

            if (sendOk) {
                danmuEt.setText("");
            }

        } else {
            ToastUtils.getInstance().showNewToast("请输入弹幕");
            return;
        }

        if (mDialog != null)
            mDialog.dismiss();
    }

    /**
     * 设置弹幕输入框是否可发送
     */
    private void setSendEditStatus(boolean enable) {
        // Disabling also clears any typed text and shows a pink "not connected" hint; enabling
        // restores the normal hint in half-white.
        danmuEt.setEnabled(enable);
        if(enable){
            danmuEt.setHint("输入发送弹幕...");
            danmuEt.setHintTextColor(ContextCompat.getColor(mContext,R.color.color_white_percent_50));
        }else{
            danmuEt.setText("");
            danmuEt.setHint("未连接弹幕服务器");
            danmuEt.setHintTextColor(ContextCompat.getColor(mContext,R.color.color_pink));
        }
    }

    private void showInDialog() {
        FragmentActivity fragmentActivity = (FragmentActivity) mContext;

        if (mDialog == null) {
            mDialog = new LandscapeEditDialog();
            mDialog.bottomWidget = this;
        }


        // Shows the dialog only when it is neither showing nor already added, so repeated presses
        // cannot add the fragment twice. Errors from show are caught and printed.
        if ((mDialog.getDialog() == null || !mDialog.getDialog().isShowing()) && !mDialog.isAdded()) {
            try {
                mDialog.show(fragmentActivity.getSupportFragmentManager(), "LandscapeEditDialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void hideInputMethod() {
        inputMethodManager.hideSoftInputFromWindow(danmuEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void switchPlayPauseBtn(boolean isPlaying) {
        if (isPlaying) {
            playPause.setImageResource(R.drawable.play_btn);
        } else {
            playPause.setImageResource(R.drawable.pause_btn);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(final View view) {
        // The color type is captured before the branches run. If it differs afterwards, the click
        // is only tracked and is not forwarded to mListener.
        int danmuType = ColorDanmuWidget.getColorType();

        int id = view.getId();
        if (id == R.id.play_pause) {
            // Posts the toggle command and then falls through, so mListener also receives the
            // play_pause id.
            PlayerActivityControl.post("PLAYER_CONTROL_14");
        } else if (id == R.id.play_refresh) {
            // The rotation is built once (one full turn around the view's center over 1000 ms) and
            // reused on later refresh taps.
            if (refreshAnimation == null) {
                refreshAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                refreshAnimation.setDuration(1000);
            }
            view.startAnimation(refreshAnimation);
            // The refresh and danmu switch branches return early, so mListener never receives
            // these two ids.
            PlayerActivityControl.post("PLAYER_CONTROL_6");

            MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_refresh");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        } else if (id == R.id.danmu_switch_iv) {

            // Flips the shared static flag, broadcasts the new value on the bus, and updates this
            // widget's icon right away.
            DanmuControl.isDanmakuShowed = !DanmuControl.isDanmakuShowed; // toggle
            QieBaseEventBus.post("DANMU_CONTROL3", DanmuControl.isDanmakuShowed); // 显示|关闭弹幕
            refreshDanmuCloseBtn();

            MobclickAgent.onEvent(SoraApplication.getInstance(), "player_click_danmaku_switch_btn");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        } else if (id == R.id.dama_send) {
            sendDanmaku();

            // Only a nonzero color type is reported, with the type number as the event label.
            if (ColorDanmuWidget.getColorType() != 0) {
                MobclickAgent.onEvent(mContext, "player_color_damaku", ColorDanmuWidget.getColorType() + "");
            }
        }
        if (danmuType != ColorDanmuWidget.getColorType()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // All remaining ids, including gift, edit container, reco, guess, danmu setting,
        // play_pause and send, hide the keyboard and are forwarded with a null event and zero
        // coordinates.
        if (mListener != null) {
            hideInputMethod();
            mListener.onEvent(view.getId(), null, 0, 0);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_SEND) {
            sendDanmaku();
            return true;
        }
        return false;
    }

    public void onKeyboardShow(boolean show) {
        if (show) {
            showKeyboard();
        } else {
            hideKeyboard();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // A press on the text box opens the dialog and reports the touch. Returning true stops the
        // EditText from handling the press itself. For other views, ACTION_UP calls performClick
        // on this widget, not on the touched view.
        if (view == danmuEt && event.getAction() == MotionEvent.ACTION_DOWN) {
            showInDialog();
            if (mListener != null)
                mListener.onEvent(view.getId(), event, 0, 0);
            return true;
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        return false;
    }

    /**
     * Clears focus and then hides the IME; any exception is printed and swallowed.
     */
    public void hideKeyboard() {
        try {
            danmuEt.clearFocus();
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(danmuEt.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideView() {

        // Does nothing if the bar is already not visible; otherwise it records a hide, clears the
        // cancel flag and starts the hide animation.
        if (hasHide()) {
            return;
        }
        mCancelAnimation = false;
        mHideView = true;
        this.startAnimation(mHideAnimation);
    }

    /**
     * Both instances read the outer mHideView and mCancelAnimation, so the show and hide
     * animations share the state that cancelAnimation changes.
     */
    public class MyAnimatorListener implements Animation.AnimationListener {
        private boolean mHide;

        public MyAnimatorListener(boolean hide) {
            this.mHide = hide;
        }

        @Override
        public void onAnimationStart(Animation animation) {

            // The bar is made visible at the start of either animation, so the show slide is
            // visible from its first frame.
            setVisibility(View.VISIBLE);

            if (mListener != null) {
                // The last argument is 0 while hiding and 1 while showing, taken from mHideView.
                mListener.onEvent(5003, null, UIPlayerInfoWidget.TYPE_BOTTOM, mHideView ? 0 : 1);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {

            // After cancelAnimation, the end step is skipped because cancelAnimation has already
            // set the visibility.
            if (!mCancelAnimation) {
                if (mHide) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                }
                if (mListener != null) {

                    mListener.onEvent(6001, null, UIPlayerInfoWidget.TYPE_BOTTOM, mHideView ? 0 : 1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Returns true for both INVISIBLE and GONE, so showView runs from either state and hideView
     * from neither.
     */
    public boolean hasHide() {
        return getVisibility() != View.VISIBLE;
    }

    public void showView() {

        if (!hasHide()) {
            return;
        }
        mHideView = false;
        mCancelAnimation = false;
        startAnimation(mShowAnimation);
    }

    /**
     * Stops an animation that is still running and returns the bar to its state before that
     * animation: a stopped hide leaves it VISIBLE, a stopped show leaves it GONE. The cancel flag
     * stays set until the next showView or hideView call.
     */
    public void cancelAnimation() {
        mCancelAnimation = true;
        if (mHideView) {
            if (!mHideAnimation.hasEnded()) {
                clearAnimation();
                mHideView = false;
                setVisibility(VISIBLE);
            }
        } else {
            if (!mShowAnimation.hasEnded()) {
                clearAnimation();
                mHideView = true;
                setVisibility(GONE);
            }
        }
    }

    public void clearText() {
        danmuEt.getText().clear();
    }

    /**
     * Changes only the enabled state; unlike setSendEditStatus, it leaves the text, hint and hint
     * color as they are.
     */
    public void enableSendEdit(boolean bo) {
        danmuEt.setEnabled(bo);
    }


    public String getDanmakuContent() {
        return danmuEt.getText().toString();
    }

    /**
     * When danmu is hidden (flag false), ic_choosed_button_hor is shown; when it is shown,
     * ic_unchoose_button_hor.
     */
    public void refreshDanmuCloseBtn() {
        boolean isDanmakuShowed = DanmuControl.isDanmakuShowed;

        if (!isDanmakuShowed) {
            danmuSwitchIv.setImageResource(R.drawable.ic_choosed_button_hor);

        } else {
            danmuSwitchIv.setImageResource(R.drawable.ic_unchoose_button_hor);

        }
    }

    public void setListener(UIEventListener mListener) {
        this.mListener = mListener;
    }

    /**
     * limitTime is in epoch seconds. For example, if now is N ms and limitTime is N/1000 + 600,
     * closeTime is 600000 ms and the mask stays up for ten minutes. An expiry at or before now
     * does nothing, which leaves any current mask as it is. The click listener only tracks taps,
     * so taps on the mask are consumed and do not reach views beneath it.
     */
    public void setBlackTime(long limitTime) {
        try {
            long endTime = limitTime * 1000;
            long closeTime = endTime - System.currentTimeMillis();
            if (closeTime > 0L) {
                blackmaskTv.setVisibility(View.VISIBLE);
                blackmaskTv.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View v) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The mask text fills the black_limit format with the expiry formatted by
                // DateUtils from the same seconds value.
                blackmaskTv.setText(String.format(mContext.getString(R.string.black_limit), DateUtils.getTimeDetailNoYear(limitTime)));
                // Hides the mask when the ban ends. A pending hide from an earlier call is
                // removed first, so only the latest expiry hides the mask.
                if (mBlackHideRunnable != null) {
                    blackmaskTv.removeCallbacks(mBlackHideRunnable);
                }
                mBlackHideRunnable = new Runnable() {
                    @Override
                    public void run() {
                        blackmaskTv.setVisibility(View.GONE);
                    }
                };
                blackmaskTv.postDelayed(mBlackHideRunnable, closeTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the box focusable in touch mode and gives it focus before asking the IME to open, so
     * the keyboard attaches to the box.
     */
    public void showKeyboard() {
        danmuEt.setFocusable(true);
        danmuEt.setFocusableInTouchMode(true);
        danmuEt.requestFocus();
        danmuEt.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(danmuEt, 0);
    }

    /**
     * Passes true to showView and false to hideView, so the same visibility checks and animations
     * apply.
     */
    public void showView(boolean showView) {
        if (showView) {
            showView();
        } else {
            hideView();
        }
    }
}
