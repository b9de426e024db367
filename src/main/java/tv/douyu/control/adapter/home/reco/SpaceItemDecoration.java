/*
 * Adds spacing around items of adapter view types 5 and 6 in a RecyclerView whose adapter is a
 * BaseMultiItemQuickAdapter. For those rows it reads the LiveItem behind the entry and chooses
 * offsets by its type. Even types 0, 2 and 4 get the larger gap on the left, and odd types 1, 3
 * and 5 get it on the right. Both get the larger gap below and none above.
 */
package tv.douyu.control.adapter.home.reco;

import android.content.res.Resources;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.home.reco.bean.LiveItem;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Resources resources = parent.getContext().getResources();
        // Dimensions come back as pixel floats and are truncated to int when written. For example,
        // 27.5 and 13.75 become 27 and 13.
        final float bigSpace = resources.getDimension(R.dimen.dp10);
        final float smallSpace = resources.getDimension(R.dimen.dp5);

        BaseMultiItemQuickAdapter adapter = (BaseMultiItemQuickAdapter) parent.getAdapter();
        int pos = parent.getChildAdapterPosition(view);
        int viewType = parent.getAdapter().getItemViewType(pos);

        float top = 0, bottom = 0, right = 0, left = 0;
        // only view types 5 and 6 get spacing
        if (viewType != 6 && viewType != 5) {
            return;

        } else {
            LiveItem liveItem = (LiveItem) ((BaseMultiItem) adapter.getItem(pos)).data();

            switch (liveItem.getType()) {
                case 0:
                case 2:
                case 4:
                    top = 0;
                    bottom = bigSpace;
                    left = bigSpace;
                    right = smallSpace;
                    break;
                case 1:
                case 3:
                case 5:
                    top = 0;
                    bottom = bigSpace;
                    left = smallSpace;
                    right = bigSpace;
                    break;
                // Any other type ends with all four offsets zero, since the local values are still
                // zero when written below.
                default:
                    outRect.top = 0;
                    outRect.bottom = 0;
                    outRect.left = 0;
                    outRect.right = 0;
                    break;
            }

            outRect.bottom = (int) bottom;
            outRect.top = (int) top;
            outRect.right = (int) right;
            outRect.left = (int) left;
        }
    }
}
