/*
 * Shows a small centred confirm/cancel dialog whose title and optional button labels are passed in
 * through fragment arguments built by newInstance. initView copies the arguments into the public
 * fields, sets the title and wires both buttons. onStart then sizes the window, applies any
 * non-empty button labels and makes the dialog cancelable by back press or by touching outside.
 * Either button dismisses the dialog first and then calls the registered
 * OnConfirmDialogClickListener, so callers react after the dialog is gone.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.motorcade.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

class MotorcadeConfirmDialog : BaseDialogFragment() {

    companion object {
        /**
         * Puts every option into a Bundle so the values survive fragment recreation. Width and
         * height are in dp and are used only when needWH is true. Empty button texts keep the
         * labels defined in the layout.
         */
        fun newInstance(
            title: String, width: Float = 0f, height: Float = 0f,
            needWH: Boolean = false,
            confirmText: String = "",
            cancelText: String = ""
        ): MotorcadeConfirmDialog {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("confirmText", confirmText)
            bundle.putString("cancelText", cancelText)
            bundle.putFloat("w", width)
            bundle.putFloat("h", height)
            bundle.putBoolean("needWH", needWH)
            val motorcadeConfirmDialog = MotorcadeConfirmDialog()
            motorcadeConfirmDialog.arguments = bundle
            return motorcadeConfirmDialog
        }
    }

    /**
     * Read at click time, so it may be set before or after the dialog is shown. When it is null, a
     * click only dismisses the dialog and tracks the click.
     */
    private var listener: OnConfirmDialogClickListener? = null
    private lateinit var tv_motorcade_dialog_title: TextView
    private lateinit var tv_motorcade_dialog_confirm: TextView
    private lateinit var tv_motorcade_dialog_cancel: TextView

    /**
     * These fields are overwritten in initView whenever arguments exist, and newInstance always
     * supplies arguments, so assigning them directly before showing does not last.
     */
    var title: String = "";
    var confirmText: String = ""
    var cancelText: String = ""
    var w: Float = 0f
    var h: Float = 0f
    var needWH: Boolean = false

    /**
     * Both click handlers dismiss first, then notify the listener, then report the click to the
     * analytics tracker.
     */
    private fun handleCancelClick(view: View) {
        dismiss()
        listener?.onCancelClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleConfirmClick(view: View) {
        dismiss()
        listener?.onConfirmClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun setOnConfirmDialogClickListener(listener: OnConfirmDialogClickListener? = null) {
        this.listener = listener
    }

    /**
     * 查找view
     */
    private fun initViews(view: View) {
        tv_motorcade_dialog_title = view.findViewById(R.id.tv_motorcade_dialog_title)
        tv_motorcade_dialog_cancel = view.findViewById(R.id.tv_motorcade_dialog_cancel)
        tv_motorcade_dialog_confirm = view.findViewById(R.id.tv_motorcade_dialog_confirm)
    }

    override fun setLayoutId(): Int = R.layout.dialog_motorcade_confirm

    override fun initView() {
        super.initView()
        val view = requireView()
        initViews(view)
        val bundle = arguments
        if (null != bundle) {
            title = bundle.getString("title") ?: ""
            confirmText = bundle.getString("confirmText") ?: ""
            cancelText = bundle.getString("cancelText") ?: ""
            w = bundle.getFloat("w")
            h = bundle.getFloat("h")
            needWH = bundle.getBoolean("needWH")
        }
        //设置信息
        tv_motorcade_dialog_title.text = title
        tv_motorcade_dialog_cancel.setOnClickListener {
            handleCancelClick(it)
        }
        tv_motorcade_dialog_confirm.setOnClickListener {
            handleConfirmClick(it)
        }
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // When needWH is false, the window falls back to a fixed 270x120 dp size.
        if (needWH) {
            mWindow.setLayout(Util.dip2px(context, w).toInt(), Util.dip2px(context, h).toInt())
        } else {
            mWindow.setLayout(Util.dip2px(context, 270f).toInt(), Util.dip2px(context, 120f).toInt())
        }
        // Labels are applied here rather than in initView, and an empty string keeps whatever text
        // the layout defines.
        if (!TextUtils.isEmpty(confirmText)) {
            tv_motorcade_dialog_confirm.text = confirmText
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tv_motorcade_dialog_cancel.text = cancelText
        }
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    interface OnConfirmDialogClickListener {
        fun onConfirmClick(view: View)
        fun onCancelClick(view: View)
    }

}
