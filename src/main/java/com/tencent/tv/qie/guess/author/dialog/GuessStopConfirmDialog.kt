/*
 * Shows a centred confirmation dialog with cancel and confirm buttons. initView binds the layout's
 * views, then attaches the click handlers. Cancel closes the dialog, while confirm hands the click
 * to the caller's listener and leaves closing to it. Both clicks are sent to the SensorsData
 * tracker, and onStart centres the window and fixes its size.
 */
package com.tencent.tv.qie.guess.author.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class GuessStopConfirmDialog : BaseDialogFragment() {
    private lateinit var tv_title: TextView
    private lateinit var line: Guideline
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView
    /**
     * Confirm only calls this listener, so the caller must dismiss the dialog itself; if the
     * listener is null, confirm does nothing.
     */
    var listener: View.OnClickListener? = null
    override fun setLayoutId(): Int = R.layout.guess_dialog_stop_confirm

    override fun isImmersionBarEnabled(): Boolean = false

    override fun initView() {
        requireView().initViews()
        tv_cancel.setOnClickListener {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_confirm.setOnClickListener {
            listener?.onClick(it)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    private fun View.initViews() {
        tv_title = this.findViewById(R.id.tv_title)
        line = this.findViewById(R.id.line)
        tv_cancel = this.findViewById(R.id.tv_cancel)
        tv_confirm = this.findViewById(R.id.tv_confirm)
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // The size is 270 by 159 dp, passed through Util.dip2px and truncated with toInt.
        mWindow.setLayout(Util.dip2px(mActivity, 270f).toInt(), Util.dip2px(mActivity, 159f).toInt())
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)
    }
}
