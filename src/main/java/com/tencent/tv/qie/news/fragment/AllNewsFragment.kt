/*
 * Shows news category tabs as a scrolling title strip tied to a pager of child fragments. A tab
 * model held in the companion object publishes results, and the observer rebuilds the page list
 * from the tabs with locking == 1 or a nonzero sort. It reuses any old child fragment whose title
 * matches a tab name, then refreshes the pager adapter and the navigator. The adapter and
 * navigator both read the same fragments list, and shownTabAt applies the same filter, so titles,
 * pages and analytics share one index. init reads the lateinit views, so initViews must run first.
 */
package com.tencent.tv.qie.news.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.net.QieResult
import com.tencent.tv.qie.news.activity.RecoTabModifyActivity
import com.tencent.tv.qie.news.bean.NewsSubTabBean
import com.tencent.tv.qie.news.bean.NewsTabBean
import com.tencent.tv.qie.news.model.NewsTabModel
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import tv.douyu.base.view.NoScrollViewPager
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.view.view.ScaleTransitionPagerTitleView

class AllNewsFragment : SoraFragment() {

    companion object {
        /**
         * Held in the companion, so every instance of this fragment reads the same model, which is
         * created on first access.
         */
        val model: NewsTabModel by lazy { NewsTabModel() }
    }

    /**
     * Shared by reference with the DynamicTabAdapter and read by the navigator's getCount. It is
     * changed in place and never replaced, so both see new pages after notifyDataSetChanged.
     */
    private val fragments = ArrayList<SoraFragment>()
    private lateinit var news_indicator: MagicIndicator
    private lateinit var iv_cate: ImageView
    private lateinit var news_pager: NoScrollViewPager
    var mMagicIndicator: MagicIndicator? = null

    @Override
    override fun getTitle(): String? {
        return "资讯"
    }

    @Override
    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    @Override
    override fun initImmersionBar() {
        super.initImmersionBar()
        // When mImmersionBar is null, this returns before calling init, so no bar style is
        // applied.
        val style = mImmersionBar?.statusBarDarkFont(true, 0.2f)?.navigationBarColor(R.color.white, 0f) ?: return
        style.init()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState, R.layout.fragment_all_news)
    }

    override fun initView() {
        super.initView()
        initViews(requireView())
    }

    private fun initViews(rootView: View) {
        news_indicator = rootView.findViewById(R.id.news_indicator)
        iv_cate = rootView.findViewById(R.id.iv_cate)
        news_pager = rootView.findViewById(R.id.news_pager)
    }

    @Override
    override fun onViewCreatedForKotlin(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        mMagicIndicator = view?.findViewById(R.id.news_indicator)
        init()
    }

    private fun init() {
        model.newsTabs.observe(this, object : Observer<QieResult<List<NewsTabBean>>> {
            @Override
            override fun onChanged(newsTabBeanQieResult: QieResult<List<NewsTabBean>>?) {
                // A null result or a nonzero error code leaves the current pages untouched, and so
                // does a null or empty list below.
                if (newsTabBeanQieResult == null || newsTabBeanQieResult.error != 0) {
                    return
                }
                val data = newsTabBeanQieResult.data
                if (data == null || data.isEmpty()) {
                    return
                }

                // Old pages are set aside so that a tab keeping its name also keeps its fragment
                // instance. Old pages that match no tab are dropped from the list.
                val tempFragments: MutableList<SoraFragment> = ArrayList()
                tempFragments.addAll(fragments)
                fragments.clear()

                for (newsTab in data) {
                    // For example, the tabs A(locking 1), B(locking 0, sort 0) and C(sort 3) give
                    // two pages, A and C, and B gets none.
                    if (newsTab.locking == 1 || newsTab.sort != 0) {
                        var fragment: SoraFragment? = null
                        for (item in tempFragments) {
                            val title = newsTab.name
                            // Reuse is matched on the fragment's title against the tab name, not
                            // on any tab id.
                            if (TextUtils.equals(title, item.title)) {
                                fragment = item
                                break
                            }
                        }
                        if (fragment == null) {
                            // The tab code "1000" selects the hot-news page, and every other tab
                            // gets a list page.
                            if (TextUtils.equals(newsTab.tab, "1000")) {
                                fragment = NewsHotFragment()
                            } else {
                                fragment = NewsListFragment()
                            }
                            val bundle = Bundle()
                            bundle.putSerializable("newsTab", newsTab)
                            var subTab: NewsSubTabBean? = null
                            val subCate = newsTab.sub_cate
                            if (subCate != null) {
                                // Only the first sub-category is passed on. With a null or empty
                                // sub_cate, the "subTab" argument is null.
                                subTab = subCate.getOrNull(0)
                            }
                            bundle.putSerializable("subTab", subTab)
                            fragment.setArguments(bundle)
                        }
                        fragments.add(fragment)
                    }
                }
                // Both refreshes are needed: the pager rebuilds its pages and the navigator
                // re-reads fragments.size for its title count.
                news_pager.adapter?.notifyDataSetChanged()
                news_indicator.navigator.notifyDataSetChanged()
            }
        })

        // The pager starts with no pages, and pages appear only once the observer gets a usable
        // result.
        fragments.clear()
        initIndicator()
        news_pager.setAdapter(DynamicTabAdapter(childFragmentManager, fragments))
        news_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                // Each selected page is reported with this fragment's title and the tab name,
                // which is null when tab data is missing.
                val newsTab = shownTabAt(position)
                //埋点
                SensorsManager.put("pageType", title)
                        .put("subList", newsTab?.name)
                        .track("AppPageView")
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_home_focus_channel_click", newsTab?.name)
            }
        })
        // This keeps one page alive on each side of the current one.
        news_pager.setOffscreenPageLimit(1)
        iv_cate.setOnClickListener(fun(v: View) {
            onOrderClick(v)
        })
    }

    fun onOrderClick(v: View) {
        // The ordering screen opens only after tab data has arrived, but the click is tracked
        // either way.
        if (model.newsTabs.value != null) {
            MobclickAgent.onEvent(SoraApplication.getInstance(), "home_order_click")
            val intent = Intent(requireActivity(), RecoTabModifyActivity::class.java)
            requireContext().startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.bottom_show, R.anim.bottom_dismiss)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onTabClick(index: Int, v: View) {
        // Tapping the tab that is already shown only tracks the click. For example, going from 2
        // to 3 animates because the gap is 1, while going from 0 to 4 jumps without animation.
        if (news_pager.currentItem != index) {
            // Animate only when switching to a neighbouring page
            if (Math.abs(news_pager.currentItem - index) < 2) {
                news_pager.setCurrentItem(index, true)
            } else {
                news_pager.setCurrentItem(index, false)
            }
            val newsTab = shownTabAt(index)
            val tabName = newsTab?.name
            val subName = newsTab?.sub_cate?.getOrNull(0)?.name
            // This logs a label such as "tabName_subName", and a missing name becomes "null"
            // through the string template.
            MobclickAgent.onEvent(context, "feeds_tab_click", "${tabName}_${subName}")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    // Page indexes count only the tabs that get a page, so the same filter is applied here.
    private fun shownTabAt(position: Int): NewsTabBean? {
        // Returns null when no result has arrived or the position is past the filtered list. The
        // filter is run again on every call.
        return model.newsTabs.value?.data?.filter { it.locking == 1 || it.sort != 0 }?.getOrNull(position)
    }

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(mActivity)
        // With adjustMode off, titles keep their own widths and the strip scrolls, instead of the
        // titles splitting the width evenly.
        commonNavigator.adjustMode = false
        commonNavigator.setRightPadding(Util.dp2px(30F).toInt())
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ScaleTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.color_text_gray_02))
                colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_black))
                val newsTab = shownTabAt(index)
                colorTransitionPagerTitleView.setText(newsTab?.name)
                colorTransitionPagerTitleView.setTextSize(15f)
                colorTransitionPagerTitleView.setPadding(Util.dip2px(context, 9F).toInt(), 0, Util.dip2px(context, 9F).toInt(), 0)
                colorTransitionPagerTitleView.setMinScale(1f)
                colorTransitionPagerTitleView.setGravity(Gravity.CENTER)
                colorTransitionPagerTitleView.isBlod = true
                // The title is measured unconstrained to get its natural size. The pivot sits at
                // the horizontal centre and 3dp below the bottom, so scaling grows the title
                // around a point under it. At 3x density with w 60 and h 40, the pivot is (30,
                // 49).
                colorTransitionPagerTitleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val w = colorTransitionPagerTitleView.getMeasuredWidth()
                val h = colorTransitionPagerTitleView.getMeasuredHeight()
                colorTransitionPagerTitleView.setPivotY((h + Util.dip2px(context, 3f)))
                colorTransitionPagerTitleView.setPivotX((w / 2f))
                colorTransitionPagerTitleView.setOnClickListener(fun(v: View) {
                    onTabClick(index, v)
                })
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null //不使用LinePagerIndicator，单纯的scale形式
            }
        }
        commonNavigator.setSkimOver(true)
        news_indicator.setNavigator(commonNavigator)
        // After 300 ms, this looks up the navigator's inner scroll view by id, and nothing changes
        // if it is not found. A 3dp padding on each side with clipToPadding off lets the edge
        // titles scroll into the padding.
        commonNavigator.postDelayed({
            val mScrollView: HorizontalScrollView? = commonNavigator.findViewById(R.id.scroll_view)
            if (mScrollView != null) {
                val padding = Util.dp2px(3.0f).toInt()
                mScrollView.setPadding(padding, 0, padding, 0)
            }
            if (mScrollView != null) {
                mScrollView.clipToPadding = false
            }
            if (mScrollView != null) {
                mScrollView.overScrollMode = View.OVER_SCROLL_NEVER
            }
        }, 300)

        // Binds the indicator to the pager's scroll and selection events, so the highlighted title
        // follows swipes.
        ViewPagerHelper.bind(news_indicator, news_pager)
    }

    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, first: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, first)
        if (isVisibleToUser) {
            // A page view is reported on becoming visible only when tab data exists, and it uses
            // the pager's current index through the same filter.
            if (model.newsTabs.value != null) {
                val newsTab = shownTabAt(news_pager.getCurrentItem())
                //埋点
                SensorsManager.put("pageType", title)
                        .put("subList", newsTab?.name)
                        .track("AppPageView")
            }
        }
    }
}
