/*
 * Shows a bottom-anchored dialog where the user types an integer amount, keeps that text within an
 * optional limit read from the "limit" argument, and passes the raw text to a registered listener
 * when confirm is pressed. onCreateDialog builds the window and binds the two views, then requests
 * keyboard focus and installs the text rules. The views must be bound first because both later
 * steps use the lateinit fields. On dismissal the keyboard is hidden if the visible frame shows it
 * still open.
 */
package com.tencent.tv.qie.usercenter.wallet.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R

import tv.douyu.model.bean.EganRechargeLimitBean

class EganRechargeInputDialog : DialogFragment() {
    private lateinit var mEtEganInput:EditText
    private lateinit var mBtnConfirm:TextView
    /**
     * Null when no "limit" argument was supplied; then no hint is set and any non-empty input
     * enables confirm.
     */
    private var mLimit: EganRechargeLimitBean? = null
    private var mOnConfirmBtnClickListener: OnConfirmBtnClickListener? =
        null
    private val inputMethodManager by lazy {
        requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }


    private fun initView(){
        mLimit=arguments?.getSerializable("limit") as EganRechargeLimitBean?
        if(mLimit!=null){
            mEtEganInput.hint="请输入${mLimit?.min}-${mLimit?.max}的整数"
        }

        mEtEganInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // String.matches needs the whole text to match, so only text that is exactly "0" is
            // cleared; "05" is left as it is.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                val s=mEtEganInput.text.toString()
                if (s.matches("^0".toRegex())){
                    mEtEganInput.setText("")
                }
            }

            override fun afterTextChanged(p0: Editable?) {
               if (mEtEganInput.text.toString()==""){
                   mBtnConfirm.isEnabled=false
               }else{
                   // Confirm is enabled only for values at or above min, when a limit is set.
                   val num = mEtEganInput.text.toString().toBigInteger()
                   mBtnConfirm.isEnabled=mLimit==null||num>=mLimit!!.min.toBigInteger()

                   if (mLimit!=null){
                       // Writing max back re-enters this watcher, and the second pass sees num
                       // equal to max, so it stops there. For example, with min 10 and max 500,
                       // typing "600" leaves "500" with confirm enabled.
                       if (num>mLimit!!.max.toBigInteger()){
                           mEtEganInput.setText(mLimit!!.max.toString())
                           // setText puts the cursor back at the start, so it is moved to the end
                           // for further typing.
                           mEtEganInput.setSelection(mEtEganInput.text.toString().length)
                       }
                   }
               }
            }
        })

        mBtnConfirm.setOnClickListener {
            // The text is handed over unparsed, so the listener does its own conversion.
            mOnConfirmBtnClickListener?.onConfirmClick(mEtEganInput.text.toString())
            dismiss()
        }
    }

    private fun isSoftShowing(): Boolean {
        //获取当前屏幕内容的高度
        val screenHeight = requireActivity().window.decorView.height;
        //获取View可见区域的bottom
        val rect = Rect();
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect);
        //考虑虚拟按键
        var navigationBar =
            if (rect.bottom != screenHeight)ImmersionBar.getNavigationBarHeight(
                requireActivity()
            ) else 0
        // The nav bar height is subtracted only when the frame bottom differs from the decor
        // height. With a height of 2000, a bottom of 1200 and a bar of 100, the result is 700,
        // which is nonzero, so the keyboard counts as showing. A bottom of 2000 gives 0 and false.
        return screenHeight - navigationBar - rect!!.bottom != 0;
    }

    private fun setSoftKeyboard() {
        //设置可获得焦点
        mEtEganInput.isFocusableInTouchMode = true
        //请求获得焦点
        mEtEganInput.requestFocus()
        //调用系统输入法
        if (mEtEganInput.viewTreeObserver != null && mEtEganInput.viewTreeObserver.isAlive){
            // The listener stays attached and retries on every layout pass until showSoftInput
            // reports success, then removes itself.
            mEtEganInput.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (inputMethodManager.showSoftInput(mEtEganInput, 0)) {
                        mEtEganInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.CommentInputDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_egan_recharge_input)
        dialog.setCanceledOnTouchOutside(true)
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        mEtEganInput=dialog.findViewById(R.id.et_egan_input)
        mBtnConfirm=dialog.findViewById(R.id.btn_confirm)
        mBtnConfirm.isSelected=true

        setSoftKeyboard()
        initView()
        return dialog
    }

    override fun onDismiss(di: DialogInterface) {
        super.onDismiss(di)
        // The check is skipped when the fragment has no activity or the activity has no decor view
        // yet.
        var view = activity?.window?.peekDecorView();

        if (view != null) {
            if (isSoftShowing()) {
                val imm =
                    requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                // This runs only when isSoftShowing is true, because a toggle with the keyboard
                // closed could open it instead.
                imm.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS
                );
            }
        }
    }

    interface OnConfirmBtnClickListener {
        fun onConfirmClick(
            eganNum: String
        )
    }

    /**
     * Set this before confirm is pressed; without a listener a click only dismisses the dialog.
     */
    fun setOnConfirmBtnClickListener(
        onConfirmBtnClickListener: OnConfirmBtnClickListener
    ) {
        mOnConfirmBtnClickListener = onConfirmBtnClickListener
    }
}
