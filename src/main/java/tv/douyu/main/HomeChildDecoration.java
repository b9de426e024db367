/*
 * Sets horizontal spacing for children of a RecyclerView. The first child gets the left margin
 * plus the right margin, and every other child gets only a right margin. The last child can use a
 * separate right margin, chosen when lastRightMargin is non-zero.
 */
package tv.douyu.main;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * 首页的recyclerviewdecoration
 */
public class HomeChildDecoration extends RecyclerView.ItemDecoration
{

    private int rightMargin;
    private int leftMargin;
    private int lastRightMargin;

    public HomeChildDecoration(int leftMargin,int rightMargin)
    {
        // Passing 0 as the last margin makes the last item use rightMargin.
        this(leftMargin,rightMargin,0);
    }

    /**
     * 构造函数
     * @param lastRightMargin 最后一个item的右边距，如果为0则使用rightMargin
     */
    public HomeChildDecoration(int leftMargin,int rightMargin,int lastRightMargin)
    {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.lastRightMargin = lastRightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // The superclass call clears outRect, so any side left unset here stays zero.
        super.getItemOffsets(outRect, view, parent, state);
        // The first position is checked before the last, so with a single item it gets leftMargin
        // and rightMargin and lastRightMargin is ignored.
        if(parent.getChildLayoutPosition(view) == 0)
        {
            outRect.left = leftMargin;
            outRect.right = rightMargin;
        }
        else if(parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1)
        {
            // Example: with margins (16, 8, 24) the last item gets right 24; with (16, 8) it gets
            // 8.
            if (lastRightMargin == 0) {
                outRect.right = rightMargin;
            } else {
                outRect.right = lastRightMargin;
            }
        }
        else
        {
            outRect.right = rightMargin;
        }
    }
}
