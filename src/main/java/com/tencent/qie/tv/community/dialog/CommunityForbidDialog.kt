/*
 * A small centred dialog that either confirms a deletion or sets up a ban, depending on the int
 * "type" argument. initView reads that type, sets the texts and fills the spinners with fixed
 * labels. Spinner selections are copied into reasion and times, and on confirm the times label
 * becomes a day count. Both values then go to the callback registered through setManageListener,
 * and the dialog is dismissed. Callers must supply an arguments bundle and should register the
 * listener first; without one, confirm only closes the dialog.
 */
package com.tencent.qie.tv.community.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.qie.tv.community.R
import com.tencent.tv.qie.util.DisPlayUtil
import tv.douyu.base.BaseDialogFragment

class CommunityForbidDialog : BaseDialogFragment() {

    private lateinit var tv_forbidden: TextView

    private lateinit var tv_forbidden_hint: TextView

    private lateinit var tv_forbid_reason: TextView

    private lateinit var forbid_reason_selector: Spinner

    private lateinit var tv_forbid_times: TextView

    private lateinit var forbid_times_selector: Spinner

    private lateinit var forbid_times_group: Group

    private lateinit var btn_cancle: TextView

    private lateinit var btn_confirm: TextView

    /**
     * These hold the labels currently selected and start as the first entry of each list, so
     * confirm has values even if no selection event ever arrives.
     */
    var reasion: String = "广告"
    var times: String = "1天"

    /**
     * Set only through setManageListener; while it is null, the confirm button just dismisses the
     * dialog.
     */
    private var mListener: ((String, Int)->Unit)? = null

    /**
     * Attaches a fixed label list to a spinner. The closed spinner uses community_spinner_layout
     * through the ArrayAdapter constructor, while drop-down rows are inflated from
     * item_community_spinner.
     */
    private fun bindSpinner(spinner: Spinner, list: ArrayList<String>) {
        spinner.adapter = object : ArrayAdapter<String>(
            requireContext(),
            R.layout.community_spinner_layout,
            list
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                var convertView = convertView
                // A fresh row is inflated on every call, whatever convertView holds, and its
                // item_spinner text is set to the label at that position.
                convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_community_spinner,
                    parent, false
                )
                convertView.findViewById<TextView>(R.id.item_spinner).text =
                    list[position]
                return convertView
            }
        }
        // Selects the first label, which matches the initial value of reasion and times.
        spinner.setSelection(0)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            @SensorsDataInstrumented
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // One listener body serves both spinners, so comparing the spinner reference
                // decides which field receives the chosen label.
                if (spinner == forbid_reason_selector){
                    reasion = list[position]
                }else if(spinner == forbid_times_selector){
                    times = list[position]
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }


    private fun initViews(view: View) {
        tv_forbidden = view.findViewById(R.id.tv_forbidden)
        tv_forbidden_hint = view.findViewById(R.id.tv_forbidden_hint)
        tv_forbid_reason = view.findViewById(R.id.tv_forbid_reason)
        forbid_reason_selector = view.findViewById(R.id.forbid_reason_selector)
        tv_forbid_times = view.findViewById(R.id.tv_forbid_times)
        forbid_times_selector = view.findViewById(R.id.forbid_times_selector)
        forbid_times_group = view.findViewById(R.id.forbid_times_group)
        btn_cancle = view.findViewById(R.id.btn_cancle)
        btn_confirm = view.findViewById(R.id.btn_confirm)
    }



    override fun initView() {
        super.initView()
        initViews(requireView())
        // requireArguments throws if the dialog has no arguments. getInt returns 0 for a missing
        // key, which equals TYPE_FORBID, so the ban layout is the default.
        val type = requireArguments().getInt("type")
        // A type matching neither constant keeps the layout's own texts and binds no spinner.
        if (type == TYPE_DELETED) {
            tv_forbidden.text = "确认删除？"
            tv_forbidden_hint.text = "删除后无法撤回，请谨慎操作"
            tv_forbid_reason.text = "选择原因"
            // Delete mode hides the duration controls and binds only the reason spinner.
            forbid_times_group.visibility = View.GONE
            val reasionArr = ArrayList<String>()
            reasionArr.add("广告")
            reasionArr.add("违规")
            reasionArr.add("水贴")
            bindSpinner(forbid_reason_selector, reasionArr)
        } else if (type == TYPE_FORBID) {
            tv_forbidden.text = "禁言"
            tv_forbidden_hint.text = "禁言后用户将不可发帖和评论"
            tv_forbid_reason.text = "选择禁言原因"
            forbid_times_group.visibility = View.VISIBLE
            val reasionArr = ArrayList<String>()
            reasionArr.add("广告")
            reasionArr.add("违规")
            reasionArr.add("水贴")
            bindSpinner(forbid_reason_selector, reasionArr)
            val timesArr =  ArrayList<String>()
            timesArr.add("1天")
            timesArr.add("3天")
            timesArr.add("7天")
            timesArr.add("15天")
            timesArr.add("永久")
            bindSpinner(forbid_times_selector, timesArr)

        }
        // Buttons are bound after the mode branch, for every type value.
        btn_confirm.setOnClickListener(this::onConfirmClick.dispatchClick())

        btn_cancle.setOnClickListener(this::onCancelClick.dispatchClick())
    }



    /**
     * Registers the callback that receives the reason label and the day count from onConfirmClick.
     */
    fun setManageListener(listener: (String, Int) -> Unit){
        mListener = listener
    }

    fun ((View) -> Unit).dispatchClick(): View.OnClickListener {
        return View.OnClickListener {
            this.invoke(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun onConfirmClick(view: View) {
        // Maps the duration label to days, so "7天" gives 7. "永久" and any label outside the four
        // listed ones fall to else and give 0.
        mListener?.invoke(reasion, when(times){
            "1天"->1
            "3天"->3
            "7天"->7
            "15天"->15
            else -> 0

        })
        // Dismisses after the callback, so the listener runs while the dialog is still showing.
        dismiss()
    }


    private fun onCancelClick(view: View) {
        dismiss()
    }


    companion object {
        /**
         * Plain vals rather than const; the caller puts one of them under the "type" key of the
         * arguments.
         */
        val TYPE_FORBID = 0
        val TYPE_DELETED = 1
    }


    override fun setLayoutId(): Int {
        return R.layout.dialog_community_forbid
    }


    override fun onStart() {
        super.onStart()
        // The window attributes are edited on this object and only take effect when setAttributes
        // writes them back at the end of onStart.
        val params: WindowManager.LayoutParams = mWindow.getAttributes()
        params.dimAmount = 0.2f
        params.gravity = Gravity.CENTER
        // Fixes the width at 270 dp, converted to pixels by DisPlayUtil, while the height wraps
        // its content.
        params.width = DisPlayUtil.dip2px(context, 270f)
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        mWindow.setWindowAnimations(com.tencent.tv.qie.user.R.style.MyBottomDialog)
        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        mWindow.setAttributes(params)
        // A cancelable dialog can also be closed with the back key, which calls no listener, just
        // like the cancel button.
        dialog?.setCancelable(true)
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
