/*
 * Gives the items of a two-column list mirrored horizontal insets. Even and odd layout positions
 * swap firstSpace and secondSpace between left and right. When skipFirst is set, position 0 gets
 * no inset and the parity flips for every later item.
 */
package tv.douyu.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AllLiveSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private float secondSpace;
    private float firstSpace;
    private boolean skipFirst;

    public AllLiveSpacesItemDecoration(boolean skipFirst, float firstSpace, float secondSpace) {
        this.firstSpace = firstSpace;
        this.secondSpace = secondSpace;
        this.skipFirst = skipFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first, so the early return for position 0 leaves zero horizontal insets. Top and
        // bottom are left as passed in.
        outRect.left = 0;
        outRect.right = 0;

        if (skipFirst) {
            if (parent.getChildLayoutPosition(view) == 0) {
                return;
            } else {
                // Example with firstSpace 10 and secondSpace 4: position 1 gets left 10, right 4,
                // and position 2 gets left 4, right 10. The float spaces are truncated by the int
                // cast.
                if (parent.getChildLayoutPosition(view) % 2 == 0) {
                    outRect.left = (int) secondSpace;
                    outRect.right = (int) firstSpace;
                } else {
                    outRect.left = (int) firstSpace;
                    outRect.right = (int) secondSpace;
                }
            }
        } else {
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = (int) firstSpace;
                outRect.right = (int) secondSpace;
            } else {
                outRect.left = (int) secondSpace;
                outRect.right = (int) firstSpace;
            }
        }


    }
}
