/*
 * Enlarges and bolds a MagicIndicator pager title while the pager scrolls to it, and returns it to
 * normal size as the pager leaves it. Here mMinScale, 1.25 by default, is the largest scale, not
 * the smallest. Titles created with one Index object share currentIndex, which onEnter sets once a
 * page has fully entered and which both scroll callbacks read to choose a curve. Every size is
 * computed as (mMinScale - 1) * factor + 1. Bold switches at the halfway point during scrolling,
 * and onSelected and onDeselected change it only when isBlod is true.
 */
package tv.douyu.view.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class NewMiddleScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Despite the name, this is the enlarged size; 1 is the resting size.
     */
    public float mMinScale = 1.25f;
    public boolean isBlod = false;

    public static class Index {
        public Integer currentIndex = 0;
    }

    public Index index;

    public NewMiddleScaleTransitionPagerTitleView(Context context, Index i) {
        super(context);
        index = i;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }

    public float getMinScale() {
        return mMinScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        float percent = enterPercent;
        float scale;
        System.out.println("enterPercent=======" + enterPercent);
        System.out.println("onEnter index=======" + index);
        System.out.println("leftToRight=======" + leftToRight);
        if (percent < 0.5) {
            getPaint().setFakeBoldText(false);
            if (this.index.currentIndex == index) {//防止左右跳动过多
                // For the recorded current title, th rises from 0 to 1 over the first half, so
                // percent 0.25 gives 0.25 * 0.5 + 1 = 1.125.
                float th = enterPercent * 2;//通过系数算出滑动的百分比
                setScaleX((mMinScale - 1) * th + 1);
                setScaleY((mMinScale - 1) * th + 1);
                return;
            }
            scale = 0;

        } else {
            float th = (percent - 0.5f) * 2;
            if (this.index.currentIndex == index) {
                scale = 1;
            } else {
                scale = th;
            }
            getPaint().setFakeBoldText(true);
        }
        setScaleX((mMinScale - 1) * scale + 1);
        setScaleY((mMinScale - 1) * scale + 1);

        //滑到最后时,记录当前位置
        if (enterPercent == 1.0f) {
            this.index.currentIndex = index;
        }
        // The recorded index gets the same correction when it is two pages off: averaging 2 and 4
        // gives 3.
        if (Math.abs(this.index.currentIndex - index) == 2) {//当左滑或者右滑都只有两页的时候是不行的,因为此时差值为1
            this.index.currentIndex = (this.index.currentIndex + index) / 2;
        }

        System.out.println("start=======" + this.index.currentIndex);


    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        float scale;
        System.out.println("onLeave index=======" + index);
        if (leavePercent < 0.5f) {
            getPaint().setFakeBoldText(true);
            if (this.index.currentIndex != index) {
                // A title that is not the recorded one shrinks from mMinScale at 0 to 1 at 0.5.
                float th = (0.5f - leavePercent) * 2;
                setScaleX((mMinScale - 1) * th + 1);//通过系数算出滑动的百分比
                setScaleY((mMinScale - 1) * th + 1);
                return;
            }
            scale = 1;

        } else {
            getPaint().setFakeBoldText(false);
            if (this.index.currentIndex != index) {
                scale = 0;
            } else {
                // The recorded title stays enlarged until halfway and then falls back; with the
                // default, leavePercent 0.75 gives 1.125.
                float th = (1 - leavePercent) * 2;
                scale = th;
            }
        }
        setScaleX((mMinScale - 1) * scale + 1);
        setScaleY((mMinScale - 1) * scale + 1);

    }

    @Override
    public void onSelected(int index, int totalCount) {//选定
        super.onSelected(index, totalCount);
        if (isBlod) {
            getPaint().setFakeBoldText(true);
        }
        //重绘
        invalidate();
    }

    @Override
    public void onDeselected(int index, int totalCount) {//未选定
        super.onDeselected(index, totalCount);
        if (isBlod) {
            getPaint().setFakeBoldText(false);
        }
        //重绘
        invalidate();
    }
}
