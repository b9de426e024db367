/*
 * A centered, wrap-content dialog whose confirm button only closes it. Back press or a touch
 * outside also closes it.
 */
package com.tencent.tv.qie.live.info.dialog

import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import tv.douyu.base.BaseDialogFragment

class FansNameCantModifyDialog : BaseDialogFragment() {
    private lateinit var tv_title: TextView
    private lateinit var tv_confirm: TextView

    private fun initViews(view: View) {
        tv_title = view.findViewById(R.id.tv_title)
        tv_confirm = view.findViewById(R.id.tv_confirm)
    }

    override fun initView() {
        // requireView throws when no view exists, so this must run after the layout is inflated.
        val rootView = requireView()
        initViews(rootView)
        tv_confirm.setOnClickListener {
            dismiss()
            // The click is reported to analytics after the dismiss call.
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * The immersion bar is switched off for this dialog.
     */
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun setLayoutId(): Int {
        return R.layout.fans_dialog_cant_modify_name
    }

    override fun onStart() {
        super.onStart()
        // The window is set to centered and wrap-content on every start, with cancel by touch
        // outside enabled.
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
