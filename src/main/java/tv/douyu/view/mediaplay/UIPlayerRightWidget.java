/*
 * Right-hand slide-in panel of the player, holding several sub-panels: line change, live list,
 * guessing, settings, more actions, recommendations, screen casting, a fragment placeholder and an
 * optional rating view. Each show method marks the panel open, calls resetVisibility to hide every
 * sub-panel, makes one view current in mCurrentShowView, prepares it and starts the slide-in
 * animation. hideView plays the slide-out. MyHideAnimatorListener then hides the current view,
 * removes any hosted fragment and reports event code 1000. Events from the child widgets are
 * passed on to the outside listener through one MYUIRightListener.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseObjectLinkInterface;
import com.tencent.tv.qie.base.BaseObjectProvider;
import tv.douyu.misc.util.LogUtil;

import tv.douyu.model.bean.Rtmp;
import tv.douyu.roompart.throw_screen.landscape.LandscapeTvFragment;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.more.MoreView;

public class UIPlayerRightWidget extends FrameLayout {

    private final static String logTag = "ZC_UIPlayerRightWidget";
    private UILineChangeWidget lineChangeWidget;
    public UIPlaySettingsWidget mUIPlaySettingsWidget;
    public MoreView mMoreGroup;
    public UIPlayerRecoWidget mUIPlayerRecoWidget;
    public UIPlayerGuessWidget mGuessWidget;
    private ViewGroup rightPanel;
    /**
     * This is shared state: hasHide, hideView and the hide-animation listener all read it to
     * decide what to hide, so it must point at the view that was last made visible.
     */
    public View mCurrentShowView;//目前正在显示的View

    private Animation showAnimation, hideAnimation;
    /**
     * Starts true because no sub-panel is shown until one of the show methods runs.
     */
    private boolean isHidden = true;
    private MYUIRightListener rightListener;
    private UIEventListener listener;
    private UILiveListWidget liveListWidget;
    private Context context;
    private Fragment currentFragment;
    private FrameLayout widgetPlaceHolder;
    //抛屏
    private FrameLayout landThrowScreenLayout;
    //评分
    private FrameLayout pingFenView;

    public UIPlayerRightWidget(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UIPlayerRightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UIPlayerRightWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setRoomId(String roomId) {
        // Relies on initView having found both child widgets, which every constructor does before
        // this can be called.
        liveListWidget.setRoomId(roomId);
        mGuessWidget.setRoomId(roomId);
    }

    public void initView() {
        inflate(context, R.layout.view_player_right_widget, this);
        rightPanel = findViewById(R.id.view_player_RightPanel_main);
        lineChangeWidget = findViewById(R.id.lineChangeLayout);
        liveListWidget = findViewById(R.id.liveListLayout);
        mGuessWidget = findViewById(R.id.guess_layout);
        mUIPlaySettingsWidget = findViewById(R.id.settingsLayout);
        mMoreGroup = findViewById(R.id.mMoreGroup);
        mUIPlayerRecoWidget = findViewById(R.id.reco_layout);
        widgetPlaceHolder = findViewById(R.id.widget_place_holder);
        //抛屏
        landThrowScreenLayout = findViewById(R.id.mLandThrowScreen);
        // A single relay instance serves the line-change, live-list and settings widgets, so all
        // their events reach whichever listener is set at the time.
        rightListener = new MYUIRightListener();
        lineChangeWidget.setOnLineChangeListener(rightListener);
        liveListWidget.setOnLiveListItemClick(rightListener);
        mUIPlaySettingsWidget.setListener(rightListener);

        showAnimation = AnimationUtils.loadAnimation(this.getContext(), com.torvevia.task.R.anim.right_show);
        hideAnimation = AnimationUtils.loadAnimation(this.getContext(), com.torvevia.task.R.anim.right_dismiss);
        hideAnimation.setAnimationListener(new MyHideAnimatorListener());
        showAnimation.setAnimationListener(new MyShowAnimatorListener());

        // The rating panel comes from an optional provider. If none is found, pingFenView stays
        // null. It is added to this widget and not to rightPanel, so resetVisibility() hides it
        // separately, and so does the end of the hide animation, when it is current.
        BaseObjectProvider pingFenWidgetProvider=(BaseObjectProvider)ARouter.getInstance().build("/pingfen/provider").navigation();
        if(pingFenWidgetProvider!=null){
            // The provider is asked with the arguments 2 and the context; a non-null result is
            // cast to FrameLayout, so it must be one.
            Object obj=pingFenWidgetProvider.setData(2, context);
            if(obj!=null){
                pingFenView=(FrameLayout)obj;
                pingFenView.setVisibility(GONE);
                addView(pingFenView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }

    }

    public void setMoreAction(MoreView.Action action) {
        mMoreGroup.setActionListener(action);
    }

    public void showLineChangeView(boolean shouldQualityEnable, Rtmp rtmp) {
        isHidden = false;
        // Hiding every sub-panel before making the new one visible keeps only one of them on
        // screen; the same order is used in each show method.
        resetVisibility();
        mCurrentShowView = lineChangeWidget;
        setViewVisibility(mCurrentShowView, View.VISIBLE);
        lineChangeWidget.initShow(shouldQualityEnable, rtmp);
        startAnimation(showAnimation);
    }

    public void showLiveListView(String channelName) {
        LogUtil.i(logTag,"[showLiveListView] cateId:"+channelName);
        isHidden = false;
        resetVisibility();
        mCurrentShowView = liveListWidget;
        setViewVisibility(mCurrentShowView, View.VISIBLE);
        liveListWidget.initShow(channelName);
        startAnimation(showAnimation);
    }

    public void showGuessView() {
        isHidden = false;
        resetVisibility();
        mCurrentShowView = mGuessWidget;
        setViewVisibility(mCurrentShowView, View.VISIBLE);
        mGuessWidget.initShow();
        startAnimation(showAnimation);
    }

    public void showPingFenView() {
        // Without a rating provider, there is nothing to show and the panel state is left as it
        // was.
        if (pingFenView == null) {
            return;
        }
        isHidden = false;
        resetVisibility();
        mCurrentShowView = pingFenView;
        setViewVisibility(mCurrentShowView, View.VISIBLE);
        startAnimation(showAnimation);
    }

    public boolean isPingFenShow(){
        // True only while the panel is open and the rating view is the current one.
        return isHidden==false && mCurrentShowView==pingFenView;
    }

    public void showGoodsView() {
        isHidden = false;
        resetVisibility();
        // mCurrentShowView is not changed here, so this re-shows the panel that was last current;
        // a show method must have run before, or the view is null.
        setViewVisibility(mCurrentShowView, View.VISIBLE);
        startAnimation(showAnimation);
    }

    public void showSettingsView() {
        isHidden = false;
        resetVisibility();
        mCurrentShowView = mUIPlaySettingsWidget;
        setViewVisibility(mCurrentShowView, View.VISIBLE);
        mUIPlaySettingsWidget.initShow(true);
        startAnimation(showAnimation);
    }

    /**
     * 显示隐藏的抛屏
     */
    public void showThrowScreen(String quailty, String rid) {
        isHidden = false;
        resetVisibility();
        mCurrentShowView = landThrowScreenLayout;
        setViewVisibility(landThrowScreenLayout, View.VISIBLE);
        // The fragment is added only when none is already attached to the container, so repeated
        // calls reuse the existing one. commitAllowingStateLoss lets the commit go through even
        // after the activity has saved its state.
        if (getContext() instanceof PlayerActivity) {
            PlayerActivity ac = (PlayerActivity) getContext();
            Fragment fragment = ac.getSupportFragmentManager().findFragmentById(R.id.mLandThrowScreen);
            if (null == fragment) {
                ac.getSupportFragmentManager().beginTransaction()
                        .add(R.id.mLandThrowScreen, LandscapeTvFragment.seeLandscapeTv(quailty, rid), LandscapeTvFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        }
        startAnimation(showAnimation);
    }

    public void showMoreView(boolean isShow) {
        isHidden = false;
        resetVisibility();
        mCurrentShowView = mMoreGroup;
        setViewVisibility(mMoreGroup, View.VISIBLE);
        mMoreGroup.showMore(isShow);
        startAnimation(showAnimation);
    }

    //展示用户添加的Fragment
    public void showRightWidget(Fragment fragment) {
        // An open panel is sent into its slide-out first, before the new fragment is placed in the
        // placeholder. The context must be a FragmentActivity for the replace call.
        if (!isHidden) {
            hideView();
        }
        isHidden = false;
        resetVisibility();
        mCurrentShowView = widgetPlaceHolder;
        currentFragment = fragment;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().replace(R.id.widget_place_holder, fragment).commitAllowingStateLoss();
        setViewVisibility(mCurrentShowView, View.VISIBLE);
        UIPlayerRightWidget.this.startAnimation(UIPlayerRightWidget.this.showAnimation);
    }

    public void showRecoView(String gameType) {
        isHidden = false;
        resetVisibility();
        mCurrentShowView = mUIPlayerRecoWidget;
        setViewVisibility(mCurrentShowView, View.VISIBLE);
        mUIPlayerRecoWidget.init(gameType);
        startAnimation(showAnimation);
    }

    public void hideView() {
        if (!hasHide()) {
            // The rating view is told to stop with setData(0) before the panel slides out.
            if(mCurrentShowView==pingFenView){
                BaseObjectLinkInterface baseObjectLinkInterface=(BaseObjectLinkInterface)pingFenView;
                baseObjectLinkInterface.setData(0);
            }
            isHidden = true;
            // The slide-out runs only if the current view is visible; otherwise just the flag is
            // set and the end listener never runs.
            if (mCurrentShowView != null && mCurrentShowView.getVisibility() == View.VISIBLE) {
                UIPlayerRightWidget.this.startAnimation(hideAnimation);
            }
        }
    }

    public boolean hasHide() {
        // For example, it returns true when no view is current or when the current view is GONE,
        // and false only when a current view is VISIBLE.
        return !(!(mCurrentShowView == null || mCurrentShowView.getVisibility() != View.VISIBLE));
    }

    private void setViewVisibility(View view, int isVisibility) {
        view.setVisibility(isVisibility);
    }

    private void resetVisibility() {
        // rightPanel's children are hidden; of the views added straight to this widget, only the
        // rating panel is stopped and hidden.
        if (pingFenView != null && pingFenView.getVisibility() == View.VISIBLE) {
            ((BaseObjectLinkInterface) pingFenView).setData(0);
            pingFenView.setVisibility(View.GONE);
        }
        int count = rightPanel.getChildCount();
        LogUtil.i("ZC_","[resetVisibility] count:"+count);
        // Every direct child of rightPanel is set to GONE, including the placeholder and the
        // casting container.
        for (int i = 0; i < count; i++) {
            View item = rightPanel.getChildAt(i);
            item.setVisibility(View.GONE);
        }
    }

    public void setListener(UIEventListener listener) {
        this.listener = listener;
    }

    class MyShowAnimatorListener implements Animation.AnimationListener {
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

    class MYUIRightListener implements UIEventListener {
        @Override
        public void onEvent(int eventCode, Object url, int position, int additionValue) {
            // Passes each event on unchanged, and drops it while no outside listener is set.
            if (listener != null) {
                listener.onEvent(eventCode, url, position, additionValue);
            }
        }
    }


    class MyHideAnimatorListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // A hosted fragment is removed only when the placeholder was the panel that slid out,
            // and the reference is cleared so it is not removed twice.
            if (mCurrentShowView == widgetPlaceHolder && currentFragment != null) {
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().remove(currentFragment).commitAllowingStateLoss();
                currentFragment = null;
            }
            // The hide animation is started only when mCurrentShowView is non-null, so it can be
            // dereferenced here.
            mCurrentShowView.setVisibility(View.GONE);
            if (listener != null) {
                // isHidden has just been set by hideView, so this normally reports 0; it reports 1
                // if a show method ran before the animation ended.
                listener.onEvent(1000, null, 0, isHidden ? 0 : 1);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
}
