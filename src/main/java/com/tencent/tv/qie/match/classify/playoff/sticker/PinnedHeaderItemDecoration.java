/*
 * Draws a copy of the nearest header row at or above the first visible row over the top of the
 * list, and optionally a divider under every row. onDrawOver finds that header through the
 * adapter's PinnedHeaderNotifyer view-type check, builds its own view holder for it and caches it
 * by position; an observer registered on the adapter drops that cache on any data change.
 * getItemOffsets and onDraw share the lazily loaded divider drawable.
 */
package com.tencent.tv.qie.match.classify.playoff.sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import tv.douyu.sticker.PinnedHeaderNotifyer;

/**
 * Draws the current header row (a row whose view type the adapter, a PinnedHeaderNotifyer, calls a
 * pinned header type) fixed at the top of the list; the next header pushes it up. With the divider
 * on, the divider drawable is drawn under every row.
 */
public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mDividerId;
    private final boolean mEnableDivider;
    private Drawable mDivider;
    private RecyclerView.ViewHolder mHeader;
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    private RecyclerView.Adapter mObservedAdapter;
    /**
     * Any adapter change may alter the header's content or position, so each callback only drops
     * the cached holder and the next onDrawOver rebuilds it.
     */
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mHeader = null;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mHeader = null;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mHeader = null;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mHeader = null;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mHeader = null;
        }
    };

    /**
     * The divider is used only when it is enabled and given a nonzero resource id; otherwise
     * offsets are zero and nothing is drawn beneath rows.
     */
    private PinnedHeaderItemDecoration(Builder<?> builder) {
        mDividerId = builder.mDividerId;
        mEnableDivider = builder.mEnableDivider;
    }

    public static class Builder<T> {
        private int mDividerId;
        private boolean mEnableDivider;

        public Builder<T> setDividerId(int dividerId) {
            mDividerId = dividerId;
            return this;
        }

        public Builder<T> enableDivider(boolean enable) {
            mEnableDivider = enable;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }

    private Drawable divider(RecyclerView parent) {
        // Loaded once and cached; an id of 0 leaves it null on every call.
        if (mDivider == null && mDividerId != 0) {
            mDivider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
        }
        return mDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = mEnableDivider ? divider(parent) : null;
        // Reserves the divider's intrinsic height below each row, the gap that onDraw paints into.
        outRect.set(0, 0, 0, divider == null ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = mEnableDivider ? divider(parent) : null;
        if (divider == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (!(adapter instanceof PinnedHeaderNotifyer) || parent.getChildCount() == 0) {
            return;
        }
        // When the list gets a new adapter, the observer moves to it and the cached header, which
        // was built from the old adapter, is discarded.
        if (adapter != mObservedAdapter) {
            if (mObservedAdapter != null) {
                mObservedAdapter.unregisterAdapterDataObserver(mDataObserver);
            }
            adapter.registerAdapterDataObserver(mDataObserver);
            mObservedAdapter = adapter;
            mHeader = null;
        }
        PinnedHeaderNotifyer<?> notifyer = (PinnedHeaderNotifyer<?>) adapter;
        // Walks back from the first visible adapter position to the nearest header; if the first
        // child has no position (-1) or no header lies above it, nothing is pinned.
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int header = first;
        while (header >= 0 && !notifyer.isPinnedHeaderType(adapter.getItemViewType(header))) {
            header--;
        }
        if (header < 0) {
            return;
        }
        // The holder is created and bound only when the header position changes or the cache was
        // cleared, then measured at the list's exact width and at its fixed layout height or, if
        // none is set, its own wanted height, and laid out at the origin.
        if (mHeader == null || mHeaderPosition != header) {
            mHeader = adapter.createViewHolder(parent, adapter.getItemViewType(header));
            adapter.bindViewHolder(mHeader, header);
            mHeaderPosition = header;
            View view = mHeader.itemView;
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            int heightSpec = lp != null && lp.height > 0
                    ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        View view = mHeader.itemView;
        int offset = 0;
        // Finds the next header below the pinned one among the visible rows; if its top has
        // entered the pinned header's height, the copy is shifted up by the overlap. Example:
        // height 100 and next header top 40 give offset -60, so the copy ends exactly at 40.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > header && position != RecyclerView.NO_POSITION
                    && notifyer.isPinnedHeaderType(adapter.getItemViewType(position))) {
                if (child.getTop() < view.getHeight()) {
                    offset = child.getTop() - view.getHeight();
                }
                break;
            }
        }
        // The translation is wrapped in save and restore so later drawing on the canvas is not
        // shifted.
        c.save();
        c.translate(0, offset);
        view.draw(c);
        c.restore();
    }
}
