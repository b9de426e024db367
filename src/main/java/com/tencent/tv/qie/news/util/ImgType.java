/*
 * Classifies image bytes by comparing fixed byte positions against three signatures, returning
 * "PNG", "GIF", "JPG", or null when none match.
 */
package com.tencent.tv.qie.news.util;

public class ImgType {
    /**
     * 获取图片类型
     * @param bytes 二进制流
     * @return 图片类型，取不到则返回null
     */
    public static String getType(byte[] bytes) {
        // Indices up to 9 may be read, so arrays shorter than ten bytes can throw.
        if (bytes[1] == 80 && bytes[2] == 78 && bytes[3] == 71) {
            return "PNG";
        } else if (bytes[0] == 71 && bytes[1] == 73 && bytes[2] == 70) {
            return "GIF";
        } else {
            return bytes[6] == 74 && bytes[7] == 70 && bytes[8] == 73 && bytes[9] == 70 ? "JPG" : null;
        }
    }

}
