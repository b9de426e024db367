/*
 * Describes where a watermark goes, as an origin with a width and height, together with its
 * bitmap. The bitmap is kept by reference. toString prints the numbers and the bitmap's own
 * toString for logging.
 */
package live.bean;

import android.graphics.Bitmap;

public class WatermarkBean {
    public int originX = 0;
    public int originY = 0;
    public int width = 0;
    public int height = 0;
    public Bitmap markImg = null;

    public WatermarkBean(int originX, int originY, int width, int height, Bitmap markImg) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
        this.markImg = markImg;
    }

    @Override
    public String toString() {
        return "(originX,originY)=(" + originX + "," + originY + ")" +
                ";(width,height)=(" + width + "," + height + ")" +
                "Bitmap: " + markImg;
    }
}
