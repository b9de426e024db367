/*
 * Shows a dialog with a chest's two progress measures, egan and people, each as a progress bar
 * plus a text count. onCreateView sets up the window (bottom gravity in portrait, no title,
 * transparent background, cancel on outside touch) and records the orientation. onViewCreated
 * reads the "is_goddess" and "data" arguments and fills the views. onStart runs after both, so it
 * sizes the window and may remove dimming using the fields they set. Callers must put a
 * GiftChest2018Bean under "data", because the cast there does not accept null.
 */
package com.torvevia.wxg.giftchest2018

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.tencent.tv.qie.util.DisPlayUtil

import kotlinx.android.synthetic.main.fragment_gift_chest_2018.*

/**
 * 宝箱进度信息弹窗
 * */
class GiftChest2018InfoWindow : DialogFragment() {

    // The default true is replaced in onCreateView before any later callback reads it.
    private var isLandscape = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val lp = dialog!!.window!!.attributes
        isLandscape = context!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (!isLandscape) {
            lp.gravity = Gravity.BOTTOM
        }
        this.dialog!!.window!!.attributes = lp
        // A window feature must be requested before the dialog's content is set, so this call
        // belongs here rather than in onStart.
        this.dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        this.dialog!!.setCanceledOnTouchOutside(true)
        this.dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_gift_chest_2018, container)
    }

    override fun onStart() {
        super.onStart()
        // isGoddess is already set here, because onViewCreated runs before onStart.
        if (isGoddess) {
            val layoutParams = dialog!!.window.attributes
            layoutParams.dimAmount = 0f
            dialog!!.window?.attributes = layoutParams
        }
        // Landscape gets a fixed width of 375dp. Portrait spans the full width and, with the
        // bottom gravity from onCreateView, sits at the bottom of the screen.
        if (isLandscape) {
            dialog!!.window?.setLayout(DisPlayUtil.dip2px(context, 375f), WindowManager.LayoutParams.WRAP_CONTENT)
        } else {
            dialog!!.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    // Read from the arguments in onViewCreated; it stays false when the argument is absent.
    private var isGoddess = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isGoddess = arguments?.getBoolean("is_goddess") ?: false
        // Landscape shows a close button, a drawable background and white text. Portrait hides the
        // button, so only a tap outside dismisses the dialog. Goddess mode in portrait uses a dark
        // background with white text.
        if (isLandscape) {
            window_close.visibility = View.VISIBLE
            window_close.setOnClickListener {
                this.dismiss()
            }

            view.setBackground(context!!.resources.getDrawable(R.drawable.chest_window_background))
            chest_goods_info.setTextColor(context!!.resources.getColor(R.color.white))
            chest_condition_info.setTextColor(context!!.resources.getColor(R.color.white))
            chest_egan_num.setTextColor(context!!.resources.getColor(R.color.white))
            chest_people_num.setTextColor(context!!.resources.getColor(R.color.white))
        } else {
            if (isGoddess) {
                view.setBackgroundColor(context!!.resources.getColor(R.color.color_black_percent_80))
                chest_goods_info.setTextColor(context!!.resources.getColor(R.color.white))
                chest_condition_info.setTextColor(context!!.resources.getColor(R.color.white))
                chest_egan_num.setTextColor(context!!.resources.getColor(R.color.white))
                chest_people_num.setTextColor(context!!.resources.getColor(R.color.white))
            } else {
                view.setBackgroundColor(context!!.resources.getColor(R.color.white))
            }
            window_close.visibility = View.GONE
        }
        val bean = arguments?.getSerializable("data") as GiftChest2018Bean
        chest_condition_info.text = String.format(context!!.resources.getString(R.string.chest_condition_info), bean.eganLimit, bean.peopleLimit)

        // Gives a truncated percentage of the limit: egan "30" against "60" gives 30/60*100 = 50.
        // A null egan counts as 0.
        chest_egan_progress.progress = ((bean.egan?.toFloat()
                ?: 0f) / (bean.eganLimit?.toFloat() ?: 0f) * 100).toInt()
        val eganNumStr = String.format(context!!.resources.getString(R.string.chest_egan_num),
                bean.egan, bean.eganLimit)
        // Highlights as many leading characters as egan has; for example, "120" colours characters
        // 0 to 2. A null egan gives an empty span.
        chest_egan_num.text = highlightPrefix(eganNumStr, bean.egan?.length
                ?: 0)

        // Uses the same percentage rule as the egan bar, here with people against peopleLimit.
        chest_people_progress.progress = ((bean.people?.toFloat()
                ?: 0f) / (bean.peopleLimit?.toFloat() ?: 0f) * 100).toInt()
        val peopleNumStr = String.format(context!!.resources.getString(R.string.chest_people_num),
                bean.people, bean.peopleLimit)
        chest_people_num.text = highlightPrefix(peopleNumStr, bean.people?.length
                ?: 0)


    }

    // Colours characters from 0 up to prefixEnd (exclusive) in chest_yellow. If prefixEnd exceeds
    // the text length, setSpan throws.
    private fun highlightPrefix(text: String, prefixEnd: Int): SpannableStringBuilder {
        val spanStr = SpannableStringBuilder(text)
        val colorSpan = ForegroundColorSpan(context!!.resources.getColor(R.color.chest_yellow))
        spanStr.setSpan(colorSpan, 0, prefixEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spanStr
    }

    // Only delegates to the base class.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
