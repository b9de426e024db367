/*
 * Rebuilds every tag view from the adapter on each data change and forwards clicks together with
 * the tag's position. A rebuild only raises a flag. The next onLayout then sums the widths and
 * fires the change callback once, after the new children have been measured.
 */
package tv.douyu.view.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 由 TagAdapter 生成标签的流式布局，可监听标签点击；标签重建并完成布局后回调 OnTagChangeListener，
 * 此时 getTagWidth() 为全部标签排成一行的总宽度
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter tagAdapter;
    private OnTagClickListener onTagClickListener;
    private OnTagChangeListener onTagChangeListener;
    private int tagWidth;
    private boolean tagsChanged;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagChangeListener {
        void onTagChange();
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        // Registers this layout as the adapter's only listener, replacing any earlier one, and
        // builds the tags at once.
        tagAdapter.setOnDataChangedListener(this);
        onChanged();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        onTagChangeListener = listener;
    }

    public int getTagWidth() {
        return tagWidth;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged() {
        // All old tags are dropped and recreated, so views from getView are not reused across
        // changes.
        removeAllViews();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            // Copying the index into a final local gives each click lambda its own position.
            final int position = i;
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            tagView.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                }
            });
            addView(tagView);
        }
        tagsChanged = true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int width = 0;
        // Sums every child's measured width plus margins as if all were on one row, whatever rows
        // they were placed in. Example: tags of 60 and 80 with margins of 8 on each side give 76 +
        // 96 = 172.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        tagWidth = width;
        if (tagsChanged) {
            // The flag is cleared before the callback, so a layout triggered from inside the
            // listener does not notify a second time.
            tagsChanged = false;
            if (onTagChangeListener != null) {
                onTagChangeListener.onTagChange();
            }
        }
    }
}
