/*
 * Rearranges NV21-style frames: a width*height Y plane followed by interleaved chroma byte pairs
 * filling half that size. Each method allocates a new width*height*3/2 array and needs an input at
 * least that long. rotate90 turns the frame clockwise, rotate180 reverses it, and convertPlanar
 * transposes the frame before rotating it 180 degrees.
 */
package com.dy.beautysdk.util;

public class YuvUtils {
    /**
     * 顺时针旋转90度
     *
     * @param yData
     */
    public static byte[] rotate90(byte[] yData, int width, int height) {
        // The output is height bytes wide and width bytes tall.
        byte[] nv21_rotated = new byte[width * height * 3 / 2];

        int i = 0;
        // Each source column, read bottom to top, becomes an output row; with width 4 and height
        // 2, the first output row is Y[4], Y[0].
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                nv21_rotated[i++] = yData[y * width + x];
            }
        }

        // Rotate U and V.
        int cut = nv21_rotated.length;
        final int offset = width * height;
        // Chroma pairs are taken from the rightmost column pair inward and written backwards from
        // the array end, keeping each pair's byte order.
        for (int x = width - 1; x > 0; x = x - 2) {
            for (int y = 0; y < height / 2; y++) {
                nv21_rotated[--cut] = yData[offset + (y * width) + x];
                nv21_rotated[--cut] = yData[offset + (y * width) + (x - 1)];
            }
        }

        return nv21_rotated;
    }
    /**
     * 旋转180度
     *
     * @param yData
     */
    public static byte[] rotate180(byte[] yData, int width, int height) {

        byte[] nv21_rotated = new byte[width * height * 3 / 2];

        //rotate y(hw)
        int len = width * height;

        int cut = 0;
        // Reversing the whole Y plane turns it by 180 degrees.
        for (int i = len - 1; i >= 0; i--) {
            nv21_rotated[cut++] = yData[i];
        }
        int tSize = width * height * 3 / 2;
        //UV按对倒序
        for (int i = tSize - 1; i >= len; i = i - 2) {
            nv21_rotated[cut++] = yData[i - 1];
            nv21_rotated[cut++] = yData[i];
        }
        return nv21_rotated;
    }

    /**
     * NV21帧转换
     *
     * @param data
     * @param imageWidth
     * @param imageHeight
     */
    public static byte[] convertPlanar(byte[] data, int imageWidth, int imageHeight) {
        byte[] yuv = new byte[imageWidth * imageHeight * 3 / 2];
        int uvHeight = 0;
        if (imageWidth != 0 && imageHeight != 0) {
            // uvHeight stays 0 when either dimension is zero, which skips the chroma loop.
            uvHeight = imageHeight >> 1; // uvHeight = height / 2
        }
        int index = 0;
        // Transposes Y: source column i becomes a run of imageHeight bytes.
        for (int i = 0; i < imageWidth; i++) {
            int k = 0;
            for (int j = 0; j < imageHeight; j++) {
                yuv[index++] = data[k + i];
                k += imageWidth;
            }
        }
        int indexFeat = imageWidth * imageHeight;

        // Each chroma column pair (m, m+1) is collected down all uvHeight rows in turn.
        for (int m = 0; m < imageWidth; m += 2) {
            int n = indexFeat;
            for (int nm = 0; nm < uvHeight; nm++) {
                yuv[index++] = data[n + m];
                yuv[index++] = data[n + m + 1];
                n += imageWidth;
            }
        }
        // rotate180 only uses width*height, so passing the original, unswapped sizes gives the
        // same result.
        return rotate180(yuv, imageWidth, imageHeight);
    }
}
