/*
 * Slide-in side panel for the player that hosts a line change panel, a settings panel and a video
 * list panel, all inflated from one layout. Each show call clears the hide flag, hides every child
 * of the main container, reveals the chosen panel, lets it load its data, and plays the show
 * animation on the whole widget. hideView plays the hide animation, and its listener sets the
 * current panel to GONE when the animation ends. hasHide reports whether the current panel is
 * still visible. Listeners set on this widget are handed straight to the child panels.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.tencent.tv.qie.demandvideo.R;

import java.util.List;

public class DemandPlayerRightWidget extends FrameLayout {

    private ViewGroup mViewGroupMain;
    private DemandLineChangeWidget mUILineChangeWidget;
    public DemandPlayerSettingWidget mUIPlaySettingsWidget;
    private DemandVideoListWidget mUILiveListWidget;

    /**
     * The panel opened most recently. It stays set after hiding, so hasHide checks its visibility
     * and not just whether it is null.
     */
    private View mCurrentShowView;
    private Animation mRShowAnimation;
    private Animation mRHideAnimation;
    private Context mContext;
    /**
     * True before any panel is shown and once a hide has started. Each show call clears it and
     * hideView sets it.
     */
    private boolean mHideView = true;

    public DemandPlayerRightWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public DemandPlayerRightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public DemandPlayerRightWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * Sets every direct child of the main container to GONE, so a panel opened earlier does not
     * stay visible under the new one.
     */
    private void resetVisibility() {
        final int count = mViewGroupMain.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = mViewGroupMain.getChildAt(i);
            childView.setVisibility(View.GONE);
        }
    }

    private void setViewVisibility(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void initView() {
        // Every constructor calls this, so the child fields and both animations are ready once the
        // widget is built. The layout is inflated with this widget as its parent.
        LayoutInflater.from(mContext).inflate(R.layout.widget_demand_player_right, this);
        mViewGroupMain = findViewById(R.id.view_player_RightPanel_main);
        mUILineChangeWidget = findViewById(R.id.lineChangeLayout);
        mUILiveListWidget = findViewById(R.id.liveListLayout);
        mUIPlaySettingsWidget = findViewById(R.id.settingsLayout);

        mRShowAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_show);
        mRHideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.right_dismiss);
        // Only the hide listener does any work; the show listener's callbacks are empty.
        mRHideAnimation.setAnimationListener(new MyHideAnimatorListener());
        mRShowAnimation.setAnimationListener(new MyShowAnimatorListener());
    }

    /**
     * The settings panel and the video list get the same listener. The line change panel gets its
     * own through setOnDemandLineChangeListener.
     */
    public void setMediaControllerListener(MediaControllerListener listener) {
        mUIPlaySettingsWidget.setMediaControllerListener(listener);
        mUILiveListWidget.setMediaControllerListener(listener);
    }

    public void setOnDemandLineChangeListener(DemandLineListAdapter.OnDemandLineChangeListener onDemandLineChangeListener) {
        mUILineChangeWidget.setOnDemandLineChangeListener(onDemandLineChangeListener);
    }

    /**
     * Same steps as the other show methods: clear the flag, hide all children, reveal the line
     * change panel, fill it from beans, then slide the widget in.
     */
    public void showDemandLineChangeView(List<VideoLinesbean> beans) {
        mHideView = false;
        resetVisibility();
        mCurrentShowView = mUILineChangeWidget;
        setViewVisibility(mCurrentShowView);
        mUILineChangeWidget.initShowDemandLines(beans);
        startAnimation(mRShowAnimation);

    }

    public void showSettingsView() {
        mHideView = false;
        resetVisibility();
        mCurrentShowView = mUIPlaySettingsWidget;
        setViewVisibility(mCurrentShowView);
        mUIPlaySettingsWidget.initShow(false);
        startAnimation(mRShowAnimation);
    }


    public void showVideoListView(String pid) {
        mHideView = false;
        resetVisibility();
        mCurrentShowView = mUILiveListWidget;
        setViewVisibility(mCurrentShowView);
        mUILiveListWidget.initVideoShow(pid);
        startAnimation(mRShowAnimation);
    }


    /**
     * True before any panel has been shown, and again after the hide animation has set the current
     * panel to GONE.
     */
    public boolean hasHide() {
        return mCurrentShowView == null || mCurrentShowView.getVisibility() != View.VISIBLE;
    }


    public void hideView() {
        // While the hide animation runs the panel is still VISIBLE; mHideView keeps a repeated
        // call from restarting the animation.
        if (!mHideView && !hasHide()) {
            mHideView = true;
            if (mCurrentShowView != null && mCurrentShowView.getVisibility() == View.VISIBLE) {
                startAnimation(mRHideAnimation);
            }
        }
    }

    public class MyHideAnimatorListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hides only the panel that is current when the animation ends. The widget's own
            // visibility does not change.
            getCurrentShowView(DemandPlayerRightWidget.this).setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public class MyShowAnimatorListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    public interface OnRightChangeListener {
        void onViewHided();
    }

    /**
     * Static accessor that the inner hide listener uses to read the given widget's current panel.
     */
    public static View getCurrentShowView(DemandPlayerRightWidget showView) {
        return showView.mCurrentShowView;
    }

}
