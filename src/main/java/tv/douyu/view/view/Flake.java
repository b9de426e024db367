/*
 * Creates a falling sprite with random size, start position, fall speed and spin, scaled from a
 * source bitmap. Scaled copies are shared through a static cache keyed by width.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.tv.qie.util.DisPlayUtil;

import java.util.HashMap;

public class Flake {
    /**
     * Keyed by width alone, so the first scaled copy made at a width serves every later flake of
     * that width; nothing here clears it.
     */
    static HashMap<Integer, Bitmap> bitmapCache = new HashMap();
    Bitmap bitmap;
    int height;
    float rotation;
    float rotationSpeed;
    float speed;
    float x;
    float y;
    int width;

    static Flake create(float canvasWidth, Bitmap bitmap, Context context) {
        Flake flake = new Flake();
        float r;
        // Screens at least 1080 px wide get widths 50–79, others 5–24; height keeps the source
        // aspect ratio, e.g. a 100×50 source at width 60 gives height 30.
        if (DisPlayUtil.getDisplayMetrics(context).widthPixels >= 1080) {
            r = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
            flake.width = (int) ((((float) Math.random()) * 30.0f) + 50.0f);
            flake.height = (int) (r * ((float) flake.width));
        } else {
            flake.width = (int) ((((float) Math.random()) * 20.0f) + 5.0f);
            r = ((float) bitmap.getHeight()) / ((float) bitmap.getWidth());
            flake.height = (int) (r * ((float) flake.width));
        }
        flake.x = (((float) Math.random()) * (canvasWidth - ((float) flake.width))) - 0.0f;
        // Starts fully above the top edge, between one and two flake heights up.
        flake.y = -(((float) flake.height) + (((float) Math.random()) * ((float) flake.height)));
        // Speed falls in 50–200, rotation in −90 to 90 and rotationSpeed in −45 to 45.
        flake.speed = (150.0f * ((float) Math.random())) + 50.0f;
        flake.rotation = (180.0f * ((float) Math.random())) - 90.0f;
        flake.rotationSpeed = (90.0f * ((float) Math.random())) - 45.0f;
        flake.bitmap = bitmapCache.get(Integer.valueOf(flake.width));
        if (flake.bitmap == null) {
            flake.bitmap = Bitmap.createScaledBitmap(bitmap, flake.width, flake.height, true);
            bitmapCache.put(Integer.valueOf(flake.width), flake.bitmap);
        }
        return flake;
    }
}
