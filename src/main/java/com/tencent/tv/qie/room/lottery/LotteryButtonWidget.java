/*
 * Shows a lottery countdown button in a live room while a lottery is running. It starts hidden,
 * listens on the event bus for PLAYER_CONTROL_36, and on a non-null LotteryDetailsBean starts the
 * timer from server times and becomes visible; a null payload or the end of the countdown hides it
 * again. Tapping it records analytics and, when no login redirect happens, opens LotteryOpenDialog
 * with the latest details. Every visibility change is reported to an optional listener.
 */
package com.tencent.tv.qie.room.lottery;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.live.recorder.lottery.bean.LotteryDetailsBean;
import com.tencent.tv.qie.util.QieActivityManager;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.portraitlive.customview.CountDownTimerView;

public class LotteryButtonWidget extends FrameLayout {

    private CountDownTimerView timer;

    private LotteryManager mLotteryManager;

    private View view;

    private LotteryDetailsBean mRafDetail;

    /**
     * Told of every setVisibility call; it is null during construction, so the initial hide in
     * init reports nothing.
     */
    private OnVisableChangeListener mVisableChangeListener;

    public LotteryButtonWidget(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LotteryButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LotteryButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LotteryButtonWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    //初始化
    private void init(Context context) {
        // Chooses ld_timer when the host context's class name contains Portrait and the normal
        // timer layout otherwise; both must contain R.id.ld_timer.
        view = View.inflate(context, context.getClass().getName().contains("Portrait") ? R.layout.ld_timer : R.layout.layout_lottery_normal_timer, this);
        timer = view.findViewById(R.id.ld_timer);
        setVisibility(GONE);

        // The context must be a FragmentActivity, and the LotteryManager comes from that
        // activity's view models.
        mLotteryManager = ViewModelProviders.of((FragmentActivity) context).get(LotteryManager.class);

        // getContext must also be a LifecycleOwner; the observer follows that owner's lifecycle.
        QieBaseEventBus.observe((LifecycleOwner) getContext(), new EventObserver() {
            @EventObserve("PLAYER_CONTROL_36")
            @Override
            public void onReceive(String eventCode, Object data) {
                switch (eventCode) {
                    case "PLAYER_CONTROL_36":
                        // The details are stored in mRafDetail so later clicks use the latest
                        // event, not the bean passed to show.
                        mRafDetail = (LotteryDetailsBean) EventObserver.getAt(data, 0);
                        if (mRafDetail == null){
                            setVisibility(GONE);
                        }else {
                            show(mRafDetail);
                        }
                        break;
                    default:
                }
            }
        });

    }

    private void show(LotteryDetailsBean rafStartBean) {

        //计算剩余时间（服务器时间差）
        long countTime = rafStartBean.startTs + rafStartBean.interval - rafStartBean.nowTime;
        // Remaining time = startTs + interval - nowTime, all taken from the server's data; for
        // example startTs 1000, interval 300 and nowTime 1200 give 100.
        timer.initTime(countTime);
        timer.onResume();
        // The listener is replaced on each show, so only the latest countdown can hide the widget.
        timer.setOnTimeCompleteListener(new CountDownTimerView.OnTimeCompleteListener()  {
            @Override
            public void onTimeComplete() {
                setVisibility(GONE);
            }

            @Override
            public void onTimeTick(long onTickCount) {
                // Inverts the remaining-time formula: a tick of 40 with startTs 1000 and interval
                // 300 sets nowTime to 1260, so the bean keeps the current time as the countdown
                // runs.
                rafStartBean.nowTime = rafStartBean.startTs + rafStartBean.interval - onTickCount;
            }
        });

        // The click reads mRafDetail at tap time rather than rafStartBean.
        view.setOnClickListener(onclick-> {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "draw_aud_buttonclick");

            // The dialog opens only when LoginManagerActivity.jump returns false and details
            // exist.
            if (!LoginManagerActivity.jump("直播抽奖")) {
                if (null != mRafDetail) {
                    showRafJoinDialog(mRafDetail);
                }
            }
            // Click tracking runs whether or not the dialog opened.
            SensorsDataAutoTrackHelper.trackViewOnClick(onclick);
                });

        setVisibility(VISIBLE);
    }

    /**
     * Static, so it can be used without a widget; it passes the details as a Serializable under
     * the key data and shows on the current activity, which must be a FragmentActivity.
     */
    public static void showRafJoinDialog(LotteryDetailsBean data) {
        LotteryOpenDialog rafOpenDialog = new LotteryOpenDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        rafOpenDialog.setArguments(bundle);
        rafOpenDialog.show(((FragmentActivity) QieActivityManager.getInstance().currentActivity()).getSupportFragmentManager(), "LotteryOpenDialog");
    }


    @Override
    public void setTag(Object tag) {
        // Only delegates to View.
        super.setTag(tag);
    }

    @Override
    public void setVisibility(int visibility) {
        // The listener fires after the change and on every call, even when visibility is
        // unchanged; both INVISIBLE and GONE report false.
        super.setVisibility(visibility);
        if (mVisableChangeListener != null)
            mVisableChangeListener.onVisableChanged(visibility == View.VISIBLE);
    }

    public void setOnVisableChangeListener(OnVisableChangeListener listener) {
        mVisableChangeListener = listener;
    }

    public interface OnVisableChangeListener {
        void onVisableChanged(boolean visible);
    }

}
