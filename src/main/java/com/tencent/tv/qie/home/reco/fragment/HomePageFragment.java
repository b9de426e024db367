package com.tencent.tv.qie.home.reco.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.SwitchUtil;
import com.tencent.tv.qie.dynamic.bean.DynamicNoticeBean;
import com.tencent.tv.qie.home.live.bean.GameTypeBean;
import com.tencent.tv.qie.home.live.fragment.HomeLiveTabFragment;
import com.tencent.tv.qie.home.live.fragment.IndexLiveFragment;
import com.tencent.tv.qie.home.live.util.LiveSP;
import com.tencent.tv.qie.home.live.viewmodel.LiveTabModel;
import com.tencent.tv.qie.home.reco.HomePageDialogManger;
import com.tencent.tv.qie.home.reco.JumpLiveCateEvent;
import com.tencent.tv.qie.home.reco.NewYear;
import com.tencent.tv.qie.home.reco.listener.AbstractColorChangeListener;
import com.tencent.tv.qie.home.reco.util.QieDrawableCompat;
import tv.douyu.main.SwipeDirectionDetector;
import com.tencent.tv.qie.home.reco.viewmodel.HomePageViewModel;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.search.activity.SearchActivity;
import com.tencent.tv.qie.usercenter.follow.activity.FollowActivity;
import com.tencent.tv.qie.usercenter.notify.activity.NotifyCenterActivity;
import com.tencent.tv.qie.usercenter.setting.activity.AboutOurActivity;
import com.tencent.tv.qie.usercenter.user.activity.UserCenterActivity;
import com.tencent.tv.qie.util.ApplicationUtil;
import com.tencent.tv.qie.util.Util;
import com.tencent.tv.qie.util.ViewModelProviders;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import timber.log.Timber;

import tv.douyu.base.util.ShankAnim;
import tv.douyu.base.view.ScaleTransitionPagerTitleView;
import tv.douyu.control.adapter.DynamicTabAdapter;
import tv.douyu.login.LoginUtils;
import tv.douyu.misc.util.InterestingSelectHelper;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.user.manager.UserInfoManager;

public class HomePageFragment extends SoraFragment {

    private static boolean LOGIN_CHECKED = false;
    private static final int COLOR_3333 = Color.parseColor("#333333");
    private static final int COLOR_6666 = Color.parseColor("#666666");
    public static LiveTabModel mLiveTabModel;
    private int colorFilter;
    @BindView(R.id.mAvatar)
    public SimpleDraweeView mAvatar;
    @BindView(R.id.mSearchIcon)
    public ImageView mSearchIcon;
    @BindView(R.id.mTvKeyWord)
    public TextView mTvKeyWord;
    @BindView(R.id.mIcNotify)
    public ImageView mIcNotify;
    @BindView(R.id.tv_nofify)
    public TextView mTvNotify;
    @BindView(R.id.mAttentionIc)
    public ImageView mAttentionIc;
    @BindView(R.id.tv_follow)
    public TextView mTvFollow;
    @BindView(R.id.mTag)
    public View mTag;
    @BindView(R.id.mContent)
    public ViewPager mContent;
    @BindView(R.id.mSearchContent)
    public View mSearchContent;
    @BindView(com.tencent.tv.qie.hmspay.R.id.magic_indicator)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.mStatusView)
    public View mStatusView;
    @BindView(R.id.mButtonContent)
    public View mButtonContent;
    @BindView(R.id.mPageBg)
    public FrameLayout mPageBg;
    @BindView(R.id.mRecoBg)
    public View mRecoBg;
    private DynamicTabAdapter mHomePageAdapter;
    private List<SoraFragment> mFragments = new ArrayList<>();
    private HomePageViewModel mHomePageViewModel;
    private MainRecoFragment mMainRecoFragment;
    private List<GameTypeBean> mGameTypeBeans;
    private int mCurrentColor = Color.parseColor("#FFFFFF");
    private boolean mHasBannerShowed = true;
    private static final int NORMAL_COLOR = Color.parseColor("#000000");
    private int mCurrentTextColor = NORMAL_COLOR;
    private int mUnSelectTextColor = COLOR_3333;
    private IndexLiveFragment mIndexLiveFragment;
    private boolean mNotInRec = false;
    private boolean mPageInScroll = false;
    private List<String> mKeyWords;
    /**
     * 当前搜索框里面 随机词显示的 下标
     */
    private int mCurrentKeyWord = 0;
    private NoLeackHandler mNoLeackHandler;
    private boolean mHasData = false;         //是否有数据回来
    private MediatorLiveData<Integer> mIndicatorChangeData = new MediatorLiveData<>();
    private final ArgbEvaluator mSearchArgbEvaluator = new ArgbEvaluator();
    private int mOutCurrentColor;
    private boolean mNeedUpdateUnRead = false;
    private boolean isFirstVisiable = true;
    private HomePageDialogManger mDialogManger;

    private boolean mNeedUpdateAv = true;

    private void markAvatarNeedUpdate(Object event) {
        mNeedUpdateAv = true;
    }

    /**
     * 更新搜索框动画
     *
     * @param params
     * @param show
     * @param animator
     */
    private void updateSearchBarAnimation(RelativeLayout.LayoutParams params, boolean show, ValueAnimator animator) {
        params.rightMargin = (int) (float) animator.getAnimatedValue();
        if (null != mSearchContent) {
            mSearchContent.setLayoutParams(params);
            GradientDrawable background = (GradientDrawable) mSearchContent.getBackground();
            if (mHasData && mHasBannerShowed) {
                background.setColor((Integer) mSearchArgbEvaluator.evaluate(animator.getAnimatedFraction(),
                        ContextCompat.getColor(getContext(), mHasData && mHasBannerShowed && show ?
                                R.color.color_F3F4F5 : R.color.color_20000000),
                        ContextCompat.getColor(getContext(), mHasData && mHasBannerShowed && show ? R
                                .color.color_20000000 : R.color.color_F3F4F5)));

            } else {
                background.setColor(ContextCompat.getColor(getContext(), R.color.color_F3F4F5));
            }
        }
    }

    private void changeSearchBar(boolean show) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mSearchContent.getLayoutParams();
        float status = getResources().getDimension(R.dimen.dp12);
        float statusCollpse = Util.dip2px(mActivity, 40);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(show ? status : statusCollpse,
                show ? statusCollpse : status);
        valueAnimator.setDuration(200).addUpdateListener(animation -> updateSearchBarAnimation(params, show, animation));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (show) return;
                mButtonContent.setAlpha(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!show) return;
                mButtonContent.setAlpha(1);
            }
        });
        QieDrawableCompat.setColorFilter(mSearchIcon.getDrawable(), Color.parseColor(mHasBannerShowed && show && mHasData ? "#60FFFFFF" : "#60666666"));
        mTvKeyWord.setTextColor(Color.parseColor(mHasBannerShowed && show && mHasData ? "#60FFFFFF" : "#60666666"));
        if (mAvatar.getHierarchy() != null) {
            mAvatar.getHierarchy().setPlaceholderImage(mHasBannerShowed && show && mHasData ? R.drawable.ic_home_avatar_dark : R.drawable.ic_home_avatar_white);
        } else {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(mHasBannerShowed && show && mHasData ? R.drawable.ic_home_avatar_dark : R.drawable.ic_home_avatar_white).build();
            mAvatar.setHierarchy(hierarchy);
        }
        valueAnimator.start();
    }

    private void gotoUserCenterActivity() {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, UserCenterActivity.class);
        startActivity(intent);
    }

    private void jumpToTag(String id) {
        if (mGameTypeBeans == null) return;
        int index = -1;
        for (int i = 0; i < mGameTypeBeans.size(); i++) {
            GameTypeBean gameTypeBean = mGameTypeBeans.get(i);
            if (TextUtils.isEmpty(id)) {
                continue;
            }
            if (id.equals(gameTypeBean.tagId)) {
                index = i;
                break;
            }
        }

        if (index == -1) return;
        mContent.setCurrentItem(index + 2, false);
    }

    private void hadShowBanner() {
        ((GradientDrawable) mSearchContent.getBackground()).setColor(ContextCompat.getColor(mActivity, R.color.color_20000000));
        showDarkStatusBar(!this.mHasBannerShowed && this.mHasData);
        mPageBg.setBackgroundColor(mCurrentColor);
        mCurrentTextColor = Color.WHITE;
        mUnSelectTextColor = Color.WHITE;
        colorFilter = Color.WHITE;
        mTvFollow.setTextColor(Color.WHITE);
        mTvNotify.setTextColor(colorFilter);
        QieDrawableCompat.setColorFilter(mAttentionIc.getDrawable(), colorFilter);
        QieDrawableCompat.setColorFilter(mIcNotify.getDrawable(), colorFilter);
        mIndicatorChangeData.setValue(mCurrentTextColor);
        QieDrawableCompat.setColorFilter(mSearchIcon.getDrawable(), Color.parseColor("#60FFFFFF"));
        mTvKeyWord.setTextColor(Color.parseColor("#60FFFFFF"));
        if (mAvatar.getHierarchy() != null) {
            mAvatar.getHierarchy().setPlaceholderImage(R.drawable.ic_home_avatar_dark);
        } else {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(R.drawable.ic_home_avatar_dark).build();
            mAvatar.setHierarchy(hierarchy);
        }
    }

    private void hasHiddenBanner() {
        if (!NewYear.getInstance().inNewYear()) {
            ((GradientDrawable) mSearchContent.getBackground()).setColor(ContextCompat.getColor(mActivity, R.color.color_F3F4F5));
        }
        showDarkStatusBar(!this.mHasBannerShowed && this.mHasData);
        mPageBg.setBackgroundColor(Color.WHITE);
        mCurrentTextColor = NORMAL_COLOR;
        mUnSelectTextColor = COLOR_3333;

        if (NewYear.getInstance().inNewYear()) {
            colorFilter = Color.WHITE;
        } else {
            colorFilter = COLOR_6666;
        }

        mTvFollow.setTextColor(colorFilter);
        mTvNotify.setTextColor(colorFilter);
        QieDrawableCompat.setColorFilter(mAttentionIc.getDrawable(), colorFilter);
        QieDrawableCompat.setColorFilter(mIcNotify.getDrawable(), colorFilter);
        mIndicatorChangeData.setValue(mCurrentTextColor);
        mSearchIcon.getDrawable().setColorFilter(Color.parseColor("#60666666"), PorterDuff.Mode.SRC_IN);
        mTvKeyWord.setTextColor(Color.parseColor("#60666666"));
        if (mAvatar.getHierarchy() != null) {
            mAvatar.getHierarchy().setPlaceholderImage(R.drawable.ic_home_avatar_white);
        } else {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(R.drawable.ic_home_avatar_white).build();
            mAvatar.setHierarchy(hierarchy);
        }
    }

    private void initEvent() {
        QieBaseEventBus.observe(this, new EventObserver() {
            @Override
            @EventObserve("QIE_EVENT_DYNAMIC_NOTICE")
            public void onReceive(String event, @Nullable Object args) {
                switch (event) {
                    case "QIE_EVENT_DYNAMIC_NOTICE":
                        List<DynamicNoticeBean> msgs = EventObserver.getAt(args, 0);
                        for (DynamicNoticeBean dynamicNoticeBean : msgs) {
                            if (dynamicNoticeBean.type == 99) {
                                mTag.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        LiveEventBus.get("event_jump_to_goddess", String.class)
                .observe(this, this::jumpToTag);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mFragments.size();
            }

            private void updateTitleColor(ScaleTransitionPagerTitleView titleView, int index, Integer integer) {
                if (mCurrentTextColor != titleView.getSelectedColor() && !NewYear.getInstance().inNewYear()) {
                    titleView.setNormalColor(mUnSelectTextColor);
                    titleView.setSelectedColor(mCurrentTextColor);
                    if (index == mContent.getCurrentItem()) {
                        titleView.setTextColor(mCurrentTextColor);
                    } else {
                        if (titleView.getCurrentTextColor() != mUnSelectTextColor) {
                            titleView.setTextColor(mUnSelectTextColor);
                        }
                    }
                }
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mUnSelectTextColor);
                colorTransitionPagerTitleView.setSelectedColor(mCurrentTextColor);
                colorTransitionPagerTitleView.setText(mFragments.get(index).getTitle());
                colorTransitionPagerTitleView.setTextSize(19);
                colorTransitionPagerTitleView.setPadding((int) Util.dip2px(context, 9),
                        0, (int) Util.dip2px(context, 9), 0);
                colorTransitionPagerTitleView.setMinScale(0.7894737f);
                colorTransitionPagerTitleView.isBlod = true;
                colorTransitionPagerTitleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int width = colorTransitionPagerTitleView.getMeasuredWidth();
                colorTransitionPagerTitleView.setPivotY(colorTransitionPagerTitleView.getMeasuredHeight() + Util.dip2px(context, 3));
                colorTransitionPagerTitleView.setPivotX(width / 2f);
                if (index == 0) mIndicatorChangeData.removeObservers(HomePageFragment.this);
                mIndicatorChangeData.observe(HomePageFragment.this, (Integer i) -> updateTitleColor(colorTransitionPagerTitleView, index, i));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MobclickAgent.onEvent(SoraApplication.getInstance(), "home_channel_click", mFragments.get(index).getTitle());
                        if (mContent.getCurrentItem() != index) {
                            if (Math.abs(mContent.getCurrentItem() - index) < 3) {
                                mContent.setCurrentItem(index, true);
                            } else {
                                mContent.setCurrentItem(index, false);
                            }
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }
        });
        commonNavigator.setSkimOver(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mContent);
    }

    private void initNewYear() {
        if (NewYear.getInstance().inNewYear()) {
            mPageBg.setForeground(ContextCompat.getDrawable(mActivity, R.drawable.bg_banner_new_year));
        }
    }

    @SensorsDataInstrumented
    private void onUserCenterClick(View view) {
        MobclickAgent.onEvent(getContext(), "6_home_usercenter_click");
        gotoUserCenterActivity();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void updateGameTypes(List gameTypeBeans) {
        mGameTypeBeans = gameTypeBeans;
        List<SoraFragment> copyList = new ArrayList<>();
        copyList.addAll(mFragments);
        mFragments.clear();
        mFragments.add(mIndexLiveFragment);
        mFragments.add(mMainRecoFragment);
        for (int i = 0; i < mGameTypeBeans.size(); i++) {
            GameTypeBean bean = mGameTypeBeans.get(i);
            SoraFragment fragment = null;
            for (SoraFragment soraFragment : copyList) {
                if (TextUtils.equals(bean.tagName, soraFragment.getTitle())) {
                    fragment = soraFragment;
                    break;
                }
            }
            if (fragment == null) {
                fragment = new HomeLiveTabFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tab_bean", bean);
                fragment.setArguments(bundle);
            }
            mFragments.add(fragment);
        }

        mHomePageAdapter.notifyDataSetChanged();
        mMagicIndicator.getNavigator().notifyDataSetChanged();
        this.mIndicatorChangeData.setValue(mCurrentTextColor);
    }

    private void onKeyWordResult(QieResult<List<String>> result) {
        if (result != null && result.getError() == 0) {
            if (result.getData() != null && result.getData().size() > 0) {
                mCurrentKeyWord = 0;
                mKeyWords = result.getData();
                changeKeyWorld();
            } else {
                mCurrentKeyWord = 0;
                mKeyWords = null;
                if (null != mNoLeackHandler) mNoLeackHandler.removeMessages(NoLeackHandler.WHAT_CHANGE_KEYWORD);
            }

        } else {
            mCurrentKeyWord = 0;
            mKeyWords = null;
            if (null != mNoLeackHandler) mNoLeackHandler.removeMessages(NoLeackHandler.WHAT_CHANGE_KEYWORD);
        }
    }

    private void setAvatar(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        mAvatar.setImageURI(uri);
    }

    private void resetListener() {
        MainRecoFragment mainRecoFragment = (MainRecoFragment) ((DynamicTabAdapter) mContent.getAdapter()).getItem(1);
        mainRecoFragment.clearOnPageChangeListener();
    }

    private void showDarkStatusBar(boolean b) {
        if (NewYear.getInstance().inNewYear()) return;
        int position = mContent.getCurrentItem();
        if (position != 1) {
            StatusBarUtil.setLightMode(getActivity());
        } else {
            if (b) {
                StatusBarUtil.setLightMode(getActivity());
            } else {
                StatusBarUtil.setDarkMode(getActivity());
            }
        }
    }

    private void refreshPage(Object event) {
        Fragment f = mFragments.get(1);
        if (f instanceof MainRecoFragment) {
            ((MainRecoFragment) f).refresh();
        }

        if (UserInfoManager.Companion.getInstance().isLogin()) {
            mHomePageViewModel.unReadMessage();
        }
        mHomePageViewModel.searchKeyword();
    }

    private void onUnReadMessageResult(QieResult<Integer> result) {
        try {
            if (result == null || result.getError() != 0) return;

            if (result.getData() > 0) {
                mTag.setVisibility(View.VISIBLE);
                Animation anim = ShankAnim.getCustomRotateAnim();
                anim.setDuration(300);
                anim.setRepeatCount(3);
                anim.setInterpolator(new LinearInterpolator());

                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mNoLeackHandler.sendEmptyMessageDelayed(NoLeackHandler.WHAT_START_SHANK_ANIMATION, 1000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mIcNotify.startAnimation(anim);
            } else {
                mTag.setVisibility(View.GONE);
                if (null != ShankAnim.getCustomRotateAnim()) ShankAnim.getCustomRotateAnim().cancel();
                mNoLeackHandler.removeMessages(NoLeackHandler.WHAT_START_SHANK_ANIMATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onUploadCidResult(QieResult<String> qieR) {
        if (qieR != null) {
            Timber.d("upoadCid---->  %s", qieR.getData());
            if (qieR.getError() == 0) {
                ShardPreUtils.getInstant().setBoolPreference("cid_upload_status", false);
                UserInfoManager.Companion.getInstance().setUserInfoElemS("bind_cid",
                        InterestingSelectHelper.getInstance().getCid(mActivity.getApplicationContext()));
            }
        }
    }

    private void onLogout(Object obj) {
        mNeedUpdateAv = true;
        mAvatar.setImageURI(Uri.EMPTY);
    }

    @OnClick(R.id.mAttentionIc)
    public void attention() {
        MobclickAgent.onEvent(getContext(), "6_home_rec_follow_click");
        startActivity(new Intent(getContext(), FollowActivity.class));
    }

    public void changeKeyWorld() {
        if (mKeyWords == null || mKeyWords.size() <= 0) return;
        if (mCurrentKeyWord < mKeyWords.size() - 1) {
            mCurrentKeyWord++;
        } else {
            mCurrentKeyWord = 0;
        }
        if (mTvKeyWord == null) return;
        mTvKeyWord.setText(mKeyWords.get(mCurrentKeyWord));
        if (mNoLeackHandler == null) return;
        if (mNoLeackHandler.hasMessages(NoLeackHandler.WHAT_CHANGE_KEYWORD))
            mNoLeackHandler.removeMessages(NoLeackHandler.WHAT_CHANGE_KEYWORD);
        mNoLeackHandler.sendEmptyMessageDelayed(NoLeackHandler.WHAT_CHANGE_KEYWORD, 600000);
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            if (mContent == null) {
                showDarkStatusBar(true);
            } else {
                int position = mContent.getCurrentItem();
                if (position != 1) {
                    showDarkStatusBar(false);
                } else {
                    if (mHasData) {
                        showDarkStatusBar(!mHasBannerShowed);
                    } else {
                        showDarkStatusBar(true);
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        initEvent();
        mSearchContent.bringToFront();
        if (mAvatar.getHierarchy() != null) {
            mAvatar.getHierarchy().setPlaceholderImage(R.drawable.ic_home_avatar_white);
        } else {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(R.drawable.ic_home_avatar_white).build();
            mAvatar.setHierarchy(hierarchy);
        }
        QieDrawableCompat.setColorFilter(mAttentionIc.getDrawable(), COLOR_6666);
        QieDrawableCompat.setColorFilter(mIcNotify.getDrawable(), COLOR_6666);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(mActivity);
        mStatusView.setLayoutParams(layoutParams);
        mStatusView.setVisibility(View.VISIBLE);
        mHomePageAdapter = new DynamicTabAdapter(getChildFragmentManager(), mFragments);
        mContent.setAdapter(mHomePageAdapter);
        mContent.setSaveEnabled(false);
        mContent.setOffscreenPageLimit(1);
        mIndexLiveFragment = new IndexLiveFragment();
        mMainRecoFragment = new MainRecoFragment();
        mFragments.add(mIndexLiveFragment);
        mFragments.add(mMainRecoFragment);
        mHomePageAdapter.notifyDataSetChanged();
        initIndicator();
        QieDrawableCompat.setColorFilter(mSearchIcon.getDrawable(), Color.parseColor("#60666666"));

        mAvatar.setOnClickListener(this::onUserCenterClick);
        if (ApplicationUtil.debug) {
            mAvatar.setOnLongClickListener(v -> {
                AboutOurActivity.Companion.switchAPI();
                return true;
            });
        }
        mContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private final ArgbEvaluator evaluator = new ArgbEvaluator();
            private SwipeDirectionDetector mSwipeDirectionDetector = new SwipeDirectionDetector();
            private boolean mIsbarShowed = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mSwipeDirectionDetector.onPageScrolled(position, positionOffset, positionOffsetPixels);
                int startColor = position == 1 ? mCurrentColor : Color.WHITE;
                int endColor = (position + 1) == 1 ? mCurrentColor : Color.WHITE;

                if (position < mFragments.size() - 1) {
                    mOutCurrentColor = (Integer) evaluator.evaluate(positionOffset, startColor, endColor);
                    if (!mHasBannerShowed && mHasData) {
                        return;
                    }
                    mPageBg.setBackgroundColor(mOutCurrentColor);
                } else {
                    if (!mHasBannerShowed && mHasData) {
                        return;
                    }
                    mOutCurrentColor = (Integer) evaluator.evaluate(positionOffset, startColor, endColor);
                    mPageBg.setBackgroundColor(mOutCurrentColor);
                }
                changeAni(position, positionOffset);
            }

            private void trackPageView(int position, ObservableEmitter emitter) throws Exception {
                new SensorsManager
                        .SensorsHelper()
                        .put("pageType", "首页")
                        .put("subList", mFragments.get(position).getTitle())
                        .track("AppPageView");
            }

            @Override
            public void onPageSelected(int position) {
                if (mFragments != null) {
                    Observable.create(emitter -> trackPageView(position, emitter))
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                    MobclickAgent.onEvent(getContext(), "6_home_channel_click", mFragments.get(position).getTitle());
                }
                if (mIsbarShowed) {
                    if (position != 1) {
                        changeSearchBar(false);
                        mIsbarShowed = false;
                    }
                } else {
                    if (position == 1) {
                        changeSearchBar(true);
                        mIsbarShowed = true;
                    }
                }
                if (position == 1) {
                    if (mHasBannerShowed && mHasData && MainRecoFragment.HAS_BANNER) {
                        showDarkStatusBar(false);
                    } else {
                        showDarkStatusBar(true);
                    }
                } else {
                    showDarkStatusBar(true);
                }
                mSwipeDirectionDetector.onPageSelected(position);
                if (position != 1) {
                    mNotInRec = true;
                } else {
                    mNotInRec = false;
                }
                if (NewYear.getInstance().inNewYear()) {
                    mCurrentTextColor = Color.WHITE;
                    mUnSelectTextColor = Color.WHITE;
                    colorFilter = Color.WHITE;
                } else {
                    if (position == 1) {
                        if (!mHasBannerShowed || !mHasData || !MainRecoFragment.HAS_BANNER) {
                            mCurrentTextColor = NORMAL_COLOR;
                            mUnSelectTextColor = COLOR_3333;
                            colorFilter = COLOR_6666;
                        } else {
                            mCurrentTextColor = Color.WHITE;
                            mUnSelectTextColor = Color.WHITE;
                            colorFilter = Color.WHITE;
                        }
                    } else {
                        mCurrentTextColor = NORMAL_COLOR;
                        mUnSelectTextColor = COLOR_3333;
                        colorFilter = COLOR_6666;
                    }
                }

                mTvFollow.setTextColor(colorFilter);
                mTvNotify.setTextColor(colorFilter);
                QieDrawableCompat.setColorFilter(mAttentionIc.getDrawable(), colorFilter);
                QieDrawableCompat.setColorFilter(mIcNotify.getDrawable(), colorFilter);
                mIndicatorChangeData.setValue(mCurrentTextColor);
            }

            private void changeAni(int position, float positionOffset) {
                Timber.d("onPageScrolled--->  %s  %s  %s", position + "", positionOffset + "", mSwipeDirectionDetector.getDirection() + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mSwipeDirectionDetector.onPageScrollStateChanged(state);
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPageInScroll = false;
                } else {
                    mPageInScroll = true;
                }
            }
        });
        mContent.setCurrentItem(1);
    }

    @Override
    public void initViewModel() {
        mNoLeackHandler = new NoLeackHandler(this);
        mLiveTabModel = ViewModelProviders.of(getActivity()).get(LiveTabModel.class);
        mLiveTabModel.getLiveTab().observe(this, this::updateGameTypes);

        List<GameTypeBean> mTabs = LiveSP.INSTANCE.getTabs();
        if (mTabs != null && !mTabs.isEmpty()) {
            mLiveTabModel.getLiveTab().postValue(mTabs);
        }

        mHomePageViewModel = ViewModelProviders.of(this).get(HomePageViewModel.class);
        mHomePageViewModel.newRecorderTypeBeanLiveData().observe(this, result -> {
            if (result != null && result.getError() == 0 && result.getData() != null) {
                List<GameTypeBean> gameTypeBeanList = mLiveTabModel.updateTab(result.getData());
                if (mLiveTabModel.getLiveTab().getValue() == null) {
                    mLiveTabModel.getLiveTab().postValue(gameTypeBeanList);
                }
            }
        });
        mHomePageViewModel.keyWordMediatorLiveData().observe(this, this::onKeyWordResult);
        mHomePageViewModel.avatorLiveData().observe(this, this::setAvatar);
        mHomePageViewModel.refreshLiveData().observe(this, this::refreshPage);
        mHomePageViewModel.unReadMessageLiveData().observe(this, this::onUnReadMessageResult);
        mHomePageViewModel.uploadCidLiveData().observe(this, this::onUploadCidResult);
        mHomePageViewModel.getColumnList();
        mHomePageViewModel.searchKeyword();
        if (UserInfoManager.Companion.getInstance().isLogin()) {
            mHomePageViewModel.unReadMessage();
        }
        if (UserInfoManager.Companion.getInstance().isLogin()) {
            mAvatar.setImageURI(QieNetClient.getUserAvatar(UserInfoManager.Companion.getInstance().getUid()) + "&random="
                    + System.currentTimeMillis() / 1000);
        }

        //登录校验只执行一次
        if (!LOGIN_CHECKED) {
            UserInfoManager.Companion.getInstance().checkLogin(this);
            LOGIN_CHECKED = true;
        }

        LiveEventBus.get("event_recall_user", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isNeedShowRecallDialog) {
                if (mDialogManger == null) {
                    mDialogManger = HomePageDialogManger.getInstance(mActivity);
                }

                if (isNeedShowRecallDialog) {
                    mDialogManger.setRecallDialogShow(true);
                    mDialogManger.showRecallDialog();
                } else {
                    mDialogManger.setRecallDialogShow(false);
                }
            }
        });

        LiveEventBus.get("event_refresh_msg", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean needUpdate) {
                mNeedUpdateUnRead = needUpdate;
            }
        });
        LiveEventBus.get("event_logout").observe(this, HomePageFragment.this::onLogout);
        LiveEventBus.get("event_update_avatar").observe(this, HomePageFragment.this::markAvatarNeedUpdate);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MainRecoFragment) {
            MainRecoFragment recoFragment = (MainRecoFragment) fragment;
            recoFragment.setRecoCallBack(new MainRecoFragment.RecoCallBack() {
                @Override
                public void onLoadRecoSuccess() {
                    mHasData = true;
                    if (mContent.getCurrentItem() == 1) {
                        if (mHasBannerShowed && mHasData) {
                            mCurrentTextColor = Color.WHITE;
                            mUnSelectTextColor = Color.WHITE;
                            colorFilter = Color.WHITE;
                        } else {
                            mCurrentTextColor = NORMAL_COLOR;
                            mUnSelectTextColor = COLOR_3333;
                            colorFilter = COLOR_6666;
                        }
                    } else {
                        mCurrentTextColor = NORMAL_COLOR;
                        mUnSelectTextColor = COLOR_3333;
                        colorFilter = COLOR_6666;
                    }
                    mTvFollow.setTextColor(colorFilter);
                    mTvNotify.setTextColor(colorFilter);
                    QieDrawableCompat.setColorFilter(mAttentionIc.getDrawable(), colorFilter);
                    QieDrawableCompat.setColorFilter(mIcNotify.getDrawable(), colorFilter);
                    mIndicatorChangeData.setValue(mCurrentTextColor);
                    QieDrawableCompat.setColorFilter(mSearchIcon.getDrawable(), Color.parseColor("#60FFFFFF"));
                    if (mSearchContent != null) {
                        ((GradientDrawable) mSearchContent.getBackground()).setColor(ContextCompat.getColor(mActivity,
                                mHasData && mHasBannerShowed ? R.color.color_20000000 : R.color.color_F3F4F5));
                    }
                    if (mAvatar != null) {
                        if (mAvatar.getHierarchy() != null) {
                            mAvatar.getHierarchy().setPlaceholderImage(mHasBannerShowed && mHasData ? R.drawable.ic_home_avatar_dark : R.drawable.ic_home_avatar_white);
                        } else {
                            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                                    .setPlaceholderImage(mHasBannerShowed && mHasData ? R.drawable.ic_home_avatar_dark : R.drawable.ic_home_avatar_white).build();
                            mAvatar.setHierarchy(hierarchy);
                        }
                    }
                    if (mRecoBg != null) {
                        mRecoBg.setBackgroundResource(R.color.color_gray_background);
                    }
                    if (getView() != null && mHasBannerShowed && mHasData) {
                        showDarkStatusBar(false);
                    }
                }

                @Override
                public void onLoadedData() {
                    Timber.d("onRecoDataLoad----->");
                    mHomePageViewModel.countDown();
                    if (UserInfoManager.Companion.getInstance().isLogin()) {
                        mHomePageViewModel.unReadMessage();
                    }
                }

                @Override
                public void onRetryClicked() {
                    if (mGameTypeBeans == null) {
                        mHomePageViewModel.getColumnList();
                    }
                }

                @Override
                public void seeType(int type) {
                    if (mGameTypeBeans == null) return;
                    int index = -1;
                    for (int i = 0; i < mGameTypeBeans.size(); i++) {
                        GameTypeBean gameTypeBean = mGameTypeBeans.get(i);
                        if (String.valueOf(type).equals(gameTypeBean.tagId)) {
                            index = i;
                            break;
                        }
                    }

                    if (index == -1) return;
                    mContent.setCurrentItem(index + 2, false);
                }
            });
            recoFragment.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public int count = 0;
                private SwipeDirectionDetector swipeDirectionDetector = new SwipeDirectionDetector();
                private final ArgbEvaluator evaluator = new ArgbEvaluator();

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (NewYear.getInstance().inNewYear()) return;
                    // 每两次回调才处理一次
                    if (++count < 2) return;
                    count = 0;
                    swipeDirectionDetector.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    List<Integer> colors = recoFragment.bannerColors();
                    if (position < colors.size() - 1) {
                        mCurrentColor = (Integer) evaluator.evaluate(positionOffset, colors.get(position), colors.get(position + 1));
                        if (!mHasBannerShowed && mHasData) {
                            return;
                        }
                        if (mPageInScroll || mNotInRec) return;
                        mPageBg.setBackgroundColor(mCurrentColor);
                    } else {
                        mCurrentColor = (Integer) evaluator.evaluate(positionOffset, colors.get(position), colors.get(0));
                        if (!mHasBannerShowed && mHasData) {
                            return;
                        }
                        if (!mPageInScroll && !mNotInRec) {
                            mPageBg.setBackgroundColor(mCurrentColor);
                        }
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    swipeDirectionDetector.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    swipeDirectionDetector.onPageScrollStateChanged(state);
                }
            });
            recoFragment.setOnScrollListener(new AbstractColorChangeListener((int) Util.dip2px(getContext(), 144)) {
                @Override
                public void onScrollInMax() {
                    mHasBannerShowed = true;
                    if (MainRecoFragment.HAS_BANNER) {
                        hadShowBanner();
                        recoFragment.runBanner();
                    }
                    Timber.d("hasScrolled---onScrollInMax---->  %s", mPageBg.getBackground());
                }

                @Override
                public void onScrollOutMax() {
                    mHasBannerShowed = false;
                    hasHiddenBanner();
                    recoFragment.stopBanner();
                    Timber.d("hasScrolled---onScrollOutMax---->");
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dlog.d("========--HomePageFragment onCreateView");
        View view = super.onCreateView(inflater, container, null, R.layout.fragment_new_home_page);
        EventBus.getDefault().register(this);
        UserInfoManager.Companion.getInstance();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (null != mNoLeackHandler) mNoLeackHandler.removeCallbacksAndMessages(null);
    }

    public void onEventMainThread(JumpLiveCateEvent event) {
        if (!TextUtils.isEmpty(event.cateId) && mGameTypeBeans != null) {
            for (int i = 0; i < mGameTypeBeans.size(); i++) {
                if (event.cateId.equals(mGameTypeBeans.get(i).tagId)) {
                    mContent.setCurrentItem(i + 2, false);
                    return;
                }
            }
            mContent.setCurrentItem(0, false);
        } else {
            mContent.setCurrentItem(0, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initNewYear();
        if (null == mHomePageViewModel) return;
        if (mNeedUpdateAv) {
            if (UserInfoManager.Companion.getInstance().isLogin()) {
                mAvatar.setImageURI(QieNetClient.getUserAvatar(UserInfoManager.Companion.getInstance().getUid() + "&random="
                        + System.currentTimeMillis() / 1000));
                mNeedUpdateAv = false;
            } else {
                mAvatar.setImageURI(Uri.EMPTY);
            }
        }
        if (mKeyWords != null) {
            changeKeyWorld();
        }
        if (mNeedUpdateUnRead && UserInfoManager.Companion.getInstance().isLogin()) {
            mHomePageViewModel.unReadMessage();
            mNeedUpdateUnRead = false;
        }
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean callFromParent) {
        super.onVisibleToUserChanged(isVisibleToUser, callFromParent);
        if (isVisibleToUser && mKeyWords != null) {
            changeKeyWorld();
        }

        if (isVisibleToUser && !isFirstVisiable) {
            SensorsManager
                    .put("pageType", "首页")
                    .put("subList", mFragments.get(mContent.getCurrentItem()).getTitle())
                    .track("AppPageView");
        }
        isFirstVisiable = false;
    }

    public void restartShankAnimation() {
        if (mIcNotify != null) mIcNotify.startAnimation(ShankAnim.getCustomRotateAnim());
    }

    @OnClick(R.id.tv_nofify)
    public void seeNotify() {
        MobclickAgent.onEvent(getContext(), "6_home_rec_remind_click");
        if (UserInfoManager.Companion.getInstance().hasLogin()) {
            Intent center = new Intent(getContext(), NotifyCenterActivity.class);
            SwitchUtil.startActivity(getActivity(), center);
        } else {
            LoginUtils.INSTANCE.jumpf("消息中心", NotifyCenterActivity.class.getName());
        }
    }


    @OnClick(R.id.mSearchContent)
    public void seeSearch() {
        MobclickAgent.onEvent(getContext(), "6_home_rec_search_chick");
        Timber.d("getSearchBG---->  %s", mSearchContent.getBackground());
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                mSearchContent, "searchTransform");
        String word = null;
        if (mKeyWords != null && mKeyWords.size() != 0 &&
                mCurrentKeyWord >= 0 && mCurrentKeyWord < mKeyWords.size())
            word = mKeyWords.get(mCurrentKeyWord);
        startActivity(SearchActivity.see(getContext(), word), optionsCompat.toBundle());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!mHasData) return;
            showDarkStatusBar(!this.mHasBannerShowed && this.mHasData);
        }
    }

    public static class NoLeackHandler extends Handler {
        public static final int WHAT_CHANGE_KEYWORD = 1;
        public static final int WHAT_START_SHANK_ANIMATION = 2;

        private WeakReference<HomePageFragment> mHomePage;

        public NoLeackHandler(HomePageFragment homePageFragment) {
            mHomePage = new WeakReference<>(homePageFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomePageFragment homePageFragment = mHomePage.get();
            switch (msg.what) {
                case WHAT_CHANGE_KEYWORD:
                    if (homePageFragment != null)
                        homePageFragment.changeKeyWorld();
                    break;
                case WHAT_START_SHANK_ANIMATION:
                    if (homePageFragment != null) homePageFragment.restartShankAnimation();
                    break;
            }
        }
    }
}
