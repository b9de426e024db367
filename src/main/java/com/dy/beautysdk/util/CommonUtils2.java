/*
 * String helpers: time formatting that yields an empty string on failure, and an emptiness test
 * that also treats the literal "null" as empty.
 */
package com.dy.beautysdk.util;

import android.text.TextUtils;

import com.dy.beautysdk.DYBeautyLog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils2 {

    public static String formatTime(long timestamps, String format) {
        try {
            // An invalid pattern throws inside the try, is logged, and the method returns "".
            final SimpleDateFormat sdf = new SimpleDateFormat(format);
            final Date date =  new Date(timestamps);
            return sdf.format(date.getTime());
        }catch (Exception e){
            DYBeautyLog.error2(e+"");
        }
        return "";
    }

    /**
     * 字符串是否为null、空字符串、null字符串
     * @param text
     * @param isCheckSpaces 是否包含只是空格的内容
     */
    public static boolean isEmpty(CharSequence text, boolean isCheckSpaces) {
        // Trimming happens only with the flag, so "  " counts as empty only when isCheckSpaces is
        // true.
        if (isCheckSpaces && null!=text ){
            text = String.valueOf(text).trim();
        }
        // String.equals matches only Strings, so without trimming a StringBuilder holding "null"
        // is not reported empty.
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    /**
     * 字符串是否为null、空字符串、null字符串
     * @param text
     */
    public static boolean isEmpty(CharSequence text) {
        return isEmpty(text, false);
    }
}
