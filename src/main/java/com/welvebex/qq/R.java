package com.welvebex.qq;

public final class R {

    public static final class color {
        public static final int black = 2131099781;
        public static final int purple_200 = 2131100556;
        public static final int purple_500 = 2131100557;
        public static final int purple_700 = 2131100558;
        public static final int teal_200 = 2131100622;
        public static final int teal_700 = 2131100623;
        public static final int white = 2131100761;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131232034;
        public static final int ic_launcher_foreground = 2131232035;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_round = 2131689473;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886320;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_ThirdLoginShare = 2131952202;

        private style() {
        }
    }
}
