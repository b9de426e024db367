// Stand-in for the TVK player SDK's subtitle settings: plain defaults for the subtitle layout
// (sizes in sp, margins as ratios of the text size, widths in px).
package com.tencent.qqlive.multimedia.tvkcommon.config;

public class SubtitleConfig {
    public static class SubtitleDefaults {
        public static int baseTextSize = 16;
        public static int secondBaseTextSize = 15;
        public static int fontSizeStep = 1;
        public static int bottomMarginRatio = 2;
        public static int sideMarginRatio = 2;
        public static int minLineWidth = 100;
        public static int defaultScreenWidth = 1920;
        public static int defaultLineLimit = 2;
        public static int lineLimitLong = 2;
        public static int lineLimitShort = 1;
    }
}
