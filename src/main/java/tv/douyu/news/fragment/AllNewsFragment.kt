/*
 * Shows news categories as swipeable pages under a scrolling tab strip, driven by the tab list
 * held in a shared NewsTabModel. The observer in observeNewsTabs rebuilds the fragments list from
 * each successful tab response, and both the DynamicTabAdapter and the CommonNavigator read that
 * same list, so both are refreshed after every rebuild. Only tabs with locking == 1 or a nonzero
 * sort are shown, and shownTabAt applies the same filter, which keeps page positions, title text
 * and analytics names aligned. Page changes, tab taps and visibility changes send tracking events.
 */
package tv.douyu.news.fragment

import androidx.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_all_news.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import tv.douyu.base.view.ScaleTransitionPagerTitleView
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.news.bean.NewsTabBean
import tv.douyu.news.model.NewsTabModel
import tv.douyu.view.RecoTabModifyActivity

class AllNewsFragment : SoraFragment() {

    /**
     * The same list instance is handed to DynamicTabAdapter and counted by the navigator, so it is
     * changed in place rather than replaced.
     */
    private var fragments= ArrayList<SoraFragment>()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_all_news)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        observeNewsTabs()

    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // mImmersionBar is nullable; when it is null, no status or navigation bar styling is
        // applied.
        mImmersionBar?.apply {
            statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(com.torvevia.task.R.color.black)
                    .init()
        }
    }


    private fun observeNewsTabs() {

        model.newsTabs.observe(this, Observer {
            // Only a response with error 0 and at least one tab rebuilds the pages; any other
            // value leaves the current pages as they are.
            if (it?.error == 0 && it?.data != null && it.data.size > 0) {

                // Copy of the previous pages, so fragments can be cleared and refilled while
                // matching pages are still reused.
                val existFragments = ArrayList<SoraFragment>().apply {
                    addAll(fragments)
                }
                fragments.clear()
                for (i in 0 until it.data.size) {
                    val newsTab = it.data[i]

                    // Same visibility filter as shownTabAt; changing one without the other would
                    // pair titles with the wrong pages.
                    if ( newsTab.locking == 1 || newsTab.sort != 0) {
                        var fragment: SoraFragment? = null

                        // Matches an earlier page's title against the tab name, so a tab kept
                        // across a reload keeps its fragment and its state; the first match wins.
                        for(item in existFragments.indices){
                            if(newsTab.name.equals(existFragments[item].title)){
                                //当前存在历史tab
                                fragment = existFragments[item]
                                break
                            }
                        }

                        if(fragment == null) {
                            // Tab id "1000" gets a NewsHotFragment and every other tab a
                            // NewsListFragment; the arguments carry the tab and its first
                            // sub-category, or null when sub_cate is null or empty.
                            fragment = if(newsTab.tab == "1000") NewsHotFragment() else NewsListFragment()
                            fragment.arguments = Bundle().apply {
                                putSerializable("newsTab", newsTab)
                                putSerializable("subTab", newsTab.sub_cate?.getOrNull(0))
                            }
                        }


                        fragments.add(fragment!!)
                    }
                }

                // The pager adapter and the tab strip both read fragments directly, so both are
                // refreshed after the list changes.
                news_pager.adapter?.notifyDataSetChanged()
                news_indicator.navigator.notifyDataSetChanged()
            }

        })


        // Starts with no pages; tabs appear only after the observer receives a successful
        // response.
        fragments.clear()
        initIndicator()


        news_pager.adapter = DynamicTabAdapter(childFragmentManager, fragments)
        news_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }

            override fun onPageSelected(position: Int) {
                // Logs a page view with this fragment's title and the shown tab's name; the tab is
                // null if the model has no data for that position.
                val tab = shownTabAt(position)
                SensorsManager.put("pageType", title).put("subList", tab?.name).track("AppPageView")
                MobclickAgent.onEvent(SoraApplication.getInstance(), "6_home_focus_channel_click" ,tab?.name)
            }


        })
        news_pager.offscreenPageLimit = 1
        iv_cate.setOnClickListener {
            // The tab editor opens only after the tab list has loaded at least once.
            if(model.newsTabs.value != null){
                MobclickAgent.onEvent(SoraApplication.getInstance(),"home_order_click")
                val intent = Intent(activity!!, RecoTabModifyActivity::class.java)
                context!!.startActivity(intent)
                activity!!.overridePendingTransition(com.torvevia.task.R.anim.bottom_show, com.torvevia.task.R.anim.bottom_dismiss)
            }
        }

    }
    private fun shownTabAt(position: Int): NewsTabBean? {
        // Rebuilds the filtered list on every call and returns null when the model has no value,
        // no data, or fewer shown tabs than position + 1.
        return model.newsTabs.value?.data?.filter { it.locking == 1 || it.sort != 0 }?.getOrNull(position)
    }

    private fun initIndicator() {
        //init indicator
        var navigator = CommonNavigator(mActivity)
        navigator.isAdjustMode = false
        navigator.rightPadding = Util.dp2px(30F).toInt()
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // The count comes from fragments and the titles come from shownTabAt, both built
                // with the same filter over the same data.
                return  fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val pagerTitleView = ScaleTransitionPagerTitleView(context)
                pagerTitleView.normalColor = mActivity.resources.getColor(tv.douyu.base.R.color.color_black)
                pagerTitleView.selectedColor = mActivity.resources.getColor(tv.douyu.base.R.color.color_black)
                val tab = shownTabAt(index)
                pagerTitleView.text = tab?.name
                pagerTitleView.textSize = 19f
                pagerTitleView.setPadding(Util.dip2px(context, 9f).toInt(), 0, Util.dip2px(context, 9f).toInt(), 0)
                // Unselected titles shrink to this fraction of the 19sp size: 19 × 0.7894737 ≈
                // 15sp.
                pagerTitleView.setMinScale(0.7894737f)
                pagerTitleView.gravity = Gravity.BOTTOM
                pagerTitleView.isBlod = true
                pagerTitleView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                val width = pagerTitleView.measuredWidth

                // The pivot sits 3dp below the measured title and at its horizontal center, so
                // scaling shrinks the text toward its bottom middle.
                pagerTitleView.pivotY = (pagerTitleView.measuredHeight + Util.dip2px(context, 3f)).toFloat()
                pagerTitleView.pivotX = width / 2f
                pagerTitleView.setOnClickListener {
                    if (news_pager.currentItem != index) {
                        // Neighbouring tabs scroll smoothly and farther ones jump. From page 0,
                        // tapping index 1 animates, while tapping index 3 switches at once.
                        if (Math.abs(news_pager.currentItem - index) < 2)
                            news_pager.setCurrentItem(index, true)//平滑滑动
                        else
                            news_pager.setCurrentItem(index, false)//不平滑滑动
                        val tab = shownTabAt(index)
                        MobclickAgent.onEvent(this@AllNewsFragment.context, "feeds_tab_click", "${tab?.name}_${tab?.sub_cate?.getOrNull(0)?.name}")
                    }
                }
                return pagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        navigator.isSkimOver = true
        news_indicator.setNavigator(navigator)
        // Redraws the current page's title once, 300 ms after the navigator is attached; the safe
        // cast skips any title view that is not a ScaleTransitionPagerTitleView.
        navigator.postDelayed({
            (navigator.getPagerTitleView(news_pager.currentItem) as? ScaleTransitionPagerTitleView)?.invalidate()
        }, 300)

        // Forwards the pager's scroll and selection events to the tab strip, so the titles scale
        // along with swipes.
        ViewPagerHelper.bind(news_indicator, news_pager)
    }
    override fun onVisibleToUserChanged(isVisibleToUser: Boolean, invokeInResumeOrPause: Boolean) {
        super.onVisibleToUserChanged(isVisibleToUser, invokeInResumeOrPause)


        if(isVisibleToUser) {
            // Tracks a page view only when the fragment becomes visible and tab data exists,
            // naming the tab at the current page.
            if (model.newsTabs.value != null) {
                //可见
                val tab = shownTabAt(news_pager.currentItem)
                SensorsManager.put("pageType", title).put("subList", tab?.name).track("AppPageView")
            }
        }

    }
    override fun getTitle(): String {
        return "资讯"
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * A single NewsTabModel is held in the companion object and shared by every
         * AllNewsFragment instance, so loaded tabs outlive any one fragment's view; it is created
         * on the first access to model.
         */
        private val modelLazy = lazy { NewsTabModel() }
        val model by modelLazy
    }


}
