/*
 * Shows a live-stream screen as swipeable pages under a tab strip, and builds the pages only after
 * a game-type list arrives from the server. onCreateView hands view creation to FragmentAspectj's
 * around advice as a closure whose run calls createViewWithStatusBar; that method binds the views,
 * sizes the status-bar spacer and prepares an empty pager with its loading helper. The first time
 * the fragment becomes visible, loadGameTypes requests the list. On success, addTabs fills the
 * shared fragments and pageTitles lists, and then initMagicIndicator and the pager adapter read
 * them, so both lists must stay in step by index. setUserVisibleHint, onResume and tab clicks run
 * their own bodies first and report to analytics aspects in finally blocks, while EventBus events
 * switch pages.
 */
package tv.douyu.view.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.barlibrary.ImmersionBar;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.control.adapter.LiveFragmentPagerAdapter;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.home.live.bean.GameTypeBean;
import tv.douyu.view.eventbus.ChannelClickEvent;
import tv.douyu.view.eventbus.SetAllLiveTagEvent;
import tv.douyu.view.helper.LoadViewHelper;

/**
 * 直播
 */

public class NewLiveFragment extends SoraFragment implements LoadViewHelper.OnErrorClick {
    @BindView(tv.douyu.base.R.id.textViewMessage_loading)
    TextView                        mTextViewMessageLoading;
    @BindView(R.id.textViewMessage)
    TextView                        mTextViewMessage;
    @BindView(R.id.textViewMessage_error)
    TextView                        mTextViewMessageError;
    @BindView(R.id.buttonEmpty)
    TextView                        mButtonEmpty;
    @BindView(com.torvevia.tv.leguess.R.id.buttonMore)
    TextView                        mButtonMore;
    @BindView(R.id.buttonError)
    TextView                        mButtonError;
    @BindView(R.id.empty_layout)
    RelativeLayout                  mEmptyLayout;
    @BindView(R.id.error_layout)
    RelativeLayout                  mErrorLayout;
    @BindView(R.id.notify_live_main)
    RelativeLayout                  mNotifyLiveMain;

    @BindView(tv.douyu.base.R.id.load_layout)
    RelativeLayout                  mLoadLayout;
    @BindView(tv.douyu.base.R.id.imageViewLoading)
    ImageView                       mImageViewLoading;
    @BindView(R.id.empty_icon)
    ImageView                       mEmptyIcon;
    @BindView(com.torvevia.tv.leguess.R.id.buttonFix)
    TextView                        mButtonFix;
    @BindView(R.id.status_view)
    View                            statusView;
    @BindView(R.id.mMagicIndicator)
    MagicIndicator                  mMagicIndicator;
    @BindView(R.id.vp_container)
    ViewPager                       mVpContainer;

    /**
     * Created empty in initViewPager; it receives pageTitles and fragments through setData only
     * after a successful load.
     */
    private LiveFragmentPagerAdapter pagerAdapter;

    private static final String[]    defaultTitles = {"全部","体育频道","游戏"};
    /**
     * Parallel lists: fragments at index i is the page titled by pageTitles at index i. Both are
     * created in initViewPager, and addTabs only appends to them.
     */
    private              List<Fragment> fragments;
    private              List<String>   pageTitles;
    /**
     * Drives the loading, empty and error layouts, and reports retry taps back through
     * setOnErrorOnback.
     */
    private              LoadViewHelper loadViewHelper;

    /**
     * Makes the first visible hint call loadGameTypes once. It is cleared even when that call
     * stops at the no-network error view; after that, reloading goes only through the error retry.
     */
    private boolean isFirstLoad = true;

    static {
        // Runs at class load, so the static join-point parts exist before any instance method
        // builds a JoinPoint from them.
        initJoinPoints();
    }

    /**
     * The three StaticPart fields are declared further down without initializers, so the values
     * assigned here survive. Adding an initializer such as = null to any of them would overwrite
     * its value when class initialization reaches that declaration.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("NewLiveFragment.java", NewLiveFragment.class);
        onCreateViewPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.view.fragment.NewLiveFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 97);
        setUserVisibleHintPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint", "tv.douyu.view.fragment.NewLiveFragment", "boolean",
                        "isVisibleToUser", "", "void"), 135);
        onResumePoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "tv.douyu.view.fragment.NewLiveFragment", "", "", "", "void"),
                147);
    }


    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are handed to FragmentAspectj's around advice as a closure whose run
        // method calls createViewWithStatusBar, and the advice's return value becomes this
        // fragment's view.
        try {
            JoinPoint point = Factory.makeJP(onCreateViewPoint, this, this, new Object[]{inflater, container, savedInstanceState});
            // This order must match the casts in CreateViewClosure.run: fragment, inflater,
            // container, bundle, then join point.
            Object[] args = {this, inflater, container, savedInstanceState, point};
            // 69648: AspectJ around-closure flags
            return (View) FragmentAspectj.aspectOf().fragmentOnCreateViewMethod(new CreateViewClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves through sneakyThrow unchanged; the throw
            // keyword only tells the compiler this path does not return.
            throw sneakyThrow(thrown);
        }
    }
    private static JoinPoint.StaticPart onCreateViewPoint;

    /**
     * Static so the closure can call it with the fragment passed in. It inflates fragment_new_live
     * through SoraFragment's four-argument onCreateView, passing null in place of the saved state.
     * ButterKnife.bind must come before statusView or the pager are touched, because those fields
     * are null until then.
     */
    static final View createViewWithStatusBar(NewLiveFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState,JoinPoint point){
        View view = fragment.onCreateView(inflater,container,null,R.layout.fragment_new_live);
        ButterKnife.bind(fragment,view);
        // The cast requires statusView's parent to be a RelativeLayout; any other parent type
        // throws ClassCastException here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fragment.statusView.getLayoutParams();
        // Makes the spacer exactly as tall as the system status bar, so the content starts below
        // it.
        layoutParams.height = ImmersionBar.getStatusBarHeight(fragment.mActivity);
        fragment.statusView.setLayoutParams(layoutParams);
        // The spacer is shown only from KITKAT on; on older versions it is GONE and takes no
        // space.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            fragment.statusView.setVisibility(View.VISIBLE);
        }else{
            fragment.statusView.setVisibility(View.GONE);
        }
        // Runs last because pager setup needs the bound views; the tabs themselves are built
        // later, after loading.
        fragment.initViewPager();
        return view;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Returns when the superclass left mImmersionBar null, so the chained calls never run on
        // null.
        if (mImmersionBar == null) {
            return;
        }
        // Sets a white status bar with dark text and a black navigation bar; init() applies the
        // settings.
        mImmersionBar
                .statusBarDarkFont(true , 0.2f)
                .statusBarColor(R.color.white)
                .navigationBarColor(tv.douyu.base.R.color.black)
                .init();
    }

    public static NewLiveFragment newInstance() {
        return new NewLiveFragment();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint point = Factory.makeJP(setUserVisibleHintPoint, this, this, Conversions.booleanObject(isVisibleToUser));
            try {
                setUserVisibleHintMethod(isVisibleToUser);
            } finally {
                // Runs in finally, so the aspect is notified after the body even when the body
                // throws.
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(point);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Logs live_open on every switch to visible, but loads game types only on the first one.
     */
    private void setUserVisibleHintMethod(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MobclickAgent.onEvent(getContext(), "live_open");
            if (isFirstLoad) {
                loadGameTypes();
                isFirstLoad = false;
            }
        }
    }

    private static JoinPoint.StaticPart setUserVisibleHintPoint;

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumePoint, this, this);
            try {
                // Same order as setUserVisibleHint: the body runs first, then the aspect is
                // notified in finally.
                onResumeMethod();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(point);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void onResumeMethod() {
        super.onResume();
        // Counts live_open on resume only while the user can see the page, so a resumed but hidden
        // fragment is not counted.
        if (isVisibleToUser()) {
            MobclickAgent.onEvent(getContext(), "live_open");
        }
    }

    private static JoinPoint.StaticPart onResumePoint;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroyView; the two onEventMainThread handlers
        // receive events only between those calls.
        super.initView();
        // 注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * 点击key
     */
    public void onEventMainThread(ChannelClickEvent event) {
        // Jumps straight to event.position with no scroll animation; positions follow the page
        // order set by addTabs.
        mVpContainer.setCurrentItem(event.position, false);
    }

    /**
     * Creates fresh empty lists and an empty adapter; pages appear only when a load succeeds and
     * setData is called. Because loadViewHelper is created here, loadGameTypes reuses it instead
     * of creating its own.
     */
    private void initViewPager() {
        pageTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        loadViewHelper = new LoadViewHelper(mActivity, mLoadLayout, mImageViewLoading, mTextViewMessage, mEmptyLayout
                , mEmptyIcon, mButtonEmpty, mErrorLayout, mButtonError, mButtonMore, mButtonFix);
        loadViewHelper.setOnErrorListener(this);
        pagerAdapter = new LiveFragmentPagerAdapter(getChildFragmentManager(), mActivity);
        mVpContainer.setAdapter(pagerAdapter);

        mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the selected page's title. This relies on pageTitles holding a title for
                // every adapter position, which holds because setData receives the same lists.
                new SensorsManager.SensorsHelper().put("pageType", pageTitles.get(position))
                        .track("livecastListView");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Must run after addTabs, because getCount and getTitleView read fragments and pageTitles.
     * With five pages it builds five title views, each wrapped in a BadgePagerTitleView.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(mActivity.getResources().getColor(tv.douyu.base.R.color.color_black));
                simplePagerTitleView.setSelectedColor(mActivity.getResources().getColor(tv.douyu.base.R.color.color_pink));
                simplePagerTitleView.setText(pageTitles.get(position));
                simplePagerTitleView.setTextSize(15);
                // Each title's listener captures its own position: a tap on title 3 calls
                // setCurrentItem(3, false) and then reports the click to
                // ViewOnClickListenerAspectj in finally.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    // Built once per listener instance by this field initializer, using the
                    // anonymous listener's own class.
                    private final JoinPoint.StaticPart clickPoint = createClickPoint();

                    private JoinPoint.StaticPart createClickPoint() {
                        Factory factory = new Factory("NewLiveFragment.java", getClass());
                        return factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "tv.douyu.view.fragment.NewLiveFragment$2$1",
                                        "android.view.View", "v", "", "void"), 212);
                    }

                    @Override
                    public void onClick(View v) {
                        try {
                            JoinPoint point = Factory.makeJP(clickPoint, this, this, v);
                            try {
                                mVpContainer.setCurrentItem(position, false);
                            } finally {
                                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The indicator accelerates at its start edge and decelerates at its end edge as
                // it slides between titles; it is pink to match the selected text.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(mActivity.getResources().getColor(tv.douyu.base.R.color.color_pink));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the tab strip's selection and indicator in step with pager scrolling.
        ViewPagerHelper.bind(mMagicIndicator, mVpContainer);
    }

    /**
     * Called on first visibility and on each error retry; the null check covers a call made before
     * initViewPager has created the helper. Without a network it shows the error view and sends
     * nothing. Otherwise it acts only while the fragment is attached, since getString needs an
     * attached fragment.
     */
    private void loadGameTypes() {
        if (loadViewHelper == null) {
            loadViewHelper = new LoadViewHelper(mActivity, mLoadLayout, mImageViewLoading, mTextViewMessage, mEmptyLayout
                    , mEmptyIcon, mButtonEmpty, mErrorLayout, mButtonError, mButtonMore, mButtonFix);
        }
        if (!SoraApplication.getInstance().isNetworkAvailable()) {
            loadViewHelper.showErrorView();
            return;
        }
        if (isAdded()) {
            loadViewHelper.showLoadView(getString(tv.douyu.base.R.string.loading));
            // The fragment is passed along with the callback below, which handles the success,
            // empty and failure cases.
            APIHelper.getSingleton().getGameTypeList(this, createGameTypeCallback());
        }
    }


    /**
     * 切换到“全部”页
     */
    public void onEventMainThread(SetAllLiveTagEvent event) {
        // Index 1 is the all-live page, because addTabs always puts the classify page at 0 and the
        // all page at 1.
        mVpContainer.setCurrentItem(1, false);
    }

    private DefaultListCallback createGameTypeCallback() {

        return new DefaultListCallback<GameTypeBean>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(final List<GameTypeBean> list) {
                super.onSuccess(list);

                // Hides the loading view one second after any successful response, empty or not;
                // the Handler is tied to the looper of the thread running onSuccess.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadViewHelper.stopLoadView();
                    }
                }, 1000);
                // Worked case: three game types give five pages, with classify at 0, all at 1 and
                // the three types at 2, 3 and 4 in list order, and the pager then opens on index
                // 1. An empty list builds no tabs and shows the empty view instead.
                if (!list.isEmpty()) {
                    addTabs(list);
                    initMagicIndicator();
                    pagerAdapter.setData(pageTitles, fragments);
                    if (mVpContainer != null) {
                        mVpContainer.setCurrentItem(1, false);
                    }
                } else {
                    loadViewHelper.showEmptyView(getString(R.string.no_data));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Shows the error view; its retry reaches setOnErrorOnback, which reloads.
                loadViewHelper.showErrorView();
            }
        };
    }

    /**
     * Appends and never clears. It adds two fixed pages first, then one ClassifyLiveFragment per
     * game type, with tag_id and room_type arguments taken from that type. Each step adds a title
     * and a fragment together, so the two lists keep equal length.
     */
    private void addTabs(List<GameTypeBean> gameList) {
        //分类
        fragments.add(GameClassifyFragment.newInstance(gameList));
        pageTitles.add("分类");

        //全部直播
        fragments.add(AllLiveFragment.newInstance());
        pageTitles.add("全部");

        for (int i = 0; i < gameList.size(); i++) {
            pageTitles.add(gameList.get(i).tagName);
            ClassifyLiveFragment classify = ClassifyLiveFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString("tag_id", gameList.get(i).tagId);
            bundle.putString("room_type", gameList.get(i).roomSrcType);
            classify.setArguments(bundle);
            fragments.add(classify);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView, so the bus drops its reference to this
        // fragment once the view is gone.
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void setOnErrorOnback() {
        loadGameTypes();
    }

    /**
     * 原样抛出异常,不需在方法签名中声明
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast is not checked at run time and the original throwable
        // propagates as it is. The declared RuntimeException is never returned; it only lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
