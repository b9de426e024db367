/*
 * Builds slide animations for an editable list: a bottom panel moving vertically, and checkboxes
 * and row content moving horizontally. The constructor turns the distances into pixels once, from
 * display density and screen size. Each getter then returns a new 300 ms TranslateAnimation built
 * from those stored values, so callers can start several at once without sharing state. It also
 * exposes a row width derived from the screen.
 */
package com.tencent.tv.qie.usercenter.collection.anim;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;

import com.tencent.tv.qie.util.DisPlayUtil;

public class PersonalLetterAnim {

    //到顶动画距离
    private int width;
    //本地底部动画距离
    private int bottom_distance;
    //item view 宽度
    private int itemWidth;

    public PersonalLetterAnim(Context context){
        width = DisPlayUtil.dip2px(context,10);
        bottom_distance = DisPlayUtil.dip2px(context,48);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Point point2 = new Point();
        // getSize reports the usable display size, which can exclude system bars.
        wm.getDefaultDisplay().getSize(point2);
        // If dip2px gives 30 for 10dp, a 1080px-wide screen yields 1080 - 2 * 30 = 1020.
        itemWidth = point2.x - 2 * width;
    }

    /**
     * 底部view动画进入
     *
     * @return
     */
    public TranslateAnimation getBottomViewAnimIn() {
        // Arguments are fromX, toX, fromY and toY in pixels. This one starts bottom_distance below
        // the view and ends at the view's own position.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                0,
                bottom_distance,
                0
        );
        translateAnimation.setDuration(300);
        return translateAnimation;
    }

    /**
     * 底部view动画退出
     *
     * @return
     */
    public TranslateAnimation getBottomViewAnimOut() {
        // fillAfter is not set, so once this ends the view is drawn back at its laid-out spot.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                0,
                0,
                bottom_distance
        );
        translateAnimation.setDuration(300);
        return translateAnimation;

    }

    private static int CHECKBOX_WIDTH = 40;

    /**
     * 到顶动画进入
     *
     * @return
     */
    public TranslateAnimation getCheckBoxAnimIn() {
        // Starts three width steps to the left; with a 10dp step that is a 30dp slide rightward
        // into place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                -width * 3,
                0,
                0,
                0
        );
        translateAnimation.setDuration(300);
        return translateAnimation;

    }

    /**
     * 到顶动画退出
     *
     * @return
     */
    public TranslateAnimation getCheckBoxAnimOut() {
        // Reverse of the entry: starts in place and ends three width steps to the left.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                -width * 3,
                0,
                0
        );
        translateAnimation.setDuration(300);
        return translateAnimation;

    }
    /**
     * item view动画
     *
     * @param distince
     * @return
     */
    public TranslateAnimation getItemViewAnim(int distince) {
        // Slides from the given pixel offset back to zero. A negative value enters from the left
        // and a positive one from the right.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                distince,
                0,
                0,
                0
        );
        translateAnimation.setDuration(300);
        return translateAnimation;
    }
    /**
     * item view动画进入
     *
     * @return
     */
    public TranslateAnimation getItemViewAnimIn() {
        // Same motion as getCheckBoxAnimIn, so a row and its checkbox can move together.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                -width * 3,
                0,
                0,
                0
        );
        translateAnimation.setDuration(300);
        return translateAnimation;
    }
    /**
     * item view动画退出
     *
     * @return
     */
    public TranslateAnimation getItemViewAnimOut() {
        // Enters from three width steps to the right, the side opposite getItemViewAnimIn. It
        // still ends at zero, not away from the view's place.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                width * 3,
                0,
                0,
                0
        );
        translateAnimation.setDuration(300);
        return translateAnimation;

    }

    public int getItemWidth(){
        return itemWidth;
    }


    /**
     * 到顶动画进入
     *
     * @param x 偏移
     * @return
     */
    public TranslateAnimation getCheckBoxAnimIn(int x) {
        // Same as the no-argument entry, but the caller supplies the start offset in pixels.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                x,
                0,
                0,
                0
        );
        translateAnimation.setDuration(300);
        return translateAnimation;

    }

    /**
     * 到顶动画退出
     *
     * @return
     */
    public TranslateAnimation getCheckBoxAnimOut(int x) {
        // Ends at offset x; a negative x carries the view to the left.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                x,
                0,
                0
        );
        translateAnimation.setDuration(300);
        return translateAnimation;

    }


}
