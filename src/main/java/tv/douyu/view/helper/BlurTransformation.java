package tv.douyu.view.helper;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 图片时，用于控制高斯模糊
 */

public class BlurTransformation extends BitmapTransformation {

    public RenderScript renderScript;
    public int radius;

    /**
     * One RenderScript context is created per transformation instance and reused for every
     * transform.
     */
    public BlurTransformation(Context context, int radius) {
        renderScript = RenderScript.create(context);
        this.radius = radius;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The copy is mutable ARGB_8888: 4 bytes per pixel to match the U8_4 element. The blurred
        // output is written back into it, and the source bitmap is left unchanged.
        Bitmap blurrredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input =
                Allocation.createFromBitmap(renderScript, blurrredBitmap,
                        Allocation.MipmapControl.MIPMAP_FULL,
                        Allocation.USAGE_SHARED);

        Allocation output = Allocation.createTyped(renderScript, input.getType());
        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur scriptIntrinsicBlur =
                ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(input);

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25. Values outside that range throw.
        scriptIntrinsicBlur.setRadius(radius);

        // Start the ScriptIntrinisicBlur
        scriptIntrinsicBlur.forEach(output);
        // Copy the output to the blurred bitmap
        output.copyTo(blurrredBitmap);

        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();

        return blurrredBitmap;
    }

    /**
     * The cache key is a fixed string combined with the radius.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(("blur transformation" + radius).getBytes());
    }
}
