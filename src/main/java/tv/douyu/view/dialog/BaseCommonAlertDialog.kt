/*
 * Shows a centered dialog fragment with a title, a description, a confirm button and an optional
 * cancel button, whose texts arrive as fragment arguments. showBindDialog records the size and
 * packs the texts and the cancel-visibility flag into a Bundle, then shows the given dialog.
 * initView reads the Bundle back once the view exists, and onStart sizes the window from width and
 * height in dp. Confirm calls the optional listener and then dismisses, while cancel only
 * dismisses.
 */
package tv.douyu.view.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.util.Util

import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.R

class BaseCommonAlertDialog : BaseDialogFragment() {
    private lateinit var titleText: TextView
    private lateinit var descriptionText: TextView
    private lateinit var confirmText: TextView
    private lateinit var cancelText: TextView

    /**
     * This listener is invoked only by the confirm button, just before dismissal; when it is null,
     * confirm simply closes the dialog.
     */
    var listener: View.OnClickListener? = null
    /**
     * Width and height are window sizes in dp that onStart converts to pixels; the defaults give a
     * 270 by 168 dp window.
     */
    var width: Float = 270F
    var height: Float = 168F

    companion object {
        fun getInstance(): BaseCommonAlertDialog {
            return BaseCommonAlertDialog()
        }
    }

    /**
     * Width and height are stored on the receiver while dialog is the one shown, so the size
     * reaches the shown window only when both are the same instance.
     */
    fun showBindDialog(
        manager: FragmentManager,
        dialog: BaseCommonAlertDialog,
        title: String,
        des: String,
        cancel: String,
        confirm: String,
        isVisible: Boolean,
        width:Float = 270F,
        height:Float = 168F,
    ): BaseCommonAlertDialog? {
        this.width = width
        this.height = height
        // An already-added dialog is returned unchanged, so a second call neither updates its
        // texts nor shows a duplicate.
        if (dialog.isAdded) {
            return dialog
        }
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("des", des)
        bundle.putString("cancel", cancel)
        bundle.putString("confirm", confirm)
        bundle.putBoolean("isVisible", isVisible)
        dialog.arguments = bundle
        // Appending the current time gives each show a distinct fragment tag.
        dialog.show(manager, "BindPhoneAlertDialog" + System.currentTimeMillis())
        return dialog
    }

    override fun setLayoutId(): Int {
        return R.layout.base_common_dialog;
    }

    override fun initView() {
        val view = requireView()
        initViews(view)

        val title = arguments?.getString("title")
        val des = arguments?.getString("des")
        val confirm = arguments?.getString("confirm")
        val cancel = arguments?.getString("cancel")
        // The default of true keeps the cancel button visible when the key is absent.
        val isVisible = arguments?.getBoolean("isVisible",true)

        // With no arguments, the texts from the layout stay as they are and the cancel visibility
        // is left untouched.
        if (arguments != null) {
            titleText.text = title;
            descriptionText.text = des
            confirmText.text = confirm
            cancelText.text = cancel
            cancelText.visibility = if (isVisible!!) View.VISIBLE else View.GONE
        }
        cancelText.setOnClickListener { v -> onCancelClick(v) }
        confirmText.setOnClickListener { v -> onConfirmClick(v) }
    }


    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER);
        // The pixel size is recomputed on every start from the current width and height fields.
        val width = Util.dip2px(mActivity, this.width).toInt()
        val height = Util.dip2px(mActivity, this.height).toInt()
        mWindow.setLayout(width, height);
        // Back is swallowed because the key listener returns true for KEYCODE_BACK, while a touch
        // outside the window still dismisses the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    private fun initViews(view: View) {
        titleText = view.findViewById(R.id.tv_title)
        descriptionText = view.findViewById<TextView>(R.id.tv_des)
        cancelText = view.findViewById<TextView>(R.id.tv_cancel)
        confirmText = view.findViewById<TextView>(R.id.tv_confirm)
    }

    fun onCancelClick(v: View) {
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    fun onConfirmClick(v: View) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        listener?.onClick(v)
        dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
