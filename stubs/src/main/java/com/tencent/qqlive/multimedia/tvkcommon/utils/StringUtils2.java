// Stand-in for the TVK player SDK's string helper: number parsing with a fallback value.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

public final class StringUtils2 {
    private StringUtils2() {
    }

    public static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public static float toFloat(String s, float def) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return def;
        }
    }
}
