/*
 * Builds a NinePatchDrawable at run time from a plain bitmap by writing the serialized nine-patch
 * chunk that NinePatchDrawable takes. The add methods collect stretch ranges as fractions of the
 * width and height, and build converts them to pixel divisions against the current bitmap, so
 * setBitmap must be called before build. The segment lists persist across calls, so segments added
 * for one build remain for the next.
 */
package com.tencent.tv.qie.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * 用普通图片生成 .9 图：addStretchSegmentX/Y 以宽高的比例给出可拉伸的区间，build() 得到 NinePatchDrawable
 */
public class NinePatchBuilder {

    /**
     * 分块颜色：不是纯色块
     */
    private static final int NO_COLOR = 0x00000001;

    private final Resources resources;
    /**
     * Each entry is {start, end} as fractions of the bitmap size, kept in the order added.
     */
    private final List<float[]> xSegments = new ArrayList<>();
    private final List<float[]> ySegments = new ArrayList<>();
    private Bitmap bitmap;

    public NinePatchBuilder(Resources resources) {
        this.resources = resources;
    }

    public NinePatchBuilder addStretchSegmentX(float start, float end) {
        xSegments.add(new float[]{start, end});
        return this;
    }

    public NinePatchBuilder addStretchSegmentY(float start, float end) {
        ySegments.add(new float[]{start, end});
        return this;
    }

    public NinePatchBuilder setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public NinePatchDrawable build() {
        int[] xDivs = toDivs(xSegments, bitmap.getWidth());
        int[] yDivs = toDivs(ySegments, bitmap.getHeight());
        // There is one colour slot per region of the grid cut by the divisions: one X and one Y
        // segment give 2 and 2 divisions and (2+1)*(2+1)=9 regions.
        int colors = (xDivs.length + 1) * (yDivs.length + 1);
        // The chunk is four count bytes, then seven ints, then one int per division and per
        // region: the 9-region example needs 4+28+4*(2+2+9)=84 bytes.
        ByteBuffer chunk = ByteBuffer.allocate(4 + 4 * 7 + 4 * (xDivs.length + yDivs.length + colors))
                .order(ByteOrder.nativeOrder());
        chunk.put((byte) 1);
        chunk.put((byte) xDivs.length);
        chunk.put((byte) yDivs.length);
        chunk.put((byte) colors);
        chunk.putInt(0);
        chunk.putInt(0);
        // padding left, right, top, bottom
        chunk.putInt(0);
        chunk.putInt(0);
        chunk.putInt(0);
        chunk.putInt(0);
        // The seventh header int, after the four padding ints, is also left 0.
        chunk.putInt(0);
        for (int x : xDivs) {
            chunk.putInt(x);
        }
        for (int y : yDivs) {
            chunk.putInt(y);
        }
        for (int i = 0; i < colors; i++) {
            // Every region is marked NO_COLOR, so none is drawn as a solid colour.
            chunk.putInt(NO_COLOR);
        }
        // The empty Rect gives the drawable zero padding, matching the zero padding ints in the
        // chunk.
        return new NinePatchDrawable(resources, bitmap, chunk.array(), new Rect(), null);
    }

    private static int[] toDivs(List<float[]> segments, int size) {
        int[] divs = new int[segments.size() * 2];
        for (int i = 0; i < segments.size(); i++) {
            divs[2 * i] = Math.round(segments.get(i)[0] * size);
            // The end is kept at least one pixel past the start: {0.5, 0.5} on a width of 100
            // gives 50 and 51 rather than an empty range, while {0.4, 0.6} gives 40 and 60.
            divs[2 * i + 1] = Math.max(divs[2 * i] + 1, Math.round(segments.get(i)[1] * size));
        }
        return divs;
    }
}
