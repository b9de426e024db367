package tv.douyu.misc.util;

import java.math.BigDecimal;

/**
 * BigDecimal 的相关操作类
 */
public class BigDecimalUtil {


    /**
     * 转换 某一数值 为 有 小数点一位的 字符串形式
     */
    public static String toDownValue(float f) {
        // The decimal string value of the float is truncated, not rounded. 2.36f gives "2.3", 5f
        // gives "5" and 300f gives "300".
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(f));
        // Multiples of 100 are shown with no decimal.
        if (f % 100 == 0) {
            return String.valueOf(bigDecimal.setScale(0, BigDecimal.ROUND_DOWN));
        }

        String s = String.valueOf(bigDecimal.setScale(1, BigDecimal.ROUND_DOWN));
        if (s.endsWith(".0")) {
            s = s.substring(0, s.indexOf(".0"));
        }

        return s;
    }
}
