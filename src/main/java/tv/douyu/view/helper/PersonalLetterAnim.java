/*
 * Supplies 300 ms slide animations for checkboxes, item views and a bottom view. All offsets come
 * from a 10 dp horizontal padding and a 48 dp bottom offset, converted to pixels once in the
 * constructor. Each getter builds a new TranslateAnimation, so separate views can run their own
 * instances at the same time. itemWidth is the screen width minus that padding on both sides.
 */
package tv.douyu.view.helper;

import android.content.Context;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import com.tencent.tv.qie.util.DisPlayUtil;

public class PersonalLetterAnim {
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


    public PersonalLetterAnim(Context context) {
        horizontalPadding = DisPlayUtil.dip2px(context, 10);
        bottomOffset = DisPlayUtil.dip2px(context, 48);

        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int with = manager.getDefaultDisplay().getWidth();
        // With a 1080 px display and a 30 px padding, itemWidth is 1080 - 60 = 1020.
        itemWidth = with - horizontalPadding * 2;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public TranslateAnimation getCheckBoxAnimIn() {
        // Starts three paddings left of the view's place and ends in place; with a 30 px padding
        // that runs from -90 px to 0.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(-horizontalPadding * 3, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public TranslateAnimation getCheckBoxAnimOut() {
        // Ends three paddings to the left; unless the caller sets fill-after, the view snaps back
        // to its place when the animation finishes.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, -horizontalPadding * 3, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    /**
     * distance is a pixel offset; a negative value starts left of the final place.
     */
    public TranslateAnimation getCheckBoxAnimIn(int distance) {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(distance, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public TranslateAnimation getCheckBoxAnimOut(int distance) {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, distance, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public TranslateAnimation getItemViewAnimIn() {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(-horizontalPadding * 3, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public TranslateAnimation getItemViewAnimOut() {
        // Like getItemViewAnimIn, this ends in place, but it starts three paddings to the right.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(horizontalPadding * 3, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public TranslateAnimation getItemViewAnim(int distance) {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(distance, 0, 0, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public TranslateAnimation getBottomViewAnimIn() {
        // Starts bottomOffset pixels below and rises into place; getBottomViewAnimOut moves down
        // by the same amount.
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, bottomOffset, 0);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }

    public TranslateAnimation getBottomViewAnimOut() {
        TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, 0, bottomOffset);
        mTranslateAnimation.setDuration(300);
        return mTranslateAnimation;
    }


}
