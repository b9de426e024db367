/*
 * Shows a pager tab title that can carry a small arrow on its right, turned on by a trailing "*"
 * in its text. setText strips the marker, loads both arrows and right-aligns the content, and
 * onDraw then shifts the canvas left to centre it. onSelected and onDeselected switch the typeface
 * and tint the down arrow. onExpanded swaps between the down and up arrows. setText with the
 * marker must run before the arrow methods, because it is the only place the arrows are loaded.
 */
package com.torvevia.leguess.preferential

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torvevia.tv.leguess.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.DisPlayUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class ExpandPagerTitleView : ColorTransitionPagerTitleView {

    var isExpandable = false
        private set
    private var arrowUpDrawable: Drawable? = null
    private var arrowDownDrawable: Drawable? = null
    var isExpanded = false
        private set
    var isTabSelected = false
        private set

    constructor(context: Context) : super(context) {
        setOnClickListener { v ->
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * Both arrows get a 12dp square bounds box, because setCompoundDrawables draws with the bounds
     * a drawable already has. The !! throws if either resource cannot be loaded.
     */
    private fun initArrowDrawables() {
        arrowUpDrawable = ContextCompat.getDrawable(context, R.drawable.expand_tab_arrow_up)!!
        arrowUpDrawable!!.setBounds(0, 0, DisPlayUtil.dip2px(context, 12f), DisPlayUtil.dip2px(context, 12f))
        arrowDownDrawable =
            ContextCompat.getDrawable(context, R.drawable.expand_tab_arrow_down)!!
        arrowDownDrawable!!.setBounds(0, 0, DisPlayUtil.dip2px(context, 12f), DisPlayUtil.dip2px(context, 12f))
    }

    /**
     * For a non-expandable title the arrows were never loaded, so the early return avoids
     * dereferencing null. Only the down arrow is tinted gray here; the up arrow keeps its own
     * colours.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        super.onDeselected(index, totalCount)
        isTabSelected = false
        typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        if (!isExpandable) {
            return
        }
        arrowDownDrawable!!.setColorFilter(
            ContextCompat.getColor(context, R.color.color_text_gray_02),
            PorterDuff.Mode.SRC_ATOP
        )
    }

    /**
     * The assumed content width is two 12dp arrow slots, plus the trimmed text width, plus twice
     * the drawable padding. Example at density 2 with 50px of text and 8px padding: 24*2 + 50 +
     * 8*2 = 114. In a 200px view the canvas moves left by (200 - 114) / 2 = 43px, and save/restore
     * keeps that shift from leaking into later drawing.
     */
    override fun onDraw(canvas: Canvas) {
        // With a right-hand arrow, shift the content so text and arrow appear centred together
        if (compoundDrawables.isNotEmpty() && compoundDrawables[2] != null) {
            val textWidth = (DisPlayUtil.dip2px(context, 12f) * 2 + paint.measureText(text.toString().trim())
                .toInt()) + compoundDrawablePadding * 2
            canvas.save()
            val left = -(width - textWidth) / 2f
            canvas.translate(left, 0f)
            super.onDraw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        super.onEnter(index, totalCount, enterPercent, leftToRight)
    }

    /**
     * Only the right-hand drawable changes. On a title that was never expandable both arrows are
     * null, so the call simply clears the drawable.
     */
    fun onExpanded(expanded: Boolean) {
        this.isExpanded = expanded
        if (expanded) {
            setCompoundDrawables(null, null, arrowUpDrawable, null)
        } else {
            setCompoundDrawables(null, null, arrowDownDrawable, null)
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        super.onLeave(index, totalCount, leavePercent, leftToRight)
    }

    /**
     * This mirrors onDeselected: bold text, and the down arrow is tinted pink so it matches the
     * selected text colour.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        super.onSelected(index, totalCount)
        isTabSelected = true
        typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (!isExpandable) {
            return
        }
        arrowDownDrawable!!.setColorFilter(ContextCompat.getColor(context, R.color.color_pink), PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Example: "Hot*" is shown as "Hot" with the down arrow, while "Hot" stays centred with no
     * arrow. Nothing here resets isExpandable to false, so once set it stays true for later texts.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        var actual = text
        // A trailing "*" marks the tab as expandable; it is stripped and replaced by an arrow
        if (text != null && (text.endsWith("*"))) {
            isExpandable = true
            actual = text.subSequence(0, text.length - 1)
            initArrowDrawables()
            compoundDrawablePadding = DisPlayUtil.dip2px(context, 4f)
            setCompoundDrawables(null, null, arrowDownDrawable, null)
            gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
        } else {
            gravity = Gravity.CENTER
        }
        super.setText(actual, type)
    }
}
