/*
 * Shows a notification center of three tabbed pages in a ViewPager, labelled by a horizontal
 * MagicIndicator title bar. onCreate sets the layout and posts RefreshMsgEvent(true) on the
 * default EventBus. initView then builds the parallel titles array and fragments list, attaches
 * the fragments to the pager through DynamicTabAdapter, and calls initNavigator to build the tab
 * bar. The navigator adapter reads both lists by the same index, so they must stay the same length
 * and in the same order.
 */
package tv.douyu.user.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView

import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util

import de.greenrobot.event.EventBus

import kotlinx.android.synthetic.main.activity_notify_center.*

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

import tv.douyu.base.view.MySimplePagerTitleView
import tv.douyu.control.adapter.DynamicTabAdapter
import tv.douyu.main.RefreshMsgEvent
import tv.douyu.user.fragment.NotifyCommentFragment
import tv.douyu.user.fragment.NotifyLikeFragment
import tv.douyu.user.fragment.NotifyMsgFragment

class NotifyCenterActivity : BaseBackActivity() {
    /**
     * Filled in initView and null until then; the title views read it with !!, so the navigator
     * must only be built after it is set.
     */
    private var titles: Array<String>? = null
    private var fragments: MutableList<SoraFragment> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_center)
        // Posted each time this screen is created; what it refreshes depends on its subscribers.
        EventBus.getDefault().post(RefreshMsgEvent(true))
    }

    /**
     * Uses views from the layout set in onCreate, so it needs setContentView to have run first.
     */
    override fun initView() {
        // Entry i labels fragments[i], so keep both lists in the same order.
        titles = arrayOf(getString(R.string.notify_comment), getString(R.string.notify_like), getString(R.string.notify_msg))
        fragments.add(NotifyCommentFragment.newInstance())
        fragments.add(NotifyLikeFragment.newInstance())
        fragments.add(NotifyMsgFragment.newInstance())
        val mAdapter = DynamicTabAdapter(supportFragmentManager, fragments)
        mViewPager.adapter = mAdapter
        // With three pages, a limit of 3 keeps every page alive: from page 0, pages 1 and 2 are
        // both within range, so switching tabs does not recreate a fragment.
        mViewPager.offscreenPageLimit = 3
        initNavigator()
        iv_back.setOnClickListener { finish() }
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    private fun initNavigator() {
        val commonNavigator = CommonNavigator(this)
        // Titles keep their own widths and the bar scrolls rather than spreading titles across the
        // full width; the 30dp right padding leaves space after the last title.
        commonNavigator.isAdjustMode = false
        commonNavigator.rightPadding = Util.dp2px(30f).toInt()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = fragments.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = MySimplePagerTitleView(context)
                // Normal and selected colors are the same, so the selected tab is not marked by
                // color, and getIndicator returns null, so no underline is drawn either.
                simplePagerTitleView.normalColor = resources.getColor(com.torvevia.task.R.color.color_dark_black)
                simplePagerTitleView.selectedColor = resources.getColor(com.torvevia.task.R.color.color_dark_black)
                simplePagerTitleView.setText(titles!![index])
                simplePagerTitleView.textSize = 19f
                simplePagerTitleView.isBlod = true
                //两端空出来间距
                simplePagerTitleView.setPadding(Util.dip2px(context, 12f).toInt(), 0, Util.dip2px(context, 12f).toInt(), 0)
                simplePagerTitleView.setOnClickListener {
                    if (mViewPager.currentItem != index) {
                        // Adjacent tabs animate and farther jumps snap: from page 0, tapping page
                        // 1 (distance 1) scrolls smoothly, while tapping page 2 (distance 2)
                        // switches without animation. Tapping the current tab does nothing.
                        if (Math.abs(mViewPager.currentItem - index) < 2) {
                            mViewPager.setCurrentItem(index, true)
                        } else {
                            mViewPager.setCurrentItem(index, false)
                        }
                    }
                }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        }
        commonNavigator.isSkimOver = true
        magic_indicator.navigator = commonNavigator
        // The lookup can return null, and the safe call then skips turning off the overscroll
        // glow.
        val mHorizontalScrollView = commonNavigator.findViewById<HorizontalScrollView>(com.torvevia.task.R.id.scroll_view)
        mHorizontalScrollView?.overScrollMode = View.OVER_SCROLL_NEVER
        // Links pager scrolling and page changes to the indicator; this runs after the navigator
        // has been set on it.
        ViewPagerHelper.bind(magic_indicator, mViewPager)
    }
}
