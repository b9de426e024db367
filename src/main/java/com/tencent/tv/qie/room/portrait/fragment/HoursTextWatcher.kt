/*
 * Watches the hour input and refreshes a description line with the entered hour count, rejecting
 * negative values with a toast.
 */
package com.tencent.tv.qie.room.portrait.fragment

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.tencent.tv.qie.util.NumberUtils
import tv.douyu.base.util.ToastUtils

class HoursTextWatcher(
    private val tvHoursDes: TextView,
    private val etHour: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A negative value toasts and returns, so the description keeps its previous text.
        val parseHour = NumberUtils.parseDouble(s.toString())
        if(parseHour < 0) {
            ToastUtils.getInstance().toast("输入的数字不能小于0")
            return
        }
        // The hour count is read from etHour rather than s; typing 3 puts 3 into the sentence.
        tvHoursDes.setText("用户在" + etHour.getText().toString() + "小时内不可切换分类")
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
