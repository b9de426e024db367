/*
 * Hosts the gift keyboard: it splits the gift list into pages of eight, puts each page in a
 * GiftKeyboardChildFragment inside a ViewPager, and shows one indicator dot per page. After
 * inflation, initData reads the player mode and gift list from the arguments, then runs
 * updateGifts, setupPages and setupIndicator in that order. A RefreshGiftListEvent or
 * FirstRechargeAwardeFinishEvent repeats the same sequence with a new or re-read list. gifts and
 * pageCount carry state between those steps. onCreateView and setUserVisibleHint are both reported
 * to FragmentAspectj, and becoming visible also logs an analytics event.
 */
package tv.douyu.portraitlive.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.tencent.tv.qie.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.control.MainViewPagerAdapter;
import tv.douyu.misc.util.Dlog;
import tv.douyu.model.bean.GiftBean;
import tv.douyu.view.view.CircleNavigator;
import tv.douyu.portraitlive.event.RefreshGiftListEvent;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.eventbus.CloseGiftPoupEvent;
import tv.douyu.view.eventbus.FirstRechargeAwardeFinishEvent;

public class GiftKeyboardFragemt extends Fragment {

    @BindView(R.id.vp_gift)
    ViewPager mVpGift;
    @BindView(R.id.dot_indicator)
    MagicIndicator mDotIndicator;
    private Unbinder unbinder;

    private List<Fragment> pages;
    /**
     * The number of pages of eight. It starts at 1 and is recomputed by every updateGifts call.
     */
    private int pageCount = 1;
    private int playerMode = 0;

    /**
     * Gifts across all pages, possibly led by a blank placeholder; setupPages slices it.
     */
    private List<GiftBean> gifts;
    private MainViewPagerAdapter pagerAdapter;

    private EventBus eventBus;
    /**
     * Saved in onAttach and used for the visibility event and the indicator colours.
     */
    private Context context;

    private static JoinPoint.StaticPart createViewPart = null;
    /**
     * A static description of setUserVisibleHint, reused for each of its join points.
     */
    private static JoinPoint.StaticPart visibleHintPart = null;

    static {
        initStaticParts();
    }

    // Prepares the join points passed to the analytics aspect
    private static void initStaticParts() {
        Factory factory = new Factory("GiftKeyboardFragemt.java", GiftKeyboardFragemt.class);
        createViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "tv.douyu.portraitlive.ui.fragment.GiftKeyboardFragemt",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 63);
        visibleHintPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUserVisibleHint",
                "tv.douyu.portraitlive.ui.fragment.GiftKeyboardFragemt", "boolean", "isVisibleToUser", "", "void"), 77);
    }

    /**
     * Inflates without attaching to the container, binds the views and keeps the unbinder, then
     * runs initData. Binding must come first, because setupPages and setupIndicator use mVpGift
     * and mDotIndicator.
     */
    static final View inflateAndBind(GiftKeyboardFragemt fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = inflater.inflate(R.layout.fragment_gift_keybord, container, false);
        fragment.unbinder = ButterKnife.bind(fragment, view);
        fragment.initData();
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(createViewPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspectj.fragmentOnCreateViewMethod(new GiftKeyboardFragemt$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            JoinPoint joinPoint = Factory.makeJP(visibleHintPart, this, this,
                    Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
                if (isVisibleToUser) {
                    MobclickAgent.onEvent(context, "room_gift_open");
                }
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public GiftKeyboardFragemt() {
    }


    /**
     * Returns a fragment without arguments; setArguments must come before view creation, since
     * initData reads them without a null check.
     */
    public static GiftKeyboardFragemt newInstance() {
        GiftKeyboardFragemt mFragment = new GiftKeyboardFragemt();
        return mFragment;
    }

    /**
     * Rebuilds from the gift_list argument, not from any list a RefreshGiftListEvent delivered.
     * updateGifts re-checks the first-recharge status, so the placeholder can appear or vanish.
     */
    public void onEventMainThread(FirstRechargeAwardeFinishEvent e) {
        if (getArguments().getSerializable("gift_list") != null) {
            updateGifts((List<GiftBean>) getArguments().getSerializable("gift_list"));
        }
        setupPages();
        setupIndicator();
    }

    /**
     * Registers for EventBus events before building the pages; onDestroyView undoes the
     * registration. Runs once per view creation, from inflateAndBind.
     */
    protected void initData() {
        eventBus = EventBus.getDefault();
        eventBus.register(this);
        gifts = new ArrayList<>();
        playerMode = getArguments().getInt("player_mode");
        if (getArguments().getSerializable("gift_list") != null) {
            updateGifts((List<GiftBean>) getArguments().getSerializable("gift_list"));
        }
        setupPages();
        setupIndicator();
    }

    /**
     * Replaces the gifts with the event's list and rebuilds the pager and indicator. A null list
     * keeps the current gifts but still triggers a rebuild.
     */
    public void onEventMainThread(RefreshGiftListEvent event) {
        updateGifts(event.giftList);
        setupPages();
        setupIndicator();
    }

    /**
     * A non-null list rebuilds gifts, putting a blank GiftBean first unless the first-recharge
     * status is 3; a null list leaves gifts as they are. The page count is size / 8 rounded up.
     * For example, 16 gifts plus the placeholder make 17, and 17 / 8 = 2 remainder 1 gives 3
     * pages. 16 alone gives 2, and an empty list gives 0.
     */
    private void updateGifts(List<GiftBean> list) {
        if (list != null) {
            gifts.clear();
            if (UserInfoManger.getInstance().getFirstRechargeStatus() != 3) {
                gifts.add(0, new GiftBean());
            }
            gifts.addAll(list);
        }

        Dlog.i(gifts.size() + "**********************");
        pageCount = gifts.size() / 8;
        if (gifts.size() % 8 != 0) {
            pageCount++;
        }
    }

    /**
     * Creates a fresh child fragment for each page and a new pager adapter on every call. Page i
     * (1-based) gets items (i-1)*8 up to i*8, and the last page takes whatever remains. For 17
     * gifts that is [0,8), [8,16) and [16,17); with pageCount 0 no pages are made.
     */
    private void setupPages() {

        pages = new ArrayList<>();
        for (int i = 1; i <= pageCount; i++) {
            Fragment fragment = GiftKeyboardChildFragment.newInstance();

            List<GiftBean> list = new ArrayList<>();
            list.clear();
            if (i == pageCount) {
                list.addAll(gifts.subList((i - 1) * 8, gifts.size()));
            } else {
                list.addAll(gifts.subList((i - 1) * 8, i * 8));
            }

            // page_of_fragment and ARGUE_PAGE both carry the same 1-based page number. The child
            // uses them for the adapter and for GiftPageEvent matching.
            Bundle bundle = new Bundle();
            // The slice is copied into a new ArrayList, which is Serializable, so this cast holds.
            bundle.putSerializable("gift_list", (Serializable) list);
            bundle.putInt("page_of_fragment", i);
            bundle.putInt("player_mode", playerMode);
            bundle.putInt(GiftKeyboardChildFragment.ARGUE_PAGE, i);
            fragment.setArguments(bundle);
            pages.add(fragment);
        }

        pagerAdapter = new MainViewPagerAdapter(getChildFragmentManager(), pages);
        mVpGift.setAdapter(pagerAdapter);

        // Clearing first stops each rebuild from stacking another listener. It also removes any
        // listener the indicator binding attached, so setupIndicator must run after setupPages, as
        // every caller does.
        mVpGift.clearOnPageChangeListeners();
        mVpGift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            // Each scroll-state change, from dragging through settling to idle, posts
            // CloseGiftPoupEvent.
            @Override
            public void onPageScrollStateChanged(int state) {
                //关闭浮层布局
                EventBus.getDefault().post(new CloseGiftPoupEvent());
            }
        });
    }

    /**
     * 绑定指示器和viewpager
     */
    private void setupIndicator() {
        // Draws one circle per page; tapping a circle jumps the pager to that index.
        CircleNavigator navigator = new CircleNavigator(getContext().getApplicationContext());
        navigator.setCircleCount(pageCount);
        navigator.setCircleColor(context.getResources().getColor(com.torvevia.task.R.color.color_yellow_ffcc27));
        navigator.setUnSelectColor(context.getResources().getColor(com.torvevia.task.R.color.color_text_gray_04));
        navigator.setCircleClickListener(index -> mVpGift.setCurrentItem(index));
        mDotIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mDotIndicator, mVpGift);
        // Only a count of exactly one hides the dots; any other count, zero included, shows them.
        if (pageCount == 1) {
            mDotIndicator.setVisibility(View.GONE);
        } else {
            mDotIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        pages.clear();
        eventBus.unregister(this);
        unbinder.unbind();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
