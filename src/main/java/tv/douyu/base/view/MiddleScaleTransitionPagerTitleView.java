/*
 * Tab title for a MagicIndicator navigator that scales between minScale and full size and switches
 * fake-bold text as the pager scrolls, on top of the parent's colour blend. onEnter and onLeave
 * derive a 0–1 factor from the scroll percentage, splitting at 0.5, and choose the direction from
 * whether this tab equals Index.currentIndex. That Index is passed in by the caller, so titles
 * constructed with the same instance read and update one shared tracked position. onSelected and
 * onDeselected additionally set a real bold or normal typeface.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MiddleScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    private Index index;
    /**
     * Smallest scale, 0.75 by default; a change through setMinScale only affects later scroll
     * callbacks.
     */
    private float minScale = 0.75f;

    public MiddleScaleTransitionPagerTitleView(Context context,Index index) {
        super(context);
        this.index = index;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);   // 实现颜色渐变
        System.out.println("enterPercent=======" + enterPercent);
        System.out.println("onEnter index=======" + index);
        System.out.println("leftToRight=======" + leftToRight);
        float scaleFactor = 0;
        if (enterPercent < 1 - 0.5) {
            getPaint().setFakeBoldText(false);
            if (this.index.currentIndex == index) {
                // Example with 0.75 scale: enterPercent 0.25 gives factor (1 - 0.25 - 0.5) * 2 =
                // 0.5, so scale -0.25 * 0.5 + 1 = 0.875.
                scaleFactor = (float) ((1 - enterPercent - 0.5) * 2);
                setScaleX((minScale - 1.0f) * scaleFactor + 1.0f);
                setScaleY((minScale - 1.0f) * scaleFactor + 1.0f);
                // Returning here skips the tracked-index updates below.
                return;
            } else {
                setScaleX(minScale);
                setScaleY(minScale);
            }
        } else {
            if (this.index.currentIndex == index) {
                scaleFactor = 1f;
            } else {
                // Example: enterPercent 0.75 gives factor 0.5 and scale 0.75 + 0.25 * 0.5 = 0.875;
                // the current tab stays at full size.
                scaleFactor = (float) ((enterPercent - 0.5) * 2);
            }
            getPaint().setFakeBoldText(true);
            setScaleX(minScale + (1.0f - minScale) * scaleFactor);
            setScaleY(minScale + (1.0f - minScale) * scaleFactor);
        }
        // Only a fully entered tab becomes the tracked one.
        if (enterPercent == 1) this.index.currentIndex = index;
        // a jump over one tab leaves the tracked index in between
        if (Math.abs(this.index.currentIndex - index) == 2) {
            // Example: tracked 0 and entering 2 gives (0 + 2) / 2 = 1.
            this.index.currentIndex = (this.index.currentIndex + index) / 2;
        }
        System.out.println("start=======" + this.index.currentIndex);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);   // 实现颜色渐变
        System.out.println("onLeave index=======" + index);
        float leaveScaleFactor = 0;
        if (leavePercent < 1 - 0.5) {
            getPaint().setFakeBoldText(true);
            if (this.index.currentIndex != index) {
                // Example: leavePercent 0.25 gives factor 0.5, scale 0.875; the tracked tab
                // instead stays at 1.0 below.
                leaveScaleFactor = (float) ((1 - leavePercent - 0.5) * 2);
                setScaleX(minScale + (1.0f - minScale) * leaveScaleFactor);
                setScaleY(minScale + (1.0f - minScale) * leaveScaleFactor);
            } else {
                setScaleX(1.0f);
                setScaleY(1.0f);
            }
        } else {
            getPaint().setFakeBoldText(false);
            if (this.index.currentIndex != index) {
                leaveScaleFactor = 1f;
            }else {
                // Example: the tracked tab at leavePercent 0.75 gets factor 0.5 and scale 0.875,
                // while other tabs drop straight to minScale.
                leaveScaleFactor = (float) ((leavePercent - 0.5) * 2);
            }
            setScaleX((minScale - 1.0f) * leaveScaleFactor + 1.0f);
            setScaleY((minScale - 1.0f) * leaveScaleFactor + 1.0f);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public float getMinScale() {
        return minScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }


    /**
     * 用于标记
         */
    public static class Index{
         /**
          * Boxed Integer compared against int indexes, so each comparison unboxes it.
          */
         public Integer currentIndex = 0; // 默认为0
    }


}
