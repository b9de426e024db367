/*
 * Shows a small animated rating icon with a status caption that slides in and out at the player's
 * left, driven by an event bus and by the player's show and hide calls. Integer states posted on
 * "PING_FEN_ICON" set the caption and the showShow flag, and that flag gates every later show;
 * state 0 clears it and removes the icon at once. showView and hideView set mHideView and start
 * one of two animations. The inner listener applies the final visibility and reports each
 * animation's start and end to the UIEventListener, with messageType 0 while mHideView is set and
 * 1 otherwise.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;

import tv.douyu.view.view.player.PlayerActivityControl;

public class UIPlayerPingFenIconWidget extends FrameLayout implements View.OnClickListener {

    private Context    mContext;

    private UIEventListener mListener;

    /**
     * Set by hideView and by bus state 0, cleared by showView(); showView(boolean) skips its
     * already-visible check when it is set and only hides when it is clear.
     */
    private boolean                  mHideView        = false;
    private boolean mCancelAnimation = false;
    /**
     * True once a caption state 1 to 3 arrives and false after state 0; while false, neither
     * showView overload starts the show animation.
     */
    public  boolean  showShow         = false;

    private Animation mShowAnimation;
    private Animation mHideAnimation;

    private TextView tvPingFenMiniText;

    public UIPlayerPingFenIconWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerPingFenIconWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerPingFenIconWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.view_portrait_pingfen_widget, this);
        SimpleDraweeView pingFenIcon = findViewById(R.id.sdv_ping_fen_mini);
        tvPingFenMiniText = findViewById(R.id.tv_ping_fen_mini_text);
        // Fresco gets a local-resource URI whose path is the numeric drawable id, and auto-play
        // lets an animated drawable run without further calls.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                .path(R.drawable.icon_ping_fen_mini + "")
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        pingFenIcon.setController(controller);
        mShowAnimation = AnimationUtils.loadAnimation(mContext,
                R.anim.left_show);
        mHideAnimation = AnimationUtils.loadAnimation(mContext, R.anim.left_dismiss);
        // Each animation has its own listener, and the boolean picks the end state: true leaves
        // the widget GONE, false VISIBLE.
        mHideAnimation.setAnimationListener(new MyAnimatorListener(true));
        mShowAnimation.setAnimationListener(new MyAnimatorListener(false));
        // The context must implement LifecycleOwner or this cast throws, and the observer is bound
        // to that owner's lifecycle.
        LiveEventBus.get("PING_FEN_ICON", Integer.class)
                .observe(((LifecycleOwner) mContext), new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer state) {
                        // Values other than 0 to 3 change nothing. States 1 to 3 only prepare the
                        // caption and the flag, and the icon stays as it is until a showView call.
                        // Example: state 2, then showView(true) on a GONE widget, passes both
                        // checks, becomes VISIBLE and plays the show animation.
                        switch (state) {
                            case 0:
                                showShow = false;
                                mHideView = true;
                                // Immediate hide with no animation and no listener event, unlike
                                // hideView.
                                UIPlayerPingFenIconWidget.this.setVisibility(GONE);
                                break;
                            case 1:
                                showShow = true;
                                tvPingFenMiniText.setText(R.string.pingfen_icon_going_on);
                                PlayerActivityControl.isLandscape(mContext);
                                break;
                            case 2:
                                showShow = true;
                                tvPingFenMiniText.setText(R.string.pingfen_icon_statistics);
                                PlayerActivityControl.isLandscape(mContext);
                                break;
                            case 3:
                                showShow = true;
                                tvPingFenMiniText.setText(R.string.pingfen_icon_result);
                                PlayerActivityControl.isLandscape(mContext);
                                break;
                        }
                    }
                });
    }

    public static boolean getCancelAnimation(UIPlayerPingFenIconWidget o) {
        return o.mCancelAnimation;
    }

    public static boolean getHideView(UIPlayerPingFenIconWidget o) {
        return o.mHideView;
    }

    /**
     * Not gated by showShow or by visibility; mHideView is set before the animation starts, so the
     * start event already reports messageType 0.
     */
    public void hideView() {
        mCancelAnimation = false;
        mHideView = true;
        this.startAnimation(mHideAnimation);
    }

    public static UIEventListener getListener(UIPlayerPingFenIconWidget o) {
        return o.mListener;
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        // Forwards the clicked view's id as position with type 1 and messageType 0; the analytics
        // call runs whether or not a listener is set.
        if (mListener != null && v != null) {
            mListener.onEvent(v.getId(), null, 1, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(UIEventListener listener) {
        this.mListener = listener;
    }

    /**
     * Example: with mHideView clear and the widget VISIBLE it returns at once; after a hide the
     * visibility check is skipped, so the show plays again if showShow is true. With false it
     * hides only while mHideView is clear, so a second hide request starts nothing.
     */
    public void showView(boolean showView) {
        boolean roomHideView = mHideView;
        if (showView) {
            if (!roomHideView) {
                if (getVisibility() == VISIBLE) {
                    return;
                }
            }
            if (!showShow) {
                return;
            }
            setVisibility(VISIBLE);
            showView();
        } else if (!roomHideView) {
            hideView();
        }
    }

    /**
     * Clears mHideView before starting, so the start event reports messageType 1.
     */
    public void showView() {
        if (!showShow) {
            return;
        }
        mCancelAnimation = false;
        mHideView = false;
        this.startAnimation(mShowAnimation);
    }

    public class MyAnimatorListener implements Animation.AnimationListener {
        private boolean mHide;

        public MyAnimatorListener(boolean hide) {
            this.mHide = hide;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (!getCancelAnimation(UIPlayerPingFenIconWidget.this)) {
                if (mHide) {
                    UIPlayerPingFenIconWidget.this.setVisibility(GONE);
                } else {
                    UIPlayerPingFenIconWidget.this.setVisibility(VISIBLE);
                }
                if (getListener(UIPlayerPingFenIconWidget.this) != null) {
                    // 6005 goes out at the end of either animation and 5004 at its start, both
                    // with UIPlayerInfoWidget.TYPE_LEFT as type.
                    getListener(UIPlayerPingFenIconWidget.this).onEvent(
                            6005, null,
                            UIPlayerInfoWidget.TYPE_LEFT,
                            getHideView(UIPlayerPingFenIconWidget.this) ?
                                    0 :
                                    1);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Forced VISIBLE at the start of both animations, so the slide-out is drawn before its
            // end sets GONE.
            UIPlayerPingFenIconWidget.this.setVisibility(VISIBLE);
            if (getListener(UIPlayerPingFenIconWidget.this) != null) {
                getListener(UIPlayerPingFenIconWidget.this).onEvent(
                        5004, null,
                        UIPlayerInfoWidget.TYPE_LEFT,
                        getHideView(UIPlayerPingFenIconWidget.this) ?
                                0 :
                                1);
            }
        }
    }
}
