/*
 * Hosts a right-hand panel with three sub-widgets: line choice, live or video list, and playback
 * settings. It shows one of them at a time with show and dismiss animations. Each show method
 * clears the hidden flag, sets every child of the panel GONE, makes the chosen widget current and
 * visible, fills it with data and then animates the whole frame in. hideView sets the flag at
 * once, but the current widget only goes GONE when the dismiss animation ends. The listener
 * setters pass straight through to the sub-widgets, so they depend on initView having already run.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.tencent.tv.qie.R;

import java.util.List;

import tv.douyu.control.adapter.DemandLineListAdapter;
import com.tencent.tv.qie.demandvideo.player.VideoLinesbean;

public class DemandPlayerRightWidget extends FrameLayout {
    private ViewGroup rightPanel;
    private Context context;
    private Animation showAnimation, dismissAnimation;

    private UILineChangeWidget lineChangeWidget;
    private UILiveListWidget liveListWidget;
    public UIPlaySettingsWidget mUIPlaySettingsWidget;

    /**
     * 当前展示内容
     */
    private View currentView;
    /**
     * Starts true, turns false on any show call and true again as soon as hideView starts
     * dismissing, so during that animation it can disagree with the current view's visibility.
     */
    private boolean hidden = true;

    public DemandPlayerRightWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public DemandPlayerRightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public DemandPlayerRightWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    /**
     * Every constructor calls this, and the setters and show methods dereference the widgets it
     * looks up, so it must run before any of them.
     */
    public void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_player_right_widget, this);

        rightPanel = (ViewGroup) findViewById(R.id.view_player_RightPanel_main);
        lineChangeWidget = (UILineChangeWidget) findViewById(R.id.lineChangeLayout);
        liveListWidget = (UILiveListWidget) findViewById(R.id.liveListLayout);
        mUIPlaySettingsWidget = (UIPlaySettingsWidget) findViewById(R.id.settingsLayout);

        mUIPlaySettingsWidget.setDemandMode();

        showAnimation = AnimationUtils.loadAnimation(getContext(), com.torvevia.task.R.anim.right_show);
        dismissAnimation = AnimationUtils.loadAnimation(getContext(), com.torvevia.task.R.anim.right_dismiss);
        // The hide listener is what finally sets the shown widget GONE; without it the panel would
        // animate out but stay laid out as visible.
        dismissAnimation.setAnimationListener(new MyHideAnimatorListener());
        showAnimation.setAnimationListener(new MyShowAnimatorListener());
    }

    /**
     * One controller listener is shared by the settings and list widgets, while the line widget
     * gets its callback through the separate setter below.
     */
    public void setMediaControllerListener(MediaControllerListener mediaControllerListener) {
        mUIPlaySettingsWidget.setMediaControllerListener(mediaControllerListener);
        liveListWidget.setMediaControllerListener(mediaControllerListener);
    }

    public void setOnDemandLineChangeListener(DemandLineListAdapter.OnDemandLineChangeListener onDemandLineChangeListener) {
        lineChangeWidget.setOnDemandLineChangeListener(onDemandLineChangeListener);
    }


    /**
     * Children are set GONE before the chosen widget is made VISIBLE; in the reverse order, a
     * widget that sits in the panel would be hidden again straight away.
     */
    public void showDemandLineChangeView(List<VideoLinesbean> data) {
        hidden = false;
        // 切换右边展示
        hideAllChildren();
        currentView = lineChangeWidget;
        setViewVisibility(currentView, VISIBLE);
        lineChangeWidget.initShowDemandLines(data);
        startAnimation(showAnimation);
    }

    /**
     * Shares liveListWidget with showVideoListView; the two differ only in calling initShow rather
     * than initVideoShow.
     */
    public void showLiveListView(String cur) {
        hidden = false;
        hideAllChildren();
        currentView = liveListWidget;
        setViewVisibility(currentView, VISIBLE);
        liveListWidget.initShow(cur);
        startAnimation(showAnimation);
    }

    public void showVideoListView(String cur) {
        hidden = false;
        hideAllChildren();
        currentView = liveListWidget;
        setViewVisibility(currentView, VISIBLE);
        liveListWidget.initVideoShow(cur);
        startAnimation(showAnimation);
    }

    public void showSettingsView() {
        hidden = false;
        hideAllChildren();
        currentView = mUIPlaySettingsWidget;
        setViewVisibility(currentView, VISIBLE);
        mUIPlaySettingsWidget.initShow(false);
        startAnimation(showAnimation);
    }


    /**
     * 手动隐藏view View
     */
    public void hideView() {
        // Does nothing if already flagged hidden or nothing is on screen, so a second call during
        // the dismiss animation returns early instead of restarting it.
        if (!hidden && !hasHide()) {
            hidden = true;
            if (currentView != null && currentView.getVisibility() == VISIBLE)
                startAnimation(dismissAnimation);
        }
    }

    /**
     * True before any show call, when currentView is still null, and after the dismiss animation
     * has set the view GONE; while that animation runs it still returns false.
     */
    public boolean hasHide() {
        return currentView == null || currentView.getVisibility() != VISIBLE;
    }

    private void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden children take no space in the panel's layout.
     */
    private void hideAllChildren() {
        int c = rightPanel.getChildCount();
        for (int i = 0; i < c; i++) {
            rightPanel.getChildAt(i)
                    .setVisibility(GONE);//归零
        }
    }

    class MyHideAnimatorListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            // currentView is non-null here because hideView starts this animation only after
            // checking it.
            currentView.setVisibility(GONE);
        }

    }

    class MyShowAnimatorListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
        }

    }

    public interface OnRightChangeListener {
        void onViewHided();
    }
}
