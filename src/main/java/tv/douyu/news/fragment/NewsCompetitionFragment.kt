/*
 * Builds one NewsListFragment per tab parsed from the "videoTab" JSON argument and shows them in a
 * ViewPager with a scrollable MagicIndicator tab strip. The tabs are parsed once through tabsLazy,
 * and both the pages and the title views read them from there. The navigator's count comes from
 * fragments.size, so initViewPager has to fill fragments before initNavigator runs, and it does so
 * by calling it last. The page title comes from the "title" argument, with "集锦" as the fallback.
 */
package tv.douyu.news.fragment

import android.content.Context
import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import com.alibaba.fastjson.JSON
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util
import kotlinx.android.synthetic.main.fragment_home_short_video.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.news.bean.NewsTabBean
import tv.douyu.view.view.WrapPagerTitleView

class NewsCompetitionFragment : SoraFragment() {

    /**
     * Holds the page fragments in tab order; the pager adapter and the navigator count both read
     * it.
     */
    private var fragments = ArrayList<SoraFragment>()

    private val tabsLazy = lazy {
        // arguments must be set, or the !! throws on first access. A null or empty string yields
        // an empty tab list and so no pages.
        val jsonArray = arguments!!.getString("videoTab")
        if (!TextUtils.isEmpty(jsonArray)) {
            JSON.parseArray(jsonArray, NewsTabBean::class.java)
        } else emptyList<NewsTabBean>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Delegates to the base overload that inflates the given layout.
        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_home_short_video)
    }


    override fun onViewCreatedForKotlin(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedForKotlin(view, savedInstanceState)
        initViewPager()
    }

    private fun initViewPager() {
        // Cleared first so a recreated view does not append a second set of pages to the same
        // fragment instance.
        fragments.clear()
        for (i in 0 until getTabs().size) {
            val newsTabBean = getTabs()[i]
            val fragment = NewsListFragment()
            val bundle = Bundle()
            bundle.putSerializable("newsTab", newsTabBean)
            // This is the first sub-category, or null when sub_cate is null or empty.
            val orNull = newsTabBean?.sub_cate?.getOrNull(0)
            bundle.putSerializable("subTab", orNull)
            bundle.putInt("isAllVideo", 2)
            fragment.arguments = bundle

            fragments.add(fragment)
        }
        // Pages are attached through childFragmentManager, so they are nested in this fragment.
        val pagerAdapter = DynamicTabAdapter(childFragmentManager, fragments)
        mVpContainer.adapter = pagerAdapter
        mVpContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }
        })
        // Keeps one page on each side of the current one alive.
        mVpContainer.offscreenPageLimit = 1
        initNavigator()

    }

    private fun initNavigator() {
        val commonNavigator = CommonNavigator(mActivity)
        // With adjust mode off, titles keep their own widths and the strip scrolls horizontally
        // instead of splitting the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = WrapPagerTitleView(context)
                // The normal and selected text colors are the same; only the wrap colors set below
                // differ between states.
                simplePagerTitleView.setNormalColor(mActivity.resources.getColor(com.torvevia.task.R.color.color_dark_black))
                simplePagerTitleView.setSelectedColor(mActivity.resources.getColor(com.torvevia.task.R.color.color_dark_black))
                simplePagerTitleView.setWrapNormalColor(resources.getColor(com.torvevia.task.R.color.color_text_gray_10))
                simplePagerTitleView.setWrapSelectedColor(resources.getColor(com.torvevia.task.R.color.color_yellow_ffd800))
                // getOrNull gives a null title instead of throwing when index is past the tab
                // list.
                simplePagerTitleView.text = getTabs().getOrNull(index)?.name
                simplePagerTitleView.textSize = 13f
                simplePagerTitleView.isBold = true

                // 19.5dp of horizontal padding on each side, converted to pixels and truncated to
                // Int.
                simplePagerTitleView.setPadding(
                    Util.dip2px(context, 19.5f).toInt(), 0,
                    Util.dip2px(context, 19.5f).toInt(),0 )
                simplePagerTitleView.setHorizontalPadding(Util.dip2px(context, 4.5f).toInt())
                simplePagerTitleView.setVerticalPadding(Util.dip2px(context, 13f).toInt())
                simplePagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        if (mVpContainer.currentItem != index) {
                            // Neighbouring tabs scroll with animation; farther jumps switch at
                            // once. From page 0, tapping tab 1 animates, while tapping tab 3
                            // jumps.
                            if (Math.abs(mVpContainer.currentItem - index) < 2) {
                                mVpContainer.setCurrentItem(index, true)
                            } else {
                                mVpContainer.setCurrentItem(index, false)
                            }
                            getTabs().getOrNull(index)

                        }
                    }
                })

                return simplePagerTitleView
            }

            // Returning null means no indicator is drawn under the selected title.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        commonNavigator.isSkimOver = true
        mMagicIndicator.navigator = commonNavigator
        // The lookup may find nothing, hence the safe calls. The 7.5dp padding with clipToPadding
        // off lets titles scroll into the padded edges.
        val scrollView = commonNavigator.findViewById<HorizontalScrollView>(com.torvevia.task.R.id.scroll_view)
        scrollView?.setPadding(Util.dp2px(7.5f).toInt(), 0, Util.dp2px(7.5f).toInt(), 0)
        scrollView?.clipToPadding = false
        scrollView?.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps the tab strip's selection and scroll in step with the pager's page changes.
        ViewPagerHelper.bind(mMagicIndicator, mVpContainer)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    public override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

    }

    override fun getTitle(): String? {
        // getString falls back to "集锦" when the key is absent, and the elvis covers null
        // arguments.
        return arguments?.getString("title", "集锦")
            ?: "集锦"
    }

    private fun getTabs(): List<NewsTabBean> {
        return tabsLazy.value
    }
}
