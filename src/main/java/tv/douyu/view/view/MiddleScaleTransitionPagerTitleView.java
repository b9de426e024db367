/*
 * Scales and bolds a MagicIndicator pager title as the pager scrolls, shrinking it toward
 * mMinScale as it leaves and growing it toward full size as it enters. Every title built with the
 * same Index object shares its currentIndex. onEnter writes that index once a page has fully
 * entered, and both onEnter and onLeave read it to choose between two scale curves. onSelected and
 * onDeselected change bold only when isBlod is set, then redraw.
 */
package tv.douyu.view.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MiddleScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    /**
     * Smallest scale factor; 0.75 means a title that is not in focus is drawn at three quarters of
     * full size.
     */
    public float mMinScale = 0.75f;
    public boolean isBlod = false;

    /**
     * Mutable holder, so that several title views can share and update one currentIndex.
     */
    public static class Index {
        public Integer currentIndex = 0;
    }

    public Index index;

    public MiddleScaleTransitionPagerTitleView(Context context, Index i) {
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
                // This runs from 1 at percent 0 down to 0 at 0.5, so with mMinScale 0.75 and
                // percent 0.2 the title is drawn at 1 - 0.25 * 0.6 = 0.85.
                float th = (1 - enterPercent - 0.5f) * 2;//通过系数算出滑动的百分比
                setScaleX((mMinScale - 1) * th + 1);
                setScaleY((mMinScale - 1) * th + 1);
                return;
            }
            scale = 0;

        } else {
            // For the other titles, percent 0.75 gives th 0.5 and a scale of 0.75 + 0.25 * 0.5 =
            // 0.875.
            float th = (percent - 0.5f) * 2;
            if (this.index.currentIndex == index) {
                scale = 1;
            } else {
                scale = th;
            }
            getPaint().setFakeBoldText(true);
        }
        setScaleX(mMinScale + (1.0f - mMinScale) * scale);
        setScaleY(mMinScale + (1.0f - mMinScale) * scale);

        //滑到最后时,记录当前位置
        if (enterPercent == 1.0f) {
            this.index.currentIndex = index;
        }
        // A gap of two means the recorded index skipped a page, and integer averaging puts it
        // between the two: 1 and 3 give 2.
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
            // A title that is not the recorded one shrinks from full size at 0 to mMinScale at
            // 0.5, and it stays at mMinScale after that.
            if (this.index.currentIndex != index) {
                float th = (1 - leavePercent - 0.5f) * 2;
                setScaleX(mMinScale + (1.0f - mMinScale) * th);
                setScaleY(mMinScale + (1.0f - mMinScale) * th);
                return;
            }
            // The recorded title keeps full size until halfway, then shrinks linearly to mMinScale
            // at 1.
            scale = 0;

        } else {
            getPaint().setFakeBoldText(false);
            if (this.index.currentIndex != index) {
                scale = 1;
            } else {
                float th = (leavePercent - 0.5f) * 2;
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
