/*
 * setAdapter registers this layout as the adapter's listener and builds the tags at once. The
 * adapter's notifyDataChanged comes back through onChanged and rebuilds all of them. A rebuild
 * only sets mTagsChanged; the next onLayout clears it and tells the OnTagChangeListener. The
 * listener therefore runs once per rebuild, and only after the new tags have positions.
 */
package com.tencent.tv.qie.player.ui.FlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A FlowLayout whose tags come from a TagAdapter. A click on a tag goes to the OnTagClickListener;
 * the OnTagChangeListener hears each time the tags have been laid out anew.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagChangeListener {
        void onTagChange();
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private OnTagChangeListener mOnTagChangeListener;
    /**
     * Set by changeAdapter and cleared by onLayout, so layouts without a rebuild never reach the
     * listener.
     */
    private boolean mTagsChanged;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter must be non-null, and it keeps only this layout as its listener.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setOnTagChangeListener(OnTagChangeListener onTagChangeListener) {
        mOnTagChangeListener = onTagChangeListener;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild discards all tag views and asks the adapter for new ones, so any state
        // held in the old views is lost.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // Tags without params get wrap-content MarginLayoutParams with no margins; other
            // params are converted by FlowLayout when the tag is added.
            if (tagView.getLayoutParams() == null) {
                tagView.setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The position is fixed when the tag is built. mOnTagClickListener is read at click
            // time, so it may be set after setAdapter.
            tagView.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
        mTagsChanged = true;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    /**
     * The width all tags take side by side, margins included; 0 before they are measured.
     */
    public int getTagWidth() {
        // Adds up the visible tags as if they stood in one row; a total above the available width
        // means the tags wrap.
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mTagsChanged) {
            mTagsChanged = false;
            if (mOnTagChangeListener != null) {
                mOnTagChangeListener.onTagChange();
            }
        }
    }
}
