/*
 * Shows a paged set of guess lists, one page per fixed tab title. After the view is created it
 * requests the guess class list and maps each returned title to its id. It then builds one
 * GuessCenterFragment per tab, passing the matching id as the "class_id" argument. The pager gets
 * its adapter first, and the MagicIndicator tab strip is built and bound to it afterwards; both
 * read tabTitles, so their lengths match. If the request fails, no pages or tabs are created.
 */
package tv.douyu.view.fragment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

import tv.douyu.control.adapter.TabStrippagerAdapter
import tv.douyu.control.api.APIHelper
import tv.douyu.control.api.DefaultListCallback
import tv.douyu.guess.mvc.fragment.GuessCenterFragment
import tv.douyu.model.bean.PlatformGuessClassBean

class PlatformGuessFragment : SoraFragment() {

    /**
     * Fixed tab order; each title is also the key looked up in map, so a server class only reaches
     * a page if its title matches one of these exactly.
     */
    private val tabTitles = arrayOf("全部", "篮球", "足球")

    /**
     * Server class title to class id, filled by loadGuessClasses; if two classes share a title,
     * the later one wins because put overwrites.
     */
    private val map by lazy { HashMap<String, String>() }
    private val fragments by lazy { ArrayList<Fragment>() }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_anchor_guess_center, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadGuessClasses()
    }

    /**
     * The pager is only built from onSuccess, so the view has no pages until the reply arrives.
     */
    private fun loadGuessClasses() =
            APIHelper.getSingleton().getGuessClassList(this, object : DefaultListCallback<PlatformGuessClassBean>() {
                override fun onSuccess(data: List<PlatformGuessClassBean>) {
                    super.onSuccess(data)
                    data.forEach {
                        map.put(it.title, it.id)
                    }
                    setupViewPager()
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    super.onFailure(errorCode, msg)
                }
            })


    private fun setupViewPager() {
        // The reply can arrive after the fragment is detached; returning here avoids calling
        // requireView and childFragmentManager on a fragment that is no longer added.
        if (!isAdded) {
            return
        }


        // Clearing first means a second successful load rebuilds the three pages instead of
        // growing the list to six.
        if (!fragments.isEmpty()) {
            fragments.clear()
        }

        // tabs without a class id from the server fall back to "1"
        for ((id, tabTitle) in tabTitles.withIndex()) {
            val tab = GuessCenterFragment()
            val bundle = Bundle().apply {
                // If the reply only carries an id for the second title, page 1 gets that id and
                // pages 0 and 2 get the fallback.
                putString("class_id",if (map.containsKey(tabTitles[id])) map[tabTitles[id]] else "1")
            }
            tab.arguments = bundle
            fragments.add(tab)
        }

        val adapter = TabStrippagerAdapter(childFragmentManager, fragments, tabTitles as Array<String?>?)
        val vpGuessTab = requireView().findViewById<ViewPager>(R.id.guess_pager)
        vpGuessTab.adapter = adapter
        setupIndicator()
    }

    private fun setupIndicator() {
        // The strip's count comes from tabTitles, so it must match the pages created in
        // setupViewPager.
        val commonNavigator = CommonNavigator(context)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // The title is wrapped in a BadgePagerTitleView so a badge can be attached later;
                // here only the inner title view is set.
                val badgePagerTitleView = BadgePagerTitleView(context)
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.normalColor = context.resources.getColor(com.torvevia.task.R.color.color_text_gray_01)
                simplePagerTitleView.selectedColor = context.resources.getColor(tv.douyu.base.R.color.color_pink)
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.textSize = 16f
                // Tapping a title jumps to its page without the scroll animation; the indicator
                // follows through the binding made at the end of setupIndicator.
                simplePagerTitleView.setOnClickListener {
                    requireView().findViewById<ViewPager>(R.id.guess_pager).setCurrentItem(index, false)
                }
                badgePagerTitleView.innerPagerTitleView = simplePagerTitleView
                return badgePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // The underline takes the width of the title text, accelerating at its start edge
                // and easing out at its end edge as pages change.
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2f)
                indicator.setColors(context.resources.getColor(tv.douyu.base.R.color.color_pink))
                return indicator
            }
        }
        val magicIndicator = view?.findViewById(R.id.magic_indicator) as MagicIndicator
        magicIndicator.navigator = commonNavigator
        val titleContainer = commonNavigator.titleContainer
        // The divider drawable only supplies a 50dp intrinsic width, which spaces neighbouring
        // titles 50dp apart; nothing is placed before the first or after the last title.
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        titleContainer.dividerDrawable = object : ColorDrawable() {
            override fun getIntrinsicWidth(): Int {
                return UIUtil.dip2px(context, 50.0.toDouble())
            }
        }
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // highlighted title and underline track swipes.
        ViewPagerHelper.bind(view?.findViewById(R.id.magic_indicator) as MagicIndicator, view?.findViewById(R.id.guess_pager) as ViewPager)

    }
}
