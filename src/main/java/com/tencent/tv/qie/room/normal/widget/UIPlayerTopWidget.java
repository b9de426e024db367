/*
 * A top overlay bar for the video player that shows the room title, quality label, popularity
 * count, follow icon, a team-support view and action buttons. It fills these from event-bus
 * messages and from setters called by the player. Show and hide run through two slide animations
 * whose listener changes visibility and reports start and end to the UIEventListener, with
 * mHideView and mCancelAnimation coordinating that path. Clicks and touches are forwarded to the
 * same listener by view id. The constructing Context must be a LifecycleOwner, because every
 * event-bus subscription is tied to it.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.qietv.tm.kingcard.KingSimCardManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.player.ui.Config;
import com.tencent.tv.qie.qiedanmu.data.rec.ReceiveRoomHotBean;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.model.bean.BattleInfoBean;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.room.normal.view.AgainstView;
import com.tencent.tv.qie.util.NumberUtils;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.view.eventbus.FollowEvent;

/**
 * Description: VideoPlayer
 */
public class UIPlayerTopWidget extends RelativeLayout implements View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "ZC_UIPlayerTopWidget";
    private Context mContext;
    // 是否取消动画
    private boolean mCancelAnimation = false;
    // 是否隐藏
    private boolean mHideView = false;
    // 标题
    private TextView mVideoTitleView;
    // 切换线路
    private TextView mChangeLineView;
    private Animation mShowAnimation;
    private Animation mHideAnimation;
    // 房间信息
    private RoomBean mRoomBean;
    // 是否显示线路数据
    private boolean mHasBitRate;
    // 事件接口
    private UIEventListener mListener;
    // 房间地址
    public Rtmp mRtmp;
    // 关注状态
    private ImageView tvFollowStatus;
    // 人气
    private TextView mTvOnlineNum;

    private AgainstView mAgainstView;
    public ImageView ivKingcard;

    public UIPlayerTopWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerTopWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerTopWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        // Inflates into this layout, so findViewById on either the returned view or this widget
        // finds the same children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_player_top_widget, this);
        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The whole bar consumes touches (see onTouch), so taps on empty areas do not reach the
        // video below.
        view.setOnTouchListener(this);
        mVideoTitleView = view.findViewById(R.id.view_player_topPanel_vedioTitle);
        mVideoTitleView.setOnClickListener(this);
        view.findViewById(R.id.back_view).setOnClickListener(this);
        view.findViewById(R.id.back_layout).setOnClickListener(this);
        mChangeLineView = view.findViewById(R.id.view_player_line);
        mChangeLineView.setOnClickListener(this);
        tvFollowStatus = view.findViewById(R.id.tv_follow_status);
        ivKingcard = view.findViewById(R.id.kingcard_tv);
        ivKingcard.setOnClickListener(this);
        tvFollowStatus.setOnClickListener(this);
        view.findViewById(R.id.iv_tv).setOnClickListener(this);
        view.findViewById(R.id.iv_share).setOnClickListener(this);
        view.findViewById(R.id.view_player_more).setOnClickListener(this);
        mTvOnlineNum = (TextView) findViewById(R.id.online_num);
        mAgainstView = (AgainstView) findViewById(R.id.view_player_top_against);
        mShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_show);
        mHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.top_dismiss);
        // Both animations share one listener class; the flag passed in tells it which final
        // visibility to apply when the animation ends.
        mHideAnimation.setAnimationListener(new MyAnimatorListener(true));
        mShowAnimation.setAnimationListener(new MyAnimatorListener(false));
        // Casting mContext fails with ClassCastException if the widget is built with a context
        // that is not a LifecycleOwner; the same holds for the subscriptions below.
        LiveEventBus.get("event_battle_info", BattleInfoBean.class).observe((LifecycleOwner) mContext, bean -> {
            setBattleInfo(bean);
        });
        QieBaseEventBus.observe((LifecycleOwner) mContext, new EventObserver() {
            @Override
            @EventObserve(value = {"PLAYER_CONTROL_29", "DANMU_EVENT_20009"})
            public void onReceive(String event, Object object) {
                switch (event) {
                    case "PLAYER_CONTROL_29": {
                        // The room bean is stored before the title and online count are refreshed,
                        // since both read it back through the static accessors.
                        RoomBean roomBean = (RoomBean) EventObserver.getAt(object, 0);
                        setRoomBean(UIPlayerTopWidget.this, roomBean);
                        initShow(hasBitRate(), getRoomNameFor(UIPlayerTopWidget.this));
                        setTitleName(getRoomNameFor(UIPlayerTopWidget.this));
                        setLineName(hasBitRate());
                        // The online count is only refreshed when both the room and its room info
                        // exist; otherwise the previous text stays.
                        if (null != getRoomBean(UIPlayerTopWidget.this) && null != getRoomBean(UIPlayerTopWidget.this).getRoomInfo()) {
                            setOnlineNum(getRoomBean(UIPlayerTopWidget.this).getRoomInfo().getOnline());
                        }
                        break;
                    }

                    case "DANMU_EVENT_20009": {
                        ReceiveRoomHotBean receiveRoomHotBean = (ReceiveRoomHotBean) EventObserver
                                .getAt(object, 0);
                        // Concatenating with an empty string turns the numeric hot value into
                        // text; setOnlineNum then formats it.
                        setOnlineNum(receiveRoomHotBean.room_hotv+"");
                        break;
                    }
                }
            }
        });

        LiveEventBus.get("event_refresh_follow_state", FollowEvent.class).observe((LifecycleOwner) mContext, event -> {
            // Only statuses 2 and 3 change the icon; any other status leaves the current follow
            // state shown.
            if (event.getStatus() == 2) {
                setFollowStatus(true);
            } else if (event.getStatus() == 3) {
                setFollowStatus(false);
            }
        });

    }

    private void setBattleInfo(BattleInfoBean bean) {
        if (null == mAgainstView) {
            return;
        }
        // A null bean is treated as type 0, so the view is hidden and no team data is applied.
        int type = 0;
        if (null != bean) {
            type = bean.getType();
        }
        if (type == 0) {
            mAgainstView.setVisibility(GONE);
        } else {
            mAgainstView.setVisibility(VISIBLE);
        }
        // A non-null bean of type 0 still pushes its data, even though the view stays hidden.
        if (null != bean) {
            mAgainstView.setTeamSupportData(bean);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void showView() {
        // Any visibility other than VISIBLE counts as hidden, so calling this while already
        // visible does nothing.
        if (!hasHide()) {
            return;
        }
        mCancelAnimation = false;
        // Cleared before starting the animation because onAnimationStart and onAnimationEnd report
        // isHideView to the listener (1 here, meaning showing).
        mHideView = false;
        // The card button appears only when the current line equals the literal "dwk"; it is
        // rechecked on every show.
        if("dwk".equals(KingSimCardManager.currentLine)){
            ivKingcard.setVisibility(View.VISIBLE);
        }else {
            ivKingcard.setVisibility(View.GONE);
        }
        startAnimation(mShowAnimation);
    }

    public void showView(boolean isShow) {
        if (isShow) {
            showView();
        } else {
            hideView();
        }
        // Posted on every call, whether or not showView or hideView actually changed anything.
        LiveEventBus.get("EVENT_VIDEO_PLAYER_CONTROL_SHOW_OR_HIDE_FULLSCREEN").post(isShow);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void hideView() {
        if (hasHide()) {
            return;
        }
        mCancelAnimation = false;
        // Set before starting so the listener callbacks report 0 (hiding) for this animation.
        mHideView = true;
        startAnimation(mHideAnimation);
    }


    /**
     * Changes visibility directly, without animation, without listener callbacks, and without
     * updating mHideView.
     */
    public void showNoAnim(boolean isShow) {
        if (isShow) {
            setVisibility(RelativeLayout.VISIBLE);
            if("dwk".equals(KingSimCardManager.currentLine)){
                ivKingcard.setVisibility(View.VISIBLE);
            }else {
                ivKingcard.setVisibility(View.GONE);
            }
        } else {
            setVisibility(RelativeLayout.GONE);
        }
        LiveEventBus.get("EVENT_VIDEO_PLAYER_CONTROL_SHOW_OR_HIDE_FULLSCREEN").post(isShow);
    }

    public void cancelAnimation() {
        // Setting this flag makes MyAnimatorListener.onAnimationEnd skip its visibility change and
        // listener call.
        mCancelAnimation = true;
        // A running hide is reversed to visible, and a running show to gone; an already finished
        // animation is left alone.
        if (mHideView) {
            if (mHideAnimation.hasEnded()) {
                return;
            }
            clearAnimation();
            mHideView = false;
            setVisibility(RelativeLayout.VISIBLE);
        } else {
            if (mShowAnimation.hasEnded()) {
                return;
            }
            clearAnimation();
            mHideView = true;
            setVisibility(RelativeLayout.GONE);
        }
    }

    public void setLineName(boolean isShowLine) {
        // Stored so updateLineView can re-derive the label after the resolution setting changes.
        mHasBitRate = isShowLine;
        // The first two labels need both a bit-rate list and resolution state 0 or 1; with no bit
        // rate, or any other state, the third label is shown, e.g. isShowLine false and state 0
        // still gives the third.
        if (isShowLine && Config.getInstance().getVideoResolutionState() == 0) {
            mChangeLineView.setText("普清");
        } else if (mHasBitRate && Config.getInstance().getVideoResolutionState() == 1) {
            mChangeLineView.setText("高清");
        } else {
            mChangeLineView.setText("超清");
        }
    }

    public void setTitleName(String name) {
        mVideoTitleView.setText(name);
    }

    public void setFollowStatus(boolean isFollow) {
        if (isFollow) {
            tvFollowStatus.setImageResource(R.drawable.player_ic_following);
        } else {
            tvFollowStatus.setImageResource(R.drawable.btn_follow_bg);
        }
    }

    public void updateLineView() {
        // Reuses the flag from the last setLineName call, so it reflects the current Config
        // resolution state.
        setLineName(mHasBitRate);
    }


    public void initShow(boolean isShow, String title) {
        setLineName(isShow);
        setTitleName(title);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The card button returns early, so it is the only click not forwarded to mListener.
        if (v.getId() == R.id.kingcard_tv) {
            KingSimCardManager.toastCenter();
            MobclickAgent.onEvent(v.getContext(), "video_wangka_button_click");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        } else if (v.getId() == R.id.iv_tv) {
            MobclickAgent.onEvent(mContext, "6_living_landscape_click", "TV");
        } else if (v.getId() == R.id.tv_follow_status) {
            MobclickAgent.onEvent(mContext, "6_living_landscape_click", "关注");
        } else if (v.getId() == R.id.iv_share) {
            MobclickAgent.onEvent(mContext, "6_living_landscape_click", "分享");
        }
        if (null != mListener) {
            // The view id is passed both as the first and the third argument, with 0 as the last.
            mListener.onEvent(v.getId(), null, v.getId(), 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (null != mListener) {
            // Called for every MotionEvent on the root view, so one gesture can produce several
            // listener events; returning true consumes them all.
            mListener.onEvent(v.getId(), null, v.getId(), 0);
        }
        return true;
    }

    public boolean hasHide() {
        return getVisibility() != VISIBLE;
    }

    public boolean hasBitRate() {
        // mRtmp is a public field assigned from outside; until it is set the bar reports no bit
        // rates.
        if (mRtmp == null) {
            return false;
        }
        return mRtmp.hasBitRate();
    }

    /**
     * Static accessors let the event-bus observer and animation listener reach this widget's
     * fields through an explicit instance.
     */
    public static void setRoomBean(UIPlayerTopWidget widget, RoomBean bean) {
        widget.mRoomBean = bean;
    }

    public static RoomBean getRoomBean(UIPlayerTopWidget widget) {
        return widget.mRoomBean;
    }

    public void setListener(UIEventListener listener) {
        mListener = listener;
    }


    public void setOnlineNum(String online_num) {
        // A null or empty string leaves the previous count unchanged.
        if (mTvOnlineNum == null || TextUtils.isEmpty(online_num)) {
            return;
        } else {
            // The value goes through NumberUtils.dw before being placed in the hot_value format
            // string.
            mTvOnlineNum.setText(String.format(mContext.getString(R.string.hot_value), NumberUtils.dw(online_num)));
        }

    }


    public class MyAnimatorListener implements Animation.AnimationListener {
        /**
         * True for the hide animation's listener, false for the show animation's.
         */
        private boolean mHide;

        public MyAnimatorListener(boolean hide) {
            mHide = hide;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // When cancelAnimation ran first, cancelAnimation has already set the final
            // visibility, so nothing more is done here.
            if (!isCancelAnimation(UIPlayerTopWidget.this)) {
                if (mHide) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
                if (getListener(UIPlayerTopWidget.this) != null) {
                    // Reports 6002 with the top-panel type and 1 if the bar ended shown, 0 if
                    // hidden.
                    getListener(UIPlayerTopWidget.this).onEvent(6002, null, UIPlayerInfoWidget.TYPE_TOP,
                            isHideView(UIPlayerTopWidget.this) ? 0 : 1);
                }
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Made visible at the start of both animations, so the hide animation is seen sliding
            // out before onAnimationEnd sets GONE.
            setVisibility(VISIBLE);
            if (getListener(UIPlayerTopWidget.this) != null) {
                // Reports 5001 at start with the same shown/hidden value as the end event.
                getListener(UIPlayerTopWidget.this).onEvent(5001, null, UIPlayerInfoWidget.TYPE_TOP,
                        isHideView(UIPlayerTopWidget.this) ? 0 : 1);
            }
        }

    }

    public static UIEventListener getListener(UIPlayerTopWidget widget) {
        return widget.mListener;
    }

    public static boolean isCancelAnimation(UIPlayerTopWidget widget) {
        return widget.mCancelAnimation;
    }

    public static boolean isHideView(UIPlayerTopWidget widget) {
        return widget.mHideView;
    }

    private String getRoomName() {
        // Returns an empty string when no room or room info has been set, so setTitleName gets
        // text rather than failing.
        if (mRoomBean == null || mRoomBean.getRoomInfo() == null) {
            return "";
        }
        return mRoomBean.getRoomInfo().getName();
    }

    public static String getRoomNameFor(UIPlayerTopWidget widget) {
        return widget.getRoomName();
    }
}
