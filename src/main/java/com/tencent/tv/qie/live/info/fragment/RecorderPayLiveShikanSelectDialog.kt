/*
 * Bottom-docked dialog that reuses the pay-live yes/no layout but reports the choice to the caller
 * instead of sending a request. initView presets mModel from the current_model argument, where
 * anything other than 1 means 0. The ll_yes and ll_no rows switch the choice, while the check
 * boxes stay non-clickable. Confirm hands mModel to the registered listener, if any, and
 * dismisses; cancel dismisses without calling it.
 */
package com.tencent.tv.qie.live.info.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class RecorderPayLiveShikanSelectDialog : BaseDialogFragment() {

    // 1 = yes, 0 = no
    private var mModel = 1
    /**
     * Set through setModelSelectListener; if it is null, confirm just closes and the choice goes
     * nowhere.
     */
    private var mSelectListener: ModelSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(
            mWidth,
            Util.dip2px(mActivity, 185f).toInt(),
        )
    }

    /**
     * Uses the same layout as RecorderPayLiveSelectDialog, so the view ids bound in initViews must
     * exist there.
     */
    override fun setLayoutId(): Int = R.layout.dialog_recorder_pay_live_select


    override fun initData() {

    }

    private lateinit var tv_confirm: TextView
    private lateinit var cb_yes: CheckBox
    private lateinit var ll_yes: LinearLayout
    private lateinit var cb_no: CheckBox
    private lateinit var ll_no: LinearLayout
    private lateinit var tv_cancel: TextView

    private fun initViews(view: View) {
        tv_confirm = view.findViewById(R.id.tv_confirm)
        cb_yes = view.findViewById(R.id.cb_yes)
        ll_yes = view.findViewById(R.id.ll_yes)
        cb_no = view.findViewById(R.id.cb_no)
        ll_no = view.findViewById(R.id.ll_no)
        tv_cancel = view.findViewById(R.id.tv_cancel)
    }

    private fun setNoCheckBox(check: Boolean) {
        cb_no.isChecked = check
    }

    private fun setYesCheckBox(check: Boolean) {
        cb_yes.isChecked = check
    }

    override fun initView() {
        val view = requireView()
        initViews(view)
        // Bundle.getInt yields 0 for a missing key, so only an explicit 1 preselects yes.
        val model = arguments?.getInt("current_model")
        if (model == null || model != 1) {
            mModel = 0
            setYesCheckBox(false)
            setNoCheckBox(true)
        } else {
            mModel = 1
            setYesCheckBox(true)
            setNoCheckBox(false)
        }
        // The check boxes are display only; the row taps below are the only path that changes
        // mModel.
        cb_yes.isClickable = false
        cb_no.isClickable = false
        tv_cancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_confirm.setOnClickListener {
            // The listener receives 1 for yes or 0 for no, before the dialog closes.
            mSelectListener?.onModelSelect(mModel)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ll_yes.setOnClickListener {
            mModel = 1
            setYesCheckBox(true)
            setNoCheckBox(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        ll_no.setOnClickListener {
            mModel = 0
            setNoCheckBox(true)
            setYesCheckBox(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    interface ModelSelectListener {
        fun onModelSelect(model: Int)
    }

    fun setModelSelectListener(listener: ModelSelectListener) {
        mSelectListener = listener
    }

    override fun isImmersionBarEnabled(): Boolean = false
}
