/*
 * A centered, wrap-content notice dialog whose cancel and confirm buttons both just dismiss it.
 * The back key or a tap outside also closes it. initView looks up its views through requireView(),
 * so it works only once the fragment's view exists. The window gravity and size are set in onStart
 * after the super call.
 */
package com.tencent.tv.qie.guess.author.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.tencent.tv.qie.guess.R
import tv.douyu.base.BaseDialogFragment

class GuessCantUseDialog : BaseDialogFragment() {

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

    override fun initView() {
        val root = requireView()
        initViews(root)

        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_confirm.setOnClickListener {
            dismiss()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.guess_dialog_cant_use
    }

    /**
     * Window settings go here rather than in initView, so they are applied each time the dialog
     * starts.
     */
    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }
}
