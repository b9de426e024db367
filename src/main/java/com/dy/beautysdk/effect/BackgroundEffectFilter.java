/*
 * Plays a frame-by-frame image sequence over the middle of the camera image as a background
 * effect. loadEffect decodes the effect's PNG frames into `frames` on a pool thread, guarded by
 * `lock`, and sets `loaded` when done. On the render side, isReady calls updateFrameTexture, which
 * uploads the next due bitmap into `frameTexture`. applyUniforms then binds that texture and sets
 * the placement uniforms, so the fragment shader can blend the frame into a centered rectangle.
 * reset and recycleFrames return the filter to its empty state and free the bitmaps.
 */
package com.dy.beautysdk.effect;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.dy.beautysdk.DYBeautyLog;
import com.dy.beautysdk.filter.BaseFilter2;
import com.dy.beautysdk.b.math.GlHelper;
import com.dy.beautysdk.geometry.EffectItem;
import com.dy.beautysdk.sticker.util.FileUtil2;
import com.dy.beautysdk.util.ThreadPoolManager;

import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

public class BackgroundEffectFilter extends BaseFilter2 {
    public static final String TAG = "DYGLBackgroundEffectFilter";

    /**
     * The effect whose frames are wanted now; a background load task that finds a different object
     * here gives up without touching `frames`.
     */
    public EffectItem effect;

    public int maskTextureLocation;
    public int flipStickerLocation;
    public int aspectRatioLocation;
    public int alphaLocation;
    public int yFactorLocation;

    /**
     * GL texture id of the frame currently shown, or -1 when none has been uploaded.
     */
    public int frameTexture = -1;

    public boolean active = false;
    public boolean loaded = false;

    /**
     * Held by the loader task while it fills `frames` and by recycleFrames while it empties them,
     * so the two never run at once.
     */
    public ReentrantLock lock = new ReentrantLock();

    /**
     * Index of the next bitmap to upload; it wraps to 0 after the last frame, so the sequence
     * loops.
     */
    public int frameIndex = 0;

    public LinkedList<Bitmap> frames = new LinkedList<>();

    /**
     * Time of the last frame switch in milliseconds, or -1 before the first check.
     */
    public long lastFrameTime = -1;

    public BackgroundEffectFilter() {
        // The fragment shader samples the frame texture only inside a rectangle centered at (0.5,
        // 0.5) that is 0.575*aspectRatio wide and yFactor tall, remapping that rectangle to 0..1
        // frame coordinates. With alpha 1, mix returns blendNormal(frame, camera), which lays the
        // frame over the camera pixel by the frame's alpha.
        super("precision highp float;\n" +
                "attribute vec4 position;\n" +
                "attribute vec4 inputTextureCoordinate;\n" +
                " \n" +
                "varying vec2 textureCoordinate;\n" +
                " \n" +
                "void main()\n" +
                "{\n" +
                "    gl_Position = position;\n" +
                "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                "}",
                "precision lowp float;\n" +
                        "varying lowp vec2 textureCoordinate;\n" +
                        "\n" +
                        "uniform lowp sampler2D inputImageTexture;\n" +
                        "uniform lowp sampler2D inputImageTexture2;\n" +
                        "uniform int flipSticker;\n" +
                        "uniform float aspectRatio; // ratio=height/width\n" +
                        "uniform float alpha;\n" +
                        "uniform float yFactor;\n" +
                        "\n" +
                        "    vec4 blendNormal(vec4 c1, vec4 c2) {\n" +
                        "        vec4 outputColor;\n" +
                        "        outputColor.r = c1.r + c2.r * c2.a * (1.0 - c1.a);\n" +
                        "        outputColor.g = c1.g + c2.g * c2.a * (1.0 - c1.a);\n" +
                        "        outputColor.b = c1.b + c2.b * c2.a * (1.0 - c1.a);\n" +
                        "        outputColor.a = c1.a + c2.a * (1.0 - c1.a);\n" +
                        "        return outputColor;\n" +
                        "    }\n" +
                        "\n" +
                        "    void main(){\n" +
                        "        gl_FragColor = texture2D(inputImageTexture,textureCoordinate);\n" +
                        "        vec2 resize = vec2(0.575*aspectRatio,yFactor);\n" +
                        "        vec2 target = vec2(0.5, 0.5);\n" +
                        "\n" +
                        "        if(textureCoordinate.x<=(target.x+resize.x*0.5) && textureCoordinate.x>(target.x-resize.x*0.5) &&\n" +
                        "                textureCoordinate.y<=(target.y+resize.y*0.5) && textureCoordinate.y>(target.y-resize.y*0.5) )\n" +
                        "        {\n" +
                        "            float x_coord = (textureCoordinate.x-target.x+resize.x*0.5)/resize.x;\n" +
                        "            float y_coord = (textureCoordinate.y-target.y+resize.y*0.5)/resize.y;\n" +
                        "            vec2 coordUse; " +
                        " if (flipSticker == 1) {\n" +
                        "            coordUse = vec2( x_coord, 1.0 - y_coord );\n" +
                        "        } else {\n" +
                        "            coordUse = vec2( x_coord, y_coord );\n" +
                        "        }\n" +
                        "            vec4 pickSample = texture2D(inputImageTexture2, coordUse);\n" +
                        "            gl_FragColor = mix(gl_FragColor, blendNormal(pickSample, gl_FragColor), alpha);\n" +
                        "        }\n" +
                        "    }\n");
    }

    /**
     * Advances the animation at most once per frameDuration. With no bitmaps or no effect, it
     * clears the texture id to -1 and leaves any existing GL texture in place.
     */
    public final void updateFrameTexture() {
        if (frames == null || frames.size() == 0) {
            frameTexture = -1;
        } else {
            if (effect == null) {
                frameTexture = -1;
                return;
            }

            if (isFrameDue(effect.frameDuration)) {
                if (frameIndex >= frames.size())
                    frameIndex = 0;

                // Passes in the current id (-1 before the first upload) and keeps whatever id the
                // helper returns.
                frameTexture = GlHelper.uploadBitmapToTexture(frames.get(frameIndex), frameTexture, false);
                frameIndex++;
            }
        }
    }

    /**
     * Starts its clock on the first call, so that call returns true only when duration <= 0.
     * Example with duration 40: the first call at t sets the baseline and returns false. A call at
     * t+39 returns false. A call at t+40 returns true and moves the baseline to t+40.
     */
    public final boolean isFrameDue(long duration) {
        long now = System.currentTimeMillis();
        if (lastFrameTime == -1) {
            lastFrameTime = now;
        }

        if (now - lastFrameTime >= duration) {
            lastFrameTime = now;
            return true;
        }
        return false;
    }

    /**
     * Records the effect right away and decodes its frames asynchronously. Callers see completion
     * through isLoaded. New bitmaps are appended to any already in `frames`.
     */
    public void loadEffect(EffectItem effect) {
        this.effect = effect;
        final EffectItem target = effect;

        // Frame bitmaps are decoded in the background; the current effect field is read at run time
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // A later loadEffect or reset replaces `effect`, so stale tasks stop here.
                if (BackgroundEffectFilter.this.effect != target)
                    return;

                lock.lock();

                try {
                    // This check is repeated after taking the lock, because `effect` may have
                    // changed while the task waited for it.
                    if (BackgroundEffectFilter.this.effect != target)
                        return;
                    int frameCount = BackgroundEffectFilter.this.effect.frameCount;
                    for (int i = 0; i < frameCount; i++) {

                        // Frame i is read from "<path>/<folderName>_NNN.png", with i zero-padded
                        // to three digits. For example, folderName "bg" and i = 7 give
                        // ".../bg_007.png".
                        String path = String.format(BackgroundEffectFilter.this.effect.path + "/"
                                + BackgroundEffectFilter.this.effect.folderName + "_%03d.png", i);

                        Bitmap bmp = FileUtil2.readBitmap(path);
                        // Files that fail to decode are skipped, so `frames` can end up shorter
                        // than frameCount, or even empty, while `loaded` still becomes true.
                        if (bmp != null) {
                            frames.addLast(bmp);
                        }
                    }
                    loaded = true;
                } catch (Exception e) {
                    // Any exception ends the loop with `loaded` left false, and the bitmaps read
                    // so far stay in `frames`.
                    DYBeautyLog.errorWithTag(TAG, "" + e.toString());
                } finally {
                    lock.unlock();
                }
            }
        });
    }

    @Override
    public void onInit() {
        super.onInit();

        // Locations for the extra uniforms this shader declares. They must be looked up after
        // super.onInit, which sets up `program`.
        maskTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        flipStickerLocation = GLES20.glGetUniformLocation(program, "flipSticker");
        alphaLocation = GLES20.glGetUniformLocation(program, "alpha");
        aspectRatioLocation = GLES20.glGetUniformLocation(program, "aspectRatio");
        yFactorLocation = GLES20.glGetUniformLocation(program, "yFactor");
    }

    /**
     * Recycles and drops every decoded bitmap under the lock, waiting for a running loader task to
     * finish first.
     */
    public void recycleFrames() {
        lock.lock();

        if (frames != null && frames.size() > 0) {
            for (Bitmap bitmap : frames) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            frames.clear();
        }

        lock.unlock();

        System.gc();
    }

    /**
     * Clears playback state and the GL texture before freeing the bitmaps. Setting `effect` to
     * null makes any queued loader task exit without adding frames.
     */
    public void reset() {
        loaded = false;
        effect = null;
        lastFrameTime = -1;
        active = false;
        frameIndex = 0;
        if (frameTexture != -1) {
            GlHelper.deleteTexture(frameTexture);
        }
        frameTexture = -1;

        recycleFrames();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Frees only the GL texture; decoded bitmaps stay in `frames` until recycleFrames or reset
     * runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (frameTexture != -1) {
            GlHelper.deleteTexture(frameTexture);

            frameTexture = -1;
        }
    }

    /**
     * Calls updateFrameTexture, which advances the animation as a side effect. The method returns
     * true while nothing is loaded or no frame texture exists, and false once a frame texture is
     * present.
     */
    @Override
    public boolean isReady() {
        if (!loaded) return true;

        updateFrameTexture();

        if (frameTexture == -1)
            return true;
        return false;
    }

    @Override
    public void applyUniforms() {
        super.applyUniforms();

        // The frame is always sampled with its y axis flipped and drawn at full strength.
        GLES20.glUniform1i(flipStickerLocation, 1);
        GLES20.glUniform1f(alphaLocation, 1.0f);

        // Landscape: aspectRatio 16/9 makes the rectangle 0.575*1.778 ≈ 1.02 wide, so it covers
        // the full width. yFactor = 0.575*height/width, so 1280x720 gives a height of about 0.32.
        if (landscape) {
            GLES20.glUniform1f(yFactorLocation, (1.0f * 0.575f / width) * height);
            GLES20.glUniform1f(aspectRatioLocation, 16f / 9f);
        }
        else {
            // Portrait: the rectangle spans the full height, and its width is 0.575*width/height.
            // At 720x1280 that is about 0.32, covering x from about 0.34 to 0.66.
            float aspectRatio = (float) width / (float) height;
            GLES20.glUniform1f(yFactorLocation, 1.0f);
            GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        }

        if (frameTexture != -1) {
            // Uses texture unit 3 for the frame and points the second sampler at it. The sampler
            // is set only when a frame texture exists.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + 3);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture);
            GLES20.glUniform1i(maskTextureLocation, 3);
        }
    }
}
