/*
 * Builds the tab titles for a navigator bound to a ViewPager. Each entry in titles becomes a bold
 * 14sp title that fades from white to the noble yellow when selected. Tapping a title switches the
 * pager to that page.
 */
package com.tencent.tv.qie.usercenter.noble

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.tencent.tv.qie.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class NobleTitleAdapter(private val titles:ArrayList<String>,private val viewPager: ViewPager) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
        colorTransitionPagerTitleView.normalColor = Color.WHITE
        colorTransitionPagerTitleView.selectedColor = ContextCompat.getColor(context, R.color.noble_yellow_caa869)
        colorTransitionPagerTitleView.setTypeface(Typeface.DEFAULT_BOLD)
        colorTransitionPagerTitleView.textSize = 14f
        colorTransitionPagerTitleView.text = titles[index]
        // Each view captures its own index, so each title selects its own page.
        colorTransitionPagerTitleView.setOnClickListener { viewPager.currentItem = index }
        return colorTransitionPagerTitleView
    }

    /**
     * Returns null, so only the title views are shown, with no indicator drawn under them.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        return null
    }
}
