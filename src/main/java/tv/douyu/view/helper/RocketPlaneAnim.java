/*
 * Derives pixel sizes from display density and screen width, and builds a 300 ms slide-in that
 * starts three paddings to the left. dip2px is a static density conversion that can be called
 * without an instance.
 */
package tv.douyu.view.helper;

import android.content.Context;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

public class RocketPlaneAnim {
    private static int defaultOffset = 40;

    /**
     * 每一项的宽度
     */
    private int itemWidth;

    /**
     * 水平方向的padding
     */
    private int horizontalPadding;
    private int bottomOffset;


    public RocketPlaneAnim(Context context) {
        horizontalPadding = dip2px(context, 10);
        bottomOffset = dip2px(context, 48);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int with = manager.getDefaultDisplay().getWidth();

        // Logs the raw screen width in pixels at error level, under the tag "with", each time an
        // instance is built.
        Log.e("with", with + "");
        itemWidth = with - horizontalPadding * 2;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public TranslateAnimation getCheckBoxAnimIn() {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(-horizontalPadding * 3, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * density + 0.5F);
    }
}
