package tv.douyu.main;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gyf.immersionbar.ImmersionBar;
import com.jaeger.library.StatusBarUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.tencent.tv.qie.util.Util;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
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

import tv.douyu.base.BaseNewSwipeBackActivity;
import tv.douyu.base.util.ShankAnim;
import tv.douyu.base.view.ScaleTransitionPagerTitleView;
import tv.douyu.control.adapter.DynamicTabAdapter;
import tv.douyu.control.manager.HomePageDialogManger;
import tv.douyu.home.index.live.LiveSP;
import tv.douyu.home.index.live.LiveTabModel;
import tv.douyu.home.index.live.fragment.IndexLiveFragment;
import tv.douyu.home.live.bean.GameTypeBean;
import tv.douyu.home.live.fragment.HomeLiveTabFragment;
import tv.douyu.login.LoginUtils;
import tv.douyu.misc.util.Dlog;
import tv.douyu.misc.util.InterestingSelectHelper;
import tv.douyu.misc.util.ShardPreUtils;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.user.activity.NotifyCenterActivity;
import tv.douyu.user.activity.UserCenterActivity;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.FollowActivity;
import tv.douyu.view.activity.SearchActivity;
import tv.douyu.view.eventbus.JumpLiveCateEvent;
import tv.douyu.year.NewYear;
import tv.douyu.base.util.ShankAnim;

/**
 * 首页 Fragment
 */
public class HomePageFragment extends SoraFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.mAvatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.mContent)
    ViewPager mContent;
    @BindView(R.id.mSearchContent)
    View mSearchContent;
    @BindView(R.id.mTvKeyWord)
    TextView mTvKeyWord;
    @BindView(R.id.mSearchIcon)
    ImageView mSearchIcon;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.tv_nofify)
    TextView mTvNotify;
    @BindView(R.id.mAttentionIc)
    ImageView mAttentionIc;
    @BindView(R.id.mIcNotify)
    ImageView mIcNotify;
    @BindView(R.id.mButtonContent)
    View mButtonContent;
    @BindView(R.id.mPageBg)
    FrameLayout mPageBg;
    @BindView(R.id.mTag)
    View mTag;
    @BindView(R.id.mRecoBg)
    View mRecoBg;
    @BindView(R.id.status_view)
    View mStatusView;

    private static final int darkTextColor = Color.parseColor("#333333");
    private static final int lightTextColor = Color.parseColor("#666666");
    private List<SoraFragment> fragments = new ArrayList<>();
    private IndexLiveFragment liveFragment;
    private MainRecoFragment recoFragment;
    private int pageBgColor;
    public static LiveTabModel mLiveTabModel;
    private int bannerColor = Color.WHITE;
    private boolean isAtTop = true;
    private int selectedColor = Color.BLACK;
    private int normalColor = darkTextColor;
    private int textColor;
    private boolean notRecoTab = false;
    private boolean isPageScrolling = false;
    private DynamicTabAdapter tabAdapter;
    private HomePageViewModel viewModel;
    private List<String> keywords;
    private static boolean tokenSent = false;
    private NoLeackHandler handler;
    private int keywordIndex = 0;

    private boolean recoLoaded = false;
    private MediatorLiveData<Integer> colorLiveData = new MediatorLiveData<>();
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private List<GameTypeBean> gameTypes;
    private boolean refreshMsg = false;
    private boolean isFirstVisible = true;
    private boolean avatarDirty = false;
    private boolean isInitialized = true;
    private HomePageDialogManger dialogManager;

    @Override
    protected void initViewModel() {
        handler = new NoLeackHandler(this);
        mLiveTabModel = ViewModelProviders.of(getActivity()).get(LiveTabModel.class);
        mLiveTabModel.getLiveTab().observe(this, gameTypeBeans -> {
            gameTypes = gameTypeBeans;
            List<SoraFragment> cacheFragments = new ArrayList<>();
            cacheFragments.addAll(fragments);

            fragments.clear();
            fragments.add(liveFragment);
            fragments.add(recoFragment);

            for (int i = 0; i < gameTypes.size(); i++) {
                GameTypeBean bean = gameTypes.get(i);
                SoraFragment soraFragment = null;
                for (SoraFragment cache: cacheFragments) {
                    if (TextUtils.equals(bean.tagName, cache.getTitle())) {
                        soraFragment = cache;
                        break;
                    }
                }
                if (soraFragment == null) {
                    soraFragment = new HomeLiveTabFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tab_bean", bean);
                    soraFragment.setArguments(bundle);
                }
                fragments.add(soraFragment);
            }

            tabAdapter.notifyDataSetChanged();
            colorLiveData.removeObservers(HomePageFragment.this);
            mMagicIndicator.getNavigator().notifyDataSetChanged();
            colorLiveData.setValue(selectedColor);
        });

        // preload data
        List<GameTypeBean> local = LiveSP.INSTANCE.getTabs();
        if (local != null && !local.isEmpty()) {
            mLiveTabModel.getLiveTab().postValue(local);
        }

        viewModel = ViewModelProviders.of(this).get(HomePageViewModel.class);
        viewModel.getColumnListLiveData().observe(this, liveResult -> {
            if (liveResult != null && liveResult.getError() == 0 && liveResult.getData() != null) {
                List<GameTypeBean> result = mLiveTabModel.updateTab(liveResult.getData());
                if (mLiveTabModel.getLiveTab().getValue() == null) {
                    mLiveTabModel.getLiveTab().postValue(result);
                }
            }
        });
        viewModel.getSearchKeywordLiveData().observe(this, result -> {
            if (result.getError() == 0) {
                if (result.getData() != null && result.getData().size() > 0) {
                    keywordIndex = -1;
                    keywords = result.getData();
                    showNextKeyword();
                } else {
                    keywordIndex = 0;
                    keywords = null;
                    if (handler != null) {
                        handler.removeMessages(NoLeackHandler.MSG_NEXT_KEYWORD);
                    }
                }
            } else {
                keywordIndex = 0;
                keywords = null;
                if (handler != null) {
                    handler.removeMessages(NoLeackHandler.MSG_NEXT_KEYWORD);
                }
            }
        });
        viewModel.getStringLiveData().observe(this, s -> {
            if (!TextUtils.isEmpty(s)) {
                mAvatar.setImageURI(s);
            }
        });
        viewModel.getCountDownLiveData().observe(this, aLong -> {
            SoraFragment reco = fragments.get(1);
            if (reco != null && reco instanceof MainRecoFragment) {
                ((MainRecoFragment) reco).refreshData();
            }
            if (UserInfoManger.getInstance().isLogin()) {
                viewModel.loadUnreadNum();
            }
            viewModel.loadSearchKeywords();
        });

        viewModel.getUnreadNumLiveData().observe(this, result -> {
            if (result.getError() == 0) {
                if (result.getData() > 0) {
                    mTag.setVisibility(View.VISIBLE);
                    ShankAnim anim = ShankAnim.getCustomRotateAnim();
                    anim.setDuration(300);
                    anim.setRepeatCount(3);
                    anim.setInterpolator(new LinearInterpolator());
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {}

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            handler.sendEmptyMessageDelayed(NoLeackHandler.MSG_BELL, 1000);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });
                    mIcNotify.startAnimation(anim);
                } else {
                    mTag.setVisibility(View.GONE);
                    if (ShankAnim.getCustomRotateAnim() != null) {
                        ShankAnim.getCustomRotateAnim().cancel();
                    }
                    handler.removeMessages(NoLeackHandler.MSG_BELL);
                }
            }
        });
        viewModel.getBindCardLiveData().observe(this, bindResult -> {
            Timber.d("upoadCid---->  %s", bindResult.getData());
            if (bindResult.getError() == 0) {
                ShardPreUtils.getInstant().setBoolPreference("cid_upload_status", false);
                String cid = InterestingSelectHelper.getInstance().getCid(mActivity.getApplicationContext());
                UserInfoManger.getInstance().setUserInfoElemS("bind_cid", cid);
            }

        });
        viewModel.loadColumnList();
        viewModel.loadSearchKeywords();
        if (UserInfoManger.getInstance().isLogin()) {
            viewModel.loadUnreadNum();
        }
        if (UserInfoManger.getInstance().isLogin()) {
            mAvatar.setImageURI(UserInfoManger.getInstance()
                    .getUserInfoElemS("avatar")+"&random="+ System.currentTimeMillis() / 1000);
        }
        if (!tokenSent) {
            viewModel.checkLogin(UserInfoManger.getInstance().getToken());
            tokenSent = true;
        }

        LiveEventBus
                .get("event_recall_user", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean show) {
                        if (dialogManager == null) {
                            dialogManager = HomePageDialogManger.getInstance(mActivity);
                        }
                        if (show) {
                            dialogManager.setRecallDialogShow(true);
                            dialogManager.showRecallDialog();
                        } else {
                            dialogManager.setRecallDialogShow(false);
                        }
                    }
                });

        LiveEventBus
                .get("event_refresh_msg", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean refresh) {
                        refreshMsg = refresh;
                    }
                });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dlog.d("========--HomePageFragment onCreateView");
        View v = super.onCreateView(inflater, container, null, R.layout.fragment_new_home_page);
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (recoLoaded) {
                applyStatusBarMode(!isAtTop && recoLoaded);
            }
        }
    }

    void showNextKeyword() {
        if (keywords != null && keywords.size() > 0) {
            if (keywordIndex < keywords.size() - 1) {
                keywordIndex++;
            } else {
                keywordIndex = 0;
            }
            if (mTvKeyWord != null) {
                mTvKeyWord.setText(keywords.get(keywordIndex));
                if (handler != null) {
                    if (handler.hasMessages(NoLeackHandler.MSG_NEXT_KEYWORD)) {
                        handler.removeMessages(NoLeackHandler.MSG_NEXT_KEYWORD);
                    }
                    handler.sendEmptyMessageDelayed(NoLeackHandler.MSG_NEXT_KEYWORD, 600000L);
                }
            }
        }
    }

    @OnClick(R.id.mAttentionIc)
    void attention() {
        MobclickAgent.onEvent(getContext(), "6_home_rec_follow_click");
        startActivity(new Intent(getContext(), FollowActivity.class));
    }

    @OnClick(R.id.mSearchContent)
    void seeSearch() {
        MobclickAgent.onEvent(getContext(), "6_home_rec_search_chick");
        Timber.d("getSearchBG---->  %s", mSearchContent.getBackground());
        ActivityOptionsCompat compat =
                ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(), mSearchContent, "searchTransform");
        String keyword = null;
        if (keywords != null && keywords.size() != 0 && keywordIndex >= 0 && keywordIndex < keywords.size()) {
            keyword = keywords.get(keywordIndex);
        }
        startActivity(SearchActivity.see(getContext(), keyword), compat.toBundle());
    }

    @Override
    protected void initView() {
        super.initView();
        mSearchContent.bringToFront();
        if (mAvatar.getHierarchy() != null) {
            mAvatar.getHierarchy().setPlaceholderImage(R.drawable.ic_home_avatar_white);
        } else {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(R.drawable.ic_home_avatar_white)
                    .build();
            mAvatar.setHierarchy(hierarchy);
        }
        mAttentionIc.getDrawable().setColorFilter(lightTextColor, PorterDuff.Mode.SRC_IN);
        mIcNotify.getDrawable().setColorFilter(lightTextColor, PorterDuff.Mode.SRC_IN);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStatusView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(mActivity);
        mStatusView.setLayoutParams(layoutParams);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusView.setVisibility(View.VISIBLE);
        } else {
            mStatusView.setVisibility(View.GONE);
        }

        tabAdapter = new DynamicTabAdapter(getChildFragmentManager(), fragments);
        mContent.setAdapter(tabAdapter);
        mContent.setSaveEnabled(false);
        mContent.setOffscreenPageLimit(1);

        liveFragment = new IndexLiveFragment();
        recoFragment = new MainRecoFragment();

        fragments.add(liveFragment);
        fragments.add(recoFragment);

        tabAdapter.notifyDataSetChanged();

        initNavigator();

        mSearchIcon.getDrawable().setColorFilter(Color.parseColor("#60666666"), PorterDuff.Mode.SRC_IN);
        mAvatar.setOnClickListener(view -> {
            MobclickAgent.onEvent(getContext(), "6_home_usercenter_click");
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof BaseNewSwipeBackActivity) {
                ((BaseNewSwipeBackActivity) activity).backHelper().forward(UserCenterActivity.class);
            }
        });

        mContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private final ArgbEvaluator evaluator = new ArgbEvaluator();
            private SwipeDirectionDetector swipeDetector = new SwipeDirectionDetector();
            private boolean searchBarExpanded = true;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (NewYear.getInstance().inNewYear()) {
                    return;
                }
                swipeDetector.onPageScrolled(position, positionOffset, positionOffsetPixels);

                int from = position == 1 ? bannerColor : Color.WHITE;
                int to = position + 1 == 1 ? bannerColor : Color.WHITE;

                if ((position < fragments.size() - 1)) {
                    pageBgColor = (int) evaluator.evaluate(positionOffset, from, to);
                    if (isAtTop || !recoLoaded) {
                        mPageBg.setBackgroundColor(pageBgColor);
                    } else {
                        return;
                    }
                } else {
                    if (isAtTop || !recoLoaded) {
                        pageBgColor = (int) evaluator.evaluate(positionOffset, from, to);
                        mPageBg.setBackgroundColor(pageBgColor);
                    } else {
                        return;
                    }
                }
                logPageScroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                if (fragments != null) {
                    Observable
                            .create(e -> new SensorsManager.SensorsHelper().put("pageType", "首页")
                                    .put("subList", fragments.get(position).getTitle()).track("AppPageView"))
                            .subscribeOn(Schedulers.io())
                            .subscribe();
                    MobclickAgent.onEvent(HomePageFragment.this.getContext(), "6_home_channel_click",
                            fragments.get(position).getTitle());
                }

                if (searchBarExpanded) {
                    if (position != 1) {
                        animateSearchBar(false);
                        searchBarExpanded = false;
                    }
                } else {
                    if (position == 1) {
                        animateSearchBar(true);
                        searchBarExpanded = true;
                    }
                }

                if (NewYear.getInstance().inNewYear()) {
                    return;
                }
                if (position == 1) {
                    if (isAtTop && recoLoaded && MainRecoFragment.HAS_BANNER) {
                        applyStatusBarMode(false);
                    } else {
                        applyStatusBarMode(true);
                    }
                } else {
                    applyStatusBarMode(true);
                }

                swipeDetector.onPageSelected(position);

                if (position != 1) {
                    notRecoTab = true;
                } else {
                    notRecoTab = false;
                }

                if (position == 1) {
                    if (isAtTop && recoLoaded && MainRecoFragment.HAS_BANNER) {
                        selectedColor = Color.WHITE;
                        normalColor = Color.WHITE;
                        textColor = Color.WHITE;
                    } else {
                        selectedColor = Color.BLACK;
                        normalColor = darkTextColor;
                        textColor = lightTextColor;
                    }
                } else {
                    selectedColor = Color.BLACK;
                    normalColor = darkTextColor;
                    textColor = lightTextColor;
                }
                mTvFollow.setTextColor(textColor);
                mTvNotify.setTextColor(textColor);
                mAttentionIc.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                mIcNotify.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                colorLiveData.setValue(selectedColor);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (NewYear.getInstance().inNewYear()) {
                    return;
                }
                swipeDetector.onPageScrollStateChanged(state);
                if (state == 0) {
                    isPageScrolling = false;
                } else {
                    isPageScrolling = true;
                }
            }

            private void logPageScroll(int position, float positionOffset) {
                Timber.d("onPageScrolled--->  %s  %s  %s", position + "", positionOffset + "",
                        swipeDetector.getDirection() + "");
            }
        });

        if (NewYear.getInstance().inNewYear()) {
            showNewYearBanner();
        }

        mContent.setCurrentItem(1);
    }

    public void onEventMainThread(EventUpDataAv event) {
        avatarDirty = true;
        if (mAvatar != null) {
            if (UserInfoManger.getInstance().isLogin()) {
                mAvatar.setImageURI(UserInfoManger.getInstance()
                        .getUserInfoElemS("avatar") + "&random=" + System.currentTimeMillis() / 1000);
            } else {
                mAvatar.setImageURI(Uri.EMPTY);
            }
        }
    }

    public void onEventMainThread(GirlJumpEvent event) {
        if (gameTypes == null) {
            return;
        }
        int idx = -1;
        for (int i = 0; i < gameTypes.size(); i++) {
            GameTypeBean bean = gameTypes.get(i);
            if (event.getCateType() != null && event.getCateType().equals(bean.tagId)) {
                idx = i;
                break;
            }
        }
        if (idx == -1) {
            return;
        }

        mContent.setCurrentItem(idx + 2, false);
    }

    public void onEventMainThread(JumpLiveCateEvent event) {
        if (gameTypes != null && !TextUtils.isEmpty(event.cateId)) {
            for (int i = 0; i < gameTypes.size(); i++) {
                if (event.cateId.equals(gameTypes.get(i).tagId)) {
                    mContent.setCurrentItem(i + 2, false);
                    return;
                }
            }
            mContent.setCurrentItem(0, false);
        } else {
            mContent.setCurrentItem(0, false);
        }
    }

    @Override protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override protected void initImmersionBar() {
        super.initImmersionBar();
        if (mImmersionBar != null) {
            if (mContent == null) {
                applyStatusBarMode(true);
            } else {
                if (mContent.getCurrentItem() != 1) {
                    applyStatusBarMode(false);
                } else {
                    if (recoLoaded) {
                        applyStatusBarMode(isAtTop ? false : true);
                    } else {
                        applyStatusBarMode(true);
                    }
                }
            }
        }
    }

    private void applyStatusBarMode(boolean light) {
        if (mContent.getCurrentItem() != 1) {
            StatusBarUtil.setLightMode(getActivity());
        } else {
            if (light) {
                StatusBarUtil.setLightMode(getActivity());
            } else {
                StatusBarUtil.setDarkMode(getActivity());
            }
        }
    }

    @OnClick(R.id.mTvNotify)
    void seeNotify() {
        MobclickAgent.onEvent(getContext(), "6_home_rec_remind_click");
        if (UserInfoManger.getInstance().hasLogin()) {
            Intent intent = new Intent(getContext(), NotifyCenterActivity.class);
            SwitchUtil.startActivity(getActivity(), intent);
        } else {
            LoginUtils.INSTANCE.jumpf("消息中心", NotifyCenterActivity.class.getName());
        }
    }

    private void animateSearchBar(boolean toExpand) {
        final RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mSearchContent.getLayoutParams();
        float expandStart = getResources().getDimension(R.dimen.dp12);
        float collapseStart = getResources().getDimension(R.dimen.dp82);
        float start = toExpand ? expandStart : collapseStart;
        float end = toExpand ? collapseStart : expandStart;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.setDuration(200)
                .addUpdateListener(animation -> {
                    layoutParams.rightMargin = (int) ((float) (animation.getAnimatedValue()));
                    if (mSearchContent != null){
                        mSearchContent.setLayoutParams(layoutParams);
                        GradientDrawable drawable = (GradientDrawable) mSearchContent.getBackground();
                        if (!NewYear.getInstance().inNewYear()) {
                            if (recoLoaded && isAtTop) {
                                drawable.setColor((Integer) argbEvaluator.evaluate(animation.getAnimatedFraction(),
                                        getContext().getResources().getColor(recoLoaded ? (isAtTop ? (toExpand ? R.color.color_F3F4F5 : R.color.color_20000000): R.color.color_20000000): R.color.color_20000000),
                                        getContext().getResources().getColor(recoLoaded ? (isAtTop ? (toExpand ? R.color.color_20000000: R.color.color_F3F4F5): R.color.color_F3F4F5): R.color.color_F3F4F5)));
                            } else {
                                drawable.setColor(getResources().getColor(R.color.color_F3F4F5));
                            }
                        }
                    }
                });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationStart(Animator animation) {
                if (!toExpand) {
                    mButtonContent.setAlpha(0f);
                }
            }

            @Override public void onAnimationEnd(Animator animation) {
                if (toExpand) {
                    mButtonContent.setAlpha(1f);
                }
            }
        });
        if (!NewYear.getInstance().inNewYear()) {
            mSearchIcon.getDrawable().setColorFilter((Color.parseColor((isAtTop && toExpand  && recoLoaded)? "#60FFFFFF" : "#60666666")), PorterDuff.Mode.SRC_IN);
            mTvKeyWord.setTextColor(Color.parseColor((isAtTop && toExpand && recoLoaded) ? "#60FFFFFF" : "#60666666"));
            if (mAvatar.getHierarchy() != null) {
                mAvatar.getHierarchy()
                        .setPlaceholderImage((isAtTop && toExpand && recoLoaded) ? R.drawable.ic_home_avatar_dark : R.drawable.ic_home_avatar_white);
            } else {
                GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                        .setPlaceholderImage((isAtTop && toExpand && recoLoaded) ? R.drawable.ic_home_avatar_dark : R.drawable.ic_home_avatar_white)
                        .build();
                mAvatar.setHierarchy(hierarchy);
            }
        }
        valueAnimator.start();
    }

    @Override
    public void onVisibleToUserChanged(boolean isVisibleToUser, boolean invokeInResumeOrPause) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause);
        if (isVisibleToUser) {
            if (keywords != null) {
                showNextKeyword();
            }
            if (!isFirstVisible) {
                SensorsManager.put("pageType", "首页")
                        .put("subList", fragments.get(mContent.getCurrentItem()).getTitle())
                        .track("AppPageView");
            }
        }
        isFirstVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel != null) {
            if (avatarDirty) {
                if (UserInfoManger.getInstance().isLogin()) {
                    mAvatar.setImageURI(UserInfoManger.getInstance()
                            .getUserInfoElemS("avatar") + "&random=" + System.currentTimeMillis() / 1000);
                } else {
                    mAvatar.setImageURI(Uri.EMPTY);
                }
                avatarDirty = false;
            }
            boolean cidUploadStatus = ShardPreUtils.getInstant().getBoolPreferenceByParamName("cid_upload_status", false);
            if (cidUploadStatus && UserInfoManger.getInstance().isLogin()) {
                String cid = InterestingSelectHelper.getInstance().getCid(mActivity.getApplicationContext());
                viewModel.bindUserCard(cid, UserInfoManger.getInstance().getToken());
            }
            if (keywords != null) {
                showNextKeyword();
            }
            if (refreshMsg && UserInfoManger.getInstance().isLogin()) {
                viewModel.loadUnreadNum();
                refreshMsg = false;
            }
            if (NewYear.getInstance().inNewYear()) {
                refreshRecoFragment();
            }
        }
    }

    void startBellAnimation() {
        if (mIcNotify != null) {
            mIcNotify.startAnimation(ShankAnim.getCustomRotateAnim());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void showNewYearBanner() {
        mPageBg.setForeground(getContext().getResources().getDrawable(R.drawable.bg_banner_4_years));
    }

    private void refreshRecoFragment() {
        ((MainRecoFragment) ((DynamicTabAdapter) mContent.getAdapter()).getItem(1)).clearListeners();
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setText(fragments.get(index).getTitle());
                simplePagerTitleView.setTextSize(19);
                simplePagerTitleView.setPadding((int) Util.dip2px(context, 9), 0, (int) Util.dip2px(context, 9), 0);
                simplePagerTitleView.setMinScale(15 / 19.0f);
                simplePagerTitleView.isBlod = true;
                int width = 0;
                simplePagerTitleView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
                width = simplePagerTitleView.getMeasuredWidth();
                float bottom = Util.dip2px(context, 3);
                simplePagerTitleView.setPivotY(simplePagerTitleView.getMeasuredHeight() + bottom);
                simplePagerTitleView.setPivotX(width / 2.0f);
                colorLiveData.observe(HomePageFragment.this, integer -> {
                    if (selectedColor != simplePagerTitleView.getSelectedColor()) {
                        simplePagerTitleView.setNormalColor(normalColor);
                        simplePagerTitleView.setSelectedColor(selectedColor);
                        if (index == mContent.getCurrentItem()) {
                            simplePagerTitleView.setTextColor(selectedColor);
                        } else {
                            if (simplePagerTitleView.getCurrentTextColor() != normalColor) {
                                simplePagerTitleView.setTextColor(normalColor);
                            }
                        }
                    }
                });
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(SoraApplication.getInstance(), "home_channel_click",
                                fragments.get(index)
                                        .getTitle());
                        if (mContent.getCurrentItem() != index) {
                            if (Math.abs(mContent.getCurrentItem() - index) < 3) {
                                mContent.setCurrentItem(index, true);
                            } else {
                                mContent.setCurrentItem(index, false);
                            }
                        }
                    }
                });
                return simplePagerTitleView;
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

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment != null && childFragment instanceof MainRecoFragment) {
            MainRecoFragment learFragment = (MainRecoFragment) childFragment;
            learFragment.setRecoCallBack(new MainRecoFragment.RecoCallBack() {
                @Override
                public void onLoadRecoSuccess() {
                    recoLoaded = true;

                    if (mContent.getCurrentItem() == 1) {
                        if (isAtTop && recoLoaded) {
                            selectedColor = Color.WHITE;
                            normalColor = Color.WHITE;
                            textColor = Color.WHITE;
                        } else {
                            selectedColor = Color.BLACK;
                            normalColor = darkTextColor;
                            textColor = lightTextColor;
                        }
                    } else {
                        selectedColor = Color.BLACK;
                        normalColor = darkTextColor;
                        textColor = lightTextColor;
                    }
                    mTvFollow.setTextColor(textColor);
                    mTvNotify.setTextColor(textColor);
                    mAttentionIc.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                    mIcNotify.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
                    colorLiveData.setValue(selectedColor);

                    mSearchIcon.getDrawable().setColorFilter(Color.parseColor("#60FFFFFF"), PorterDuff.Mode.SRC_IN);
                    if (mSearchContent != null) {
                        GradientDrawable drawable = (GradientDrawable) mSearchContent.getBackground();
                        drawable.setColor(getResources().getColor(recoLoaded && isAtTop ? R.color.color_20000000 : R.color.color_F3F4F5));
                    }
                    if (mAvatar != null) {
                        if (mAvatar.getHierarchy() != null) {
                            mAvatar.getHierarchy()
                                    .setPlaceholderImage((isAtTop && recoLoaded) ? R.drawable.ic_home_avatar_dark : R.drawable.ic_home_avatar_white);
                        } else {
                            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                                    .setPlaceholderImage((isAtTop && recoLoaded) ? R.drawable.ic_home_avatar_dark : R.drawable.ic_home_avatar_white)
                                    .build();
                            mAvatar.setHierarchy(hierarchy);
                        }
                    }

                    if (mRecoBg != null) {
                        mRecoBg.setBackgroundResource(R.color.color_gray_background);
                    }

                    if (getView() != null) {
                        if (isAtTop && recoLoaded) {
                            applyStatusBarMode(false);
                        }
                    }
                }

                @Override
                public void seeType(int type) {
                    if (gameTypes != null){
                        int idx = -1;
                        for (int i = 0; i < gameTypes.size(); i++) {
                            GameTypeBean gameTypeBean = gameTypes.get(i);
                            if (String.valueOf(type).equals(gameTypeBean.tagId)) {
                                idx = i;
                                break;
                            }
                        }
                        if (idx != -1) {
                            mContent.setCurrentItem(idx + 2, false);
                        }
                    }
                }

                @Override
                public void onLoadedData() {
                    Timber.d("onRecoDataLoad----->");
                    viewModel.startCountDown();
                    if (UserInfoManger.getInstance().isLogin()) {
                        viewModel.loadUnreadNum();
                    }
                }

                @Override
                public void onRetryClicked() {
                    if (gameTypes == null) {
                        viewModel.loadColumnList();
                    }
                }
            });
            if (!NewYear.getInstance().inNewYear()) {
                learFragment.setPageChangeListener(new ViewPager.OnPageChangeListener() {
                    // only every second scroll callback is handled
                    int scrollCount = 0;
                    private SwipeDirectionDetector swipeDetector = new SwipeDirectionDetector();
                    private final ArgbEvaluator evaluator = new ArgbEvaluator();

                    @Override public void onPageScrolled(int position, float positionOffset,
                                                         int positionOffsetPixels) {
                        scrollCount++;
                        if (scrollCount >= 2){
                            scrollCount = 0;
                            swipeDetector.onPageScrolled(position, positionOffset, positionOffsetPixels);
                            List<Integer> bannerColors = learFragment.bannerColors();
                            if (position < bannerColors.size() - 1) {
                                bannerColor =
                                        (int) evaluator.evaluate(positionOffset, bannerColors.get(position), bannerColors.get(position + 1));
                                if (isAtTop || !recoLoaded) {
                                    if (isPageScrolling || notRecoTab) {
                                        return;
                                    }
                                    mPageBg.setBackgroundColor(bannerColor);
                                } else {
                                    return;
                                }
                            } else {
                                bannerColor = (int) evaluator.evaluate(positionOffset, bannerColors.get(position), bannerColors.get(0));
                                if (isAtTop || !recoLoaded) {
                                    if (isPageScrolling || notRecoTab) {
                                        return;
                                    }
                                    mPageBg.setBackgroundColor(bannerColor);
                                } else {
                                    return;
                                }
                            }
                        }
                    }

                    @Override public void onPageSelected(int position) {
                        swipeDetector.onPageSelected(position);
                    }

                    @Override public void onPageScrollStateChanged(int state) {
                        swipeDetector.onPageScrollStateChanged(state);
                    }
                });
                learFragment.setScrollChangeListener(new ColorChangeListener((int) Util.dip2px(getContext(), 144)) {
                    @Override void onScrollInMax() {
                        isAtTop = true;
                        if (MainRecoFragment.HAS_BANNER) {
                            applyLightTheme();
                        }
                        Timber.d("hasScrolled---onScrollInMax---->  %s", mPageBg.getBackground());
                    }

                    @Override
                    void onScrollOutMax() {
                        isAtTop = false;
                        HomePageFragment.this.resetToDefaultTheme();
                        Timber.d("hasScrolled---onScrollOutMax---->");
                    }
                });
            }

        }
    }

    private void resetToDefaultTheme() {
        GradientDrawable drawable = (GradientDrawable) mSearchContent.getBackground();
        drawable.setColor(getResources().getColor(R.color.color_F3F4F5));
        applyStatusBarMode(!isAtTop && recoLoaded);

        mPageBg.setBackgroundColor(Color.WHITE);
        selectedColor = Color.BLACK;
        normalColor = darkTextColor;
        textColor = lightTextColor;
        mTvFollow.setTextColor(textColor);
        mTvNotify.setTextColor(textColor);
        mAttentionIc.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        mIcNotify.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        colorLiveData.setValue(selectedColor);
        mSearchIcon.getDrawable().setColorFilter(Color.parseColor("#60666666"), PorterDuff.Mode.SRC_IN);
        mTvKeyWord.setTextColor(Color.parseColor("#60666666"));

        if (mAvatar.getHierarchy() != null) {
            mAvatar.getHierarchy().setPlaceholderImage(R.drawable.ic_home_avatar_white);
        } else {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(R.drawable.ic_home_avatar_white)
                    .build();
            mAvatar.setHierarchy(hierarchy);
        }
    }

    private void applyLightTheme() {
        GradientDrawable drawable = (GradientDrawable) mSearchContent.getBackground();
        drawable.setColor(getResources().getColor(R.color.color_20000000));
        applyStatusBarMode(!isAtTop && recoLoaded);

        mPageBg.setBackgroundColor(bannerColor);
        selectedColor = Color.WHITE;
        normalColor = Color.WHITE;
        textColor = Color.WHITE;

        mTvFollow.setTextColor(textColor);
        mTvNotify.setTextColor(textColor);
        mAttentionIc.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        mIcNotify.getDrawable().setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        colorLiveData.setValue(selectedColor);

        mSearchIcon.getDrawable().setColorFilter(Color.parseColor("#60FFFFFF"), PorterDuff.Mode.SRC_IN);
        mTvKeyWord.setTextColor(Color.parseColor("#60FFFFFF"));

        if (mAvatar.getHierarchy() != null) {
            mAvatar.getHierarchy().setPlaceholderImage(R.drawable.ic_home_avatar_dark);
        } else {
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
                    .setPlaceholderImage(R.drawable.ic_home_avatar_dark)
                    .build();
            mAvatar.setHierarchy(hierarchy);
        }
    }

    private static class NoLeackHandler extends Handler {
        static final int MSG_NEXT_KEYWORD = 0x01;
        static final int MSG_BELL = 0x02;
        private WeakReference<HomePageFragment> fragmentRef;

        NoLeackHandler(HomePageFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomePageFragment f = fragmentRef.get();
            if (MSG_NEXT_KEYWORD == msg.what) {
                if (f != null) {
                    f.showNextKeyword();
                }
            } else if (MSG_BELL == msg.what) {
                if (f != null) {
                    f.startBellAnimation();
                }
            }
        }
    }
}
