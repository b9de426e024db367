/*
 * Holds a bitmap and the left and top pixel offsets at which it is drawn on a stitched canvas. The
 * builder takes the three values in any order, and build checks only the bitmap. Offsets that are
 * never set stay 0, which places the image at the top-left corner.
 */
package com.tortavan.imagestitcher;

import android.graphics.Bitmap;

import logging.ErrorLogger;

/**
 * 图片
 */
public class Image {
    public Bitmap bitmap;
    public int leftOffset;
    public int topOffset;

    public Image(Bitmap source, int leftOffset, int topOffset) {
        this.bitmap = source;
        this.leftOffset = leftOffset;
        this.topOffset = topOffset;
    }

    public Bitmap source() {
        return bitmap;
    }

    public int top() {
        return topOffset;
    }

    public int left() {
        return leftOffset;
    }

    public static class Builder {
        public Bitmap bitmap;
        public int leftOffset;
        public int topOffset;

        public Builder source(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder top(int topOffset) {
            this.topOffset = topOffset;
            return this;
        }

        public Builder left(int leftOffset) {
            this.leftOffset = leftOffset;
            return this;
        }

        public Image build() {
            // A missing bitmap is logged and build returns null instead of an Image, so callers
            // must check the result.
            if (bitmap == null) {
                ErrorLogger.log("source can't be null.");
                return null;
            }

            return new Image(bitmap, leftOffset, topOffset);
        }
    }
}
