package com.tencent.tv.qie.trtc;

/**
 * Pixel format conversion for frames sent to TRTC as custom video.
 */
public class YuvUtil {

    /**
     * Converts an RGBA frame (4 bytes a pixel) to I420 (Y plane, then U, then V at quarter size),
     * BT.601 limited range. Chroma is taken from the top-left pixel of each 2x2 block. The output
     * must hold at least width * height * 3 / 2 bytes.
     */
    public static void yuvRGBAToI420(byte[] rgba, int width, int height, byte[] i420) {
        int frameSize = width * height;
        int uIndex = frameSize;
        int vIndex = frameSize + frameSize / 4;
        int yIndex = 0;
        for (int j = 0; j < height; j++) {
            for (int i = 0; i < width; i++) {
                int p = (j * width + i) * 4;
                int r = rgba[p] & 0xff;
                int g = rgba[p + 1] & 0xff;
                int b = rgba[p + 2] & 0xff;
                int y = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                i420[yIndex++] = (byte) clamp(y);
                if ((j & 1) == 0 && (i & 1) == 0) {
                    int u = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    int v = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    i420[uIndex++] = (byte) clamp(u);
                    i420[vIndex++] = (byte) clamp(v);
                }
            }
        }
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }
}
