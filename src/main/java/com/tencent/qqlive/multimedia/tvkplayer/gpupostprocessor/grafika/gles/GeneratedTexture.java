/*
 * Builds two 64x64 images of 4 bytes per pixel in direct ByteBuffers when the class loads. One is
 * a palette made of 16x16 blocks, and the other is a checkerboard whose four quadrants each use a
 * different cell size. Both store color bytes premultiplied by alpha, with the color's low byte
 * first. Each buffer is rewound to position 0 so it can be read from the start.
 */
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.grafika.gles;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class GeneratedTexture {
    private static final int[] paletteColors = new int[]{-16776961, -16711681, -16711936, -65281, -1, 1073742079, 1073807104, -16711681, -65281, 65280, -2147483393, -16777216, -256, -65281, -256, -65536};
    /**
     * Static initializers run in order, so paletteColors is already set when createPaletteBuffer
     * reads it.
     */
    private static final ByteBuffer paletteBuffer = createPaletteBuffer();
    private static final ByteBuffer checkerBuffer = createCheckerBuffer();

    public GeneratedTexture() {
    }

    private static ByteBuffer createPaletteBuffer() {
        byte[] array = new byte[16384];

        for (int i = 0; i < 16384; i += 4) {
            // i advances 4 bytes per pixel, so pixel i/4 sits at row pelNum/64 and column
            // pelNum%64. Each 16x16 block takes one palette entry; for example, x=20 and y=40 give
            // index 2*4+1 = 9.
            int pelNum = i / 4;
            int y = pelNum / 64;
            int x = pelNum % 64;
            int index = y / 16 * 4 + x / 16;
            int argb = paletteColors[index];
            // The first and the last pixel are forced to opaque white.
            if (i == 0 || i == 16380) {
                argb = -1;
            }

            int b = argb & 255;
            int g = argb >> 8 & 255;
            int r = argb >> 16 & 255;
            int a = argb >> 24 & 255;
            // An alpha of 0 zeroes all three color bytes, while an alpha of 255 leaves them
            // unchanged.
            float af = (float) a / 255.0F;
            // Color channels are stored premultiplied by alpha.
            array[i] = (byte) ((int) ((float) b * af));
            array[i + 1] = (byte) ((int) ((float) g * af));
            array[i + 2] = (byte) ((int) ((float) r * af));
            array[i + 3] = (byte) a;
        }

        ByteBuffer buffer = ByteBuffer.allocateDirect(16384);
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }

    private static ByteBuffer createCheckerBuffer() {
        byte[] array = new byte[64 * 64 * 4];
        // The four calls cover x 0-31/y 0-31 with cells of 1 pixel, x 32-63/y 32-63 with 2, x
        // 0-31/y 32-63 with 4, and x 32-63/y 0-31 with 8.
        fillQuadrants(array, 0, 0, 32, 32, -16776961, -65536, 1);
        fillQuadrants(array, 32, 32, 64, 64, -16776961, -16711936, 2);
        fillQuadrants(array, 0, 32, 32, 64, -65536, -16711936, 4);
        fillQuadrants(array, 32, 0, 64, 32, -1, -16777216, 8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(array.length);
        buffer.put(array);
        buffer.position(0);
        return buffer;
    }

    private static void fillQuadrants(byte[] array, int xStart, int yStart, int xEnd, int yEnd, int color1, int color2, int stepSize) {
        for (int y = yStart; y < yEnd; ++y) {
            // Each row holds 64 pixels of 4 bytes, which gives 256 bytes per row.
            int rowOffset = y * 256;

            for (int x = xStart; x < xEnd; ++x) {
                int offset = x * 4 + rowOffset;
                // Testing one bit of x and of y flips the color every stepSize pixels. For
                // example, stepSize 4 with x=5 and y=33 gives (33&4)^(5&4) = 0^4 = 4, which is not
                // 0, so color2 is used.
                int color = ((y & stepSize) ^ (x & stepSize)) == 0 ? color1 : color2;
                int rAlpha = color & 255;
                int gAlpha = color >> 8 & 255;
                int bAlpha = color >> 16 & 255;
                int aAlpha = color >> 24 & 255;
                float alpha = (float) aAlpha / 255.0F;
                array[offset] = (byte) ((int) ((float) rAlpha * alpha));
                array[offset + 1] = (byte) ((int) ((float) gAlpha * alpha));
                array[offset + 2] = (byte) ((int) ((float) bAlpha * alpha));
                array[offset + 3] = (byte) aAlpha;
            }
        }

    }

    public enum Image {
        COARSE,
        FINE;

        private Image() {
        }
    }
}
