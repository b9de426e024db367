/*
 * Runs after every edit and writes the text back only when its normal form differs. The checks go
 * in order: leading point, leading zeros, fraction digits, then overall length.
 */
package com.tencent.tv.qie.pingfen

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Keeps a score field a plain decimal: at most maxLength characters and decimalDigits digits after
 * the point. A leading point becomes "0.", and extra leading zeros are dropped.
 */
class DecimalInputTextWatcher(
    private val editText: EditText,
    private val maxLength: Int,
    private val decimalDigits: Int
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        s ?: return
        val text = s.toString()
        var fixed = text
        if (fixed.startsWith(".")) {
            fixed = "0$fixed"
        }
        // Drops zeros that don't start a fraction: "007.5" becomes "7.5", "00" becomes "0", and
        // "0.5" stays.
        while (fixed.length > 1 && fixed[0] == '0' && fixed[1] != '.') {
            fixed = fixed.substring(1)
        }
        val point = fixed.indexOf('.')
        if (point >= 0) {
            // a second point is dropped
            val head = fixed.substring(0, point + 1)
            var tail = fixed.substring(point + 1).replace(".", "")
            // With no decimal digits allowed the text is cut at the point, so "12.5" becomes "12".
            if (decimalDigits == 0) {
                fixed = fixed.substring(0, point)
                tail = ""
            } else if (tail.length > decimalDigits) {
                tail = tail.substring(0, decimalDigits)
            }
            if (decimalDigits > 0) fixed = head + tail
        }
        if (fixed.length > maxLength) {
            fixed = fixed.substring(0, maxLength)
        }
        // The watcher is taken off while replacing, so the replace does not run this method again
        // on its own output.
        if (fixed != text) {
            editText.removeTextChangedListener(this)
            s.replace(0, s.length, fixed)
            editText.addTextChangedListener(this)
        }
    }
}
