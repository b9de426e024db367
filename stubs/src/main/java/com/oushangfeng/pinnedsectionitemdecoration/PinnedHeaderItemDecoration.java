/*
 * Stand-in for PinnedSectionItemDecoration's PinnedHeaderItemDecoration
 * (com.oushangfeng.pinnedsectionitemdecoration): keeps the section header (the last row of the
 * pinned view type above the list's top) drawn at the top of the list, pushed up by the next
 * header, and draws an optional divider under every row.
 */
package com.oushangfeng.pinnedsectionitemdecoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration {
    private final int mPinnedHeaderType;
    private final boolean mEnableDivider;
    private final int mDividerId;
    private Drawable mDivider;
    private RecyclerView.ViewHolder mHeaderHolder;
    private int mHeaderPosition = RecyclerView.NO_POSITION;
    // rows that change (removed, added, moved or rebound) bind the pinned header again
    private final RecyclerView.AdapterDataObserver mRowsObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            mHeaderPosition = RecyclerView.NO_POSITION;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    private PinnedHeaderItemDecoration(Builder builder) {
        mPinnedHeaderType = builder.mPinnedHeaderType;
        mEnableDivider = builder.mEnableDivider;
        mDividerId = builder.mDividerId;
    }

    private Drawable divider(RecyclerView parent) {
        if (mDivider == null && mEnableDivider && mDividerId != 0) {
            mDivider = ContextCompat.getDrawable(parent.getContext(), mDividerId);
        }
        return mDivider;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = divider(parent);
        outRect.set(0, 0, 0, divider == null ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable divider = divider(parent);
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom();
            divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || parent.getChildCount() == 0) return;
        int first = parent.getChildAdapterPosition(parent.getChildAt(0));
        int headerPosition = RecyclerView.NO_POSITION;
        for (int p = Math.min(first, adapter.getItemCount() - 1); p >= 0; p--) {
            if (adapter.getItemViewType(p) == mPinnedHeaderType) {
                headerPosition = p;
                break;
            }
        }
        if (headerPosition == RecyclerView.NO_POSITION) return;
        if (mHeaderHolder == null) {
            mHeaderHolder = adapter.createViewHolder(parent, mPinnedHeaderType);
            adapter.registerAdapterDataObserver(mRowsObserver);
            mHeaderPosition = RecyclerView.NO_POSITION;
        }
        View header = mHeaderHolder.itemView;
        if (headerPosition != mHeaderPosition) {
            adapter.onBindViewHolder(mHeaderHolder, headerPosition);
            mHeaderPosition = headerPosition;
        }
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        header.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        int offset = 0;
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && adapter.getItemViewType(position) == mPinnedHeaderType) {
                if (child.getTop() < header.getMeasuredHeight()) offset = child.getTop() - header.getMeasuredHeight();
                break;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), parent.getPaddingTop() + offset);
        // The header is only painted onto the canvas and takes no touches, so taps on it reach the
        // rows below; the library can report taps on the pinned header to a click listener.
        header.draw(c);
        c.restore();
    }

    public static class Builder {
        private final int mPinnedHeaderType;
        private boolean mEnableDivider;
        private int mDividerId;

        public Builder(int pinnedHeaderType) {
            mPinnedHeaderType = pinnedHeaderType;
        }

        public Builder setDividerId(int dividerId) {
            mDividerId = dividerId;
            return this;
        }

        public Builder enableDivider(boolean enableDivider) {
            mEnableDivider = enableDivider;
            return this;
        }

        public PinnedHeaderItemDecoration create() {
            return new PinnedHeaderItemDecoration(this);
        }
    }
}
