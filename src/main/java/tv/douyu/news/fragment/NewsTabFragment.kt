/*
 * Shows one news category as a pager of list fragments, one per sub-category, with a title strip
 * above it when there are at least two. setupViewPager reads the category from the "newsTab"
 * argument after the view exists and fills the shared fragments list, which both the pager adapter
 * and the title strip count from. The fragment registers with EventBus when its view is created
 * and unregisters when the view is destroyed. Scroll events naming this category expand or
 * collapse the app bar, and page selection and title clicks are reported to analytics.
 */
package tv.douyu.news.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.tv.qie.R
import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import com.umeng.analytics.MobclickAgent

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.fragment_news_tab.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.news.bean.NewsTabBean
import tv.douyu.view.eventbus.NewsScrollEvent
import tv.douyu.view.view.WrapPagerTitleView

/**
 * Description : 新闻Tab Fragment
 **/
class NewsTabFragment : SoraFragment() {
    /**
     * Filled only by setupViewPager in sub_cate order, so position n in the pager and in the title
     * strip is sub_cate[n].
     */
    private var fragments = ArrayList<android.support.v4.app.Fragment>()

    /**
     * Stays null when the argument is missing or is not a NewsTabBean; then no pages are built and
     * the pager is empty.
     */
    private var newsTab : NewsTabBean? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration runs on each view creation and is paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this)
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_news_tab)
    }

    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        setupViewPager()
    }

    fun onEventMainThread(event: NewsScrollEvent) {
        // TextUtils.equals treats two nulls as equal, so an event with no tab name also matches a
        // fragment whose category has no name.
        if(TextUtils.equals(newsTab?.name,event.tab)){
            if(event.show)
                app_bar.setExpanded(true)
            else
                app_bar.setExpanded(false)
        }
    }


    private fun setupViewPager() {
        val newsTabbba = arguments?.getSerializable("newsTab")
         // A value of the wrong type becomes null instead of failing a cast.
         newsTab = if(newsTabbba is NewsTabBean) newsTabbba else null
        // Clearing first keeps a recreated view from appending a second set of pages to the list
        // kept from the previous view.
        fragments.clear()
        newsTab?.sub_cate?.forEach {
            val fragment = NewsListFragment()
            val bundle = Bundle()
            // Each child gets the whole category plus its own sub-category.
            bundle.putSerializable("newsTab", newsTab)
            bundle.putSerializable("subTab", it)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        // For example, three sub-categories give three pages and a visible strip. With one or
        // none, the strip is never set up here.
        if(newsTab?.sub_cate?.size ?: 0 > 1){
            setupIndicator()
        }
        // Logs the first sub-category as clicked, so a category "A" whose first sub-category is
        // "B" sends "A_B". Missing values are written as "null".
        MobclickAgent.onEvent(context, "feeds_tab_click", "${newsTab?.name}_${newsTab?.sub_cate?.getOrNull(0)?.name}")
        news_pager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }

            //优化
            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                // Finishes any pending transaction on the container before the base class marks
                // the primary page.
                this.finishUpdate(container)
                super.setPrimaryItem(container, position, `object`)
            }
        }
        news_pager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // getOrNull sends a null sub-category name rather than throwing when the position
                // is past sub_cate.
                SensorsManager.put("pageType",newsTab?.name).put("subList",newsTab?.sub_cate?.getOrNull(position)?.name).track("homepageView")
            }

        })
        // Keeps one page on each side of the current one alive.
        news_pager.offscreenPageLimit = 1
    }

    private fun setupIndicator() {
        top_layout.setVisibility(View.VISIBLE)
        val commonNavigator = CommonNavigator(mActivity)
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                val indexBadgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = WrapPagerTitleView(context)
                simplePagerTitleView.normalColor = mActivity.resources.getColor(tv.douyu.base.R.color.color_black)
                // Title text colors; the wrap colors below are set separately for the selected and
                // normal states.
                simplePagerTitleView.selectedColor = mActivity.resources.getColor(R.color.white)
                simplePagerTitleView.text = newsTab?.sub_cate?.getOrNull(position)?.name
                simplePagerTitleView.textSize = 12F  //字体大小
                simplePagerTitleView.mWrapSelectedColor = resources.getColor(tv.douyu.base.R.color.color_pink)
                simplePagerTitleView.mWrapNormalColor = resources.getColor(com.torvevia.task.R.color.color_text_gray_10)
                simplePagerTitleView.setPadding(Util.dip2px(context, 18f).toInt(), 0, Util.dip2px(context, 18f).toInt(), 0)
                simplePagerTitleView.setHorizontalPadding(Util.dip2px(context, 5f).toInt()) //设置字体水平间隔
                simplePagerTitleView.setVerticalPadding(Util.dip2px(context, 10f).toInt()) //设置字体垂直间隔
                simplePagerTitleView.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(view: View?) {
                        if (news_pager.currentItem != position) {
                            // Neighbouring tabs (distance 1) scroll with animation; longer jumps,
                            // such as 0 to 3, switch without animation.
                            if (Math.abs(news_pager.currentItem - position) < 2) {
                                news_pager.setCurrentItem(position, true)
                            } else {
                                news_pager.setCurrentItem(position, false)
                            }
                            // Logged only when the selection actually changes.
                            MobclickAgent.onEvent(this@NewsTabFragment.context, "feeds_tab_click", "${newsTab?.name}_${newsTab?.sub_cate?.get(position)?.name}")
                        }
                    }

                } )
                indexBadgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return indexBadgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                // No indicator is drawn; the selected title is marked by its own colors.
                return  null
            }
        }
        commonNavigator.isSkimOver = true
        news_indicator.navigator = commonNavigator
        // Links the strip to the pager so swipes and selections move the titles too.
        ViewPagerHelper.bind(news_indicator, news_pager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun getTitle() : String? {
        // Reads the argument directly, so the title is available even before setupViewPager has
        // run.
        val newsTabbba = arguments?.getSerializable("newsTab")
        val  newsTab = if(newsTabbba is NewsTabBean) newsTabbba else null
        return newsTab?.name
    }

    override fun getSubtitle() : String? {
        val newsTabbba = arguments?.getSerializable("newsTab")
        val  newsTab = if(newsTabbba is NewsTabBean) newsTabbba else null
        // Uses the current page, or 0 when the pager view is not available. It returns null when
        // that index is outside sub_cate.
        return newsTab?.sub_cate?.getOrNull(news_pager?.currentItem?:0)?.name
    }
}
