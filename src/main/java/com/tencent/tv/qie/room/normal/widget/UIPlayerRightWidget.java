/*
 * Hosts several right-side player panels, one shown at a time, including two fragment containers
 * and a rating panel obtained through an ARouter provider. Each panel-specific show method follows
 * the same order: clear mHideView, point mCurrentShowView at the panel, hide the other children,
 * make the panel visible, initialize it where needed and start the slide-in animation on the whole
 * widget. hideView starts the slide-out. Its listener hides the current panel, removes a
 * placeholder fragment and sends event 1000 to the UIEventListener. Events from the line-change
 * and settings widgets are relayed to the same listener.
 */
package com.tencent.tv.qie.room.normal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.BaseObjectLinkInterface;
import com.tencent.tv.qie.base.BaseObjectProvider;
import com.tencent.tv.qie.room.common.bean.Rtmp;
import com.tencent.tv.qie.room.common.faceinput.DanmuWidget;
import com.tencent.tv.qie.room.common.viewmodel.RoomViewModel;
import com.tencent.tv.qie.room.normal.activity.PlayerActivity;
import com.tencent.tv.qie.touping.fragment.LandscapeTvFragment;
import tv.douyu.misc.util.LogUtil;

public class UIPlayerRightWidget extends FrameLayout  {

    private static final String TAG = "ZC_" + UIPlayerRightWidget.class.getSimpleName();

    private Context                  mContext;
    /**
     * Starts true because no panel shows; every show method sets it false and hideView sets it
     * true as the hide begins, so isPingFenShow turns false as soon as a hide starts.
     */
    private boolean                  mHideView = true;
    /**
     * Fragment put into the placeholder by showRightWidget; the hide listener removes it and
     * resets this to null.
     */
    private Fragment                 mCurrentFragment;
    private UIEventListener          mListener;
    private ViewGroup                mViewGroupMain;
    /**
     * The panel chosen last; it keeps pointing there after a hide, so showGoodsView can reshow it
     * and the hide listener can hide it.
     */
    public  View                     mCurrentShowView;
    private UILineChangeWidget       mUiLineChangeWidget;
    public  MoreView                 mMoreGroup;
    public UIPlayerRecoWidget mUiPlayerRecoWidget;
    public DanmuWidget           mDanmuSettingWidget;
    private FrameLayout                mLandThrowScreen;

    private Animation mShowAnimation;
    private Animation mHideAnimation;
    public  UIPlaySettingsWidget mUiPlaySettingsWidget;
    private FrameLayout                mPlaceHolder;
    private FrameLayout mPingFenWidget;

    public UIPlayerRightWidget(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerRightWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerRightWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public static Context getOwnerContext(UIPlayerRightWidget o) {
        return o.mContext;
    }

    public static Fragment getCurrentFragment(UIPlayerRightWidget o) {
        return o.mCurrentFragment;
    }

    public static boolean getHideView(UIPlayerRightWidget o) {
        return o.mHideView;
    }

    public static UIEventListener getListener(UIPlayerRightWidget o) {
        return o.mListener;
    }

    public static FrameLayout getPlaceHolder(UIPlayerRightWidget o) {
        return o.mPlaceHolder;
    }

    public static void setCurrentFragment(UIPlayerRightWidget o, Fragment value) {
        o.mCurrentFragment = value;
    }

    /**
     * Children are compared by identity. Whatever mCurrentShowView holds at call time is left as
     * it is, so callers assign the view to show before this call. The rating panel, which is not
     * in mViewGroupMain, is stopped and hidden here when it shows.
     */
    private void resetVisibility() {
        if (mPingFenWidget.getVisibility() == VISIBLE) {
            ((BaseObjectLinkInterface) mPingFenWidget).setData(0);
            mPingFenWidget.setVisibility(GONE);
        }
        int count = mViewGroupMain.getChildCount();
        LogUtil.i("ZC_", "[resetVisibility] count:" + count);
        for (int i = 0; i < count; i++) {
            if (mCurrentShowView != mViewGroupMain.getChildAt(i)) {
                mViewGroupMain.getChildAt(i).setVisibility(GONE);
            }
        }
    }

    /**
     * Tolerates null, for showGoodsView when no panel was ever chosen.
     */
    private void setViewVisibility(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Checks the panel's visibility, not mHideView: true when nothing was chosen or the panel is
     * not VISIBLE, and still false while a hide animation runs.
     */
    public boolean hasHide() {
        return mCurrentShowView == null
                || mCurrentShowView.getVisibility() != VISIBLE;
    }

    public void hideView() {
        if (hasHide()) {
            return;
        }
        // The rating panel gets setData(0) as the hide starts, the same call resetVisibility makes
        // before hiding it.
        if (mCurrentShowView == mPingFenWidget) {
            ((BaseObjectLinkInterface) mPingFenWidget).setData(0);
        }
        mHideView = true;
        if (mCurrentShowView != null && mCurrentShowView.getVisibility() == VISIBLE) {
            this.startAnimation(mHideAnimation);
        }
    }

    public void initView() {
        LayoutInflater.from(mContext)
                .inflate(R.layout.view_player_right_widget, this);
        mViewGroupMain = findViewById(R.id.view_player_RightPanel_main);
        mUiLineChangeWidget = findViewById(R.id.lineChangeLayout);
        mUiPlaySettingsWidget = findViewById(R.id.settingsLayout);
        mMoreGroup = findViewById(R.id.mMoreGroup);
        mUiPlayerRecoWidget = findViewById(R.id.reco_layout);
        mDanmuSettingWidget = findViewById(R.id.danmu_setting_widget);
        mPlaceHolder = findViewById(R.id.widget_place_holder);
        mLandThrowScreen = findViewById(R.id.mLandThrowScreen);
        // One relay instance serves both child widgets; it reads mListener at event time, so
        // setListener may come after initView.
        MYUIRightListener listener = new MYUIRightListener();
        mUiLineChangeWidget.setOnLineChangeListener(listener);
        mUiPlaySettingsWidget.setListener(listener);
        // Both animations run on this whole widget, not on the single panel.
        mShowAnimation = AnimationUtils.loadAnimation(this.getContext(),
                R.anim.right_show);
        mHideAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.right_dismiss);
        mHideAnimation.setAnimationListener(new MyHideAnimatorListener());
        mShowAnimation.setAnimationListener(new MyShowAnimatorListener());


        mDanmuSettingWidget.setRoomLayoutType(1);
        // The rating panel sits on this widget, not in mViewGroupMain, so resetVisibility() hides it
        // separately, and so does the end of the hide animation.
        BaseObjectProvider pingFenWidgetProvider = (BaseObjectProvider) ARouter.getInstance().build("/pingfen/provider").navigation();
        // The provider builds the rating view from the argument 2 and the context and returns it;
        // the cast throws if it is not a FrameLayout. It starts GONE and is added last, at content
        // width and full height.
        mPingFenWidget = (FrameLayout) pingFenWidgetProvider.setData(2, mContext);
        mPingFenWidget.setVisibility(GONE);
        addView(mPingFenWidget, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * True only between showPingFenView and the next hideView; the end of the hide animation
     * leaves it unchanged.
     */
    public boolean isPingFenShow() {
        return !mHideView && mCurrentShowView == mPingFenWidget;
    }

    public void setListener(UIEventListener listener) {
        this.mListener = listener;
    }

    public void setMoreAction(MoreView.Action action) {
        mMoreGroup.setActionListener(action);
    }

    public void showDanmuSettingView() {
        mHideView = false;
        mCurrentShowView = mDanmuSettingWidget;
        resetVisibility();
        setViewVisibility(mCurrentShowView);
        this.startAnimation(mShowAnimation);
    }

    /**
     * Does not set mCurrentShowView: it reshows whichever panel was last assigned, and with none
     * assigned resetVisibility hides every child and only the animation runs.
     */
    public void showGoodsView() {
        mHideView = false;
        resetVisibility();
        setViewVisibility(mCurrentShowView);
        this.startAnimation(mShowAnimation);
    }

    public void showLineChangeView(boolean dlnaMode, Rtmp rtmp) {
        mHideView = false;
        mCurrentShowView = mUiLineChangeWidget;
        resetVisibility();
        setViewVisibility(mCurrentShowView);
        mUiLineChangeWidget.initShow(dlnaMode, rtmp);
        this.startAnimation(mShowAnimation);
    }

    public void showMoreView() {
        mHideView = false;
        mCurrentShowView = mMoreGroup;
        resetVisibility();
        setViewVisibility(mCurrentShowView);
        mMoreGroup.showMore();
        this.startAnimation(mShowAnimation);
    }
    public void showPingFenView() {
        mHideView = false;
        mCurrentShowView = mPingFenWidget;
        resetVisibility();
        setViewVisibility(mCurrentShowView);
        this.startAnimation(mShowAnimation);
    }

    public void showRecoView(String roomId) {
        mHideView = false;
        mCurrentShowView = mUiPlayerRecoWidget;
        resetVisibility();
        setViewVisibility(mCurrentShowView);
        mUiPlayerRecoWidget.init(roomId);
        this.startAnimation(mShowAnimation);
    }

    /**
     * A panel still marked shown starts its slide-out first. The new fragment replaces whatever
     * the placeholder holds; mContext must be a FragmentActivity, and commitAllowingStateLoss lets
     * the commit go through even after the activity has saved its state.
     */
    public void showRightWidget(Fragment fragment) {
        if (!mHideView) {
            hideView();
        }
        mHideView = false;
        mCurrentShowView = mPlaceHolder;
        resetVisibility();
        mCurrentFragment = fragment;
        ((FragmentActivity) mContext).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.widget_place_holder, fragment)
                .commitAllowingStateLoss();
        setViewVisibility(mCurrentShowView);
        this.startAnimation(mShowAnimation);
    }

    public void showSettingsView() {
        mHideView = false;
        mCurrentShowView = mUiPlaySettingsWidget;
        resetVisibility();
        setViewVisibility(mCurrentShowView);
        mUiPlaySettingsWidget.initShow(true);
        this.startAnimation(mShowAnimation);
    }

    /**
     * The cast fragment is created only when its container holds none, so later calls keep the
     * first fragment and ignore new roomId and type. Outside a PlayerActivity only the empty
     * container is shown and animated.
     */
    public void showThrowScreen(String roomId, String type) {
        mHideView = false;
        mCurrentShowView = mLandThrowScreen;
        resetVisibility();
        setViewVisibility(mCurrentShowView);
        if (getContext() instanceof PlayerActivity) {
            PlayerActivity activity = (PlayerActivity) getContext();
            if (activity.getSupportFragmentManager()
                    .findFragmentById(R.id.mLandThrowScreen) == null) {
                Fragment fragment;
                boolean isPinptollType = RoomViewModel.Companion.getDlnaType() == 0;
                fragment = LandscapeTvFragment.seeLandscapeTv(roomId, type, isPinptollType);
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.mLandThrowScreen, fragment, LandscapeTvFragment.class.getName())
                        .commitAllowingStateLoss();
            }
        }
        this.startAnimation(mShowAnimation);
    }

    public void setRoomId(String roomId) {

    }

    /**
     * Forwards line-change and settings events unchanged; with no listener set they are dropped.
     */
    public class MYUIRightListener implements UIEventListener {

        @Override
        public void onEvent(int position, Object object, int type, int messageType) {
            if (getListener(UIPlayerRightWidget.this) != null) {
                getListener(UIPlayerRightWidget.this).onEvent(position,
                        object,
                        type,
                        messageType);
            }
        }
    }

    public class MyHideAnimatorListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {
            // Only a fragment shown through the placeholder is removed; the fragment that
            // showThrowScreen adds stays attached, so its next call finds it and adds no other.
            if (mCurrentShowView == getPlaceHolder(UIPlayerRightWidget.this)
                    && getCurrentFragment(UIPlayerRightWidget.this) != null) {
                ((FragmentActivity) getOwnerContext(UIPlayerRightWidget.this)).getSupportFragmentManager()
                        .beginTransaction()
                        .remove(getCurrentFragment(UIPlayerRightWidget.this))
                        .commitAllowingStateLoss();
                setCurrentFragment(UIPlayerRightWidget.this, null);
            }
            // Hides only the panel; the widget itself keeps its visibility.
            mCurrentShowView.setVisibility(GONE);
            if (getListener(UIPlayerRightWidget.this) != null) {
                // Event 1000 with type 0; messageType is 0 while mHideView is set and 1 if a show
                // method has cleared it since the hide began.
                getListener(UIPlayerRightWidget.this).onEvent(
                        1000,
                        null,
                        0,
                        getHideView(UIPlayerRightWidget.this) ?
                                0 :
                                1);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Closes the danmu settings popup tips at the start of every hide, whichever panel is
            // showing.
            mDanmuSettingWidget.hidePopTips();
        }
    }

    public class MyShowAnimatorListener implements Animation.AnimationListener {

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    }

}
