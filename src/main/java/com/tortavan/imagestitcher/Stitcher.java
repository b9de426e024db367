/*
 * Builds one output image by drawing a list of images and then a list of texts onto a background
 * bitmap. The builder gathers the background and the items. build hands the builder's own lists to
 * the stitcher without copying them. stitch draws into the background in place and then empties
 * those lists, so a second stitch call adds nothing new.
 */
package com.tortavan.imagestitcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼接器
 */
public class Stitcher {
    public final List<Image> images;
    public final List<Text> texts;
    public Bitmap bitmap;

    public Stitcher(Bitmap bitmap, List<Image> images, List<Text> texts) {
        this.bitmap = bitmap;
        this.images = images;
        this.texts = texts;
    }

    public final void clear() {
        images.clear();
        texts.clear();
    }

    /**
     * 生成图片
     */
    public Bitmap stitch() {
        // The canvas writes straight into the background bitmap, which must be mutable. The bitmap
        // returned is that same object.
        Canvas canvas = new Canvas(bitmap);
        for (Image image : images) {
            ImageUtil.drawBitmap(canvas, image.source(), image.left(), image.top());
        }
        // Texts are drawn after all images, so text sits on top of them. Within each list, later
        // items cover earlier ones.
        for (Text text : texts) {
            ImageUtil.drawText(text.text(), canvas, text.textColor(), text.textSize(), text.x(), text.y(),
                    text.font());
        }
        clear();
        return bitmap;
    }

    public static class Builder {
        public final List<Image> images = new ArrayList<>();
        public final List<Text> texts = new ArrayList<>();

        public Bitmap bitmap;

        public Builder bg(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public Builder image(Image image) {
            images.add(image);
            return this;
        }

        public Builder text(Text text) {
            texts.add(text);
            return this;
        }

        public Stitcher build() {
            return new Stitcher(bitmap, images, texts);
        }
    }
}
