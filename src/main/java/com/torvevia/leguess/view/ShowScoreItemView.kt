/*
 * Renders one odds row for a scheme: a fixed-odds badge and a strip of home, optional draw and
 * away option buttons, dark when highlighted and light otherwise. setData stores the swapped,
 * highlighted and showSpPrefix flags and then calls bindOdds. bindOdds styles the badge and has
 * bindOptions rebuild the strip through createOptionView and getOptionsDivider. It then finds
 * buttons by tag to mark the picked options, the main option and the answer. The builders read the
 * flags, so the flags must be set before binding.
 */
package com.torvevia.leguess.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.torvevia.leguess.bean.GuessSchemeDetailBean
import com.torvevia.tv.leguess.R
import com.tencent.tv.qie.util.DisPlayUtil

class ShowScoreItemView : FrameLayout {
    /**
     * These tags go on the option buttons, and bindOdds looks up the options, main_option and
     * answer values by them; a value that matches no built button makes findViewWithTag return
     * null, and the call after it throws.
     */
    private val homeTag = "h"
    private val drawTag = "d"
    private val awayTag = "a"
    private lateinit var sqNumView: TextView
    private lateinit var sqNumLayout: LinearLayout
    private lateinit var fixedCnView: TextView
    // when true the away option is shown first
    var swapped = false
    /**
     * Stays null until setData runs; every check compares with true, so null is styled the same as
     * false.
     */
    var highlighted: Boolean? = null
    var showSpPrefix: Boolean = false

    constructor(context: Context, attrSet: AttributeSet): super(context, attrSet){
        View.inflate(context, R.layout.guess_scheme_score_item, this)
        sqNumView = findViewById(R.id.mSQNum)
        sqNumLayout = findViewById(R.id.mllSQNum)
        fixedCnView = findViewById(R.id.mFixedCN)
    }

    constructor(context: Context): super(context){
        View.inflate(context, R.layout.guess_scheme_score_item, this)
        sqNumView = findViewById(R.id.mSQNum)
        sqNumLayout = findViewById(R.id.mllSQNum)
        fixedCnView = findViewById(R.id.mFixedCN)
    }

    constructor(context: Context, attrSet: AttributeSet, defStyleAttr: Int): super(context, attrSet, defStyleAttr){
        View.inflate(context, R.layout.guess_scheme_score_item, this)
        sqNumView = findViewById(R.id.mSQNum)
        sqNumLayout = findViewById(R.id.mllSQNum)
        fixedCnView = findViewById(R.id.mFixedCN)
    }

    /**
     * A new vertical divider for each gap, 1dp wide in the darker colour when highlighted and
     * 0.5dp in the border gray otherwise, stretched to the strip's full height.
     */
    private fun getOptionsDivider(): View {
        val view = View(context)
        if (highlighted != true) {
            view.background = ColorDrawable(context.resources.getColor(R.color.color_gray_line_border))
        } else {
            view.background = ColorDrawable(context.resources.getColor(R.color.color_text_gray_14))
        }
        val dividerWidth = DisPlayUtil.dip2px(getContext(), if (highlighted == true) 1.0f else 0.5f)
        val layoutParam = ViewGroup.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT)
        view.layoutParams = layoutParam
        return view
    }

    /**
     * The strip must be rebuilt by bindOptions before the tag lookups below, because those lookups
     * search the freshly created buttons.
     */
    fun bindOdds(odds: GuessSchemeDetailBean.MatchInfoBean.OddsBean) {
        if (highlighted == true) {
            fixedCnView.setTextColor(context.resources.getColor(R.color.white))
            sqNumView.setTextColor(context.resources.getColor(R.color.white))
            sqNumLayout.setBackground(context.resources.getDrawable(R.drawable.room_black_bg_3))
        } else {
            fixedCnView.setTextColor(context.resources.getColor(R.color.text_color_black_light))
            sqNumView.setTextColor(context.resources.getColor(R.color.text_color_black))
            sqNumLayout.setBackground(context.resources.getDrawable(R.drawable.gray_bg_3))
        }
        sqNumView.text = odds.fixedodds
        fixedCnView.text = odds.fixed_cn
        bindOptions(odds)
        val options = odds.options

        // Each picked option is marked selected and recoloured: white when highlighted, pink
        // otherwise. A draw pick needs the draw button, which exists only when option_d_cn is
        // non-empty.
        if (!options.isNullOrEmpty()) {
            options.forEach {
                val option = findViewWithTag<View>(it)
                option.isSelected = true
                val oddsView: TextView = option.findViewById(R.id.option_odds)
                val optionCnView: TextView = option.findViewById(R.id.option_title)
                if (highlighted == true) {
                    oddsView.setTextColor(context.resources.getColor(R.color.white))
                    optionCnView.setTextColor(context.resources.getColor(R.color.white))
                } else {
                    oddsView.setTextColor(context.resources.getColor(R.color.color_pink))
                    optionCnView.setTextColor(context.resources.getColor(R.color.color_pink))
                }
            }
        }

        // Adds the main-option icon at the default top-left position of that button's
        // option_parent; the tag check keeps it from being added twice to the same parent.
        if (!odds.main_option.isNullOrEmpty()) {
            val optionView = findViewWithTag<View>(odds.main_option)
            val parentView = optionView.findViewById<FrameLayout>(R.id.option_parent)
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.icon_main_option_l)
            imageView.tag = "main_tag"
            if (parentView.findViewWithTag<View>("main_tag") == null) {
                parentView.addView(imageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            }
        }

        // The answer icon sits bottom-right, so it can share a button with the main-option icon
        // without overlap.
        if (!odds.answer.isNullOrEmpty()) {
            val optionView = findViewWithTag<View>(odds.answer)
            val parentView = optionView.findViewById<FrameLayout>(R.id.option_parent)
            val imageView = ImageView(context)
            imageView.setImageResource(R.drawable.icon_option_answer)
            imageView.tag = "right_tag"
            if (parentView.findViewWithTag<View>("right_tag") == null) {
                val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
                parentView.addView(imageView, layoutParams)
            }
        }
    }

    /**
     * Clears the strip and builds it again, so buttons and marker icons from an earlier bind never
     * pile up. Unswapped with a draw, the children are home, divider, draw, divider, away; swapped
     * without a draw, they are away, divider, home.
     */
    fun bindOptions(odds: GuessSchemeDetailBean.MatchInfoBean.OddsBean) {
        val optionsLayout = findViewById<LinearLayout>(R.id.mOptionParentLayout)
        if (optionsLayout.childCount != 0) {
            optionsLayout.removeAllViews()
        }
        if (highlighted == true) {
            optionsLayout.setBackground(context.resources.getDrawable(R.drawable.room_black_bg_3))
        } else {
            optionsLayout.setBackground(context.resources.getDrawable(R.drawable.gray_bg_3))
        }
        // The home and away names and odds must be non-null, or the !! operators throw.
        if (swapped) {
            optionsLayout.addView(createOptionView(odds.option_a_cn!!, odds.a!!, awayTag))
        } else {
            optionsLayout.addView(createOptionView(odds.option_h_cn!!, odds.h!!, homeTag))
        }
        optionsLayout.addView(getOptionsDivider())
        // d must be non-null whenever option_d_cn has text.
        if (!TextUtils.isEmpty(odds.option_d_cn)) {
            optionsLayout.addView(createOptionView(odds.option_d_cn!!, odds.d!!, drawTag))
            optionsLayout.addView(getOptionsDivider())
        }
        if (swapped) {
            optionsLayout.addView(createOptionView(odds.option_h_cn!!, odds.h!!, homeTag))
        } else {
            optionsLayout.addView(createOptionView(odds.option_a_cn!!, odds.a!!, awayTag))
        }
    }

    /**
     * Inflating with a null root drops the XML layout params, which is why weighted params are set
     * below. Texts that are not highlighted keep the layout's own colours until bindOdds recolours
     * the picked ones.
     */
    fun createOptionView(optionCn: String, odds: String, tag: String): View {
        val optionBtn = View.inflate(context, R.layout.layout_scheme_option, null)
        val optionTv: TextView = optionBtn.findViewById(R.id.option_title)
        val oddsTv: TextView = optionBtn.findViewById(R.id.option_odds)
        optionTv.text = optionCn
        // For example, odds "2.10" shows as "sp 2.10" when showSpPrefix is true.
        oddsTv.text = if (showSpPrefix) "sp ${odds}" else odds
        if (highlighted == true) {
            optionTv.setTextColor(context.resources.getColor(R.color.white))
            oddsTv.setTextColor(context.resources.getColor(R.color.white))
        }
        // For every tag, each branch gives room_guess_option_a when highlighted and guess_option_a
        // otherwise, so swapped does not change the background. An unknown tag keeps the inflated
        // background.
        if (tag == homeTag) {
            optionBtn.background = if (highlighted == true && swapped) {
                context.resources.getDrawable(R.drawable.room_guess_option_a)
            } else if (highlighted == true) {
                context.resources.getDrawable(R.drawable.room_guess_option_a)
            } else if (swapped) {
                context.resources.getDrawable(R.drawable.guess_option_a)
            } else {
                context.resources.getDrawable(R.drawable.guess_option_a)
            }
        } else if (tag == drawTag) {
            optionBtn.background = if (highlighted == true) {
                context.resources.getDrawable(R.drawable.room_guess_option_a)
            } else {
                context.resources.getDrawable(R.drawable.guess_option_a)
            }
        } else if (tag == awayTag) {
            optionBtn.background = if (highlighted == true && swapped) {
                context.resources.getDrawable(R.drawable.room_guess_option_a)
            } else if (highlighted == true) {
                context.resources.getDrawable(R.drawable.room_guess_option_a)
            } else if (swapped) {
                context.resources.getDrawable(R.drawable.guess_option_a)
            } else {
                context.resources.getDrawable(R.drawable.guess_option_a)
            }
        }

        // Zero width with weight 1 gives the buttons equal shares of the width left after the
        // fixed-width dividers.
        val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        lp.weight = 1f
        optionBtn.layoutParams = lp
        optionBtn.tag = tag
        return optionBtn
    }

    /**
     * The fields are assigned first because bindOdds, bindOptions, createOptionView and
     * getOptionsDivider all read them while building views.
     */
    fun setData(odds: GuessSchemeDetailBean.MatchInfoBean.OddsBean, swapped: Boolean, highlighted: Boolean, showSpPrefix: Boolean = false) {
        this.swapped = swapped
        this.highlighted = highlighted
        this.showSpPrefix = showSpPrefix
        bindOdds(odds)
    }
}
