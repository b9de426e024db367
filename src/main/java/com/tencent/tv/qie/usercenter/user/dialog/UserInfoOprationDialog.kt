/*
 * Shows a centered wrap-content dialog from user_info_opration_dialog with no view wiring and no
 * dimming behind it. It can be cancelled with back or with a tap outside.
 */
package com.tencent.tv.qie.usercenter.user.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.tencent.tv.qie.R
import tv.douyu.base.BaseDialogFragment

class UserInfoOprationDialog : BaseDialogFragment() {
    companion object {
        /**
         * Each read returns a new dialog, not a shared one.
         */
        val instance: UserInfoOprationDialog
            get() = UserInfoOprationDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onStart() {
        super.onStart()
        val wlp = mWindow.attributes
        // Zero leaves the content behind the dialog undimmed.
        wlp.dimAmount = 0f
        wlp.gravity = Gravity.CENTER
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
        mWindow.attributes = wlp
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
    }

    override fun setCustomStyle() {
        // The full-screen style is set before the base call runs.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen)
        super.setCustomStyle()
    }

    override fun setLayoutId(): Int {
        return R.layout.user_info_opration_dialog
    }

    override fun initView() {}
    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
    fun showDialog(fm: FragmentManager) {
        // The tag is made unique by the current time in milliseconds.
        show(fm, "BindPhoneAlertDialog" + System.currentTimeMillis())
    }
}
