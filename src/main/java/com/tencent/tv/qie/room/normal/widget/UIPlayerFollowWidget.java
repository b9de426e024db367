/*
 * Shows a panel over the player with the anchor's avatar, name and a follow button, and slides it
 * in and out with animations. Room data arrives on a QieBaseEventBus key, which creates the
 * FollowManager and fills the panel. A FollowEvent posted on the greenrobot EventBus, subscribed
 * only while the view is attached, hides the panel once the follow status is set. A canShow flag
 * lets showView(true) open the panel once per new room, or on every room update while logged out.
 * Each show starts a 30-second auto-hide, which a hide, a detach or a follow cancels.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.room.model.bean.RoomBean;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import tv.douyu.control.manager.FollowManager;
import tv.douyu.login.activity.LoginManagerActivity;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.eventbus.FollowEvent;

public class UIPlayerFollowWidget extends FrameLayout implements View.OnClickListener {
    private UIEventListener mListener;
    private Context mContext;

    private Animation mRShowAnimation;
    private Animation mRHideAnimation;

    /**
     * Set by hideView and cleared by showView; sent to the listener as 0 while hiding and 1 while
     * showing.
     */
    private boolean mHideView = false;
    /**
     * While true, the animation end callback skips the visibility change and the end event; both
     * showView and hideView reset it to false.
     */
    private boolean mCancelAnimation = false;

    TextView mTvFollow;
    SimpleDraweeView ivAnchorPic;
    TextView tvAnchorName;
    /**
     * Stays null until room data arrives, so a logged-in tap on follow does nothing before then.
     */
    private FollowManager followManager;
    private RoomBean roomBean;
    /**
     * Created by the first showView and then reused, so removeCallbacks always targets the same
     * pending hide.
     */
    private Runnable delayHide;
    /**
     * Single-use permit for showView(true): set for a new room or a logged-out user, and cleared
     * after the panel shows or after a follow.
     */
    private boolean canShow;


    public UIPlayerFollowWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerFollowWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerFollowWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.player_follow_widget, this);
        initViews(view);
        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before the login check, so taps from logged-out users are
                // counted too.
                MobclickAgent.onEvent(mContext, "live_anchor_popup_followbtn_click", "横屏");
                if (UserInfoManager.Companion.getInstance().hasLogin()) {
                    if (followManager != null) {
                        followManager.followClick();
                        // Hides right after the follow is requested rather than waiting for its
                        // result.
                        hideView();
                    }
                } else {
                    // A logged-out user is sent to the login screen and the panel stays as it is.
                    LoginManagerActivity.jumpf("关注", "UIPlayerFollowWidget");
                }
            }
        });
        mRShowAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_show);
        mRHideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.right_dismiss);

        mRHideAnimation.setAnimationListener(new MyAnimatorListener(true));
        mRShowAnimation.setAnimationListener(new MyAnimatorListener(false));

        // The context must be a LifecycleOwner here and a FragmentActivity below for
        // FollowManager, or the casts throw.
        QieBaseEventBus.observe(((LifecycleOwner) getContext()),
                new EventObserver() {
                    @EventObserve("PLAYER_CONTROL_29")
                    @Override
                    public void onReceive(@org.jetbrains.annotations.Nullable String key, @org.jetbrains.annotations.Nullable Object value) {
                        switch (key) {
                            case "PLAYER_CONTROL_29": {
                                // The first payload element is taken as the room; a room without
                                // room info is ignored and the earlier manager is kept.
                                RoomBean room = (RoomBean) EventObserver.getAt(value, 0);
                                if (room != null && room.getRoomInfo() != null) {
                                    followManager = FollowManager.getInstance(((FragmentActivity) getContext()), room);
                                    setFollowView(room, null);
                                }

                            }
                            break;
                        }
                    }
                });
    }

    private void initViews(View view) {
        ivAnchorPic = view.findViewById(R.id.iv_anchor_pic);
        tvAnchorName = view.findViewById(R.id.tv_anchor_name);
        mTvFollow = view.findViewById(R.id.tv_follow);
    }

    /**
     * 设置主播信息
     *
     * @param room
     */
    private void setFollowView(RoomBean room, FollowEvent event) {
        // Called either with a room and no event from the bus, or with no room and a FollowEvent;
        // each branch runs on its own.
        if (room != null && room.getRoomInfo() != null) {
            ivAnchorPic.setImageURI(QieNetClient.getUserAvatar(room.getRoomInfo().getOwner_uid()));
            tvAnchorName.setText(room.getRoomInfo().getNick());
            // The check is by reference, so the same bean delivered twice does not re-arm the
            // panel, but a new bean object does.
            if (this.roomBean == null || room != this.roomBean) {
                canShow = true;
            }
            this.roomBean = room;
            // Logged-out users get canShow on every room update, so the follow prompt can appear
            // again.
            if (!UserInfoManager.Companion.getInstance().hasLogin()) {
                canShow = true;
            }
        }
        //如果传event就需要隐藏见followwidget
        if (event != null && event.isFollowStatus()) {
            // Hides at once without the hide animation, so no listener events fire, and stops the
            // auto-hide from running later.
            removeCallbacks(delayHide);
            setVisibility(GONE);
            canShow = false;
        }

    }

    public void showView() {
        mCancelAnimation = false;
        mHideView = false;
        setVisibility(VISIBLE);

        startAnimation(mRShowAnimation);
        if (delayHide == null)
            delayHide = new Runnable() {
                @Override
                public void run() {
                    hideView();

                }
            };
        // Removing before posting restarts the timer, so repeated shows leave exactly one pending
        // hide, due 30 * 1000 ms = 30 s after the last show.
        removeCallbacks(delayHide);
        postDelayed(delayHide, 30 * 1000);

    }

    /**
     * Visibility becomes GONE only when the hide animation ends, through MyAnimatorListener.
     */
    public void hideView() {
        removeCallbacks(delayHide);
        mCancelAnimation = false;
        mHideView = true;
        startAnimation(mRHideAnimation);
    }

    /**
     * With true, it shows only if the panel is hidden or hiding and canShow is set, then uses up
     * canShow. With false, it hides unless a hide was already requested. For example, two
     * show(true) calls for one room open the panel once.
     */
    public void showView(boolean showView) {

        if (showView) {
            if (mHideView || getVisibility() != VISIBLE) {
                if (canShow) {
                    showView();
                    canShow = false;
                }
            }
        } else {
            if (!mHideView) {
                hideView();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister on detach, so FollowEvents are received only while the view is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops the pending auto-hide so it cannot run after the view has left the window.
        removeCallbacks(delayHide);
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onEvent(v.getId(), null, 1, 0);
        }
    }

    public void setListener(UIEventListener listener) {
        mListener = listener;
    }


    /**
     * One instance serves each animation; mHide picks the visibility applied when that animation
     * ends.
     */
    public class MyAnimatorListener implements Animation.AnimationListener {
        private boolean mHide;

        public MyAnimatorListener(boolean hide) {
            this.mHide = hide;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // The view is made visible at the start of both animations, so the hide animation can
            // be seen.
            setVisibility(VISIBLE);

            if (mListener != null) {
                // Reports event 5004 with TYPE_LEFT, plus 0 when hiding or 1 when showing.
                mListener.onEvent(5004, null,
                        UIPlayerInfoWidget.TYPE_LEFT, mHideView ? 0 : 1);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!mCancelAnimation) {
                if (mHide) setVisibility(GONE);
                else setVisibility(VISIBLE);

                if (mListener != null) {
                    mListener.onEvent(6005, null,
                            UIPlayerInfoWidget.TYPE_LEFT, mHideView ? 0 : 1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }


    /**
     * EventBus calls this on the main thread for each FollowEvent; only a set follow status hides
     * the panel and clears canShow.
     */
    public void onEventMainThread(FollowEvent event) {
        setFollowView(null, event);
    }
}
