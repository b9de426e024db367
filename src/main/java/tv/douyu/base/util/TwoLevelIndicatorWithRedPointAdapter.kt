/*
 * Supplies a CommonNavigator tab strip for a ViewPager: one tab per entry of titles, or of
 * fragments when titles is null, and a short rounded line under the selected tab. Each tab is a
 * MiddleScaleTransitionPagerTitleView inside a BadgePagerTitleView, which gets a red dot only for
 * indexes where hasRedPoint returns true. Tapping a tab moves the pager to that page and reports
 * the click to Sensors analytics.
 */
package tv.douyu.base.util

import android.content.Context
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.ui.R
import com.tencent.tv.qie.util.Util

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule

import tv.douyu.view.view.MiddleScaleTransitionPagerTitleView

class TwoLevelIndicatorWithRedPointAdapter(
    private val titles: List<String>?,
    private val fragments: List<SoraFragment>?,
    private val pager: ViewPager,
    private val hasRedPoint: (index: Int) -> Boolean,
    private val color: Int
) : CommonNavigatorAdapter() {

    /**
     * One instance, shared by every title view this adapter creates.
     */
    var indexi: MiddleScaleTransitionPagerTitleView.Index = MiddleScaleTransitionPagerTitleView.Index()

    override fun getCount(): Int {
        // titles takes priority when non-null; otherwise fragments must be non-null or this throws
        // a NullPointerException.
        return titles?.size ?: fragments!!.size
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        // This second assignment is the one that holds, so the line is drawn at the fixed
        // lineWidth (16 dp) rather than at the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
        indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
        indicator.roundRadius = Util.dip2px(context, 24f).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(1.6f)
        indicator.setColors(color)
        return indicator
    }

    override fun getTitleView(context: Context, i: Int): IPagerTitleView? {
        Log.e("we_info", "getTitleView::::::::")
        val badgePagerTitleView = BadgePagerTitleView(context)
        val specialWeddingCity: MiddleScaleTransitionPagerTitleView = MiddleScaleTransitionPagerTitleView(context, indexi)
        specialWeddingCity.isBlod = false
        specialWeddingCity.paint.isFakeBoldText = true
        // Uses the same source as getCount: the title string at i, or else the fragment's own
        // title.
        specialWeddingCity.text = titles?.get(i) ?: fragments!![i].title
        specialWeddingCity.textSize = 16f
        specialWeddingCity.minScale = 1.0f
        specialWeddingCity.normalColor =
            ContextCompat.getColor(pager.context, R.color.color_text_gray_02)
        specialWeddingCity.selectedColor = ContextCompat.getColor(pager.context, R.color.color_black)
        specialWeddingCity.setOnClickListener {
            selectPage(pager, i, it)
        }
        // The badge is set only when a tab is built, so a later change in hasRedPoint shows only
        // once the navigator rebuilds its title views; isAutoCancelBadge drops the dot once the
        // tab is selected.
        if (hasRedPoint(i)) {
            val badgeView = ImageView(context)
            badgeView.setImageResource(R.drawable.red_point)
            badgePagerTitleView.setBadgeView(badgeView)
            badgePagerTitleView.xBadgeRule =
                BadgeRule(BadgeAnchor.CONTENT_RIGHT, -UIUtil.dip2px(context, 0.0))
            badgePagerTitleView.yBadgeRule = BadgeRule(BadgeAnchor.CONTENT_TOP, 0)
            badgePagerTitleView.isAutoCancelBadge = true
        }
        badgePagerTitleView.setInnerPagerTitleView(specialWeddingCity)
        return badgePagerTitleView
    }

    /**
     * Sets the pager's page first, then passes the tapped view to the click tracker.
     */
    private fun selectPage(pager: ViewPager, position: Int, view: View) {
        pager.currentItem = position
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
