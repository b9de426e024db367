/*
 * A dialog with one field for adding a block word. Confirm trims the input, shows a toast when the
 * input is empty, and otherwise hands the trimmed text to the callback set through
 * setOnConfirmClickListener. Confirm does not dismiss the dialog here; it is centered at 270 × 179
 * dp and closes on back press or a touch outside.
 */
package com.tencent.tv.qie.live.info.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.util.Util
import tv.douyu.base.BaseDialogFragment
import tv.douyu.base.util.ToastUtil

class RecorderBlockWordAddDialog : BaseDialogFragment() {
    private lateinit var tv_block_word_add_dialog_title: TextView
    private lateinit var et_block_word_add_dialog: EditText
    private lateinit var tv_block_word_add_dialog_confirm: TextView
    /**
     * Null until setOnConfirmClickListener runs, so confirming before then only records the click.
     */
    private var listener: ((String) -> Unit)? = null

    private fun initViews(view: View) {
        tv_block_word_add_dialog_title = view.findViewById(R.id.tv_block_word_add_dialog_title)
        et_block_word_add_dialog = view.findViewById(R.id.et_block_word_add_dialog)
        tv_block_word_add_dialog_confirm = view.findViewById(R.id.tv_block_word_add_dialog_confirm)
    }

    override fun initView() {
        super.initView()
        val rootView = requireView()
        initViews(rootView)
        tv_block_word_add_dialog_confirm.setOnClickListener {
            // The text is trimmed before the empty check, so input of only spaces counts as empty.
            val input = et_block_word_add_dialog.text.trim().toString()
            if (TextUtils.isEmpty(input)) {
                ToastUtil.getInstance().toast("输入信息不能为空")
                // The click is still reported on the empty path before the early return.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            listener?.invoke(input)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Replaces any earlier callback, so only one is held.
     */
    fun setOnConfirmClickListener(listener: (String)->Unit) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        mWindow.setGravity(Gravity.CENTER)
        mWindow.setLayout(Util.dip2px(context, 270f).toInt(), Util.dip2px(context, 179f).toInt())
        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_block_word_add
    }
}
