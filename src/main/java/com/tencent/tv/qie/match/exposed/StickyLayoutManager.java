/*
 * Extends LinearLayoutManager so that the nearest StickyHeader item at or above the first visible
 * row is shown pinned over the list's top edge. After each layout pass and vertical scroll,
 * updatePinned reads the items from the StickyHeaderHandler, creates and binds a separate view
 * holder for that header, adds its view to the list's parent and positions it with translations;
 * unpin removes it again. The list reference is held only between attach and detach.
 */
package com.tencent.tv.qie.match.exposed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A vertical list whose current StickyHeader item stays pinned above the list; the next header
 * pushes it out as it arrives. The pinned copy is drawn in the list's parent and may be raised
 * (elevateHeaders) to cast a shadow.
 */
public class StickyLayoutManager extends LinearLayoutManager {
    private final StickyHeaderHandler mHandler;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mPinned;
    private int mPinnedPosition = RecyclerView.NO_POSITION;
    /**
     * Pinned-header elevation in dp, turned into pixels with the display density when it is
     * applied.
     */
    private float mElevation = 5;

    public StickyLayoutManager(Context context, StickyHeaderHandler handler) {
        super(context);
        mHandler = handler;
    }

    /**
     * Raises the pinned header by the default 5dp, or not at all.
     */
    public void elevateHeaders(boolean elevate) {
        elevateHeaders(elevate ? 5 : 0);
    }

    /**
     * Raises the pinned header by dp.
     */
    public void elevateHeaders(int dp) {
        mElevation = dp;
        if (mPinned != null) {
            // Example: 5dp at density 3 gives 15px; an already pinned view is updated at once, and
            // later copies take mElevation.
            mPinned.itemView.setElevation(dp * mPinned.itemView.getResources().getDisplayMetrics().density);
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // The pinned view lives in the parent, not in the list, so it must be removed explicitly
        // when the list leaves the window.
        unpin();
        mRecyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        updatePinned();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        updatePinned();
        return scrolled;
    }

    /**
     * The pinned copy is laid over the list, which only parents that stack children allow.
     */
    private static boolean canOverlay(Object parent) {
        return parent instanceof FrameLayout || parent instanceof RelativeLayout || parent instanceof ConstraintLayout;
    }

    private boolean isHeader(List<?> data, int position) {
        // Out-of-range positions count as non-headers, so the backward walk stops cleanly at -1.
        return position >= 0 && position < data.size() && data.get(position) instanceof StickyHeader;
    }

    private void updatePinned() {
        List<?> data = mHandler.getAdapterData();
        int first = findFirstVisibleItemPosition();
        // Nothing is pinned without an attached list, adapter data, a visible row, or a parent
        // that can stack the copy over the list.
        if (mRecyclerView == null || data == null || first == RecyclerView.NO_POSITION
                || !canOverlay(mRecyclerView.getParent())) {
            unpin();
            return;
        }
        int header = first;
        while (header >= 0 && !isHeader(data, header)) {
            header--;
        }
        View firstView = findViewByPosition(first);
        // No copy is needed when the header is itself the first visible row and still fully shown,
        // with its top at or below the list's top.
        if (header < 0 || (header == first && firstView != null && firstView.getTop() >= 0)) {
            unpin();
            return;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        // A different header replaces the old copy: a new holder is bound and added to the parent
        // at the list's width and wrap-content height.
        if (header != mPinnedPosition || mPinned == null) {
            unpin();
            mPinned = adapter.createViewHolder(mRecyclerView, adapter.getItemViewType(header));
            adapter.bindViewHolder(mPinned, header);
            mPinned.itemView.setElevation(mElevation * mRecyclerView.getResources().getDisplayMetrics().density);
            ((ViewGroup) mRecyclerView.getParent()).addView(mPinned.itemView,
                    new ViewGroup.LayoutParams(mRecyclerView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
            mPinnedPosition = header;
        }
        float offset = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            // Same push-out rule as the decoration: with a pinned height of 80 and the next
            // header's top at 30, the offset is -50.
            if (position > header && isHeader(data, position) && child.getTop() < mPinned.itemView.getHeight()) {
                offset = child.getTop() - mPinned.itemView.getHeight();
                break;
            }
        }
        // The translations place the copy at the list's own left and top inside the parent, moved
        // up by the offset.
        mPinned.itemView.setTranslationX(mRecyclerView.getLeft());
        mPinned.itemView.setTranslationY(mRecyclerView.getTop() + offset);
    }

    private void unpin() {
        if (mPinned != null && mPinned.itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPinned.itemView.getParent()).removeView(mPinned.itemView);
        }
        mPinned = null;
        mPinnedPosition = RecyclerView.NO_POSITION;
    }
}
