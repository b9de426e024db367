package com.tortavan.imagestitcher;

/**
 * 自动生成，用于资源管理
 */
public final class R {

    public static final class string {
        public static final int app_name = 2131886320;

        private string() {

        }
    }
}
