/*
 * Rearranges YUV420 semi-planar frames: a width×height luma plane followed by width×height/2 bytes
 * of interleaved chroma pairs. Each method returns a new array of width×height×3/2 bytes and
 * leaves the source untouched, and chroma pairs always move as units with their byte order kept.
 */
package live.utils;

public class YUVRotateUtils {
    /*
	 ****************** YUV420SP Rotate 180 ***********************
	 */
    public static byte[] yuv420spRotate180(byte[] src, int width, int height) {
        // Reversing the luma bytes maps pixel (r, c) to (height-1-r, width-1-c), a half turn.
        byte[] dst = new byte[width * height * 3 / 2];
        int n = 0;
        int wh = width * height;
        //copy y
        for (int j = wh - 1; j >= 0; j--) {
            dst[n++] = src[j];
        }
        //copy uv
        for (int j = wh * 3 / 2 - 1; j >= wh; j -= 2) {
            dst[n++] = src[j - 1];
            dst[n++] = src[j];
        }
        return dst;
    }
    /*
	 ****************** YUV420SP Rotate 270 ***********************
	 */
    public static byte[] yuv420spRotate270(byte[] src, int w, int h) {
        byte[] dst = new byte[w * h * 3 / 2];
        int wh = w * h;
        int uh = 0;
        if (w != 0 || h != 0) {
            uh = h >> 1;
        }
        int k = 0;
        // Transposes luma: source column i becomes output row i, giving an h-wide, w-tall plane;
        // the call to yuv420spRotate180 then reverses it, so output pixel (R, C) takes source
        // pixel (h-1-C, w-1-R).
        for (int i = 0; i < w; i++) {
            int nPos = 0;
            for (int j = 0; j < h; j++) {
                dst[k] = src[nPos + i];
                k++;
                nPos += w;
            }
        }
        for (int i = 0; i < w; i += 2) {
            int nPos = wh;          //uv plane
            for (int j = 0; j < uh; j++) {
                dst[k] = src[nPos + i];
                dst[k + 1] = src[nPos + i + 1];
                k += 2;
                nPos += w;
            }
        }
        return yuv420spRotate180(dst, w, h);
    }

    /*
     ****************** YUV420SP Rotate 90 ***********************
     */
    public static byte[] yuv420spRotate90(byte[] src, int width, int height) {
        int wh = width * height;
        byte[] dst = new byte[wh * 3 / 2];
        //rotate Y
        int k = 0;
        // Output pixel (R, C) takes source pixel (height-1-C, R), with the output height pixels
        // wide.
        for (int i = 0; i < width; i++) {
            for (int j = height - 1; j >= 0; j--) {
                dst[k] = src[j * width + i];
                k++;
            }
        }

        //rotate UV, filling the output from its end
        k = wh * 3 / 2 - 1;
        // With width 4 and height 2, k starts at 11 and pairs 10,11 then 8,9 are copied in place,
        // so a single chroma row comes out unchanged.
        for (int i = width - 1; i > 0; i -= 2) {
            for (int j = 0; j < height / 2; j++) {
                int nPos = j * width + wh;
                dst[k] = src[nPos + i];
                dst[k - 1] = src[nPos + i - 1];
                k -= 2;
            }
        }
        return dst;
    }
}
