/*
 * Supplies the tabs for the strip from IndicatorUtil.buildThreeLevelIndicator, with colours and
 * sizes fixed in code. It draws a yellow rounded 16dp underline and bold 16sp titles that are grey
 * normally and black when selected, and a click selects the page. Each title view is measured as
 * soon as it is built so its scale pivot can be placed before the navigator lays it out.
 */
package tv.douyu.base.util

import android.content.Context
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.ui.R
import com.tencent.tv.qie.util.Util

import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

import tv.douyu.view.view.ScaleTransitionPagerTitleView

class ThreeLevelIndicatorAdapter(val list: List<String>, val pager: ViewPager) :
    CommonNavigatorAdapter() {


    override fun getCount(): Int {
        return list.size
    }


    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
        indicator.mode = LinePagerIndicator.MODE_EXACTLY
        indicator.lineHeight = UIUtil.dip2px(context, 4.0).toFloat()
        // 下划线的宽度
        indicator.lineWidth = UIUtil.dip2px(context, 16.0).toFloat()
        indicator.roundRadius = Util.dip2px(context, 24f).toFloat()
        indicator.startInterpolator = AccelerateInterpolator()
        indicator.endInterpolator = DecelerateInterpolator(1.6f)
        indicator.setColors(ContextCompat.getColor(pager.context, R.color.color_ffe125))
        return indicator
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
        val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
        simplePagerTitleView.normalColor =
            ContextCompat.getColor(pager.context, R.color.color_text_gray_02)
        simplePagerTitleView.selectedColor =
            ContextCompat.getColor(pager.context, R.color.color_black)
        var textPaint: TextPaint = simplePagerTitleView.paint
        // Fake bold on the view's paint thickens the glyphs without needing a bold typeface.
        textPaint.setFakeBoldText(true)
        // 是否要加粗
        simplePagerTitleView.isBlod = true
        simplePagerTitleView.text = list[index]
        simplePagerTitleView.setTextSize(16f)
        simplePagerTitleView.minScale = 1f
        // Position 0 gets 15dp on the left and position 3 gets 15dp on the right, which widens the
        // outer edges of a four-tab strip. Every other index uses 10dp on both sides. The match is
        // by index, not by list size.
        when (index) {
            0 -> simplePagerTitleView.setPadding(
                Util.dip2px(context, 15f).toInt(),
                0,
                Util.dip2px(context, 10f).toInt(),
                0
            )
            3 -> simplePagerTitleView.setPadding(
                Util.dip2px(context, 10f).toInt(),
                0,
                Util.dip2px(context, 15f).toInt(),
                0
            )
            else -> simplePagerTitleView.setPadding(
                Util.dip2px(context, 10f).toInt(),
                0,
                Util.dip2px(context, 10f).toInt(),
                0
            )
        }
        simplePagerTitleView.gravity = Gravity.CENTER

        // 测量文本宽度
        simplePagerTitleView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0 , View.MeasureSpec.UNSPECIFIED)
        )
        val width: Int = simplePagerTitleView.measuredWidth
        // pivotY sits 3dp below the bottom edge and pivotX at the horizontal centre. For example,
        // a measured 80x40px view scales around (40, 40 plus 3dp in px).
        simplePagerTitleView.pivotY = simplePagerTitleView.measuredHeight + Util.dip2px(context, 3f )
        simplePagerTitleView.pivotX = width / 2f
        // A click selects this page, and the Sensors call logs the click.
        simplePagerTitleView.setOnClickListener { view ->
            pager.currentItem = index
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        return simplePagerTitleView
    }
}
