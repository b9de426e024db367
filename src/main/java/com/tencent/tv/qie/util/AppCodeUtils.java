/*
 * Eagerly created singleton whose one method appends thumbnail query parameters to an image URL,
 * with quality fixed at 85.
 */
package com.tencent.tv.qie.util;

import java.util.Locale;

/**
 * 图片地址处理
 */
public class AppCodeUtils {

    private static final AppCodeUtils INSTANCE = new AppCodeUtils();

    public static AppCodeUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 图片服务器的缩略图地址：裁成 width x height 的 WebP
     */
    public String getImgPathWebP(String url, int width, int height) {
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale.
        return String.format(Locale.ENGLISH, "%s?op=imageView2&mode=1&width=%d&height=%d&quality=85&format=webp",
                url, width, height);
    }
}
