package com.tencent.tv.qie.live.auth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident identity card number: 18 characters (or the old 15 digits), a real
 * birth date and, for 18 characters, the check character.
 */
public class IdentifyCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Returns the number itself when it is valid, otherwise a message saying what is wrong. An
     * upper-case X is expected as check character.
     */
    public static String validate_effective(String idNo) {
        if (idNo == null) {
            return "身份证号码不能为空";
        }
        String id = idNo.trim();
        String birth;
        if (id.length() == 18) {
            if (!id.substring(0, 17).matches("\\d{17}")) {
                return "身份证号码前17位应为数字";
            }
            birth = id.substring(6, 14);
        } else if (id.length() == 15) {
            if (!id.matches("\\d{15}")) {
                return "身份证号码应为数字";
            }
            birth = "19" + id.substring(6, 12);
        } else {
            return "身份证号码长度应为15位或18位";
        }
        if (!validDate(birth)) {
            return "身份证号码中的出生日期无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * WEIGHTS[i];
            }
            if (id.charAt(17) != CHECK_CODES[sum % 11]) {
                return "身份证号码校验位错误";
            }
        }
        return id;
    }

    private static boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            Calendar calendar = Calendar.getInstance();
            int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
            return date != null && !date.after(new Date()) && year >= 1900 && calendar.get(Calendar.YEAR) >= year;
        } catch (ParseException e) {
            return false;
        }
    }
}
