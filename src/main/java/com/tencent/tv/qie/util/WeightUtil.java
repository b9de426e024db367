/*
 * Converts between weight strings with g, kg, t or kt suffixes and an integer gram count.
 */
package com.tencent.tv.qie.util;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Locale;

public class WeightUtil {
    public static int getGram(String weight) {
        int base = 1;
        weight = weight.toLowerCase(Locale.getDefault());
        // Longer suffixes are tested first so kt is not read as t and kg is not read as g; for
        // example 1.5kg becomes 1.5 × 1000 = 1500 grams.
        if (weight.endsWith("kt")) {
            weight = weight.replace("kt", "");
            base = 1000000000;
        } else if (weight.endsWith("t")) {
            weight = weight.replace("t", "");
            base = 1000000;
        } else if (weight.endsWith("kg")) {
            weight = weight.replace("kg", "");
            base = 1000;
        } else if (weight.endsWith("g")) {
            weight = weight.replace("g", "");
        }
        // Results beyond the int range saturate at Integer.MAX_VALUE in the cast, so 3kt gives
        // 2147483647.
        return (int)(base * NumberUtils.parseDouble(weight));
    }

    public static String getWight(int gram) {
        // The #.0 pattern keeps one decimal, so 1500 formats as 1.5kg and 1000 as 1.0kg.
        DecimalFormat df = new DecimalFormat("#.0");
        if (gram < 1000) {
            return gram + "g";
        } else if (1000000 > gram && gram >= 1000) {
            return df.format(gram / 1000.0) + "kg";
        } else if (1000000000 > gram && gram >= 1000000) {
            return df.format(gram / 1000000.0) + "t";
        } else if (gram >= 1000000000) {
            return df.format(gram / 1000000000.0) + "kt";
        }
        return gram + "g";
    }

    public static String getWight(String weight) {
        if (TextUtils.isEmpty(weight)) return "0g";
        return getWight(NumberUtils.parseInt(weight));
    }
}
