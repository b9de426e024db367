/*
 * Shows two fragment pages in a ViewPager under a scrollable, text-only tab strip. onCreate posts
 * true on the "event_refresh_msg" bus channel. initView, which overrides the base activity, fills
 * the titles and fragments, sets up the pager and then the strip. The fragments list feeds both
 * the pager adapter and the strip's count. The title views read titles and mViewPager, so both
 * must be set before initNavigator runs.
 */
package com.tencent.tv.qie.usercenter.notify.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.HorizontalScrollView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.BaseBackActivity
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.usercenter.notify.fragment.NotifyCommentFragment
import com.tencent.tv.qie.usercenter.notify.fragment.NotifyLikeFragment
import com.tencent.tv.qie.util.Util
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import tv.douyu.base.view.MySimplePagerTitleView
import tv.douyu.control.adapter.DynamicTabAdapter

/**
 * 消息中心: the comment and like notifications in two tabs. Opening it marks the messages as
 * read, so the home page refreshes its unread count.
 */
@Route(path = "/app/notifyCenter")
class NotifyCenterActivity : BaseBackActivity() {
    /**
     * One list backs the pager and the tab strip, so their tab counts match.
     */
    private val fragments: MutableList<SoraFragment> = arrayListOf()
    /**
     * Indexed by tab position, so its order must match fragments: comment first, then like.
     */
    private lateinit var titles: Array<String>
    private lateinit var mViewPager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notify_center)
        // Sent each time the activity is created, including after recreation.
        LiveEventBus.get("event_refresh_msg", Boolean::class.java).post(true)
    }

    override fun initView() {
        mViewPager = findViewById(R.id.mViewPager) as ViewPager
        titles = arrayOf(getString(R.string.notify_comment), getString(R.string.notify_like))
        fragments.add(NotifyCommentFragment.newInstance())
        fragments.add(NotifyLikeFragment.newInstance())
        mViewPager.adapter = DynamicTabAdapter(supportFragmentManager, fragments)
        // With the limit equal to the page count (2), neither fragment is destroyed when the user
        // switches tabs.
        mViewPager.offscreenPageLimit = fragments.size
        // Must follow the lines above, since the title views use titles and mViewPager.
        initNavigator()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun getToolbarShow(): Boolean {
        return false
    }

    private fun initNavigator() {
        val magicIndicator = findViewById(R.id.magic_indicator) as MagicIndicator
        val commonNavigator = CommonNavigator(this)
        // With adjust mode off, tabs keep their own width and the strip scrolls instead of
        // splitting the width evenly.
        commonNavigator.isAdjustMode = false
        commonNavigator.rightPadding = Util.dp2px(30f).toInt()
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = fragments.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = MySimplePagerTitleView(context)
                titleView.normalColor = ContextCompat.getColor(context, com.torvevia.task.R.color.color_dark_black)
                // Selected colour equals the normal one, so changing tabs does not change the
                // title colour.
                titleView.selectedColor = titleView.normalColor
                titleView.text = titles[index]
                titleView.textSize = 19f
                titleView.isBlod = true
                val padding = Util.dip2px(context, 12f).toInt()
                titleView.setPadding(padding, 0, padding, 0)
                // A tap switches the page; the bind call below keeps the strip in step when the
                // user swipes instead.
                titleView.setOnClickListener { mViewPager.currentItem = index }
                return titleView
            }

            // No indicator line is drawn under the tabs.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }
        commonNavigator.isSkimOver = true
        magicIndicator.navigator = commonNavigator
        // Runs after the navigator is attached, when its layout exists; the ?. call skips this if
        // the view is not found.
        commonNavigator.findViewById<HorizontalScrollView>(com.torvevia.task.R.id.scroll_view)?.overScrollMode = View.OVER_SCROLL_NEVER
        ViewPagerHelper.bind(magicIndicator, mViewPager)
    }
}
