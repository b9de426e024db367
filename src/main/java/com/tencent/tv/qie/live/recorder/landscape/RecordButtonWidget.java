/*
 * Builds the button bar shown over a live broadcast while it records, and turns its taps into
 * RecorderControlEvent posts on the greenrobot EventBus, navigation, or dialogs. Status flows in
 * on three channels: EventBus recorder events (while the view is attached), named QieBaseEventBus
 * messages, and a LiveEventBus flag that switches the bar to screen-capture styling. A lottery
 * ViewModel decides whether the lottery entry is shown. Widget state such as the danmu switches,
 * the capture mode and the last room bean lives in private fields, and static helpers at the end
 * of the class read or change it. The hosting context must be a FragmentActivity that is also a
 * LifecycleOwner, because init casts it to both.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.act2021.activity520.ExplodeLightView;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.RecorderManagerHelper;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryPermitBean;
import com.tencent.tv.qie.live.recorder.lottery.model.LotteryViewModel;
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveRoomHotBean;
import com.tencent.tv.qie.qiedanmu.data.user.NobleUserEventBean;
import com.tencent.tv.qie.room.common.bean.RafStatusBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.IntentUtil;
import com.tencent.tv.qie.util.MmkvManager;
import com.tencent.tv.qie.util.StringUtils;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.floating.floatball.CameraFloatViewManager;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.JumpOtherPageEvent;

public class RecordButtonWidget extends FrameLayout implements View.OnClickListener {

    /**
     * Set by the PLAYER_CONTROL_29 message or by setRoomBean; the ranking button reads its room
     * id, so a tap before either has run has no room to use.
     */
    private RoomBean mRoomBean;
    private Context mContext;

    LinearLayout functionLayout;//横屏模式下的功能按钮
    LinearLayout rightControlLayout;
    ImageView shareIv;
    TextView speedTv;
    FrameLayout flPk;
    ImageView moreIv;
    ImageView danmuIv;
    ImageView beautyIv;
    ImageView cameraIv;
    ImageView stopLl;
    RelativeLayout controlContainer;
    TextView scoreTv;
    TextView guessTv;
    TextView lotteryTv;
    ImageView ivRedNotice;
    TextView onlineTv;
    RelativeLayout rlLottery;
    TextView nobleList;
    TextView recordClick;
    ImageView ivChangeCameraStatus;
    ImageView ivRecorderExit;
    ImageView ivRecorderHome;

    /**
     * Whether danmu is on. The popup switches flip it, and turning on big danmu also forces it
     * back to true.
     */
    private boolean isDanmuShow = true;//弹幕是否显示
    /**
     * Whether big danmu is on. It only changes through the big-danmu switch in the popup or
     * setBigDanmu.
     */
    private boolean isBigDanmu = false;//是否显示大弹幕
    /**
     * Built lazily on the first showDanmuPopupWindow call and reused after that, so its listeners
     * and views come from that first inflation.
     */
    protected PopupWindow danmuPopupWindow;
    ExplodeLightView explodeLightView;//520爆光动画
    /**
     * Set once by setVideoSourceScreenType and never cleared here; the danmu switches read it to
     * choose the screen-capture icon set or the camera icon set.
     */
    private boolean isVideoSourceScreen = false;

    public RecordButtonWidget(Context context) {
        super(context);
        init(context);
    }

    public RecordButtonWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecordButtonWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * Caches the inflated children and routes every tappable control to this widget's onClick,
     * which dispatches on the view id.
     */
    private void initViews(View view) {
        scoreTv = (TextView) view.findViewById(R.id.score_tv);
        guessTv = (TextView) view.findViewById(R.id.guess_tv);
        lotteryTv = (TextView) view.findViewById(R.id.lottery_tv);
        ivRedNotice = (ImageView) view.findViewById(R.id.iv_red_notice);
        rlLottery = (RelativeLayout) view.findViewById(R.id.rl_lottery);
        onlineTv = (TextView) view.findViewById(R.id.online_tv);
        functionLayout = (LinearLayout) view.findViewById(R.id.function_layout);
        rightControlLayout = (LinearLayout) view.findViewById(R.id.right_control_layout);
        controlContainer = (RelativeLayout) view.findViewById(R.id.control_container);
        shareIv = (ImageView) view.findViewById(R.id.share_iv);
        moreIv = (ImageView) view.findViewById(R.id.more_iv);
        danmuIv = (ImageView) view.findViewById(R.id.danmu_iv);
        beautyIv = (ImageView) view.findViewById(R.id.beauty_iv);
        cameraIv = (ImageView) view.findViewById(R.id.camera_iv);
        speedTv = (TextView) view.findViewById(R.id.speed_tv);
        stopLl = (ImageView) view.findViewById(R.id.stop_ll);
        recordClick = (TextView) view.findViewById(R.id.record_click);
        nobleList = (TextView) view.findViewById(R.id.noble_list);
        flPk = (FrameLayout) view.findViewById(R.id.fl_pk);
        explodeLightView = (ExplodeLightView) view.findViewById(R.id.explode_light_view);
        ivRecorderExit = (ImageView) view.findViewById(R.id.iv_recorder_exit);
        ivRecorderHome = (ImageView) view.findViewById(R.id.iv_recorder_home);
        ivChangeCameraStatus = (ImageView) view.findViewById(R.id.iv_change_camera_status);

        view.findViewById(R.id.more_iv).setOnClickListener(this);
        view.findViewById(R.id.share_iv).setOnClickListener(this);
        view.findViewById(R.id.score_tv).setOnClickListener(this);
        view.findViewById(R.id.lottery_tv).setOnClickListener(this);
        view.findViewById(R.id.guess_tv).setOnClickListener(this);
        view.findViewById(R.id.camera_iv).setOnClickListener(this);
        view.findViewById(R.id.danmu_iv).setOnClickListener(this);
        view.findViewById(R.id.beauty_iv).setOnClickListener(this);
        view.findViewById(R.id.stop_ll).setOnClickListener(this);
        view.findViewById(R.id.record_click).setOnClickListener(this);
        // 视频源为屏幕时
        ivRecorderExit.setOnClickListener(this);
        ivRecorderHome.setOnClickListener(this);
        ivChangeCameraStatus.setOnClickListener(this);
        nobleList.setOnClickListener(this);
    }

    public int getLayoutId() {
        return R.layout.record_button_layout;
    }

    /**
     * The order matters: the layout must be inflated and the fields bound before any observer is
     * registered, because the callbacks write straight into those views. All three constructors
     * funnel here.
     */
    public void init(Context context) {
        mContext = context;
        View view = View.inflate(mContext, getLayoutId(), null);
        initViews(view);
        addView(view);

        // The ViewModel is scoped to the host activity, so other screens in the same activity
        // share the same raffle data.
        LotteryViewModel viewModel = ViewModelProviders.of((FragmentActivity) mContext).get(LotteryViewModel.class);
        viewModel.getRaffleAnchorData().observe((FragmentActivity) mContext, result -> {
            // An error code or a missing payload hides the lottery entry. A valid payload only
            // ever makes it visible; when permission is false the visibility is left as it was.
            if (result.getError() != 0 || result.getData() == null) {
                rlLottery.setVisibility(GONE);
            } else {
                LotteryPermitBean data = result.getData();
                if (data.isPermissioned()) {
                    rlLottery.setVisibility(VISIBLE);
                }
                // The label is set whether or not permission was granted, so it already matches
                // the raffle state if the entry is shown later.
                lotteryTv.setText(data.isRaffling() ? "抽奖中" : "抽   奖");
            }
        });
        // Starts the fetch whose result the observer above handles.
        viewModel.raffleAnchor();

        refreshBeautyView();

        // The subscription is tied to the host lifecycle rather than to this view, so it keeps
        // delivering for as long as the activity lives. The annotation lists the message names,
        // and the switch below picks the handler.
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @EventObserve({"DANMU_EVENT_20009", "DANMU_EVENT_20007", "DANMU_EVENT_2101", "PLAYER_CONTROL_29", "DANMU_EVENT_2019", "DANMU_EVENT_2014"})
            @Override
            public void onReceive(String message, Object content) {
                switch (message) {
                    case "DANMU_EVENT_20009":
                        // The room heat figure is read from the first element of content and
                        // formatted by setOnlineNum.
                        ReceiveRoomHotBean receiveRoomHotBean = (ReceiveRoomHotBean) getAt(content, 0);
                        setOnlineNum(receiveRoomHotBean.room_hotv + "");
                        break;
                    case "PLAYER_CONTROL_29":
                        // The room bean is kept for later use by the ranking button and
                        // getRoomBean.
                        mRoomBean = (RoomBean) getAt(content, 0);
                        updateNobleNum(mRoomBean.getRoomInfo().nobleTotal);
                        // The activity light view is only set up when the room carries activity
                        // data.
                        if (mRoomBean.getRoomInfo().activityBean != null) {
                            explodeLightView.setVisibilityView(mRoomBean);
                        }
                        break;
                    case "DANMU_EVENT_20007": {
                        String json = (String) content;
                        // The payload arrives as a JSON string. Status 4 shows the in-progress
                        // label, status 5 shows the idle label, and any other status leaves the
                        // text as it is.
                        RafStatusBean rafStatusBean = JSON.parseObject(json, RafStatusBean.class);
                        if (rafStatusBean.getStatus() == 4) {
                            lotteryTv.setText("抽奖中");
                        } else if (rafStatusBean.getStatus() == 5) {
                            lotteryTv.setText("抽   奖");
                        }
                        break;
                    }
                    case "DANMU_EVENT_2101":
                        // The red dot stays until the lottery button is tapped.
                        ivRedNotice.setVisibility(VISIBLE);
                        break;
                    case "DANMU_EVENT_2014": {
                        NobleUserEventBean bean = (NobleUserEventBean) content;
                        // Only a noble change for the logged-in user is stored, in the user
                        // key-value store under noble_level and noble_name; changes for other
                        // users are ignored.
                        if (bean != null && (StringUtils.equals(bean.userId, UserInfoManager.Companion.getInstance().getUid()))) {
                            MmkvManager.Companion.getInstance().getUserInfoMMKV().putString("noble_level", bean.nowLevel);
                            MmkvManager.Companion.getInstance().getUserInfoMMKV().putString("noble_name", bean.nowLevelName);
                        }
                        break;
                    }
                    case "DANMU_EVENT_2019": {
                        NobleUserEventBean bean = (NobleUserEventBean) content;
                        if (nobleList != null && bean != null) {
                            updateNobleNum(bean.vipCount);
                        }
                        break;
                    }
                }
            }
        });

        // Only a true value switches to screen-capture styling; false is ignored, and no code here
        // switches back.
        LiveEventBus.get("event_video_source_camera_or_screen", Boolean.class).observe(((LifecycleOwner) mContext), aBoolean -> {
            if (aBoolean) {
                setVideoSourceScreenType();
            }
        });

        updateExplodeLightView();
    }

    /**
     * Picks the beauty icon from the shared recorder config. It runs at start-up and again on
     * recorder event code 3.
     */
    private void refreshBeautyView() {
        if (RecorderManagerHelper.getRecordConfig().isBeautyOpen) {
            beautyIv.setImageResource(R.drawable.beauty_on);
        } else {
            beautyIv.setImageResource(R.drawable.beauty_off);
        }
    }

    /**
     * Registration is paired with the unregister in onDetachedFromWindow, so recorder events reach
     * this widget only while it is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Called on the main thread by EventBus for each posted RecorderControlEvent while the view is
     * attached. Code 39 carries a Long speed, code 40 hides the toolbars, code 3 refreshes the
     * beauty icon, code 50 re-syncs the camera toggle icon with the floating-camera flag, and
     * other codes are ignored.
     */
    public void onEventMainThread(RecorderControlEvent event) {
        switch (event.controlCode) {
            case 39:
                long speed = (Long) event.obj;
                setSpeed(speed);
                break;
            case 40://切换屏幕时，隐藏工具栏，代表横屏模式
                setFullScreenMode(true);
                break;
            case 3:
                refreshBeautyView();
                break;
            case 50:
                if (CameraFloatViewManager.isCameraShow) {
                    ivChangeCameraStatus.setImageResource(R.drawable.icon_camera_hide);
                } else {
                    ivChangeCameraStatus.setImageResource(R.drawable.icon_camera_show);
                }
                break;
        }
    }

    @Override
    @SuppressWarnings({"android:checkresult", "ResultOfMethodCallIgnored"})
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Most buttons only post a RecorderControlEvent with a fixed code for the activity to act
        // on. Click tracking at the end runs for every id, including ids that match no branch.
        int id = v.getId();
        if (id == R.id.camera_iv) {
            RecorderControlEvent event = new RecorderControlEvent(5);
            EventBus.getDefault().post(event);
        } else if (id == R.id.more_iv) {
            RecorderControlEvent event = new RecorderControlEvent(42);
            EventBus.getDefault().post(event);
        } else if (id == R.id.danmu_iv) {
            showDanmuPopupWindow(v, false);
        } else if (id == R.id.beauty_iv) {
            RecorderControlEvent event = new RecorderControlEvent(41);
            EventBus.getDefault().post(event);
        } else if (id == R.id.share_iv) {
            EventBus.getDefault().post(new RecorderControlEvent(38));
        } else if (id == R.id.stop_ll) {
            ((RecorderActivity) mContext).showConfirmStopDialog(mContext);
            MobclickAgent.onEvent(mContext, "live_closelive_click");
        } else if (id == R.id.record_click) {
            // The ranking panel replaces the fragment container and goes on the back stack under
            // the same tag, so Back pops it off with the reverse slide animation.
            RecordRankFragment fragment = RecordRankFragment.newInstance(mRoomBean.getRoomInfo().getId());
            ((FragmentActivity) mContext).getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.right_show, R.anim.right_dismiss, R.anim.right_show, R.anim.right_dismiss)
                    .replace(R.id.record_fragment_container, fragment, "RecordRankFragment")
                    .addToBackStack("RecordRankFragment")
                    .commit();
        } else if (id == R.id.guess_tv) {
            EventBus.getDefault().post(new RecorderControlEvent(14));
            MobclickAgent.onEvent(mContext, "live_lottery");
        } else if (id == R.id.score_tv) {
            EventBus.getDefault().post(new RecorderControlEvent(37));
        } else if (id == R.id.lottery_tv) {
            // Tapping lottery clears the red dot that message DANMU_EVENT_2101 turned on.
            ivRedNotice.setVisibility(GONE);
            EventBus.getDefault().post(new RecorderControlEvent(20));
        } else if (id == R.id.iv_recorder_exit) {
            EventBus.getDefault().post(new JumpOtherPageEvent("MainActivity"));
        } else if (id == R.id.iv_recorder_home) {
            IntentUtil.Companion.startCellPhoneHome(this.mContext);
        } else if (id == R.id.iv_change_camera_status) {
            // The icon flips right away to the state the next tap will produce. The event type is
            // 1 when the camera is shown at tap time and 0 when it is hidden; code 50 later
            // re-syncs the icon from the flag.
            RecorderControlEvent event = new RecorderControlEvent(49);
            if (CameraFloatViewManager.isCameraShow) {
                ivChangeCameraStatus.setImageResource(R.drawable.icon_camera_show);
                event.type = 1;
                EventBus.getDefault().post(event);
            } else {
                ivChangeCameraStatus.setImageResource(R.drawable.icon_camera_hide);
                event.type = 0;
                EventBus.getDefault().post(event);
            }
        } else if (id == R.id.noble_list) {
            // The current time is used as the fragment tag, so each tap shows the dialog under a
            // new tag.
            ARouterNavigationManager.Companion.getInstance().openNobleDialogFragment(mContext).show(((FragmentActivity) mContext).getSupportFragmentManager(), System.currentTimeMillis() + "");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 是否切换成横屏
     * <p>
     *
     * @param full
     */
    public void setFullScreenMode(boolean full) {
        // Full mode hides both control groups and turns the stop button into an exit-full-screen
        // button. Normal mode restores them and sends stop-button taps back to the widget's
        // onClick, where the stop_ll id opens the confirm-stop dialog.
        if (full) {
            rightControlLayout.setVisibility(View.GONE);
            functionLayout.setVisibility(View.GONE);

            stopLl.setImageResource(R.drawable.record_normal_screen);
            // This listener replaces the one set in initViews, so while in full mode a tap on this
            // button never reaches the stop dialog.
            stopLl.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    setFullScreenMode(false);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            MobclickAgent.onEvent(mContext, "live_fullscreen_click", "开启");
        } else {
            rightControlLayout.setVisibility(View.VISIBLE);
            functionLayout.setVisibility(View.VISIBLE);

            stopLl.setImageResource(R.drawable.close_icon);
            stopLl.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Tracking is not repeated here, because the delegated onClick already tracks
                    // the view.
                    RecordButtonWidget.this.onClick(v);
                }
            });

            MobclickAgent.onEvent(mContext, "live_fullscreen_click", "关闭");
        }

    }

    /**
     * Counts above 10000 are shown in units of ten thousand with one decimal: "12345" gives
     * 1.2345, which prints as "1.2万". Exactly 10000 is not above the limit and is shown as is.
     * Text that is not an integer lands in the catch and is shown unchanged.
     */
    public void setOnlineNum(String num) {
        try {
            int number = Integer.valueOf(num);
            if (number > 10000) {
                double tempNumber = number / 10000.0;
                // The output follows the default locale, so a device locale with a comma decimal
                // separator prints a comma.
                String appendText = String.format("%2.1f", tempNumber);
                appendText += "万";
                onlineTv.setText(appendText);
            } else {
                onlineTv.setText(num);
            }
        } catch (Exception e) {
            onlineTv.setText(num);
        }
    }

    /**
     * A negative speed is clamped to 0. Below 100 the red background is used. From 1000 on, the
     * value becomes Mb/s with one decimal: 1536 gives "1.5Mb/s", while 999 stays "999Kb/s".
     */
    public void setSpeed(long targetSpeed) {
        targetSpeed = targetSpeed < 0 ? 0 : targetSpeed;
        String speed = targetSpeed + "Kb/s";
        if (targetSpeed >= 100) {
            speedTv.setBackgroundResource(R.drawable.landscape_record_speed_bg);
        } else {
            speedTv.setBackgroundResource(R.drawable.landscape_record_speed_red_bg);
        }
        if (targetSpeed >= 1000) {
            double tempNumber = targetSpeed / 1000.0;
            String appendText = String.format("%.1f", tempNumber);
            appendText += "Mb/s";
            speed = appendText;
        }

        // The speed label is made visible on the first update.
        speedTv.setVisibility(VISIBLE);
        speedTv.setText(speed);
    }

    /**
     * The count is capped at 99 and a count of "0" shows only the label: "150" gives "贵宾99", and
     * "0" gives "贵宾".
     */
    private void updateNobleNum(String nobleTotal) {
        if (Integer.parseInt(nobleTotal) > 99) {
            nobleTotal = "99";
        }
        nobleList.setText(!StringUtils.equals("0", nobleTotal) ? "贵宾" + nobleTotal : "贵宾");
    }

    /**
     * Switches the bar to screen-capture styling. It hides the beauty, camera and PK controls,
     * shows the exit, home and floating-camera toggles, widens the online count to 70dp, and swaps
     * in gray backgrounds and screen icons.
     */
    public void setVideoSourceScreenType() {
        isVideoSourceScreen = true;
        beautyIv.setVisibility(GONE);
        cameraIv.setVisibility(GONE);
        flPk.setVisibility(GONE);
        ivRecorderExit.setVisibility(VISIBLE);
        ivRecorderHome.setVisibility(VISIBLE);
        ivChangeCameraStatus.setVisibility(VISIBLE);
        ViewGroup.LayoutParams layoutParams = onlineTv.getLayoutParams();
        layoutParams.width = (int) Util.dp2px(70f);
        onlineTv.setLayoutParams(layoutParams);
        setScreenButtonBg(onlineTv);
        setScreenButtonBg(recordClick);
        setScreenButtonBg(guessTv);
        setScreenButtonBg(scoreTv);
        setScreenButtonBg(lotteryTv);

        shareIv.setImageResource(R.drawable.recorder_icon_screen_share);
        danmuIv.setImageResource(R.drawable.recorder_icon_screen_danmu);
        moreIv.setImageResource(R.drawable.recorder_icon_screen_more);
        ivRecorderExit.setImageResource(R.drawable.recorder_icon_screen_exit);
        ivRecorderHome.setImageResource(R.drawable.recorder_icon_screen_home);

        // The toggle shows the hide icon while the floating camera is visible and the show icon
        // while it is hidden, the same rule recorder event code 50 applies.
        if (CameraFloatViewManager.isCameraShow) {
            ivChangeCameraStatus.setImageResource(R.drawable.icon_camera_hide);
        } else {
            ivChangeCameraStatus.setImageResource(R.drawable.icon_camera_show);
        }
    }

    private void setScreenButtonBg(View view) {
        view.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.recorder_shape_bg_screen_gray));
    }

    /**
     * A second lifecycle-bound subscription for activity messages. For DANMU_EVENT_2025 the
     * payload's sco value is passed to the light view.
     */
    private void updateExplodeLightView() {
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {

            @EventObserve({"DANMU_EVENT_2025", "DANMU_EVENT_2022"})
            @Override
            public void onReceive(String message, Object content) {
                Activity520Bean data = (Activity520Bean) content;
                switch (message) {
                    case "DANMU_EVENT_2025":
                        explodeLightView.updateData(data.sco);
                        break;
                }
            }

        });
    }

    /**
     * The arrow is shown only when the popup drops below the button. Turning danmu off also hides
     * the big-danmu switch and its divider. Turning big danmu on forces danmu back on and resets
     * its switch text. Each choice posts code 36 with a sub-code (1 on, 2 off, 3 big on, 4 big
     * off) and then dismisses the popup.
     */
    public void showDanmuPopupWindow(View view, boolean isAbove) {
        View contentView = View.inflate(mContext, R.layout.record_danmu_pop, null);
        if (danmuPopupWindow == null) {
            // The last argument makes the popup focusable, so a tap outside dismisses it.
            danmuPopupWindow = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
            danmuPopupWindow.setTouchable(true);
            danmuPopupWindow.setTouchInterceptor(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false lets every touch go on to the popup content as normal.
                    return false;
                }
            });
            TextView tvDanmuSwitch = (TextView) contentView.findViewById(R.id.danmu_switch);
            TextView tvBigDanmuSwitch = (TextView) contentView.findViewById(R.id.bigdanmu_switch);
            View divdierView = contentView.findViewById(R.id.divider);
            contentView.findViewById(R.id.arrow).setVisibility(isAbove ? GONE : VISIBLE);
            tvDanmuSwitch.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (isDanmuShow) {
                        EventBus.getDefault().post(new RecorderControlEvent(36, 2));
                        if (isVideoSourceScreen) {
                            danmuIv.setImageResource(R.drawable.recorder_icon_screen_danmu_off);
                        } else {
                            danmuIv.setImageResource(R.drawable.danmu_off);
                        }
                        ((TextView) v).setText(R.string.open_danmu);
                        isDanmuShow = false;
                        tvBigDanmuSwitch.setVisibility(GONE);
                        divdierView.setVisibility(GONE);
                    } else {
                        EventBus.getDefault().post(new RecorderControlEvent(36, 1));
                        if (isVideoSourceScreen) {
                            danmuIv.setImageResource(R.drawable.recorder_icon_screen_danmu);
                        } else {
                            danmuIv.setImageResource(R.drawable.danmu_on);
                        }
                        ((TextView) v).setText(R.string.close_danmu);
                        isDanmuShow = true;
                        tvBigDanmuSwitch.setVisibility(VISIBLE);
                        divdierView.setVisibility(VISIBLE);
                    }
                    danmuPopupWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvBigDanmuSwitch.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (isBigDanmu) {
                        EventBus.getDefault().post(new RecorderControlEvent(36, 4));
                        isBigDanmu = false;
                        ((TextView) v).setText(R.string.big_danmu);
                    } else {
                        EventBus.getDefault().post(new RecorderControlEvent(36, 3));
                        isBigDanmu = true;
                        ((TextView) v).setText(R.string.close_big_danmu);
                        if (isVideoSourceScreen) {
                            danmuIv.setImageResource(R.drawable.recorder_icon_screen_danmu);
                        } else {
                            danmuIv.setImageResource(R.drawable.danmu_on);
                        }
                        tvDanmuSwitch.setText(R.string.close_danmu);
                        isDanmuShow = true;
                    }
                    danmuPopupWindow.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // A transparent background drawable is set so the popup can be dismissed by an outside
            // touch while its own layout supplies the visuals.
            danmuPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        }
        showPop(contentView, view, isAbove);
    }

    /**
     * Always works on the stored danmuPopupWindow, so showDanmuPopupWindow must have created it
     * first. Both branches shift the popup 30dp to the left.
     */
    public void showPop(View popupView, View viewBtn, boolean isAbove) {
        if (isAbove) {
            View contentView = danmuPopupWindow.getContentView();
            // The content is measured first because the popup's height is only known after layout,
            // and the offset needs it.
            contentView.measure(makeDropDownMeasureSpec(danmuPopupWindow.getWidth()), makeDropDownMeasureSpec(danmuPopupWindow.getHeight()));
            // A drop-down sits below its anchor, so moving it up by its own height plus the button
            // height plus a 2dp gap puts it above the button. For example, 80px of content, a 40px
            // button and a 6px gap give an offset of -126.
            int offset = -(contentView.getMeasuredHeight() + viewBtn.getHeight() + (int) Util.dip2px(getContext(), 2));
            danmuPopupWindow.showAsDropDown(viewBtn, -(int) Util.dip2px(getContext(), 30), offset);
        } else {
            danmuPopupWindow.showAsDropDown(viewBtn, -(int) Util.dip2px(getContext(), 30), (int) Util.dip2px(getContext(), 2));

        }
    }

    /**
     * Turns a popup width or height into a measure spec. WRAP_CONTENT lets the content measure
     * itself freely, and any other value is treated as an exact size.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == LayoutParams.WRAP_CONTENT) {
            mode = MeasureSpec.UNSPECIFIED;
        } else {
            mode = MeasureSpec.EXACTLY;
        }
        return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(measureSpec), mode);
    }

    /**
     * The static helpers below give outside code access to this widget's private state without
     * going through the event buses.
     */
    public static void setNobleNum(RecordButtonWidget widget, String nobleTotal) {
        widget.updateNobleNum(nobleTotal);
    }

    /**
     * Sets the room used by the ranking button without posting PLAYER_CONTROL_29, so the noble
     * count and light view are not refreshed.
     */
    public static void setRoomBean(RecordButtonWidget widget, RoomBean roomBean) {
        widget.mRoomBean = roomBean;
    }

    public static RoomBean getRoomBean(RecordButtonWidget widget) {
        return widget.mRoomBean;
    }

    public static boolean isVideoSourceScreen(RecordButtonWidget widget) {
        return widget.isVideoSourceScreen;
    }

    public static boolean getDanmuShow(RecordButtonWidget widget) {
        return widget.isDanmuShow;
    }

    /**
     * Changes only the flag; the danmu icon and the popup text are not updated to match.
     */
    public static void setDanmuShow(RecordButtonWidget widget, boolean danmuShow) {
        widget.isDanmuShow = danmuShow;
    }

    public static boolean getBigDanmu(RecordButtonWidget widget) {
        return widget.isBigDanmu;
    }

    /**
     * Like setDanmuShow, this changes only the flag and does not touch the popup text.
     */
    public static void setBigDanmu(RecordButtonWidget widget, boolean bigDanmu) {
        widget.isBigDanmu = bigDanmu;
    }
}
