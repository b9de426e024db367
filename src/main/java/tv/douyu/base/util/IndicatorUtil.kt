/*
 * Builds MagicIndicator tab strips for a ViewPager. Each builder follows the same steps: it
 * creates a CommonNavigator on the pager's context and chooses whether tabs stretch to share the
 * width (adjust mode). It then installs one of the indicator adapters, attaches the navigator to
 * the MagicIndicator, and binds indicator and pager through ViewPagerHelper so page scrolls and
 * selections move the tab highlight. The one-level and two-level builders take either a string
 * list or a fragment list and hand both to the adapter, so callers pass at least one of them.
 */
package tv.douyu.base.util

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.tencent.tv.qie.base.SoraFragment
import com.tencent.tv.qie.ui.R
import com.tencent.tv.qie.util.Util

import kotlin.jvm.JvmOverloads

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class IndicatorUtil {
    companion object {

        @JvmOverloads
        fun buildOneLevelIndicator(
            pager: ViewPager,
            indicator: MagicIndicator,
            list: List<String>?,
            list1: List<SoraFragment>? = null,
            @ColorRes indicatorColor: Int = R.color.color_yellow_ffe125,
            @ColorRes textColor: Int = R.color.color_text_black
        ) {

            val colorInt = ContextCompat.getColor(pager.context, indicatorColor)
            val CommonNavigator = CommonNavigator(pager.context)
            CommonNavigator.leftPadding = Util.dp2px(6f).toInt()
            // With adjust mode off, tabs keep their measured width and the strip scrolls when they
            // overflow. The 6dp left padding above gives the strip its lead-in.
            CommonNavigator.isAdjustMode = false
            CommonNavigator.adapter =
                OneLevelIndicatorAdapter(list, list1, pager, textColor, colorInt)
            indicator.navigator = CommonNavigator
            ViewPagerHelper.bind(indicator, pager)
        }


        @JvmOverloads
        fun buildThreeLevelIndicator(
            pager: ViewPager,
            indicator: MagicIndicator,
            list: List<String>
        ) {
            // Nothing is configurable here beyond the titles: this builder sets no padding, and
            // the adapter fixes the colours.
            val CommonNavigator = CommonNavigator(pager.context)
            CommonNavigator.isAdjustMode = false
            CommonNavigator.adapter = ThreeLevelIndicatorAdapter(list, pager)
            indicator.navigator = CommonNavigator
            ViewPagerHelper.bind(indicator, pager)
        }

        /**
         * 支持1或者2种设置，isAverage和指示器颜色
         */

        @JvmOverloads
        fun buildTwoLevelIndicator(
            pager: ViewPager,
            indicator: MagicIndicator,
            list: List<String>?,
            list1: List<SoraFragment>? = null,
            @ColorRes indicatorColor: Int = R.color.color_yellow_ffe125,
            isAverage: Boolean = false
        ) {

            val colorInt = ContextCompat.getColor(pager.context, indicatorColor)
            val CommonNavigator = CommonNavigator(pager.context)
            // Setting isAverage to true switches on adjust mode, so the tabs divide the strip
            // width evenly instead of scrolling.
            CommonNavigator.isAdjustMode = isAverage
            CommonNavigator.adapter = TwoLevelIndicatorAdapter(list, list1, pager, colorInt)
            indicator.navigator = CommonNavigator
            ViewPagerHelper.bind(indicator, pager)
        }

        /**
         * 支持1或者2种设置，isAverage和指示器颜色
         */

        @JvmOverloads
        fun buildTwoLevelIndicatorWithRedPoint(
            pager: ViewPager,
            indicator: MagicIndicator,
            list: List<String>?,
            list1: List<SoraFragment>? = null,
            @ColorRes indicatorColor: Int = R.color.color_yellow_ffe125,
            isAverage: Boolean = false,
            isShowRedPoint: (Int) -> Boolean
        ) {

            // Same setup as buildTwoLevelIndicator, except that the isShowRedPoint callback, which
            // takes an Int, is forwarded unchanged to the adapter.
            val colorInt = ContextCompat.getColor(pager.context, indicatorColor)
            val CommonNavigator = CommonNavigator(pager.context)
            CommonNavigator.isAdjustMode = isAverage
            CommonNavigator.adapter =
                TwoLevelIndicatorWithRedPointAdapter(
                    list,
                    list1,
                    pager,
                    isShowRedPoint,
                    colorInt
                )
            indicator.navigator = CommonNavigator
            ViewPagerHelper.bind(indicator, pager)
        }

    }

}
