/*
 * Shows a centered confirmation dialog with a title and two buttons, configured through a fragment
 * arguments Bundle built by newInstance. initView reads that Bundle into the public fields and
 * binds the views. onStart then sizes the window and applies the button labels. Each button click
 * dismisses the dialog, notifies the optional listener and reports the click to the analytics
 * helper. initView must run before onStart, because onStart uses the lateinit views it assigns.
 */
package tv.douyu.base

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.Util

class BaseConfirmDialog : BaseDialogFragment() {

    var title = ""
    var confirmText = ""
    var cancelText = ""
    /**
     * Size in dp, used only when needWH is true; otherwise onStart always uses 270 by 120 dp.
     */
    var w = 0f
    var h = 0f
    var needWH = false

    private lateinit var tv_base_dialog_title: TextView
    private lateinit var tv_base_dialog_cancel: TextView
    private lateinit var tv_base_dialog_confirm: TextView

    private var clickListener: OnConfirmDialogClickListener? = null

    fun setOnConfirmDialogClickListener(listener: OnConfirmDialogClickListener? = null) {
        clickListener = listener
    }

    private fun initViews(view: View) {
        tv_base_dialog_title = view.findViewById(R.id.tv_base_dialog_title)
        tv_base_dialog_cancel = view.findViewById(R.id.tv_base_dialog_cancel)
        tv_base_dialog_confirm = view.findViewById(R.id.tv_base_dialog_confirm)
    }

    override fun setLayoutId() = R.layout.dialog_base_confirm

    override fun initView() {
        super.initView()
        initViews(requireView())
        // When arguments exist they overwrite every public field, so values assigned directly
        // before showing are lost; a missing key reads as empty text, 0f or false.
        arguments?.let {
            title = it.getString("title") ?: ""
            confirmText = it.getString("confirmText") ?: ""
            cancelText = it.getString("cancelText") ?: ""
            w = it.getFloat("w")
            h = it.getFloat("h")
            needWH = it.getBoolean("needWH")
        }
        tv_base_dialog_title.text = title
        tv_base_dialog_cancel.setOnClickListener { view -> handleCancelClick(view) }
        tv_base_dialog_confirm.setOnClickListener { view -> handleConfirmClick(view) }
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // Example: with needWH true, w 300 and h 200 each pass through dip2px and are truncated to
        // whole pixels.
        if (!needWH) mWindow.setLayout(Util.dip2px(context, 270f).toInt(), Util.dip2px(context, 120f).toInt())
        else mWindow.setLayout(Util.dip2px(context, w).toInt(), Util.dip2px(context, h).toInt())
        // An empty label leaves the text defined by the layout on that button.
        if (!TextUtils.isEmpty(confirmText)) tv_base_dialog_confirm.text = confirmText
        if (!TextUtils.isEmpty(cancelText)) tv_base_dialog_cancel.text = cancelText
        // This dialog is always cancellable by back press and by touching outside, unlike
        // DefaultConfirmDialog where a flag decides.
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    private fun handleCancelClick(view: View) {
        // Dismissal comes first, so the listener runs while the dialog is already closing; the
        // click is then reported to the analytics helper.
        dismiss()
        clickListener?.onCancelClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleConfirmClick(view: View) {
        dismiss()
        clickListener?.onConfirmClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    interface OnConfirmDialogClickListener {
        fun onCancelClick(view: View)

        fun onConfirmClick(view: View)
    }

    companion object {
        @JvmOverloads
        fun newInstance(title: String, width :Float = 0f , height: Float = 0f,
                        needWH: Boolean = false, confirmText: String = "", cancelText: String = ""): BaseConfirmDialog {
            // These keys must match the ones read back in initView, or the dialog silently falls
            // back to empty text, 0f and false.
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("confirmText", confirmText)
            bundle.putString("cancelText", cancelText)
            bundle.putFloat("w", width)
            bundle.putFloat("h", height)
            bundle.putBoolean("needWH", needWH)
            val fragment = BaseConfirmDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
