/*
 * Decides which RecyclerView item should play video by measuring how much of each child is
 * visible. During scrolling, onScrolled checks the playPosition item and calls stopPlay once it
 * drops below 70%. When scrolling goes idle, delayRunner is posted after playDelay ms. It asks to
 * play each child that is at least 70% visible, is not playPosition and is accepted by canPlay.
 * Dragging or settling cancels a pending run. playPosition and stopPosition are static, so all
 * instances share them, and each constructor resets both to -1.
 */
package com.tencent.tv.qie.news.widght.videolist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VideoScrollListener extends RecyclerView.OnScrollListener {

    private final VideoStatusCallback callback;
    /**
     * Public and static, so it is written from outside and shared across instances. -1 is the
     * reset value.
     */
    public static int playPosition = -1;
    public static int stopPosition = -1;
    //RecyclerView当前是否在滚动 true or false
    private boolean mScrollState = false;

    public VideoScrollListener(VideoStatusCallback callback) {
        this.callback = callback;
        playPosition=-1;
        stopPosition=-1;
    }


    private int lastItemPosition = 0;//界面显示的最后一项下标
    private int firstItemPosition = 0;//界面显示的第一项下标
    private boolean isUpScroll = true;//下滚动
    private float y;

    private void computePlayerPosition(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstItemPosition == -1)
                return;
            // getChildAt takes a child index, so the adapter position is shifted by the first
            // visible one. For example, playPosition 7 with first 5 reads child 2. An index of -1
            // or past the child count yields null, and nothing is stopped.
            View view = recyclerView.getChildAt(playPosition - firstItemPosition);
            if (view!=null&&getVisibilityPercents(view) < 70) {
                callback.stopPlay(recyclerView, playPosition);
                // Records which item was stopped for scrolling out of view.
                stopPosition = playPosition;
            }
        }
    }


    /**
     * 滑动到最后和第一个可见的是否停止播放
     */
    private void srcollVisible(RecyclerView recyclerView, int first, int lastPosition) {
        if (recyclerView == null)
            return;
        // The lit item stays lit only while at least 90% visible, otherwise lightPosition resets
        // to -2.
        View light = recyclerView.getChildAt(lightPosition - first);
        boolean isLight = false;
        if (light != null && getVisibilityPercents(light) >= 90) {
            isLight = true;
        } else {
            lightPosition = -2;
        }
        //判断第一个和最后一个子的可见范围，超过就调用停止播放，或者不在播放的可见范围

        for (int i = 0; i < lastPosition; i++) {
            View view = recyclerView.getChildAt(i);
            //让最清晰的播放
            if (!isLight && getVisibilityPercents(view) >= 65) {
                if (callback.canPlay(recyclerView, i + first)) {
                    lightPosition = i + first;
                    callback.lightPosition(recyclerView, lightPosition, view);
                    isLight = true;
                }
            } else if (lightPosition != i + first && callback.canPlay(recyclerView, i + first)) {
                callback.unLightPosition(recyclerView, i + first, view);
            }
        }
        // The first and last children are stopped if playable and under 65% visible, and
        // playPosition then resets to -1.
        if (callback.canPlay(recyclerView, first) && getVisibilityPercents(recyclerView.getChildAt(0)) < 65) {
            callback.stopPlay(recyclerView, first);
            playPosition = -1;
        }

        if (callback.canPlay(recyclerView, first + lastPosition - 1) && getVisibilityPercents(recyclerView.getChildAt(lastPosition - 1)) < 65) {
            callback.stopPlay(recyclerView, first + lastPosition - 1);
            playPosition = -1;
        }


    }

    /**
     * Delay in milliseconds between going idle and trying to play.
     */
    public long playDelay = 250;
    private int lightPosition =-2;
    private Runnable delayRunner = new Runnable() {
        @Override
        public void run() {
            // Uses the RecyclerView stored by the last scroll callback.
            RecyclerView recyclerView = VideoScrollListener.this.recyclerView;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                // Several children can pass this test, and each one gets a playPosition call.
                if (getVisibilityPercents(child) >= 70 && firstItemPosition + i != playPosition && callback.canPlay(recyclerView, firstItemPosition + i)) {
                    callback.playPosition(recyclerView, firstItemPosition + i);
                }
            }
        }
    };
    public RecyclerView recyclerView;

    /**
     * Runs the scroll checks after 50 ms with dy 0 and the idle state, so delayRunner gets posted
     * and visible items start without any user scroll.
     */
    public void autoPlay(RecyclerView recyclerView) { //初始化，直接调用滑动走判断逻辑
        recyclerView.postDelayed(()->{
            onScrolled(recyclerView, 0, 0);
            onScrollStateChanged(recyclerView, 0);
        },50);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.recyclerView = recyclerView;

        switch (newState) {
            //当前状态为停止滑动
            case RecyclerView.SCROLL_STATE_IDLE:
                // Compares scrollY with the value saved when the scroll began.
                isUpScroll = (recyclerView.getScrollY() - y) > 0;//向下滑动y轴移动距离为正值
                mScrollState = false;
                recyclerView.postDelayed(delayRunner, playDelay);
                break;

            //当前状态为开始滑动
            case RecyclerView.SCROLL_STATE_DRAGGING:
                mScrollState = true;
                y = recyclerView.getScrollY();
                // Cancels a pending start so nothing begins playing mid-scroll.
                recyclerView.removeCallbacks(delayRunner);
                break;
            //当前状态为滑动中
            case RecyclerView.SCROLL_STATE_SETTLING:
                mScrollState = true;
                y = recyclerView.getScrollY();
                recyclerView.removeCallbacks(delayRunner);
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.recyclerView = recyclerView;
        computePlayerPosition(recyclerView);
    }

    /**
     * Reused by every call, and each call overwrites it.
     */
    private final Rect mCurrentViewRect = new Rect();

    /**
     * getLocalVisibleRect fills the visible part in the view's own coordinates. With height 400, a
     * clipped top of 100 gives 300*100/400 = 75, and a visible bottom of 300 gives 75. A fully
     * shown rect stays 100, any other rect gives 0, and zero height returns 0 before any division.
     */
    public int getVisibilityPercents(View currentView) {
        int percents = 100;
        currentView.getLocalVisibleRect(mCurrentViewRect);
        int height = currentView.getHeight();

        if (height == 0)
            return 0;
        if (viewIsPartiallyHiddenTop()) {
            percents = (height - mCurrentViewRect.top) * 100 / height;
        } else if (viewIsPartiallyHiddenBottom(height)) {
            percents = mCurrentViewRect.bottom * 100 / height;
        } else if ((mCurrentViewRect.top != 0 || mCurrentViewRect.bottom != height)) {
            percents = 0;
        }
        return percents;
    }

    private boolean viewIsPartiallyHiddenBottom(int height) {
        return mCurrentViewRect.bottom > 0 && mCurrentViewRect.bottom < height;
    }

    private boolean viewIsPartiallyHiddenTop() {
        return mCurrentViewRect.top > 0;
    }


    /**
     * Implemented by the list owner. The listener only decides positions and leaves starting,
     * stopping and highlighting to these calls.
     */
    public interface VideoStatusCallback {
        /**
         * 是否可以播放 （滑动区域是70%，静止90%进行播放）
         */
        boolean canPlay(RecyclerView recyclerView, int position);

        void lightPosition(RecyclerView recyclerView, int position, View view);

        void unLightPosition(RecyclerView recyclerView, int position, View view);

        /**
         * 播放指定位置的视频
         */
        void playPosition(RecyclerView recyclerView, int position);


        /**
         * 停止播放
         */
        void stopPlay(RecyclerView recyclerView, int position);
    }


}
