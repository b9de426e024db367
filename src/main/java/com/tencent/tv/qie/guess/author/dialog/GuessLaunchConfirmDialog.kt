/*
 * A fixed-size confirmation dialog for starting a guess. Cancel dismisses it. Confirm only passes
 * the click to listener, so the dialog stays open unless the listener closes it. The views are
 * looked up from requireView() in initView. The window is centered and sized in onStart.
 */
package com.tencent.tv.qie.guess.author.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.tencent.tv.qie.guess.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment

// 确定发起此次竞猜
class GuessLaunchConfirmDialog : BaseDialogFragment() {
    private lateinit var tv_title: TextView
    private lateinit var line: Guideline
    private lateinit var tv_cancel: TextView
    private lateinit var tv_confirm: TextView

    private fun initViews(layout: View) {
        tv_title = layout.findViewById(R.id.tv_title)
        line = layout.findViewById(R.id.line)
        tv_cancel = layout.findViewById(R.id.tv_cancel)
        tv_confirm = layout.findViewById(R.id.tv_confirm)
    }

    /**
     * Looked up at click time, so it may be set after the dialog is shown. While it is null,
     * confirm is ignored.
     */
    var listener: View.OnClickListener? = null

    override fun initView() {
        val root = requireView()
        initViews(root)

        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_confirm.setOnClickListener {
            listener?.onClick(it)
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.guess_dialog_launch_confirm
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        // The 340 × 164 dp size is converted to pixels so the dialog keeps the same physical size
        // on any screen density.
        mWindow.setLayout(Util.dip2px(mActivity, 340f).toInt(), Util.dip2px(mActivity, 164f).toInt())
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(true);
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
