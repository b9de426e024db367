/*
 * Null-tolerant string helpers for emptiness checks, UTF-8 URL encoding and decoding, and integer
 * parsing; each turns a failure into an empty string or 0 instead of throwing.
 */
package com.tencent.tv.qie.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 字符串判空、URL 编解码、数字转换
 */
public class StringUtil {

    /**
     * 不为 null 且不为空串
     */
    public static boolean hasData(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * UTF-8 URL 编码，失败或为空时返回空串
     */
    public static String toURLEncoded(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Uses form encoding, so "a b&c" becomes "a+b%26c".
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * UTF-8 URL 解码，失败或为空时返回空串
     */
    public static String toURLDecode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 转为 int，不是整数时返回 0
     */
    public static int toInteger(String str) {
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42; null, "12.5" and values
            // past int range such as "3000000000" all land in the catch and give 0.
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
