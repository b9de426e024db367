/*
 * Crops the loaded bitmap to the target size, then paints it through a rounded-rectangle path onto
 * a fresh pooled bitmap, so pixels outside the path stay transparent. A string key built from the
 * radius and the four corner flags drives equals, hashCode and the disk cache key, so Glide treats
 * two transforms with the same settings as one and keeps different settings apart. Call
 * setExceptCorner before handing the transform to Glide.
 */
package com.tencent.qie.tv.propsmall;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops and rounds the corners by radius px. Corners named in
 * setExceptCorner stay square, e.g. (false, false, true, true) rounds only the top two.
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Leads the key so that no other transformation's key can match this one's.
     */
    private static final String ID = "com.tencent.qie.tv.propsmall.CornerTransform";

    private final float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBottom;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    public void setExceptCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        exceptLeftTop = leftTop;
        exceptRightTop = rightTop;
        exceptLeftBottom = leftBottom;
        exceptRightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop makes source exactly outWidth by outHeight, the same size as the path's rect,
        // so the shader maps one source pixel to each output pixel.
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // Needed so the area outside the rounded path is kept as transparent rather than drawn
        // opaque.
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float lt = exceptLeftTop ? 0 : radius;
        float rt = exceptRightTop ? 0 : radius;
        float rb = exceptRightBottom ? 0 : radius;
        float lb = exceptLeftBottom ? 0 : radius;
        Path path = new Path();
        // Radii go as x,y pairs clockwise from top-left: top-left, top-right, bottom-right,
        // bottom-left. With radius 12 and both bottom flags set, the array is
        // {12,12,12,12,0,0,0,0}.
        path.addRoundRect(new RectF(0, 0, outWidth, outHeight),
                new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private String key() {
        // Radius 8 with no corners excepted gives ID followed by "8.0falsefalsefalsefalse".
        return ID + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBottom;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Same text as equals uses, so results cached on disk are shared only by transforms with
        // identical radius and flags.
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // Two separate instances with equal settings compare equal, which lets Glide's memory
        // cache reuse a result; hashCode uses the same key to stay consistent with this.
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
