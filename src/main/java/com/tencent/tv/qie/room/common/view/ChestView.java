/*
 * Shows a gift chest that players can claim, over a room's video. Chests come from room info and
 * from event-bus messages, and they wait in mChestList, where the first entry is the active chest.
 * A new first chest drops in with a bounce and fills a progress bar for 2 seconds. It then counts
 * down until it can be claimed and arms an expiry timer. A claim, a failed claim or an expiry all
 * set the ChestBoxViewModel removeChest value. Its observer calls removeChest, which either loads
 * the next chest or hides the view. Claimed rpids are saved through ChestBoxManager and skipped
 * when room info lists them again.
 */
package com.tencent.tv.qie.room.common.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseViewModel;
import tv.douyu.misc.util.Dlog;
import com.tencent.tv.qie.net.QieEasyListener2;
import com.tencent.tv.qie.net.QieNetClient2;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.qiedanmu.data.rec.Activity520Bean;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveGiftBean;
import com.tencent.tv.qie.room.common.control.ChestBoxManager;
import com.tencent.tv.qie.room.common.viewmodel.ChestBoxViewModel;
import com.tencent.tv.qie.room.model.bean.GiftBoxInfoBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.portraitlive.customview.CountDownTextView;
import tv.douyu.user.manager.UserInfoManager;

public class ChestView extends RelativeLayout {

    TextView mTvChestNum;
    ImageView mIvChest;
    MagicProgressBar mChestProgress;
    FrameLayout mFlProgress;
    TextView mTvReceive;
    CountDownTextView mCountDownView;
    RelativeLayout mRlCountDown;
    RelativeLayout mRlChest;
    /**
     * Current room. It is replaced only when PLAYER_CONTROL_29 brings a different room, and its
     * activityBean.integral_status is read when choosing box colours and when filtering
     * DANMU_EVENT_2001.
     */
    private RoomBean mRoomBean;
    /**
     * True until a drop animation starts. It is set back to true whenever the queue empties, so
     * the next first chest drops in again.
     */
    private boolean mShowBoxDropAnim = true;

    private float mHeight;
    private ToastUtils mToastUtils;
    /**
     * Expiry task for the head chest, posted on mCountDownView. It is cancelled on room change, on
     * removal and on detach before a new one can be posted.
     */
    private Runnable delayRemove;
    private BaseViewModel model;
    private RelativeLayout mRootView;
    /**
     * Reply body of the consume_box request; its three fields fill the success toast.
     */
    public static class GetChestResult {
        public String nickname;
        public int count;
        public String name;
    }

    /**
     * Queue of pending chests in arrival order. Only index 0 is counted down, claimed and removed;
     * the size drives the "x" badge.
     */
    private List<GiftBoxInfoBean> mChestList = new ArrayList();
    private OnChestStatusChangeListener mChestStatusChangeListener;
    /**
     * Set by canReceiveChest when the countdown ends and cleared when a countdown starts or the
     * next chest loads. It decides between sending a claim and showing the wait toast.
     */
    private boolean mCanReceive;
    private Context mContext;

    private boolean isClickable = true;

    public ChestView(Context context) {
        this(context, null);
        mContext = context;
    }

    public ChestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        mContext = context;
    }

    /**
     * Every constructor ends here. The context is cast to FragmentActivity and LifecycleOwner in
     * initView, so the view must be created by such an activity.
     */
    public ChestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context, attrs);
    }

    /**
     * Switches to the claimable state: opened-chest art, countdown hidden, receive label shown.
     */
    private void canReceiveChest() {
        mCanReceive = true;
        changeBoxBg(true);
        mCountDownView.setVisibility(GONE);
        mTvReceive.setVisibility(VISIBLE);
    }

    /**
     * A box is special when the head chest has boxType 1 (as DANMU_EVENT_2023 chests do) or the
     * room's integral_status is 1. Colours change only when the queue is non-empty; on an empty
     * queue the ordinary images are used.
     */
    private void changeBoxBg(boolean canReceive) {
        boolean isSpecialBox = false;
        if (!mChestList.isEmpty()) {
            isSpecialBox = mChestList.get(0).boxType == 1 ||
                    mRoomBean.activityBean.integral_status == 1;
            ((GradientDrawable) (mCountDownView.getBackground())).setColor(isSpecialBox ?
                    mContext.getResources().getColor(R.color.ee345e)
                    : mContext.getResources().getColor(R.color.color_ffe125));

            if (isSpecialBox) {
                mChestProgress.setBackgroundColor(mContext.getResources().getColor(R.color.FF8EA8));
                mChestProgress.setFillColor(mContext.getResources().getColor(R.color.ee345e));
            } else {
                mChestProgress.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffe125));
                mChestProgress.setFillColor(mContext.getResources().getColor(R.color.FFA900));
            }
        }

        if (canReceive) {
            if (isSpecialBox) {
                mIvChest.setImageResource(R.drawable.love_chest_opened);
            } else {
                mIvChest.setImageResource(R.drawable.icon_chest_can_receive);
            }
        } else {
            if (isSpecialBox) {
                mIvChest.setImageResource(R.drawable.love_chest_default);
            } else {
                mIvChest.setImageResource(R.drawable.icon_chest_can_not_receive);
            }
        }
    }

    /**
     * 创建摇晃的RotateAnimation
     *
     * @param time     每次摇晃时间
     * @param repeatCt 重复的次数
     */
    private Animation createShakingAnim(long time, int repeatCt) {
        // Swings from -8 to +8 degrees around an absolute pivot at 50px, 120px. With REVERSE mode
        // and shakeBox's 80 ms and 2 repeats, it plays forward, back, forward, for 240 ms in
        // total.
        RotateAnimation rotateAnimation = new RotateAnimation(-8f, 8f, 50f, 120f);
        rotateAnimation.setInterpolator(new OvershootInterpolator());
        rotateAnimation.setDuration(time);
        rotateAnimation.setRepeatCount(repeatCt);
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        return rotateAnimation;
    }

    /**
     * Checks run in this order: not yet claimable gives the wait toast, an expired login opens the
     * login screen, no bound phone gives a toast, and an empty queue does nothing. Only then is
     * the claim request sent for the head chest.
     */
    private void getBoxReward() {
        if (mCanReceive) {
            if (UserInfoManager.Companion.getInstance().isTimeOut()) {
                LoginManagerActivity.jump("宝箱");
                return;
            }
            if (!UserInfoManager.Companion.getInstance().hasBindPhone()) {
                mToastUtils.toast("需要绑定手机");
                return;
            }
            if (mChestList.isEmpty()) {
                return;
            }
            if (model == null) {
                model = ViewModelProviders.of(((FragmentActivity) mContext)).get(BaseViewModel.class);
            }
            // The rpid is captured before the request, so the callback saves the chest that was
            // actually requested.
            String id = mChestList.get(0).getRpid();
            QieNetClient2.getIns()
                    .put("bid", id)
                    .POST("v1/room/consume_box", new QieEasyListener2<GetChestResult>(model) {
                        @Override
                        public void onFailure(@NotNull QieResult<GetChestResult> qieResult) {
                            super.onFailure(qieResult);
                            // A failed claim also removes the chest, so the same head chest is not
                            // tried again.
                            removeChestSync();
                            mToastUtils.toast(qieResult.getMsg());
                        }

                        @Override
                        public void onQieSuccess(@NotNull QieResult<GetChestResult> result) {
                            if (result.getData() != null) {
                                mToastUtils.toast(
                                        String.format("您领取了%s派送的%s个%s", result.getData().nickname, result.getData().count,
                                                result.getData().name));
                                // The saved rpid lets onRoomBeanObserve leave this chest out when
                                // room info lists it again.
                                ChestBoxManager.getInstance(mContext.getApplicationContext()).saveRpid(
                                        id);
                                // Removal happens only when the reply has data; a success without
                                // data leaves the chest queued.
                                removeChestSync();
                            }
                        }
                    });
        } else {
            // The countdown view's current text is the remaining time put into the toast.
            mToastUtils.toast(String.format("不要着急，还要%s才能打开宝箱~", mCountDownView.getText().toString()));
        }
    }

    /**
     * Tells the listener the chest is gone, then hides every part and the view itself.
     */
    private void hideAllViews() {
        if (mChestStatusChangeListener != null) {
            mChestStatusChangeListener.onStatusChanged(false);
        }

        mRlChest.setVisibility(GONE);
        mFlProgress.setVisibility(GONE);
        mRlCountDown.setVisibility(GONE);
        mTvChestNum.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Inflates the layout into this view, reads chest_height, starts hidden, then wires the
     * removal observer, countdown, click and event-bus handlers.
     */
    private void initView(Context context, AttributeSet attrs) {
        mRootView = (RelativeLayout) LayoutInflater.from(mContext).inflate(
                R.layout.view_chest, this);

        initViews(mRootView);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChestView);
            mHeight = array.getDimensionPixelOffset(R.styleable.ChestView_chest_height, 0);
            array.recycle();
        }

        mToastUtils = ToastUtils.getInstance();
        hideAllViews();
        // The ViewModel is scoped to the activity, so a removal set from anywhere using it reaches
        // this observer, which is bound to the activity's lifecycle.
        ViewModelProviders.of(((FragmentActivity) mContext)).get(ChestBoxViewModel.class).getRemoveChest().observe(
                (FragmentActivity) mContext,
                (aBoolean) -> onRemoveChestEvent(aBoolean));

        mCountDownView.setCountDownTimerListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void updateTime(long time) {
            }

            // When the countdown ends, the chest becomes claimable, goes fully opaque, schedules
            // its fade again and shakes.
            @Override
            public void onFinish() {
                Dlog.i("宝箱可以领取了＊＊＊＊＊＊＊＊");
                canReceiveChest();
                letChestTranslucent(false);
                letChestTranslucent(true);
                shakeBox();
            }

            @Override
            public void updateFormatTime(String time) {
                mCountDownView.setText(time);
            }
        });

        mChestProgress.setProgressInterface(new MagicProgressBar.ProgressInterface() {
            @Override
            public void finish() {
            }
        });

        // A tap restores full opacity and restarts the 5-second fade timer before trying to claim.
        mRlChest.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                letChestTranslucent(false);
                letChestTranslucent(true);
                getBoxReward();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // 监听宝箱、房间信息相关事件
        QieBaseEventBus.observe((LifecycleOwner) getContext(),
                new EventObserver() {
                    // The first element of data carries the payload for each of these actions.
                    @EventObserve({"DANMU_EVENT_2001", "PLAYER_CONTROL_29", "DANMU_EVENT_2023"})
                    @Override
                    public void onReceive(String action, Object data) {
                        switch (action) {
                            case "DANMU_EVENT_2001":
                                // While the room's integral_status is 1, ordinary gift chests from
                                // this action are ignored.
                                if (mRoomBean.activityBean.integral_status == 1) {
                                    break;
                                }

                                ReceiveGiftBean receiveGiftBean = (ReceiveGiftBean) getAt(data, 0);
                                // Messages without an rpid are dropped.
                                if (receiveGiftBean != null && !TextUtils.isEmpty(receiveGiftBean.rpid)) {
                                    QieBaseEventBus.post(
                                            "PLAYER_CONTROL_30",
                                            false);

                                    GiftBoxInfoBean bean = new GiftBoxInfoBean();
                                    bean.setRpid(receiveGiftBean.rpid);
                                    bean.setSlt(receiveGiftBean.slt);
                                    bean.setElt(receiveGiftBean.elt);
                                    bean.setTime(System.currentTimeMillis());

                                    mChestList.add(bean);

                                    // Only the first queued chest starts the show sequence; later
                                    // arrivals just update the badge, because the head's timers
                                    // are already running.
                                    if (mChestList.size() == 1) {
                                        showChest(mShowBoxDropAnim);
                                    } else {
                                        showChestNum();
                                    }
                                }
                                break;
                            case "PLAYER_CONTROL_29":
                                RoomBean roomBean = (RoomBean) getAt(data, 0);
                                onRoomBeanObserve(roomBean);
                                break;

                            case "DANMU_EVENT_2023":
                                // Chests of this kind are marked boxType 1 so changeBoxBg uses the
                                // special colours and images; bid becomes the rpid as a string.
                                Activity520Bean activityInfo = (Activity520Bean) getAt(data, 0);
                                GiftBoxInfoBean giftBoxInfoBean = new GiftBoxInfoBean();
                                System.currentTimeMillis();
                                giftBoxInfoBean.setRpid(activityInfo.bid + "");
                                giftBoxInfoBean.setSlt(activityInfo.slt);
                                giftBoxInfoBean.setElt(activityInfo.elt);
                                giftBoxInfoBean.boxType = 1;
                                giftBoxInfoBean.setTime(System.currentTimeMillis());
                                giftBoxInfoBean.toString();
                                mChestList.add(giftBoxInfoBean);
                                if (mChestList.size() == 1) {
                                    showChest(mShowBoxDropAnim);
                                } else {
                                    showChestNum();
                                }
                                break;
                        }
                    }
                });
    }

    private void initViews(View rootView) {
        mTvChestNum =  rootView.findViewById(R.id.tv_chest_num);
        mIvChest =  rootView.findViewById(R.id.iv_chest);
        mChestProgress =  rootView.findViewById(R.id.chest_progress);
        mFlProgress =  rootView.findViewById(R.id.fl_progress);
        mTvReceive =  rootView.findViewById(R.id.tv_receive);
        mCountDownView =  rootView.findViewById(R.id.count_down_view);
        mRlCountDown = rootView.findViewById(R.id.rl_count_down);
        mRlChest =  rootView.findViewById(R.id.rl_chest);
    }

    /**
     * false fades to full opacity over 300 ms. true cancels any pending fade and schedules a fade
     * to half opacity 5000 ms later, so calling false then true restarts the 5-second timer.
     */
    private void letChestTranslucent(boolean translucent) {
        if (translucent) {
            mRlChest.removeCallbacks(mAlphaRunnable);
            mRlChest.postDelayed(mAlphaRunnable, 5000);
        } else {
            mRlChest.animate().alpha(1).setDuration(300).start();
        }
    }

    private Runnable mAlphaRunnable = new Runnable() {
        @Override
        public void run() {
            mRlChest.animate().alpha(0.5f).setDuration(300).start();
        }
    };

    private void onRemoveChestEvent(Boolean aBoolean) {
        removeChest();
    }

    /**
     * Ignores null and the same room. A new room cancels the pending expiry and rebuilds the queue
     * from the room's box list, minus the saved rpids.
     */
    private void onRoomBeanObserve(RoomBean roomBean) {
        if (roomBean != null) {
            if (roomBean.isSameRoom(mRoomBean)) {
                return;
            }
            mRoomBean = roomBean;
            mCountDownView.removeCallbacks(delayRemove);

            // After the assignment above, roomBean and mRoomBean are the same object.
            if (roomBean.getGiftBoxInfo() != null && mRoomBean.getGiftBoxInfo().size() > 0) {
                Set<String> rpidSet = ChestBoxManager.getInstance(mContext.getApplicationContext()).getRpidSet();
                List<GiftBoxInfoBean> giftBoxInfoBeans = mRoomBean.getGiftBoxInfo();
                mChestList.clear();

                for (GiftBoxInfoBean bean : giftBoxInfoBeans) {
                    if (!rpidSet.contains(bean.getRpid())) {
                        // Stamps the time of receipt; showLoading measures elapsed time from it
                        // against slt and elt.
                        bean.setTime(System.currentTimeMillis());
                        bean.toString();
                        mChestList.add(bean);
                    }
                }
                // When every listed chest has already been claimed, the chest is hidden and the
                // drop animation is armed.
                if (mChestList.isEmpty()) {
                    mRlChest.setVisibility(GONE);
                    mShowBoxDropAnim = true;
                } else {
                    showChest(mShowBoxDropAnim);
                }
            } else {
                mRlChest.setVisibility(GONE);
                mChestList.clear();

                mShowBoxDropAnim = true;
            }
        }
    }

    /**
     * Does nothing on an empty queue, so a repeated removal signal is harmless. If chests remain,
     * clicks are locked and the progress and countdown run again for the new head. Otherwise the
     * whole view hides and PLAYER_CONTROL_30 is posted with true.
     */
    private void removeChest() {
        if (!mChestList.isEmpty()) {
            mCountDownView.removeCallbacks(delayRemove);
            mChestList.remove(0);
            if (!mChestList.isEmpty()) {
                mCanReceive = false;
                mRlChest.setClickable(false);
                showChestNum();
                showLoading();
            } else {
                mShowBoxDropAnim = true;
                hideAllViews();
                QieBaseEventBus.post(
                        "PLAYER_CONTROL_30",
                        true);
            }
        }
    }

    /**
     * Removal goes through the LiveData so the observer in initView does the work.
     * LiveData.setValue must be called on the main thread.
     */
    private void removeChestSync() {
        ViewModelProviders.of(((FragmentActivity) mContext)).get(ChestBoxViewModel.class).getRemoveChest().setValue(
                true);
    }

    private void shakeBox() {
        Animation shakeAnim = createShakingAnim(80, 2);
        mIvChest.startAnimation(shakeAnim);
    }

    /**
     * The drop path posts PLAYER_CONTROL_30 with false and locks clicks until showLoading's
     * 2-second delay ends. It also clears the flag so later calls only make the chest visible and
     * leave the timers alone.
     */
    private void showChest(boolean showAnimin) {
        setVisibility(VISIBLE);
        if (showAnimin) {
            QieBaseEventBus.post(
                    "PLAYER_CONTROL_30",
                    false);
            mRlChest.setClickable(false);
            showChestWithAnimin();
            mShowBoxDropAnim = false;
        } else {
            mRlChest.setVisibility(VISIBLE);
        }
    }

    /**
     * For example, three queued chests show "x3"; one chest hides the badge.
     */
    private void showChestNum() {
        if (mChestList.size() > 1) {
            mTvChestNum.setVisibility(VISIBLE);
            mTvChestNum.setText("x" + mChestList.size());
        } else {
            mTvChestNum.setVisibility(GONE);
        }
    }

    /**
     * Resets the chest to its unclaimable look, hides it, then drops it from 160 dp above to its
     * place over 1500 ms with a bounce. The chest becomes visible when the animation starts, and
     * the badge and loading run when it ends.
     */
    private void showChestWithAnimin() {
        if (mChestStatusChangeListener != null) {
            mChestStatusChangeListener.onStatusChanged(true);
        }

        letChestTranslucent(false);
        mRlChest.setVisibility(INVISIBLE);
        mTvChestNum.setVisibility(GONE);
        mCountDownView.setVisibility(GONE);
        mTvReceive.setVisibility(GONE);

        changeBoxBg(false);

        mRlChest.measure(0, 0);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mRlChest, "translationY",
                new float[] { -Util.dip2px(mContext, 160), 0f });
        translationY.setDuration(1500);
        translationY.setInterpolator(new BounceInterpolator());
        translationY.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mRlChest.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                showChestNum();
                showLoading();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationY.start();
    }

    /**
     * The bar fills to 100% over 2000 ms. After the same 2000 ms, the bar is swapped for the
     * countdown, which is computed for the current head chest.
     */
    private void showLoading() {
        mFlProgress.setVisibility(VISIBLE);
        mRlCountDown.setVisibility(GONE);

        changeBoxBg(false);
        mChestProgress.setSmoothPercent(1, 2000);

        letChestTranslucent(true);

        //开始进行倒数计时(Runnable是为了计算剩余时间)
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlChest.setClickable(true);

                mChestProgress.setPercent(0f);
                mFlProgress.setVisibility(GONE);
                mRlCountDown.setVisibility(VISIBLE);
                if (!mChestList.isEmpty()) {
                    GiftBoxInfoBean giftBoxInfoBean = mChestList.get(0);
                    // slt and elt are in seconds and time is in milliseconds. Example: slt 60, elt
                    // 300, received 20.9 s ago gives slt = 60 - 20 = 40 s (integer division) and
                    // elt = 300000 - 20900 = 279100 ms.
                    long slt = giftBoxInfoBean.getSlt() - (System.currentTimeMillis() - giftBoxInfoBean.getTime()) / 1000;
                    long elt = giftBoxInfoBean.getElt() * 1000 - (System.currentTimeMillis() - giftBoxInfoBean.getTime());
                    Dlog.i(slt + "--------------------" + elt);
                    // A start time already reached makes the chest claimable at once and shakes
                    // it.
                    if (slt > 0) {
                        mCanReceive = false;
                        mCountDownView.setVisibility(VISIBLE);
                        mTvReceive.setVisibility(GONE);
                        mCountDownView.startCountDownTime(slt, 1000);
                    } else {
                        canReceiveChest();
                        shakeBox();
                    }
                    // An expiry already reached removes the chest right away.
                    if (elt > 0) {
                        delayRemove = () -> {
                            Dlog.i("宝箱过期了＊＊＊＊＊＊＊＊");
                            removeChestSync();
                        };
                        // This overwrites delayRemove; the previous task was cancelled in
                        // removeChest or onRoomBeanObserve.
                        mCountDownView.postDelayed(delayRemove, elt);
                    } else {
                        removeChestSync();
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the expiry so no removal is set after the view leaves the window.
        mCountDownView.removeCallbacks(delayRemove);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The measured height replaces the value read from chest_height.
        mHeight = getHeight();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = getHeight();
    }

    /**
     * The listener receives true when a drop animation starts and false when everything is hidden.
     */
    public void setChestStatusChangeListener(OnChestStatusChangeListener chestStatusChangeListener) {
        mChestStatusChangeListener = chestStatusChangeListener;
    }

    public interface OnChestStatusChangeListener {

        void onStatusChanged(boolean visible);

    }
}
