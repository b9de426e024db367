/*
 * Null-tolerant checks on CharSequence values, plus a URL shape test and an array join; null
 * inputs are treated as empty or blank rather than throwing.
 */
package com.tencent.tv.qie.util;

import java.util.regex.Pattern;

/**
 * 字符串判断（null 安全）
 */
public class StringUtils {

    private static final Pattern URL_PATTERN = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isBlank(CharSequence cs) {
        if (cs != null) {
            for (int i = 0; i < cs.length(); i++) {
                // Returns on the first non-whitespace character; null and "" skip the loop and
                // count as blank.
                if (!Character.isWhitespace(cs.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence cs) {
        return !isBlank(cs);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        if (a == b) {
            return true;
        }
        // Compares contents through toString, so a String and a StringBuilder holding the same
        // characters are equal.
        return a != null && b != null && a.toString().equals(b.toString());
    }

    /**
     * 是否为 http/https/ftp 地址
     */
    public static boolean isURL(String str) {
        return str != null && URL_PATTERN.matcher(str).matches();
    }

    /**
     * 用 separator 连接各元素（null 元素为空串）
     */
    public static String join(Object[] array, String separator) {
        if (array == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // A null element adds nothing, but its separator is still written: {"a", null, "b"}
            // with "," gives "a,,b", and an empty array gives "".
            if (array[i] != null) {
                sb.append(array[i]);
            }
        }
        return sb.toString();
    }
}
