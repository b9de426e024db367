package com.tencent.tv.qie.usercenter.noble

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.tencent.tv.qie.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * Tab title of the noble privileges page: white when not selected, noble gold and bold when
 * selected. The tabs have no indicator line, so the colour marks the current privilege.
 */
class PagerOpenTabTitleView(context: Context?) : ColorTransitionPagerTitleView(context) {

    init {
        normalColor = Color.WHITE
        selectedColor = ContextCompat.getColor(getContext(), R.color.noble_yellow_caa869)
        textSize = 14f
    }

    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        typeface = Typeface.DEFAULT_BOLD
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        typeface = Typeface.DEFAULT
    }
}
