/*
 * A settlement dialog in which the user picks one of a guess's two options and then confirms. The
 * caller sets item before the view is built. initView fills in the title and option names from
 * item, highlights option one and records it in select. Tapping either option swaps the highlight
 * styles between the two views and updates select. Confirm only forwards the click to listener
 * without dismissing, so the dialog stays open and select holds the chosen option for whoever
 * handles the click.
 */
package com.tencent.tv.qie.guess.author.dialog

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.guess.author.bean.GuessGoingBean
import com.tencent.tv.qie.guess.author.bean.GuessOddsBean
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class GuessJiesuanDialog : BaseDialogFragment() {
    private lateinit var tv_title: TextView
    private lateinit var tv_guess_title: TextView
    private lateinit var tv_option_one: TextView
    private lateinit var tv_option_two: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView
    /**
     * Read when confirm is tapped, so it can be assigned after the dialog is shown. If it is null,
     * confirm does nothing.
     */
    var listener: View.OnClickListener? = null
    var item: GuessGoingBean? = null
    /**
     * The option currently chosen. initView sets it to odds[0], and it stays null if item was
     * never set.
     */
    var select: GuessOddsBean? = null

    private fun initViews(layout: View) {
        tv_title = layout.findViewById(R.id.tv_title)
        tv_guess_title = layout.findViewById(R.id.tv_guess_title)
        tv_option_one = layout.findViewById(R.id.tv_option_one)
        tv_option_two = layout.findViewById(R.id.tv_option_two)
        tv_cancel = layout.findViewById(R.id.tv_cancel)
        tv_confirm = layout.findViewById(R.id.tv_confirm)
    }

    /**
     * The two option handlers mirror each other. The tapped option gets the yellow background,
     * black bold text, and the other gets the gray background, gray normal text. Only the odds
     * index stored in select differs.
     */
    fun initListener() {
        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_confirm.setOnClickListener {
            listener?.onClick(it)
        }
        tv_option_one.setOnClickListener {
            tv_option_one.setBackgroundResource(R.drawable.guess_btn_bg_ffd800_radius_20)
            tv_option_one.setTextColor(mActivity.resources.getColor(R.color.color_black))
            tv_option_one.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            tv_option_two.setBackgroundResource(R.drawable.guess_bg_f5f5f5_border_radius_20)
            tv_option_two.setTextColor(mActivity.resources.getColor(R.color.color_text_gray_01))
            tv_option_two.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            // The safe calls guard only against a null item or odds list. get(0) still throws if
            // odds is empty.
            select = item?.odds?.get(0)
        }
        tv_option_two.setOnClickListener {
            tv_option_one.setBackgroundResource(R.drawable.guess_bg_f5f5f5_border_radius_20)
            tv_option_one.setTextColor(mActivity.resources.getColor(R.color.color_text_gray_01))
            tv_option_one.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            tv_option_two.setBackgroundResource(R.drawable.guess_btn_bg_ffd800_radius_20)
            tv_option_two.setTextColor(mActivity.resources.getColor(R.color.color_black))
            tv_option_two.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            select = item?.odds?.get(1)
        }
    }

    override fun initView() {
        val root = requireView()
        initViews(root)
        // Only option one is restyled here. This matches select = odds[0] below, so the
        // highlighted option and the stored choice agree before any tap.
        tv_option_one.setBackgroundResource(R.drawable.guess_btn_bg_ffd800_radius_20)
        tv_option_one.setTextColor(mActivity.resources.getColor(R.color.color_black))
        tv_option_one.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        initListener()
        tv_guess_title.setText("趣猜主题：" + item?.subjectTitle)
        tv_option_one.setText(item?.odds?.get(0)?.optionName)
        tv_option_two.setText(item?.odds?.get(1)?.optionName)
        // Uses the same index as the highlight above. Changing one without the other would make
        // the confirmed choice differ from what is shown.
        select = item?.odds?.get(0)
    }

    override fun setLayoutId(): Int {
        return R.layout.guess_dialog_jiesuan
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // The fixed 270 × 340 dp size is converted to pixels for the current screen density.
        mWindow.setLayout(Util.dip2px(mActivity, 270f).toInt(), Util.dip2px(mActivity, 340f).toInt())
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
