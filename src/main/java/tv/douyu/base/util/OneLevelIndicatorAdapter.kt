/*
 * Supplies the tabs for the strip built by IndicatorUtil.buildOneLevelIndicator. It gives the
 * navigator a tab count, a rounded underline in the caller's colour, and a bold title view for
 * each position that switches the ViewPager when clicked.
 */
package tv.douyu.base.util

import android.content.Context
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.util.Util

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import tv.douyu.view.view.NewMiddleScaleTransitionPagerTitleView

class OneLevelIndicatorAdapter(
    val list: List<String>?,
    val list1: List<SoraFragment>?,
    val pager: ViewPager, val textColorRes: Int,
    val indicatorColor: Int
) :
    CommonNavigatorAdapter() {

    /**
     * A single instance is shared by every title view this adapter creates.
     */
    var indexi = NewMiddleScaleTransitionPagerTitleView.Index()


    /**
     * Counts the strings when list is non-null, otherwise the fragments. If both are null, the !!
     * throws a NullPointerException.
     */
    override fun getCount(): Int {
        return list?.let {
            it.size
        } ?: list1!!.size
    }


    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        // The later assignment stands, so the underline is drawn at the fixed 16dp lineWidth
        // centred under the tab rather than matching the text width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        // 下划线的宽度
        indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
        indicator.roundRadius = Util.dip2px(context, 24f).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        // The accelerate and decelerate interpolators shape how the line's leading and trailing
        // edges move during a swipe.
        indicator.endInterpolator = DecelerateInterpolator(1.6f)
        indicator.setColors(indicatorColor)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
        val simplePagerTitleView = NewMiddleScaleTransitionPagerTitleView(context, this.indexi)
        simplePagerTitleView.setPadding(Util.dp2px(10f).toInt(), 0, Util.dp2px(10f).toInt(), 0)
        simplePagerTitleView.isBlod = true
        // The title source mirrors getCount: the list entry if list exists, else the fragment's
        // title, with the same !! failure when both are null.
        simplePagerTitleView.text = list?.let {
            it[index]
        } ?: list1!![index].title
        simplePagerTitleView.setTextSize(16f)
        simplePagerTitleView.minScale = 1.25f
        // Normal and selected colours are the same resource, so selection shows only through the
        // title view's own transition, not through a colour change.
        simplePagerTitleView.normalColor = ContextCompat.getColor(pager.context,textColorRes)
        simplePagerTitleView.selectedColor = ContextCompat.getColor(pager.context,textColorRes)
        // A click jumps the pager to this tab, and the ViewPagerHelper binding then moves the
        // highlight. The Sensors call reports the click to analytics.
        simplePagerTitleView.setOnClickListener { view ->
            pager.currentItem = index
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        return simplePagerTitleView
    }
}
