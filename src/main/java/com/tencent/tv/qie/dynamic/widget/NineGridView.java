/*
 * Lays out at most nine child views in a grid. setAdapter builds the children from the adapter,
 * reusing earlier views by position, and records them in imageViews. onMeasure sizes all cells
 * equally, with a special ratio-based size for a single picture. onLayout places the cells row by
 * row using the column count from columns(). Clicks report the cell position to the listener that
 * is current at click time.
 */
package com.tencent.tv.qie.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to nine pictures of a post in a grid: one picture alone at its own ratio, two or four in two
 * columns, otherwise three columns. Cells come from a NineGridAdapter and are reused.
 */
public class NineGridView extends ViewGroup {

    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        View getView(int position, View itemView, int parentWidth, int parentHeight);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    private static final int MAX_COUNT = 9;

    /**
     * Holds the children in position order. onMeasure and onLayout read this list rather than the
     * ViewGroup's child list.
     */
    public List<View> imageViews = new ArrayList<>();
    private NineGridAdapter<?> mAdapter;
    private OnImageClickListener mOnImageClickListener;
    /**
     * The gap between cells: 4 dp converted to pixels, for example 12 px at density 3.
     */
    private final int mSpacing;
    private int mSingleWidthRatio = 1;
    private int mSingleHeightRatio = 1;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * The width:height ratio a single picture is shown at.
     */
    public void setSingleImageSize(int widthRatio, int heightRatio) {
        mSingleWidthRatio = widthRatio;
        mSingleHeightRatio = heightRatio;
        // Only the size of a single-picture grid depends on this ratio, but a new layout pass is
        // always requested.
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void setAdapter(NineGridAdapter<?> adapter) {
        mAdapter = adapter;
        // Adapters with more than nine items are cut to nine. A null adapter clears the grid.
        int count = Math.min(adapter == null ? 0 : adapter.getCount(), MAX_COUNT);
        // The old views are kept so that getView can reuse the view at the same position. Views
        // past the new count are simply dropped.
        List<View> old = new ArrayList<>(imageViews);
        removeAllViews();
        imageViews.clear();
        for (int i = 0; i < count; i++) {
            // The view's current size is passed, which is 0 before the first layout.
            View view = adapter.getView(i, i < old.size() ? old.get(i) : null, getWidth(), getHeight());
            final int position = i;
            view.setOnClickListener(v -> {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(position, v);
                }
            });
            imageViews.add(view);
            addView(view);
        }
        requestLayout();
    }

    private int columns() {
        int count = imageViews.size();
        // For example: 1 → 1 column, 2 or 4 → 2 columns, 3 or 5–9 → 3 columns.
        return count == 1 ? 1 : (count == 2 || count == 4) ? 2 : 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = imageViews.size();
        if (count == 0) {
            setMeasuredDimension(width, 0);
            return;
        }
        // The available width always comes from the spec size, whatever the spec mode.
        int inner = width - getPaddingLeft() - getPaddingRight();
        int cellWidth, cellHeight;
        if (count == 1) {
            // For example, 1000 px of inner width and a 16:9 ratio give a 666 × 374 cell.
            cellWidth = inner * 2 / 3;
            cellHeight = cellWidth * mSingleHeightRatio / mSingleWidthRatio;
        } else {
            // Cells are one third of the width even in two-column layouts. For example, inner
            // width 1000 and spacing 12 give 325 px cells.
            cellWidth = (inner - mSpacing * 2) / 3;
            cellHeight = cellWidth;
        }
        for (View child : imageViews) {
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
        // This is a ceiling division. For example, 4 items in 2 columns make 2 rows, and 5 items
        // in 3 columns make 2 rows.
        int rows = (count + columns() - 1) / columns();
        setMeasuredDimension(width, rows * cellHeight + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < imageViews.size(); i++) {
            View child = imageViews.get(i);
            // Positions come from the measured child size plus spacing. Column = i % columns and
            // row = i / columns; for example, item 4 of 5 is in row 1, column 1.
            int left = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + mSpacing);
            int top = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
