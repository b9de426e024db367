/*
 * Receives header scroll events: a start, progress values, an end with visibility, and visibility
 * changes.
 */
package com.torvevia.leguess.recommend;

public interface HeaderScrollable {
    /**
     * 滚动开始
     */
    void onScrollStart();
    /**
     * 滚动中
     */
    void onScrolling(int value);

    /**
     * 滚动结束
     */
    void onScrollEnd(boolean isShow);


    void onHeaderShow(boolean isShow);

}
