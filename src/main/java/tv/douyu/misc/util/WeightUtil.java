/*
 * Converts weight text ending in g, kg, t or kt into a whole number of grams. It also formats a
 * gram count back into the largest unit it reaches, with one decimal place.
 */
package tv.douyu.misc.util;

import java.text.DecimalFormat;

public class WeightUtil {
    public static int getGram(String data) {
        String gramString = data.toLowerCase();
        int index = 1;
        // kt is tested before t, and kg before g, because each longer suffix also ends with the
        // shorter one. replace then removes every occurrence of those letters, not only the
        // suffix.
        if (gramString.endsWith("kt")) {
            index = 1000000000;
            gramString = gramString.replace("kt", "");
        } else if (gramString.endsWith("t")) {
            index = 1000000;
            gramString = gramString.replace("t", "");
        } else if (gramString.endsWith("kg")) {
            index = 1000;
            gramString = gramString.replace("kg", "");
        } else if (gramString.endsWith("g")) {
            gramString = gramString.replace("g", "");
        }
        // "1.5kg" gives 1000 * 1.5 = 1500. The double-to-int cast clamps anything above
        // Integer.MAX_VALUE, so "3kt" yields 2147483647.
        index = (int) (index * NumberUtils.parseDouble(gramString));
        return index;
    }

    public static String getWight(String data) {
        return getWight(NumberUtils.parseInt(data));
    }

    public static String getWight(int index) {
        Double gramString = 0.0;
        DecimalFormat df = new DecimalFormat("#.0");
        // Negative counts also fall into this branch, so -5 gives "-5g". For the higher ranges,
        // 1560 formats as "1.6kg" and 2000000 as "2.0t".
        if (index < 1000) {
            return index + "g";
        } else if (1000000 > index && index >= 1000) {
            return df.format(index / 1000.0) + "kg";
        } else if (1000000000 > index && index >= 1000000) {
            return df.format(index / 1000000.0) + "t";
        } else if (index >= 1000000000) {
            return df.format(index / 1000000000.0) + "kt";
        } else return index + "g";
    }
}
