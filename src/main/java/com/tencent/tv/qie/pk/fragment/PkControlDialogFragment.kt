/*
 * Shows a side dialog pinned to the top-right corner with a close button and a finish-game button.
 * Each button first dismisses the dialog and then runs the optional listener, if one was set, with
 * the clicked View as its receiver. The listeners have to be registered through the setters before
 * a click for that click to reach the caller.
 */
package com.tencent.tv.qie.pk.fragment

import android.view.Gravity
import android.view.View

import com.tencent.tv.qie.pk.R
import com.tencent.tv.qie.util.Util

import kotlinx.android.synthetic.main.pk_dialog_control.*

import tv.douyu.base.BaseDialogFragment

class PkControlDialogFragment : BaseDialogFragment() {


    override fun onStart() {
        super.onStart()
        // Anchors the window to the top and end edges, and uses the right-side animation so the
        // dialog slides in from that edge.
        mWindow!!.setGravity(Gravity.TOP or Gravity.END)
        mWindow!!.setWindowAnimations(R.style.RightDialog);
        // The width is fixed at 290dp converted to pixels, and the height comes from mHeight in
        // the base class.
        mWindow!!.setLayout(Util.dip2px(mActivity, 290F).toInt(), mHeight);

    }

    companion object {
        fun newInstance(): PkControlDialogFragment? =
            PkControlDialogFragment()
    }

    override fun setLayoutId(): Int = R.layout.pk_dialog_control

    override fun isImmersionBarEnabled(): Boolean = false


    fun setCloseClickListener( l : (View.() -> Unit)?){
        closeListener = l
    }

    fun setFinishGameClickListener(l : (View.() -> Unit)?){
        finishGameListener = l
    }

    /**
     * Both listeners are nullable, and a click with no listener set only dismisses the dialog.
     */
    private var closeListener : (View.() -> Unit)? = null
    private var finishGameListener : (View.() -> Unit)? = null

    override fun initView() {
        tv_close_recorder.setOnClickListener {
            // The dialog is dismissed before the listener runs, so the callback cannot rely on the
            // dialog still being visible.
            dismiss()
            if (null != closeListener) {
                closeListener!!.invoke(it)
            }
        }

        tv_finish_game.setOnClickListener {
            dismiss()
            if (null != finishGameListener) {
                finishGameListener!!.invoke(it)
            }
        }

    }

}
