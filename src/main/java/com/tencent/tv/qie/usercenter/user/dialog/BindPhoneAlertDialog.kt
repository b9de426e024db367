/*
 * Shows a centered confirm dialog with a title, a description and two buttons whose texts come
 * from fragment arguments. A caller creates an instance through the companion, may set listener,
 * and then calls showBindDialog, which packs the texts into a Bundle and shows the fragment.
 * initView later reads that Bundle back and wires the buttons. Only the confirm button reaches
 * listener; cancel just closes the dialog.
 */
package com.tencent.tv.qie.usercenter.user.dialog

import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import android.os.Bundle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

/*
 * 绑定手机号弹窗
 *
 * */
class BindPhoneAlertDialog : BaseDialogFragment() {
    private lateinit var tv_title: TextView
    private lateinit var tv_des: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView

    /**
     * The JVM setter is renamed because its default name, setListener, would clash with the
     * explicit function below.
     */
    @set:JvmName("assignListener")
    var listener: View.OnClickListener? = null

    fun setListener(listener: View.OnClickListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * Each read builds a new dialog. The JVM getter is named newInstance so it does not clash
         * with getInstance, which also returns a fresh object.
         */
        @get:JvmName("newInstance")
        val instance: BindPhoneAlertDialog
            get() = BindPhoneAlertDialog()

        fun getInstance(): BindPhoneAlertDialog = instance
    }

    private fun initViews(view: View) {
        tv_title = view.findViewById(R.id.tv_title)
        tv_des = view.findViewById(R.id.tv_des)
        tv_cancel = view.findViewById(R.id.tv_cancel)
        tv_confirm = view.findViewById(R.id.tv_confirm)
    }

    override fun setLayoutId(): Int {
        return R.layout.bind_phone_dialog
    }

    fun showBindDialog(
        fm: FragmentManager,
        dialog: BindPhoneAlertDialog,
        title: String,
        des: String,
        cancel: String,
        confirm: String,
        visable: Boolean
    ): BindPhoneAlertDialog? {
        // An already added dialog is returned as it is, so its shown texts are not replaced by
        // this call's arguments.
        if (dialog.isAdded) {
            return dialog
        }
        val bundle = Bundle()
        bundle!!.putString("title", title)
        bundle.putString("des", des)
        bundle.putString("confirm", confirm)
        bundle.putString("cancel", cancel)
        bundle.putBoolean("isVisible", visable)
        dialog.arguments = bundle
        dialog.show(fm, "BindPhoneAlertDialog" + System.currentTimeMillis())
        return dialog
    }

    override fun initView() {
        val mView = requireView()
        initViews(mView)
        val title: String? = arguments?.getString("title")
        val des: String? = arguments?.getString("des")
        val confirm: String? = arguments?.getString("confirm")
        val cancel: String? = arguments?.getString("cancel")
        // Defaults to true, so the cancel button stays visible when the flag was never stored.
        // With no arguments at all, the layout's own texts remain.
        val isVisible: Boolean? = arguments?.getBoolean("isVisible", true)
        if (arguments != null) {
            tv_title.text = title;
            tv_des.text = des
            tv_confirm.text = confirm
            tv_cancel.text = cancel
            tv_cancel.visibility = if (isVisible!!) View.VISIBLE else View.GONE
        }
        tv_cancel.setOnClickListener() {
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tv_confirm.setOnClickListener {
            listener?.onClick(it)
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }


    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setLayout((Util.dip2px(mActivity, 270f)).toInt(), Util.dip2px(mActivity, 168f).toInt())
        dialog?.setCancelable(false) //用户不能通过点击返回关闭对话框
        dialog?.setCanceledOnTouchOutside(true) //用户可以点击外部来关闭对话框
        // Returning true for the back key consumes it, so back never closes the dialog whatever
        // the cancelable flags are. Other keys pass through.
        dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

}
