package live.jni;

/**
 * Stand-in for the native GLES helper library: the pixel conversion it offers, done in Java.
 */
public class JniOpenGLES {

    /** RGBA (4 bytes a pixel) to NV12: the Y plane, then interleaved U and V at quarter size (BT.601). */
    public static void rgbaToNV12(byte[] rgba, byte[] nv12, int width, int height) {
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = (y * width + x) * 4;
                int r = rgba[p] & 0xff, g = rgba[p + 1] & 0xff, b = rgba[p + 2] & 0xff;
                nv12[y * width + x] = (byte) clamp(((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if ((y & 1) == 0 && (x & 1) == 0) {
                    int i = uv + (y / 2) * width + x;
                    nv12[i] = (byte) clamp(((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    nv12[i + 1] = (byte) clamp(((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }
}
