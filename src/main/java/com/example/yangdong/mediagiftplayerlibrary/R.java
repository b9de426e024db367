package com.example.yangdong.mediagiftplayerlibrary;

public final class R {
    public static final class raw {
        public static final int fragment_sharder_anim;
        public static final int vetext_sharder_anim;

        static {
            fragment_sharder_anim = 2131820546;
            vetext_sharder_anim = 2131820551;
        }

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886320;

        private string() {
        }
    }
}
