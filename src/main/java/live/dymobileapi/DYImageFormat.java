/*
 * Integer codes for pixel layouts, passed as the format argument of the native calls; the detect,
 * gesture and swap wrappers default to NV21, and tracker masks report GRAY8.
 */
package live.dymobileapi;

public class DYImageFormat {

    public static final int DY_PIX_FMT_GRAY8    =   0;
    public static final int DY_PIX_FMT_RGBA     =   1;
    public static final int DY_PIX_FMT_BGRA     =   2;
    public static final int DY_PIX_FMT_RGB      =   3;
    public static final int DY_PIX_FMT_BGR      =   4;
    public static final int DY_PIX_FMT_NV21     =   5;
    public static final int DY_PIX_FMT_NV12     =   6;
    public static final int DY_PIX_FMT_I420     =   7;
}
