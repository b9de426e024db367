/*
 * Sticky-header layout manager whose scrollToPosition snaps the requested item to the top of the
 * list.
 */
package tv.douyu.competition.mvp.ui.adapter;

import android.content.Context;

import com.tencent.tv.qie.match.exposed.StickyHeaderHandler;
import com.tencent.tv.qie.match.exposed.StickyLayoutManager;

/**
 * 滚动到指定位置时将该项对齐到顶部
 */

public class TopSnappedStickyLayoutManager extends StickyLayoutManager {
    public TopSnappedStickyLayoutManager(Context context, StickyHeaderHandler stickyHeaderHandler) {
        super(context, stickyHeaderHandler);
    }

    @Override
    public void scrollToPosition(int position) {
        // Offset 0 puts the item's top edge flush with the list's top.
        super.scrollToPositionWithOffset(position, 0);
    }
}
