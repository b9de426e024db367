/*
 * Adds horizontal insets by column: the first item of each group of count gets the left edge, and
 * every item but the last in the group gets a right space.
 */
package tv.douyu.base.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一行 count 个 item 时，行首留 edge（px），同一行相邻 item 之间留 space（px），行尾不留
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

    private final int edge;
    private final int space;
    private final int count;

    public RecyclerItemDecoration(int edge, int space, int count) {
        this.edge = edge;
        this.space = space;
        this.count = count;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position report a negative value, and a zero count would make the
        // modulo throw, so both cases leave the offsets at zero.
        if (position < 0 || count <= 0) {
            return;
        }
        int column = position % count;
        outRect.left = column == 0 ? edge : 0;
        outRect.right = column == count - 1 ? 0 : space;
    }
}
