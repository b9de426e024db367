/*
 * Splits the duration into hours, minutes and seconds by the letters the format uses. It then
 * scans the format in runs of equal characters. Runs of H, m and s become zero-padded values, and
 * other runs are copied as they are.
 */
package com.tencent.tv.qie.util;

/**
 * 时长格式化：format 中的 H、m、s 分别替换为时、分、秒（连续几个字母即补零到几位）。
 * 没有 H 时分钟不按 60 截断，例如 3725 秒按 "mm:ss" 为 "62:05"。
 */
public class DurationFormatUtils {

    public static String formatDuration(long durationMillis, String format) {
        // Negative durations become 0, and leftover milliseconds are dropped.
        long totalSeconds = Math.max(0, durationMillis / 1000);
        boolean hasHours = format.indexOf('H') >= 0;
        boolean hasMinutes = format.indexOf('m') >= 0;
        long hours = hasHours ? totalSeconds / 3600 : 0;
        // Without m, seconds keep the whole rest, e.g. 125 s with "ss" gives "125".
        long rest = totalSeconds - hours * 3600;
        long minutes = hasMinutes ? rest / 60 : 0;
        long seconds = rest - minutes * 60;

        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i);
            int j = i;
            while (j < format.length() && format.charAt(j) == c) {
                j++;
            }
            int width = j - i;
            if (c == 'H' || c == 'm' || c == 's') {
                long value = c == 'H' ? hours : c == 'm' ? minutes : seconds;
                String text = String.valueOf(value);
                // Pads only: a value wider than its run prints in full.
                for (int k = text.length(); k < width; k++) {
                    sb.append('0');
                }
                sb.append(text);
            } else {
                sb.append(format, i, j);
            }
            i = j;
        }
        return sb.toString();
    }
}
