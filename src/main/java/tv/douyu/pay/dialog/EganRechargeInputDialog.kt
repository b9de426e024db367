/*
 * Shows a bottom-anchored, full-width dialog for entering a recharge amount, checks the typed
 * number as it changes and hands the text to a registered listener when confirm is pressed.
 * onCreateDialog builds the window, binds the two views into the lateinit fields, then calls
 * showKeyboard and setupListeners, so the fields must be set before either runs. The text watcher
 * enables confirm only for values of 6 or more and clamps larger entries to 100000. On dismissal
 * the soft keyboard is hidden if isKeyboardVisible judges it still open.
 */
package tv.douyu.pay.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.tencent.tv.qie.R

class EganRechargeInputDialog:DialogFragment() {

    /**
     * Resolved on first use, which happens inside the layout callback of showKeyboard, so the
     * fragment must be attached to an activity by then.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
    private lateinit var mEtEganInput:EditText
    private lateinit var mBtnConfirm:TextView
    private var mOnConfirmBtnClickListener: OnConfirmBtnClickListener? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!,com.torvevia.task.R.style.CommentInputDialog)
        //隐藏TitleBar
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置布局view
        dialog.setContentView(R.layout.dialog_egan_recharge_input)
        // 点击外部关闭对话框
        dialog.setCanceledOnTouchOutside(true)
        val window: Window? = dialog.window
        if (window != null) {
            val layoutParams: WindowManager.LayoutParams =
                window.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
        // Views are looked up on the dialog after setContentView; these lateinit fields must be
        // assigned here before showKeyboard and setupListeners touch them.
        mEtEganInput = dialog.findViewById(R.id.et_egan_input) as EditText
        mBtnConfirm = dialog.findViewById(R.id.btn_confirm) as TextView
        mBtnConfirm.isSelected = true
        showKeyboard()
        setupListeners()

        return dialog
    }

    private fun setupListeners() {
        mEtEganInput.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // An empty field disables the button; any other text is parsed as a whole number
                // of arbitrary size, so long digit strings do not overflow.
                if(mEtEganInput.text.toString() ==""){
                    mBtnConfirm.isEnabled = false
                }else{
                    val num = mEtEganInput.text.toString().toBigInteger()
                    // Example: "5" disables the button, "6" enables it.
                    mBtnConfirm.isEnabled = num >= 6.toBigInteger();
                    // Setting the clamped text re-enters this watcher: "250000" becomes "100000",
                    // which parses to 100000, stays enabled and is not above the limit, so the
                    // second pass stops there. The cursor is moved to the end because setText
                    // resets it.
                    if(num > 100000.toBigInteger()){
                        mEtEganInput.setText("100000")
                        mEtEganInput.setSelection(mEtEganInput.text.toString().length)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var str:String = mEtEganInput.text.toString()
                // matches needs the whole string to fit the pattern, so only text that is exactly
                // "0" is cleared; "05" is left as it is.
                if(str.matches("^0".toRegex())){
                    mEtEganInput.setText("")
                }
            }

        })
        mBtnConfirm.setOnClickListener{
            // The raw field text is passed on unchanged, and the dialog closes whether or not a
            // listener was set.
            mOnConfirmBtnClickListener?.onConfirmClick(mEtEganInput.text.toString())
            dismiss()
        }
    }

    private fun showKeyboard() {
        mEtEganInput.isFocusableInTouchMode = true
        mEtEganInput.requestFocus()
        // showSoftInput can return false before the field's window is ready, so the request is
        // retried on each global layout until it succeeds, and the listener then removes itself.
        mEtEganInput.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val boolean = inputMethodManager.showSoftInput(mEtEganInput, 0)
                if (boolean) {
                    mEtEganInput.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    /**
     * 是否有输入键盘
     */
    private fun isKeyboardVisible(): Boolean {
        val heightDiff =
            activity!!.window.decorView.height
        val rect = Rect()
        activity!!.window.decorView.getWindowVisibleDisplayFrame(rect)
        var navigationBarHeight = 0
        // When the visible frame reaches the full decor height nothing is subtracted; otherwise
        // the navigation bar height is taken off before testing the remaining gap. Example: height
        // 2000, bottom 1900, bar 100 gives 0, so not visible; bottom 1100 gives 800, so visible.
        if (rect.bottom != heightDiff) {
            navigationBarHeight =
                ImmersionBar.getNavigationBarHeight(activity!! as Activity)
        }
        return heightDiff - navigationBarHeight - rect.bottom != 0
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val view = activity?.window?.peekDecorView()
        if (view != null) {
            // toggleSoftInput would open the keyboard if it were closed, so it is only called when
            // the check says the keyboard is showing.
            if (isKeyboardVisible()) {
                val inputmanger =
                    activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputmanger.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Must be set before confirm is pressed, otherwise the entered value goes nowhere.
     */
    fun setOnConfirmBtnClickListener(onConfirmBtnClickListener: OnConfirmBtnClickListener){
        this.mOnConfirmBtnClickListener = onConfirmBtnClickListener
    }

    interface OnConfirmBtnClickListener{
        fun onConfirmClick(eganNum :String)
    }
}
