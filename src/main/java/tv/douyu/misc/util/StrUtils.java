/*
 * Masks a phone number by keeping its first three characters and everything from index 7, with
 * four asterisks between; null or short input comes back unchanged.
 */
package tv.douyu.misc.util;

import android.text.TextUtils;

/**
 * 字符串处理
 */
public class StrUtils {

    /**
     * 手机号中间四位显示为 *，如 13812345678 显示为 138****5678；不足 11 位时原样返回
     */
    public static String encryptMobilePhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
