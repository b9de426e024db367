/*
 * Converts strings and numbers to numeric values or display text; every method is stateless. The
 * parse methods fall back to zero, the decimal helpers trim decimal strings, and the two 万
 * formatters shorten counts of ten thousand or more. Only formatLargeNum lets a parse failure
 * escape.
 */
package tv.douyu.misc.util

import android.text.TextUtils
import java.math.BigDecimal

object NumberUtils {

    /**
     * 将字符串转换为int型,为空或发生异常时默认值为0
     */
    @JvmStatic
    fun parseInt(str: String): Int {

        var result = 0
        if (!TextUtils.isEmpty(str)) {
            try {
                // Empty text, or text that Integer.parseInt rejects (including values beyond the
                // Int range such as "3000000000"), leaves the result at 0.
                result = Integer.parseInt(str)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * 将字符串转换为double型,为空或发生异常时默认值为0
     */
    @JvmStatic
    fun parseDouble(str: String): Double {

        var result = 0.0
        if (!TextUtils.isEmpty(str)) {
            try {
                result = java.lang.Double.parseDouble(str)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * 将字符串转换为long型,为空或发生异常时默认值为0
     */
    @JvmStatic
    fun parseLong(str: String): Long {

        var result: Long = 0
        if (!TextUtils.isEmpty(str)) {
            try {
                result = java.lang.Long.parseLong(str)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        return result
    }

    /**
     * 保持小数点后一位
     */
    @JvmStatic
    fun getDoubleStrWithOneDecimal(s: String): String {

        val dot_index = s.indexOf(".")//得到小数点的位置
        if (dot_index < 0) return s
        var leftStr0 = ""
        try {
            // Keeps one digit after the dot by cutting, not rounding: "2.99" gives "2.9". For "3."
            // the substring runs past the end, so the input is returned unchanged.
            leftStr0 = s.substring(0, dot_index + 2)
        } catch (e: Exception) {
            e.printStackTrace()
            return s
        }

        val leftStr1: String
        try {
            // A kept digit of 0 drops the fraction entirely, so "3.05" becomes "3.0" and then "3".
            if (leftStr0[leftStr0.length - 1] == '0') {
                leftStr1 = leftStr0.substring(0, leftStr0.indexOf("."))
                return  leftStr1
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return leftStr0
    }

    /**
     * 去掉小数末尾多余的0及"."
     */
    @JvmStatic
    fun subZeroAndDot(s: String): String {

        var result = s
        // Only a dot after the first character enables trimming: "100" keeps its zeros and ".50"
        // is left as is.
        if (result.indexOf(".") > 0) {
            // Anchored at the end, this removes the whole trailing run of zeros. "1.500" becomes
            // "1.5", and "2.00" becomes "2." before the next step strips the dot.
            result = result.replace("0+?$".toRegex(), "")// 去掉多余的0
            result = result.replace("[.]$".toRegex(), "")// 如最后一位是.则去掉
        }
        return result
    }

    @JvmStatic
    fun numberFormatW(num: Any?): String {

        var res = ""

        try {
            var num2: Long = 0
            // A String must be a whole number, since "1.5" throws and the catch leaves "". Doubles
            // are truncated, and null or any other type gives "".
            when (num) {
                is String -> num2 = (num as? String ?: "").toLong()
                is Long ->num2 = num as Long
                is Int -> num2 = num.toLong()
                is Double  -> num2 = num.toLong()
                else -> return ""
            }

            val abs = Math.abs(num2)

            // The whole part uses signed division and the single decimal digit uses the absolute
            // value. 123456 gives "12.3万", -123456 gives "-12.3万", and 9999 stays "9999".
            res = if (abs > 9999) {
                (num2 / 10000).toString() + "." + (abs % 10000 / 1000).toString() + "万"
            } else {
                num2.toString()
            }
        } catch (e: Exception) {
        }

        return res
    }

    @JvmStatic
    fun formatLargeNum(num: String?): String? {

        // Null or non-numeric input throws here, since this method catches nothing. Values below
        // 10000 come back as the original string.
        val i = num!!.toDouble()
        var result = num // 返回结果(如果没出现bug，就不会return null)
        if (i >= 10000) { // 只有大于一万才用此Long模式
            // 如果i是10000的整倍数的话,就一定是无小数点后的
            if (i % 10000 == 0.0) {
                result = i.div(10000).toLong().toString()+"万"
            } else { // 剩下的都是有小数点于后的
                // 确定是个有小数点的数之后，防止系统溢出要大要强壮的数据范畴啊，所以用BigDecimal搞
                val big = BigDecimal.valueOf(i.div(10000))
                // 数据格式化
                // 跳转为BigDecimal后，用下面这个方法可以将i的小数后的多余位数全去掉，且不四舍五入
                val big4z = big.setScale(1, BigDecimal.ROUND_DOWN)
                // 最后，把最终结果返回
                result = big4z.toString()+"万"
            }
        }
        return result
    }
}
