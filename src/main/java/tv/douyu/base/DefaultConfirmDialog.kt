/*
 * Shows a centered dialog with a confirm button and an optional title, description and cancel
 * button. Its labels, visibility, size and dismiss behaviour arrive through the arguments Bundle
 * built by getInstance. initView copies the Bundle into private fields, fills or hides the views
 * and wires the buttons. onStart sizes the window and decides whether back press or outside
 * touches cancel it. A button click may dismiss the dialog, then calls the optional listener, then
 * reports the click to the analytics helper.
 */
package tv.douyu.base

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.Util

class DefaultConfirmDialog : BaseDialogFragment() {

    private var title = ""
    private var desc = ""
    private var cancelText = ""
    private var confirmText = ""
    private var needCancel = false
    private var needTitle = true
    private var cancelClickDismiss = true
    private var confirmClickDismiss = true
    private var cancelableOutside = true
    private var needDesc = true

    private var customWidth = 0f
    private var customHeight = 0f

    private lateinit var tv_default_dialog_title: TextView
    private lateinit var tv_default_dialog_desc: TextView
    private lateinit var tv_default_dialog_cancel: TextView
    private lateinit var tv_default_dialog_confirm: TextView

    private var clickListener: OnConfirmDialogClickListener? = null

    fun setOnConfirmDialogClickListener(listener: OnConfirmDialogClickListener? = null) {
        clickListener = listener
    }

    private fun initViews(view: View) {
        tv_default_dialog_title = view.findViewById(R.id.tv_default_dialog_title)
        tv_default_dialog_desc = view.findViewById(R.id.tv_default_dialog_desc)
        tv_default_dialog_cancel = view.findViewById(R.id.tv_default_dialog_cancel)
        tv_default_dialog_confirm = view.findViewById(R.id.tv_default_dialog_confirm)
    }

    override fun setLayoutId() = R.layout.dialog_default_confirm

    override fun initView() {
        super.initView()
        initViews(requireView())
        // The field defaults above apply only when the fragment has no arguments; otherwise every
        // field is replaced, and an absent boolean key reads as false.
        arguments?.let {
            title = it.getString("title") ?: ""
            desc = it.getString("desc") ?: ""
            // A null label passed to getInstance is stored as null and becomes an empty string
            // here.
            cancelText = it.getString("cancel") ?: ""
            confirmText = it.getString("confirm") ?: ""
            needCancel = it.getBoolean("needCancel")
            needTitle = it.getBoolean("needTitle")
            cancelClickDismiss = it.getBoolean("cancelClickDismiss")
            confirmClickDismiss = it.getBoolean("confirmClickDismiss")
            cancelableOutside = it.getBoolean("cancelableOutside")
            needDesc = it.getBoolean("needDesc")
            customWidth = it.getFloat("customWidth")
            customHeight = it.getFloat("customHeight")
        }

        tv_default_dialog_title.text = title
        tv_default_dialog_desc.text = desc
        tv_default_dialog_cancel.text = cancelText
        tv_default_dialog_confirm.text = confirmText
        // GONE rather than INVISIBLE, so a hidden title or description takes no space in the
        // layout.
        tv_default_dialog_title.visibility = if (needTitle) View.VISIBLE else View.GONE
        tv_default_dialog_desc.visibility = if (needDesc) View.VISIBLE else View.GONE

        // The cancel button stays hidden unless requested, since needCancel defaults to false in
        // getInstance.
        tv_default_dialog_cancel.visibility = if (needCancel) View.VISIBLE else View.GONE
        tv_default_dialog_cancel.setOnClickListener { view -> handleCancelClick(view) }
        tv_default_dialog_confirm.setOnClickListener { view -> handleConfirmClick(view) }
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        val width: Float
        val height: Float
        // Both custom dimensions must be positive. For example, width 300 with height 0 falls back
        // to 270 by 154 dp, which equals getInstance's own defaults.
        if (customWidth > 0 && customHeight > 0) {
            width = customWidth
            height = customHeight
        } else {
            width = 270f
            height = 154f
        }

        mWindow.setLayout(Util.dip2px(context, width).toInt(), Util.dip2px(context, height).toInt())
        // One flag controls both back-key cancelling and cancelling by touching outside the
        // window.
        dialog?.setCancelable(cancelableOutside)
        dialog?.setCanceledOnTouchOutside(cancelableOutside)
    }

    private fun handleCancelClick(view: View) {
        // With cancelClickDismiss false the dialog stays open and the listener must close it if
        // needed; the listener is called in both cases.
        if (cancelClickDismiss) dismiss()
        clickListener?.onCancelClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleConfirmClick(view: View) {
        if (confirmClickDismiss) dismiss()
        clickListener?.onConfirmClick(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    interface OnConfirmDialogClickListener {
        fun onCancelClick(view: View)

        fun onConfirmClick(view: View)
    }

    companion object {
        @JvmOverloads
        fun getInstance(title: String? = "", desc: String? = "", cancel: String? = "取消", confirm: String? = "确认",
                        needTitle: Boolean = true, needCancel: Boolean = false, cancelClickDismiss: Boolean = true,
                        confirmClickDismiss: Boolean = true, cancelableOutside: Boolean = true,
                        needDesc: Boolean = true, customWidth: Float = 270f, customHeight: Float = 154f): DefaultConfirmDialog {
            val dialog = DefaultConfirmDialog()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("desc", desc)
            bundle.putString("cancel", cancel)
            bundle.putString("confirm", confirm)
            bundle.putBoolean("needCancel", needCancel)
            bundle.putBoolean("needTitle", needTitle)
            bundle.putBoolean("cancelClickDismiss", cancelClickDismiss)
            bundle.putBoolean("confirmClickDismiss", confirmClickDismiss)
            bundle.putBoolean("cancelableOutside", cancelableOutside)
            bundle.putBoolean("needDesc", needDesc)
            bundle.putFloat("customWidth", customWidth)
            bundle.putFloat("customHeight", customHeight)
            dialog.arguments = bundle
            return dialog
        }
    }
}
