/*
 * Static checks on precompiled patterns for phone numbers, email addresses and numeric room ids,
 * plus three helpers that take a caller-supplied regex to count, strip or selectively keep its
 * matches. The fixed checks trim input and treat null or empty as invalid; the regex helpers
 * compile the pattern on every call.
 */
package tv.douyu.misc.util;

import android.text.TextUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入校验：手机号、邮箱、房间号，以及弹幕中表情标记（如 [emot:dy001]）的处理
 */
public class ValidateUtils {

    /**
     * A 1, then a digit from 3 to 9, then nine digits, 11 in all; 13812345678 matches, 12812345678
     * does not.
     */
    private static final Pattern CN_MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Any 5 to 15 digits; a leading + or inner spaces fail.
     */
    private static final Pattern OTHER_MOBILE = Pattern.compile("^\\d{5,15}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * At most 10 digits, so an 11-digit keyword is not a room id.
     */
    private static final Pattern ROOM_ID = Pattern.compile("^\\d{1,10}$");

    /**
     * 手机号：区号 +86 时为大陆手机号（1 开头 11 位），其他区号为 5~15 位数字
     */
    public static boolean isPhoneNum(String phone, String countryCode) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String number = phone.trim();
        // The code must equal "+86" exactly; "86" or null selects the 5 to 15 digit rule.
        return ("+86".equals(countryCode) ? CN_MOBILE : OTHER_MOBILE).matcher(number).matches();
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * 纯数字（房间号）
     */
    public static boolean isRoomId(String keyword) {
        return !TextUtils.isEmpty(keyword) && ROOM_ID.matcher(keyword.trim()).matches();
    }

    /**
     * text 中匹配 regex 的个数
     */
    public static int isInput(String regex, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        int count = 0;
        // Matches are counted without overlap, e.g. regex aa on aaaa gives 2.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            count++;
        }
        return count;
    }

    /**
     * 去掉 text 中匹配 regex 的部分后剩下的文字
     */
    public static String intInput(String regex, String text) {
        // regex is a pattern, not a literal; null or empty text gives an empty string rather than
        // null.
        return TextUtils.isEmpty(text) ? "" : text.replaceAll(regex, "");
    }

    /**
     * 保留 faces 中有的表情（[emot:名字]，faces 为表情文件名，带不带扩展名均可），去掉其余表情标记
     */
    public static String listInputWithStr(String regex, String text, List<String> faces) {
        // Null text comes back as null here, unlike intInput.
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            String token = matcher.group();
            // Takes everything after the first colon and drops the last character, e.g.
            // [emot:dy001] gives dy001; a match with no colon keeps all but its last character.
            String name = token.substring(token.indexOf(':') + 1, token.length() - 1);
            // A null faces list removes every matched token; a name matches either as given or
            // with .webp appended.
            boolean known = faces != null && (faces.contains(name) || faces.contains(name + ".webp"));
            // quoteReplacement is needed because appendReplacement treats $ and backslash
            // specially, so the token is kept literally.
            matcher.appendReplacement(sb, known ? Matcher.quoteReplacement(token) : "");
        }
        // Copies the text after the last match, which would otherwise be lost.
        matcher.appendTail(sb);
        return sb.toString();
    }
}
