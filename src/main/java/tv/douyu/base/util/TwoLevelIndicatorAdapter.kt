/*
 * Builds the tab strip for a ViewPager: one title view per page plus a fixed-width rounded line
 * under the selected title. Titles and the count come from the string list when it is non-null,
 * otherwise from each fragment's title in list1. Tapping a title moves the pager to that page.
 * Every title view gets the same indexi instance.
 */
package tv.douyu.base.util

import android.content.Context
import android.text.TextPaint
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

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

import tv.douyu.view.view.MiddleScaleTransitionPagerTitleView

class TwoLevelIndicatorAdapter(
    val list: List<String>?,
    val list1: List<SoraFragment>?,
    val pager: ViewPager,
    val indicatorColor: Int
) :
    CommonNavigatorAdapter() {

    var indexi = MiddleScaleTransitionPagerTitleView.Index()

    /**
     * At least one of list or list1 must be non-null; when list is present, list1 is ignored.
     */
    override fun getCount(): Int {
        return list?.let {
            it.size
        } ?: list1!!.size
    }


    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        // The later assignment wins, so the mode is MODE_EXACTLY and the line is drawn at
        // lineWidth rather than at the title's width.
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
        // 下划线的宽度
        indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
        indicator.roundRadius = Util.dip2px(context, 24f).toFloat()
        // Separate interpolators for the line's two edges make it stretch and then shrink while
        // the page is swiped.
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(1.6f)
        indicator.setColors(indicatorColor)
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
        // The shared indexi is passed to each title view, so every tab reads one common object.
        val simplePagerTitleView = MiddleScaleTransitionPagerTitleView(context, this.indexi)
        simplePagerTitleView.isBlod = false
        var textPaint: TextPaint = simplePagerTitleView.paint
        textPaint.setFakeBoldText(true)
        // Here index must be below getCount(), and it uses the same list-or-list1 choice.
        simplePagerTitleView.text = list?.let {
            it[index]
        } ?: list1!![index].title
        simplePagerTitleView.setTextSize(16f)
        simplePagerTitleView.minScale = 1f
        // Colors are resolved from the pager's context, not the context passed in.
        simplePagerTitleView.normalColor =
            ContextCompat.getColor(pager.context, R.color.color_text_gray_02)
        simplePagerTitleView.selectedColor =
            ContextCompat.getColor(pager.context, R.color.color_black)
        simplePagerTitleView.setOnClickListener { view ->
            pager.currentItem = index
            // Reports the click to the analytics tracker after switching the page.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        return simplePagerTitleView
    }
}
