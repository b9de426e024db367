/*
 * Spaces a two-column list. Every item gets the bottom gap. By position parity, the left column
 * takes the outer gap on its left and the center gap on its right, and the right column the
 * reverse. Offsets are set only when the adapter is a BaseQuickAdapter with data.
 */
package tv.douyu.home.live;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class SpacesTwoItemDecoration extends RecyclerView.ItemDecoration {

    //左右两边距
    private float edgeSpace;
    //中间间隔
    private float centerSpace;
    //底部间隔
    private float bottomSpace;

    public SpacesTwoItemDecoration(float edgeSpace, float centerSpace, float bottomSpace) {
        this.edgeSpace = edgeSpace;
        this.centerSpace = centerSpace;
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getAdapter() instanceof BaseQuickAdapter) {
            BaseQuickAdapter adapter = (BaseQuickAdapter) parent.getAdapter();
            // With another adapter type or no data, outRect stays as RecyclerView passed it, so an
            // empty list gets no spacing.
            if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                //只显示两列
                outRect.bottom = (int) bottomSpace;
                int pos = parent.getChildLayoutPosition(view);
                // Position 0 gets left = edgeSpace and right = centerSpace; position 1 gets left =
                // centerSpace and right = edgeSpace. The int casts truncate, so 7.9 becomes 7.
                if (pos % 2 == 0) {
                    //为偶数个左边加一个距离
                    outRect.left = (int) edgeSpace;
                    outRect.right = (int) centerSpace;
                } else {
                    outRect.left = (int) centerSpace;
                    outRect.right = (int) edgeSpace;
                }
            }
        }
    }
}
