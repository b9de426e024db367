/*
 * Limits a text field to a non-negative decimal amount below 999999 with at most POINTER_LENGTH
 * decimals (2 unless the constructor gets a positive value). filter builds the text the edit would
 * produce and checks in turn its characters, where the point sits, its size, its decimal count and
 * any leading zeros; the first check that fails rejects the edit.
 */
package com.tencent.tv.qie.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class NumRangeInputFilter implements InputFilter {
    /**
     * This field is per instance, so the constructor changes the decimal limit for this instance only.
     */
    private int POINTER_LENGTH = 2;
    private static final String ZERO_ZERO = "00";
    private static final String POINTER = ".";

    private static final String REGEX = "([0-9]|\\.)*";

    private static final int MAX_VALUE = 999999;

    /**
     * Zero or negative lengths keep the default of 2.
     */
    public NumRangeInputFilter(int pointerLength) {
        if(pointerLength>0){
            POINTER_LENGTH=pointerLength;
        }
    }

    public NumRangeInputFilter() {
    }

    /**
     * Returning "" lets a deletion through. Returning dest.subSequence(dstart, dend) puts back the
     * text being replaced, which is empty for a plain insertion, so the keystroke is dropped.
     * Returning source accepts the edit.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)  {
        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        //验证输入金额的大小
        String sumText = destText.substring(0, dstart) + sourceText.substring(start, end) + destText.substring(dend, dest.length());
        //只允许数字和小数点
        boolean ismatch = sumText.matches(REGEX);
        if (!ismatch) {
            //含非法字符时拒绝本次输入
            return dest.subSequence(dstart, dend);
        }
        //第一个字符不能为.，且.只能出现一次
        if (sumText.contains(POINTER)) {
            // ".5" is rejected, so the amount must start with a digit.
            if (sumText.startsWith(POINTER)) {
                // 如果第一个字符是.
                return dest.subSequence(dstart, dend);
            }
            if (sumText.indexOf(POINTER) != sumText.lastIndexOf(POINTER)) {
                // 如果.多于出现过一次
                return dest.subSequence(dstart, dend);
            }
        }
        //判断大数的情况
        double sumPrice = Double.parseDouble(sumText);
        // The bound is exclusive: "999999" is rejected, while "999998.99" passes with the default
        // length.
        if (sumPrice >= MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        // The endsWith guard covers "12.", which splits into one part, so index 1 would throw;
        // with length 2, "12.345" is rejected. Without a point, "0" and "05" pass but "00" does
        // not.
        if (sumText.contains(POINTER)) {
            //小数位数不能超过POINTER_LENGTH
            if (!sumText.endsWith(POINTER) && sumText.split("\\.")[1].length() > POINTER_LENGTH) {
                return dest.subSequence(dstart, dend);
            }
        }
        else {
            //整数不能以00开头
            if (sumText.startsWith(POINTER) || sumText.startsWith(ZERO_ZERO)){
                return dest.subSequence(dstart, dend);
            }
        }
        return source;
    }
}
