/*
 * Dialog that asks for a short tag and hands the confirmed text to the hosting activity. The host
 * gets the text only if it implements CallBack: onAttach stores it and onDetach clears it. After
 * the view is created, the keyboard is requested 50 ms later for the input field, and both dismiss
 * and onDestroyView hide it again. Confirming checks the trimmed text, then dismisses and delivers
 * the untrimmed text.
 */
package com.tencent.tv.qie.upload.view.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.tencent.tv.qie.base.BaseDialogFragment
import com.tencent.tv.qie.upload.R
import com.tencent.tv.qie.util.getDp
import tv.douyu.base.util.ToastUtils

class UploadAddTagDialogFragment : BaseDialogFragment() {

    private lateinit var title_txt: TextView
    private lateinit var phone_et: EditText
    private lateinit var negative_btn: TextView
    private lateinit var positive_btn: TextView
    private var mToastUtils: ToastUtils? = null
    private var mCallBack: CallBack? = null

    private fun initViews(view: View) {
        title_txt = view.findViewById(R.id.title_txt)
        phone_et = view.findViewById(R.id.phone_et)
        negative_btn = view.findViewById(R.id.negative_btn)
        positive_btn = view.findViewById(R.id.positive_btn)
    }


    override fun getLayoutRes(): Int {
        return R.layout.upload_dialog_add_tag
    }

    override fun getWidth(): Int {
        return getDp(320)
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        this.mToastUtils = ToastUtils.getInstance()
        //延迟弹出键盘
        phone_et.postDelayed({ showKeyboard(requireActivity()) }, 50)
        negative_btn.setOnClickListener { dismiss() }
        positive_btn.setOnClickListener {
            //不能为空，不能都为空格，最多8位字符
            val s = phone_et.text.toString()
            // Every character up to and including the space is trimmed, so control characters
            // count as blank. For example, "  abc " becomes "abc" with length 3 and passes, while
            // nine letters fail.
            val trim = s.trim { it <= ' ' }
            // Blank and too-long input both show the same toast and keep the dialog open.
            if (TextUtils.isEmpty(trim) || (trim.length > 8)) {
                mToastUtils!!.showNewToast("最多只能输入8个字符")
                return@setOnClickListener
            }
            // Dismissing first hides the keyboard. The callback then gets the raw text, including
            // any spaces the length check ignored.
            dismiss()
            mCallBack!!.onInputSuccess(phone_et.text.toString())
        }
    }

    /**
     * 唤起键盘
     *
     * @param context
     */
    private fun showKeyboard(context: Context) {
        context as Activity
        val inputMethodManager =
            this.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(phone_et, 0)
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val inputManager = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE
                                                             ) as InputMethodManager
        // The keyboard is hidden through both the activity's decor view token and the field's own
        // token, so it closes whichever of the two it is bound to.
        inputManager.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
        inputManager.hideSoftInputFromWindow(phone_et.windowToken, 0)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Hosts that do not implement CallBack are not stored, and mCallBack stays null.
        if (activity is CallBack) {
            mCallBack = activity
        }
    }

    override fun onDetach() {
        super.onDetach()
        mCallBack = null
    }

    /**
     * Each close made through dismiss, including the cancel and confirm buttons, hides the
     * keyboard before the fragment goes away.
     */
    override fun dismiss() {
        hideKeyboard()
        super.dismiss()
    }

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity to receive the confirmed tag text.
     */
    interface CallBack {
        fun onInputSuccess(data: String?)
    }
}
