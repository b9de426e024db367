/*
 * Splits a raw payment result on semicolons and, for each piece, takes the text between key={ and
 * the last } as the value of resultStatus, result or memo. Keys never seen stay null, and toString
 * rebuilds the same key={value} form.
 */
package tv.douyu.misc.util;

import android.text.TextUtils;

/**
 * 支付宝支付结果，原始结果形如 resultStatus={9000};memo={...};result={...}
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // A value that itself contains ';' is cut at that point, since the split ignores braces.
        for (String item : rawResult.split(";")) {
            // resultStatus must be tested before result, because "resultStatus" also starts with
            // "result" and would otherwise be stored as result.
            if (item.startsWith("resultStatus")) {
                resultStatus = getValue(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = getValue(item, "result");
            } else if (item.startsWith("memo")) {
                memo = getValue(item, "memo");
            }
        }
    }

    private static String getValue(String content, String key) {
        String prefix = key + "={";
        // Using the last brace keeps inner braces, e.g. memo={a{b}} yields a{b}; a piece without
        // the key={ prefix or a closing brace yields an empty string, not null.
        int end = content.lastIndexOf("}");
        return content.startsWith(prefix) && end >= prefix.length() ? content.substring(prefix.length(), end) : "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
