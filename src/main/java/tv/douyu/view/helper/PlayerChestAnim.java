/*
 * Builds 300 ms TranslateAnimations for a chest view. The constructor computes the padding, bottom
 * offset and item width the same way PersonalLetterAnim does, but only itemWidth is exposed.
 */
package tv.douyu.view.helper;

import android.content.Context;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import com.tencent.tv.qie.util.DisPlayUtil;

public class PlayerChestAnim {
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


    public PlayerChestAnim(Context context) {
        horizontalPadding = DisPlayUtil.dip2px(context, 10);
        bottomOffset = DisPlayUtil.dip2px(context, 48);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int with = manager.getDefaultDisplay().getWidth();
        itemWidth = with - horizontalPadding * 2;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public TranslateAnimation getChestAnimout() {
        // The visible movement is only one pixel, from 1 px right back to place, while the
        // animation still runs 300 ms with its usual start and end callbacks.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(1, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public TranslateAnimation getFullChestAnimout() {
        // All offsets are zero, so the view does not move during the 300 ms.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }
}
