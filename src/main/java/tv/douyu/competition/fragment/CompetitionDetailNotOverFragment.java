/*
 * Shows the detail screen of an unfinished match as two swipeable tabs, an anchor list and a
 * guessing page, with a title indicator above them. View creation goes through an analytics
 * aspect: onCreateView packs its arguments into a closure, the aspect runs it, and the closure
 * calls createViewWithLayout to inflate the layout. initView then builds the child fragments and
 * attaches them to the pager with a page-change listener that logs tab events. It then calls
 * initNavigator to build the titles and bind the indicator to the pager. A title click switches
 * the page and reports the click to a second aspect.
 */
package tv.douyu.competition.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraFragment;
import com.umeng.analytics.MobclickAgent;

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
import org.aspectj.runtime.reflect.Factory;

import tv.douyu.control.adapter.TabStrippagerAdapter;
import tv.douyu.guess.mvc.fragment.GuessFragment;

/**
 * 赛事详情 - 赛事未结束
 *
 */
public class CompetitionDetailNotOverFragment extends SoraFragment  {

    // 统计切面使用的连接点
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    private static JoinPoint.StaticPart titleClickStaticPart = null;

    static {
        // Runs at class load, so both static parts exist before onCreateView or any title click
        // builds a join point from them.
        initStaticParts();
    }

    /**
     * 主播和乐答
     */
    private List<Fragment> fragments;

    /**
     * Filled by CompetitionDetailNotOverFragment_ViewBinding; initView and initNavigator
     * dereference both views, so binding must have happened before they run.
     */
    @BindView(R.id.vi_title)
    MagicIndicator mViTitle;

    @BindView(R.id.vp_competition)
    ViewPager mVpCompetition;

    //标题
    private String[] titles = {"主播", "乐答"};

    private TabStrippagerAdapter pagerAdapter;

    private static void initStaticParts() {
        // Describes onCreateView's signature, so each join point built in onCreateView reports the
        // right method to the analytics aspect.
        Factory factory = new Factory("CompetitionDetailNotOverFragment.java", CompetitionDetailNotOverFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                        "tv.douyu.competition.fragment.CompetitionDetailNotOverFragment",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 52);
        // A second factory describes the anonymous title listener's onClick, whose join points go
        // to the click-tracking aspect.
        Factory clickFactory = new Factory("CompetitionDetailNotOverFragment.java", CompetitionDetailNotOverFragment.class);
        titleClickStaticPart = clickFactory.makeSJP("method-execution",
                clickFactory.makeMethodSig("1", "onClick",
                        "tv.douyu.competition.fragment.CompetitionDetailNotOverFragment$2$1",
                        "android.view.View", "v", "", "void"), 116);
    }

    /**
     * Does the real view creation for the closure: it inflates fragment_competition_not_over
     * through the base class's four-argument onCreateView and passes null as the saved state.
     */
    static final View createViewWithLayout(CompetitionDetailNotOverFragment fragment, LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        return fragment.onCreateView(inflater, container, null, R.layout.fragment_competition_not_over);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // The join point records this call's target and arguments for the aspect.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The order must match the casts in CompetitionDetailNotOverFragment$AjcClosure1.run:
            // fragment at 0, inflater at 1, container at 2, saved state at 3 and join point at 4.
            Object[] closureState = {this, inflater, container, savedInstanceState, joinPoint};
            // The aspect receives the closure and returns the view it produces; any Throwable it
            // raises is passed on unchanged by rethrow.
            return (View) aspectj.fragmentOnCreateViewMethod(new CompetitionDetailNotOverFragment$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static CompetitionDetailNotOverFragment newInstance() {
        CompetitionDetailNotOverFragment fragment = new CompetitionDetailNotOverFragment();
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();

        // The order of pages here sets the tab order: index 0 is the anchor list and index 1 the
        // guessing page, matching titles and the indices checked in onPageSelected.
        fragments = new ArrayList<>();
        fragments.add(CompetitionAnchorFragment.newInstance());
        GuessFragment guessFragment = GuessFragment.newInstance();
        Bundle bundle = new Bundle();
        // The arguments are set before the pager adds the fragment, so GuessFragment already holds
        // flag 1 when it reads them.
        bundle.putInt("flag",1);
        guessFragment.setArguments(bundle);
        fragments.add(guessFragment);
        // The child fragment manager makes both pages owned by this fragment rather than by the
        // activity.
        pagerAdapter = new TabStrippagerAdapter(getChildFragmentManager(), fragments, titles);
        mVpCompetition.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both alive, so switching tabs does not recreate
        // either one.
        mVpCompetition.setOffscreenPageLimit(2);
        mVpCompetition.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //主播列表
                if (i == 0) {
                    MobclickAgent.onEvent(mActivity, "match_detailpage_anchor_tab_click");
                    //乐答
                } else if (i == 1) {
                    MobclickAgent.onEvent(mActivity, "match_detailpage_guessing_tab_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // This must come after the fragments list is filled, because the navigator adapter's
        // getCount reads its size.
        initNavigator();
    }

    private void initNavigator(){
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int a) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(tv.douyu.base.R.color.color_black));
                simplePagerTitleView.setSelectedColor(getResources().getColor(tv.douyu.base.R.color.color_pink));
                simplePagerTitleView.setText(titles[a]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Here this is the click listener, not the fragment, so the join point
                            // names the listener's onClick.
                            JoinPoint joinPoint = Factory.makeJP(titleClickStaticPart, this, this, v);
                            try {
                                // The finally block reports the click to the tracking aspect even
                                // when switching pages throws.
                                mVpCompetition.setCurrentItem(a);
                            } finally {
                                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
                            }
                        } catch (Throwable throwable) {
                            throw rethrow(throwable);
                        }
                    }
                });
                // The plain title sits inside a badge wrapper, and the wrapper is what the
                // navigator displays.
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(tv.douyu.base.R.color.color_pink));
                return indicator;
            }
        });
        // Adjust mode spreads the titles across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        mViTitle.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the line
        // and the title colours follow swipes.
        ViewPagerHelper.bind(mViTitle, mVpCompetition);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    // 不经声明地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
