/*
 * Turns numbers into short display strings, where values of ten thousand or more become a count of
 * ten-thousands with a "w" or "万" suffix. It also parses strings into Int, Long or Double with
 * zero as the fallback. The formatters differ in rounding: dw rounds half up, the formatLargeNum
 * pair truncates, and numberFormatW takes the thousands digit directly. Every member is a
 * standalone @JvmStatic function with no shared state.
 */
package com.tencent.tv.qie.util

import android.text.TextUtils
import java.math.BigDecimal

/**
 * 格式化数字为1w 1.2w 等格式
 */
object NumberUtils {
    @JvmStatic
    fun dw(number: Any?): String {
        return try {
            val value = when (number) {
                is String -> number.toLong()
                is Long -> number.toLong()
                is Int -> number.toLong()
                is Double -> number.toLong()
                else -> return "0"
            }
            val absValue = Math.abs(value)
            // For example, 12345 has remainder 2345, so 1.2345 rounds half up to "1.2w"; 20000 has
            // remainder 0 and gives "2w"; 99999 rounds to "10.0w"; 9999 stays "9999".
            if (absValue > 9999) {
                if (absValue % 10000 > 0) {
                    val s = BigDecimal(value / 10000.0).setScale(1, BigDecimal.ROUND_HALF_UP)
                    "${s}w"
                } else {
                    "${value / 10000}w"
                }
            } else {
                "$value"
            }
        } catch (e: Exception) {
            "0"
        }
    }

    @JvmStatic
    fun formatLargeNum(str: String?): String? {
        val num = if (str == null) null else str.toDouble()
        return if (str == null || num == null || !(num >= 10000)) {
            if (str == null || str.isEmpty()) "0" else str
        } else {
            java.lang.String.valueOf(
                    if (num % 10000.0 == 0.0) {
                        "${num.toInt() / 10000}w"
                    } else {
                        BigDecimal.valueOf(num / 10000.0).setScale(
                                1, BigDecimal.ROUND_DOWN).toString() + "w"
                    }
            )
        }
    }

    @JvmStatic
    fun formatLargeNumToW(str: String?): String? {
        val num = if (str == null) null else str.toDouble()
        return if (str == null || num == null || !(num >= 10000)) {
            if (str == null || str.isEmpty()) "0" else str
        } else {
            java.lang.String.valueOf(
                    if (num % 10000.0 == 0.0) {
                        "${num.toInt() / 10000}万"
                    } else {
                        BigDecimal.valueOf(num / 10000.0).setScale(
                                1, BigDecimal.ROUND_DOWN).toString() + "万"
                    }
            )
        }
    }

    @JvmStatic
    fun getDoubleStrWithOneDecimal(numStr: String): String {
        var newNumStr = numStr
        try {
            newNumStr = newNumStr.substring(0, newNumStr.indexOf("") + 2)
            if (newNumStr[newNumStr.length - 1] == '0') {
                newNumStr = newNumStr.substring(0, newNumStr.indexOf(""))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newNumStr
    }

    @JvmStatic
    fun numberFormatW(number: Any?): String {
        return try {
            val value = when (number) {
                is String -> number.toLong()
                is Long -> number.toLong()
                is Int -> number.toLong()
                is Double -> number.toLong()
                else -> return ""
            }
            val absValue = Math.abs(value)
            // The decimal is the thousands digit, never rounded. For example, 12345 gives "1.2w"
            // and 20000 gives "2.0w"; the sign comes from value/10000, so -12345 gives "-1.2w".
            if (absValue > 9999) {
                "${value / 10000}.${absValue % 10000 / 1000}w"
            } else {
                "$value"
            }
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun parseDouble(doubleString: String?): Double {
        return try {
            if (!TextUtils.isEmpty(doubleString)) {
                doubleString!!.toDouble()
            } else {
                0.0
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0.0
        }
    }

    @JvmStatic
    fun parseInt(intString: String?): Int {
        return try {
            if (!TextUtils.isEmpty(intString)) {
                intString!!.toInt()
            } else {
                0
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun parseLong(intString: String?): Long {
        return try {
            if (!TextUtils.isEmpty(intString)) {
                intString!!.toLong()
            } else {
                0
            }
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            0
        }
    }

    @JvmStatic
    fun subZeroAndDot(s: String?): String {
        var s = s ?: return ""
        if (s.indexOf("") > 0) {
            s = s.replace("0+?$".toRegex(), "") //去掉多余的0
            s = s.replace("[.]$".toRegex(), "") //如最后一位是.则去掉
        }
        return s
    }
}
