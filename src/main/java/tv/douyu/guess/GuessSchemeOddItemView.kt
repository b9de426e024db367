/*
 * Renders one match row of a prediction scheme: fixture number, competition name, both team names
 * and a strip of option cells for home, an optional draw and away, each cell showing a title and
 * odds. The constructor inflates the layout and reads the dark-theme flag; onFinishInflate then
 * binds the child views and colours them, so setData must run after that. setData rebuilds the
 * option cells, then finds cells by their view tags "h", "d" and "a" to mark the user's picks, the
 * main pick and the answer. The dark flag is checked again on each pass for text colours,
 * backgrounds and divider width.
 */
package tv.douyu.guess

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

import com.tencent.tv.qie.R

import com.torvevia.leguess.bean.GuessSchemeDetailBean
import com.tencent.tv.qie.util.DisPlayUtil

/**
 * 预测方案的赛程内容
 */
class GuessSchemeOddItemView : FrameLayout {

    /**
     * These codes are also the option cells' view tags and match the values in the bean's options,
     * main_option and answer, which is how setData finds a cell with findViewWithTag.
     */
    private val homeTag = "h"
    private val drawTag = "d"
    private val awayTag = "a"

    /**
     * Stays null when the view is built without attributes; every check uses == true, so null
     * behaves as the light theme.
     */
    private var darkTheme: Boolean? = null

    private lateinit var sqNumText: TextView //赛程号
    private lateinit var fixedCNText: TextView //赛事名
    private lateinit var aTeamText: TextView // 客队
    private lateinit var hTeamText: TextView // 主队
    private lateinit var vsIcon: ImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        loadAttributes(attrs)
    }

    /**
     * Inflates the child layout into this view and reads the first attribute of the
     * GuessSchemeOddItemView styleable as the dark-theme flag, defaulting to false; the typed
     * array is recycled once read.
     */
    private fun loadAttributes(attrs: AttributeSet?) {
        View.inflate(context, R.layout.guess_scheme_odd_item, this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuessSchemeOddItemView)
            darkTheme = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }

    }

    /**
     * Assigns the lateinit fields, relying on darkTheme already being set by the constructor to
     * choose white text or the black shades.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        sqNumText = findViewById(R.id.mSQNum)
        fixedCNText = findViewById(R.id.mFixedCN)
        aTeamText = findViewById(R.id.mATeam)
        hTeamText = findViewById(R.id.mHTeam)
        vsIcon = findViewById(R.id.vs_icon)

        if (darkTheme == true) {
            fixedCNText.setTextColor(context.resources.getColor(R.color.white))
            aTeamText.setTextColor(context.resources.getColor(R.color.white))
            hTeamText.setTextColor(context.resources.getColor(R.color.white))
            sqNumText.setTextColor(context.resources.getColor(R.color.white))
        } else {
            fixedCNText.setTextColor(context.resources.getColor(R.color.text_color_black_light))
            aTeamText.setTextColor(context.resources.getColor(R.color.text_color_black))
            hTeamText.setTextColor(context.resources.getColor(R.color.text_color_black))
            sqNumText.setTextColor(context.resources.getColor(R.color.text_color_black))
        }
    }

    /**
     * Fills the row from one odds entry plus team names passed in separately, and builds the
     * option cells first, because the tag lookups below search only the cells that addOptionRows
     * has just created.
     */
    fun setData(bean: GuessSchemeDetailBean.MatchInfoBean.OddsBean, h_cn: String, a_cn: String) {
        vsIcon.setImageResource(R.drawable.icon_small_vs)
        if (darkTheme == true) {
            sqNumText.background = context.resources.getDrawable(R.drawable.room_black_bg_3)
            vsIcon.setColorFilter(context.resources.getColor(R.color.white))
        } else {
            sqNumText.background = context.resources.getDrawable(R.drawable.gray_bg_3)
        }
        sqNumText.text = bean.fixedodds
        fixedCNText.text = bean.fixed_cn
        aTeamText.text = a_cn
        hTeamText.text = h_cn
        addOptionRows(bean)


        //用户选择的选项
        val options = bean.options
        // Each option code marks its cell selected and turns its title and odds white; for example
        // options ["h", "a"] highlight the first and last cells and leave a draw cell plain.
        if (options != null && !options.isEmpty()) {
            for (option in options) {
                val optionParentView = findViewWithTag<View>(option)
                optionParentView.isSelected = true
                //pick option view's color change
                val optionText = optionParentView.findViewById<TextView>(R.id.option_odds)
                optionText.setTextColor(context.resources.getColor(R.color.white))
                val optionTitleText = optionParentView.findViewById<TextView>(R.id.option_title)
                optionTitleText.setTextColor(context.resources.getColor(R.color.white))
            }
        }

        //主选项标志
        val main_option = bean.main_option
        // Adds a main-pick badge into the cell's option_parent frame: the home code gets the
        // left-variant icon, draw or away get the right variant, and the tag check keeps it to one
        // badge per frame.
        if (!main_option.isNullOrEmpty()) {
            val optionParentView = findViewWithTag<View>(bean.main_option)
            val parent = optionParentView.findViewById<FrameLayout>(R.id.option_parent)
            val mainOptionFlag = ImageView(context)
            if (bean.main_option == homeTag) {
                mainOptionFlag.setImageResource(R.drawable.icon_main_option_l)
            } else {
                mainOptionFlag.setImageResource(R.drawable.icon_main_option_r)
            }
            mainOptionFlag.tag = "main_tag"
            if (parent.findViewWithTag<View>("main_tag") == null) {
                val params = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                parent.addView(mainOptionFlag, params)
            }
        }

        // The answer badge sits at the bottom right of the answered cell, and its icon depends on
        // isSelected as set by the picks loop above: an away answer gets the right icon when
        // picked and the pink right icon when not; any other answer gets the left icon when picked
        // and the pink right icon when not.
        val answer = bean.answer
        if (!answer.isNullOrEmpty()) {
            val optionParentView = findViewWithTag<View>(bean.answer)
            val parent = optionParentView.findViewById<FrameLayout>(R.id.option_parent)
            val answerFlag = ImageView(context)

            if (bean.answer == awayTag && optionParentView.isSelected) {
                answerFlag.setImageResource(R.drawable.icon_option_answer_r)
            } else if (bean.answer == awayTag && !optionParentView.isSelected) {
                answerFlag.setImageResource(R.drawable.icon_option_answer_pink_r)
            } else if (bean.answer != null && bean.answer != awayTag && optionParentView.isSelected) {
                answerFlag.setImageResource(R.drawable.icon_option_answer_l)
            } else if (bean.answer != null && bean.answer != awayTag && !optionParentView.isSelected) {
                answerFlag.setImageResource(R.drawable.icon_option_answer_pink_r)
            }
            answerFlag.tag = "right_tag"
            if (parent.findViewWithTag<View>("right_tag") == null) {
                val params = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                params.gravity = Gravity.BOTTOM or Gravity.RIGHT
                parent.addView(answerFlag, params)
            }
        }

    }

    /**
     * Clears earlier cells so repeated setData calls rebuild the strip instead of appending to it,
     * then adds home, a divider, the optional draw with its divider, and away.
     */
    private fun addOptionRows(bean: GuessSchemeDetailBean.MatchInfoBean.OddsBean) {
        val layout = findViewById<LinearLayout>(R.id.mOptionParentLayout)
        if (layout.childCount != 0) {
            layout.removeAllViews()
        }

        //主队
        layout.addView(createOptionView(bean.option_h_cn, bean.h, homeTag))
        layout.addView(optionsDivider)

        //平局,可能没有
        if (!TextUtils.isEmpty(bean.option_d_cn)) {
            layout.addView(createOptionView(bean.option_d_cn, bean.d, drawTag))
            layout.addView(optionsDivider)
        }

        //客队
        layout.addView(createOptionView(bean.option_a_cn, bean.a, awayTag))
    }

    /**
     * Builds one cell from the option layout, picks its background by tag and theme, and gives it
     * width 0 with weight 1 so all cells share the row equally, a third each when a draw exists.
     */
    private fun createOptionView(option: String, optionOdd: String, tag: String): View {
        val optionView = View.inflate(context, R.layout.layout_scheme_option, null)
        val titleView = optionView.findViewById<TextView>(R.id.option_title)
        val oddView = optionView.findViewById<TextView>(R.id.option_odds)
        titleView.text = option
        oddView.text = optionOdd

        if (darkTheme == true) {
            titleView.setTextColor(context.resources.getColor(R.color.white))
            oddView.setTextColor(context.resources.getColor(R.color.white))
        }

        if (tag == homeTag) {
            if (darkTheme == true) {
                optionView.background = context.resources.getDrawable(R.drawable.room_guess_option_h)

            } else {
                optionView.background = context.resources.getDrawable(R.drawable.guess_option_h)
            }

        } else if (tag == drawTag) {
            if (darkTheme == true) {
                optionView.background = context.resources.getDrawable(R.drawable.room_guess_option_d)
            } else {
                optionView.background = context.resources.getDrawable(R.drawable.guess_option_draw)
            }

        } else if (tag == awayTag) {
            if (darkTheme == true) {
                optionView.background = context.resources.getDrawable(R.drawable.room_guess_option_a)
            } else {
                optionView.background = context.resources.getDrawable(R.drawable.guess_option_a)
            }

        }
        val optionParams = LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT)
        optionParams.weight = 1.0f
        optionView.layoutParams = optionParams

        // This tag is what the findViewWithTag lookups in setData match against.
        optionView.tag = tag
        return optionView
    }

    //获取分割线
    private val optionsDivider: View
        get() {
            // Each read creates a new View, which is required because the strip adds a divider
            // more than once and a View can have only one parent; light theme draws a 1dp gray
            // line, dark theme gives no background and 3dp width, converted to pixels by
            // DisPlayUtil.dip2px.
            val view = View(context)
            if (darkTheme != true) {
                view.background = ColorDrawable(context.resources.getColor(R.color.color_gray_line_border))
            }
            val width = if (darkTheme == true) 3.0f else 1.0f
            view.layoutParams = ViewGroup.LayoutParams(DisPlayUtil.dip2px(context, width), ViewGroup.LayoutParams.MATCH_PARENT)
            return view
        }
}
