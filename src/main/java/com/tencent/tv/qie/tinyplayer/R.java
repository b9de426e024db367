package com.tencent.tv.qie.tinyplayer;

public final class R {
    private R() {}

    public static final class id {
        public static final int tv_sample = 2131367228;

        private id() {}
    }

    public static final class layout {
        public static final int activity_sample = 2131558553;

        private layout() {}
    }
}
