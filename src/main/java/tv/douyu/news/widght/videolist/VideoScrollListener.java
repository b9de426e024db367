/*
 * Drives autoplay in a RecyclerView from scroll events. While the list scrolls, it asks the
 * callback to stop the playing item once less than 80% of it shows. After scrolling settles and
 * playDelay milliseconds pass, it asks the callback to play each other playable child that is at
 * least 80% visible. Children map to adapter positions as firstVisiblePosition plus the child
 * index, which needs a LinearLayoutManager. playPosition is static, so all instances share it; in
 * this class only updateLightPosition assigns it.
 */
package tv.douyu.news.widght.videolist;

import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class VideoScrollListener extends RecyclerView.OnScrollListener {

    public interface VideoStatusCallback {
        /**
         * 控制是否可以播放
         */
        boolean canPlay(RecyclerView recyclerView, int currentPlayPosition);

        /**
         * 锁定这个位置的UI
         */
        void lightPosition(RecyclerView recyclerView, int currentPosition,View view);

        /**
         * 解除这个位置UI的锁定
         */
        void unLightPosition(RecyclerView recyclerView, int lastPosition, View view);

        /**
         * 停止这个位置的视频播放
         */
        void stopPlay(RecyclerView recyclerView, int lastPosition);

        /**
         * 播放这个位置的视频
         */
        void playPosition(RecyclerView recyclerView, int currentPosition);
    }

    /** 正在播放的视频位置 */
    public static int playPosition = -1;
    /**
     * Set when a scroll pass stops the playing item, so it holds the last position stopped for low
     * visibility.
     */
    public static int stopPosition = -1;

    private final VideoStatusCallback callback;

    private boolean scrolling = false;
    private int scrollOffset = 0;
    private int firstVisiblePosition = 0;
    private boolean scrollingDown = true;
    /**
     * The scroll offset taken when a drag or settle begins, compared at idle to set scrollingDown.
     */
    private float lastScrollY;
    /** 滚动停止,需要播放视频的时间延迟 */
    public long playDelay = 250;
    /** 正在锁定的位置 */
    private int lightedPosition = -2;

    /**
     * The last RecyclerView seen by a scroll callback. playCheckTask reads it, and
     * onScrollStateChanged sets it before posting the task.
     */
    public RecyclerView recyclerView;


    public VideoScrollListener(VideoStatusCallback callback) {
        this.callback = callback;
    }

    /**
     * Runs one synthetic scroll pass and then an idle event 50 ms later. With the default
     * playDelay, the play check fires about 300 ms after this call without any user scroll.
     */
    public void autoPlay(final RecyclerView recyclerView) {
        recyclerView.postDelayed(() -> {
            onScrolled(recyclerView, 0, 0);
            onScrollStateChanged(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }, 50);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.recyclerView = recyclerView;
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                scrollingDown = recyclerView.getScrollY() - lastScrollY > 0;
                scrolling = false;
                // Because the check is posted with a delay, a new drag or settle, which removes
                // the callback, cancels it if the list moves again before it runs.
                recyclerView.postDelayed(playCheckTask, playDelay);
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                scrolling = true;
                lastScrollY = recyclerView.getScrollY();
                recyclerView.removeCallbacks(playCheckTask);

                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                scrolling = true;
                lastScrollY = recyclerView.getScrollY();
                recyclerView.removeCallbacks(playCheckTask);

                break;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.recyclerView = recyclerView;
        super.onScrolled(recyclerView, dx, dy);
        stopPlayIfInvisible(recyclerView);
    }

    private void stopPlayIfInvisible(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            firstVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // 滚动中,如果播放的视频移出屏幕,就直接停止播放
            if (firstVisiblePosition != RecyclerView.NO_POSITION) {
                // The child index is the distance from the first visible item: first visible 5 and
                // playPosition 7 give child 2. With playPosition -1 the index is negative,
                // getChildAt returns null, and nothing is stopped.
                View child = recyclerView.getChildAt(playPosition - firstVisiblePosition);
                if (child != null) {
                    int visibilityPercents = getVisibilityPercents(child);
                    if (visibilityPercents < 80) {

                        callback.stopPlay(recyclerView, playPosition);
                        // playPosition is left unchanged here, so stopPlay is called again on each
                        // further scroll event while that item stays under 80%.
                        stopPosition = playPosition;
                    }
                }
            }
        }
    }

    /**
     * 播放页计算
     */
    private Runnable playCheckTask = new Runnable() {
        @Override
        public void run() {
            // The cast has no type check, so this task needs a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                int visibilityPercents = getVisibilityPercents(view);
                if (visibilityPercents >= 80) {//有80%看见就可播放
                    int position = firstVisiblePosition + i;
                    // The current item is skipped so it is not restarted; every other qualifying
                    // child that canPlay accepts gets a playPosition call.
                    if (position != playPosition) {
                        if (callback.canPlay(recyclerView, position)) {
                            callback.playPosition(recyclerView, position);
                        }
                    }
                }

            }
        }
    };

    /**
     * Keeps one highlighted item. An existing lock survives while its view is at least 90%
     * visible; otherwise the first playable child at 65% or more takes the lock, and the other
     * playable children are un-highlighted. Afterwards, the first and last visible children are
     * stopped, and playPosition is reset to -1, when they are playable and under 65% visible.
     */
    private void updateLightPosition(RecyclerView recyclerView, int firstPosition, int childCount) {
        if (recyclerView == null) {
            return;
        }
        // 如果锁定的View可见比例低于阈值,解除锁定
        boolean needNewLightPosition = true;
        View view = recyclerView.getChildAt(lightedPosition - firstPosition);
        if (view != null && getVisibilityPercents(view) >= 90) {
            needNewLightPosition = false;
        } else {
            lightedPosition = -2;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            // Once a lock exists, or when a child is under 65%, the child can only be
            // un-highlighted, and only if it is playable and is not the locked position.
            if (!needNewLightPosition || getVisibilityPercents(childAt) < 65) {
                // 不是锁定位置的可播放View解除锁定
                if (lightedPosition != firstPosition + i && callback.canPlay(recyclerView, firstPosition + i)) {
                    callback.unLightPosition(recyclerView, firstPosition + i, childAt);
                }
                continue;
            }
            if (callback.canPlay(recyclerView, firstPosition + i)) {
                lightedPosition = firstPosition + i;
                callback.lightPosition(recyclerView, lightedPosition, childAt);
                needNewLightPosition = false;
            }
        }
        if (playPosition == lightedPosition) {
        }

        //第一个可见View可播放且可见比例不足时,停止播放
        if (callback.canPlay(recyclerView, firstPosition) && getVisibilityPercents(recyclerView.getChildAt(0)) < 65) {
            callback.stopPlay(recyclerView, firstPosition);
            playPosition = -1;
        }
        //最后一个可见View可播放且可见比例不足时,停止播放
        if (callback.canPlay(recyclerView, firstPosition + childCount - 1) && getVisibilityPercents(recyclerView.getChildAt(childCount - 1)) < 65) {
            callback.stopPlay(recyclerView, firstPosition + childCount - 1);
            playPosition = -1;
        }
    }


    /**
     * A shared scratch rect: getVisibilityPercents fills it through getLocalVisibleRect, and
     * isTopCut and isBottomCut read that last result, so they are only meaningful after that call.
     */
    final private Rect visibleRect = new Rect();

    /**
     * 判断 view 可见比例
     *
     * @return view 可见比例的百分数
     */
    public int getVisibilityPercents(View view) {
        int percents = 0;

        view.getLocalVisibleRect(visibleRect);
        int height = view.getHeight();

        // A zero height counts as 0% visible, which also keeps the divisions below from dividing
        // by zero.
        if (height == 0) {
            return 0;
        }
        if (isTopCut()) {
            int visibleHeight = visibleRect.top;

            // A positive top means the top is clipped: height 200 with top 50 gives (200 - 50) *
            // 100 / 200 = 75.
            percents = (height - visibleHeight) * 100 / height;
        } else if (isBottomCut(height)) {
            int visibleHeight = visibleRect.bottom;

            // Bottom clipped: bottom 160 of height 200 gives 160 * 100 / 200 = 80. A rect matching
            // none of the three cases leaves the result at 0.
            percents = visibleHeight * 100 / height;
        } else if (visibleRect.top == 0 && visibleRect.bottom == height) {
            percents = 100;
        }

        return percents;
    }

    /**
     * view的底部是否被剪切
     *
     * @return 是否被剪切
     */
    private boolean isBottomCut(int height) {
        return visibleRect.bottom > 0 && visibleRect.bottom < height;
    }

    private boolean isTopCut() {
        return visibleRect.top > 0;
    }
}
