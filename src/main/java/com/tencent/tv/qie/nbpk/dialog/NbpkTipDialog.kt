/*
 * Shows a centered dialog that cannot be cancelled, with a message and up to two buttons whose
 * labels come from fragment arguments. newInstance stores the content and both labels. initView
 * hides any button whose label is empty and sets the text of the others. Each button dismisses the
 * dialog and then calls the listener passed to setOnDialogButtonClickListener, if one is set. With
 * the default arguments only the right button shows, labelled with its default text.
 */
package com.tencent.tv.qie.nbpk.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.tencent.tv.qie.nbpk.R
import com.tencent.tv.qie.util.Util
import kotlinx.android.synthetic.main.nbpk_dialog_tip.*
import tv.douyu.base.BaseDialogFragment

class NbpkTipDialog: BaseDialogFragment() {

    /**
     * Not kept in arguments, so it is null after the fragment is recreated; the buttons then only
     * dismiss.
     */
    private var mOnDialogButtonClickListener : OnDialogButtonClickListener ?= null

    companion object{

        /**
         * An empty leftBtnText, the default, hides the cancel button; an empty rightBtnText hides
         * the confirm button as well.
         */
        fun newInstance(content: String, leftBtnText: String = "", rightBtnText: String = "确定"): NbpkTipDialog{
            val dialog = NbpkTipDialog()
            val bundle = Bundle()
            bundle.putString("content", content)
            bundle.putString("left", leftBtnText)
            bundle.putString("right", rightBtnText)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.nbpk_dialog_tip
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setLayout(
            (Util.dip2px(mActivity, 270F)).toInt(),
            (Util.dip2px(mActivity, 164F)).toInt()
        )
        // Back presses and outside taps cannot close it, so the user closes it only through its
        // buttons.
        dialog!!.setCancelable(false)
        dialog!!.setCanceledOnTouchOutside(false)
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        tv_content.text = arguments?.getString("content")
        // TextUtils.isEmpty treats a missing (null) argument and "" alike, hiding the button in
        // both cases.
        if (TextUtils.isEmpty(arguments?.getString("left"))) {
            btn_cancel.visibility = View.GONE
        } else {
            btn_cancel.text = arguments?.getString("left")
        }

        if (TextUtils.isEmpty(arguments?.getString("right"))) {
            btn_confirm.visibility = View.GONE
        } else {
            btn_confirm.text = arguments?.getString("right")
        }

        initListener()
    }

    private fun initListener() {
        btn_cancel.setOnClickListener {
            // dismiss runs before the callback, so the listener is called after the dialog has
            // started closing.
            dismiss()
            mOnDialogButtonClickListener?.onCancelClick()
        }

        btn_confirm.setOnClickListener {
            dismiss()
            mOnDialogButtonClickListener?.onConfirmClick()
        }
    }

    /**
     * A later call replaces the earlier listener; it must be set before a button is tapped to
     * receive that click.
     */
    fun setOnDialogButtonClickListener(onDialogButtonClickListener : OnDialogButtonClickListener) {
        mOnDialogButtonClickListener = onDialogButtonClickListener
    }

    interface OnDialogButtonClickListener{
        fun onCancelClick()
        fun onConfirmClick()
    }
}
