/*
 * Shows a bottom-anchored sheet where the user picks one of two sex options. A pick sends a fixed
 * Chinese label to the one registered listener and then dismisses. Cancel, or a tap on the outer
 * layout, dismisses without reporting anything.
 */
package tv.douyu.user

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import com.torvevia.task.R
import kotlinx.android.synthetic.main.dialog_select_sex.*
import tv.douyu.base.BaseDialogFragment

class SelectSexDialog : BaseDialogFragment() {

    private var sexSelectListener: OnSexSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogFragmentStyle)
    }

    override fun onStart() {
        super.onStart()
        // Window placement and the animation style are set in onStart, after the base onStart, so
        // they apply each time the dialog becomes visible.
        mWindow.setGravity(Gravity.BOTTOM)
        mWindow.setWindowAnimations(R.style.MyBottomDialog)
        mWindow.setLayout(mWidth, mHeight)
    }

    override fun setLayoutId(): Int {
        return com.tencent.tv.qie.R.layout.dialog_select_sex
    }

    override fun initView() {
        tv_cancel.setOnClickListener { dismiss() }
        tv_male.setOnClickListener {
            // The listener gets the literal label, not a code, so callers comparing values must
            // match these exact strings. With no listener set, a tap only dismisses.
            sexSelectListener?.onSexSelect("男")
            dismiss()
        }
        tv_female.setOnClickListener {
            sexSelectListener?.onSexSelect("女")
            dismiss()
        }
        // Taps on the root layout outside the options dismiss without reporting a choice.
        rl_dialog.setOnClickListener { dismiss() }
    }


    fun setOnSexSelectListener(onSexSelectListener: OnSexSelectListener) {
        this.sexSelectListener = onSexSelectListener
    }

    interface OnSexSelectListener {
        fun onSexSelect(sex: String)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
