/*
 * Sticky layout manager whose scrollToPosition always scrolls with a zero offset, which puts the
 * target row at the top edge instead of merely bringing it into view.
 */
package com.tencent.tv.qie.match.intergral;

import android.content.Context;

import com.tencent.tv.qie.match.exposed.StickyHeaderHandler;
import com.tencent.tv.qie.match.exposed.StickyLayoutManager;

public class TopSnappedStickyLayoutManager extends StickyLayoutManager {

  public TopSnappedStickyLayoutManager(Context context, StickyHeaderHandler stickyHeaderHandler) {
    super(context, stickyHeaderHandler);
  }

  @Override public void scrollToPosition(int position) {
    super.scrollToPositionWithOffset(position, 0);
  }
}
