/*
 * Supplies the tab titles for a CommonNavigator, one title per string. Each title sets its own
 * colors and switches the fragment's mode on tap. No indicator is drawn, so selection shows only
 * through the title colors.
 */
package com.torvevia.magicbox

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView
import tv.douyu.view.view.WrapPagerTitleView

class MagicBoxIndicatorAdapter(val navigator: CommonNavigator, private val fragment: MagicBoxFragment, private val titles: List<String>) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    /**
     * Colors come from the fragment's context, which must be attached. Index 0 gets a red normal
     * color and a yellow selected background. Index 1 gets a yellow normal color and a red
     * selected background. Any further index gets yellow for both.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        navigator.setAdjustMode(true) // 调整模式
        navigator.setSkimOver(true)
        val badgePagerTitleView = BadgePagerTitleView(context)
        val wrapPagerTitleView = WrapPagerTitleView(context)
        wrapPagerTitleView.normalColor = ContextCompat.getColor(
            fragment.requireContext(),
            if (index == 0) R.color.magic_red else R.color.magic_yellow
        )
        wrapPagerTitleView.selectedColor = ContextCompat.getColor(fragment.requireContext(), R.color.white)
        wrapPagerTitleView.wrapNormalColor = Color.TRANSPARENT
        wrapPagerTitleView.wrapSelectedColor = ContextCompat.getColor(
            fragment.requireContext(),
            if (index == 1) R.color.magic_red else R.color.magic_yellow
        )
        wrapPagerTitleView.text = titles[index]
        wrapPagerTitleView.textSize = 16.0F
        wrapPagerTitleView.isBold = false
        wrapPagerTitleView.setHorizontalPadding(0)
        wrapPagerTitleView.setVerticalPadding(0)
        // The index is captured so a tap calls switchMode with this title's position.
        val positionTag = index
        wrapPagerTitleView.setOnClickListener {
            fragment.switchMode(positionTag)
        }
        // The styled title sits inside a badge view, which is what the navigator receives.
        badgePagerTitleView.innerPagerTitleView = wrapPagerTitleView
        return badgePagerTitleView
    }

    override fun getIndicator(context: Context): IPagerIndicator? {
        // Returning null draws no underline or other indicator.
        return null
    }
}
