/*
 * Supplies per-item spacing for a recommendation RecyclerView whose adapter is a
 * BaseMultiItemQuickAdapter holding HomeRecoEntry items. For each child, getItemOffsets finds the
 * entry at that adapter position and reads its spaceType() code. It then maps that code to left,
 * right, top and bottom offsets built from dimension resources. The constants below are those
 * codes, so an entry picks its margins by returning one of them; the decoration keeps no state
 * between calls.
 */
package tv.douyu.main;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.torvevia.task.R;

public class SpaceRecoDecoration extends RecyclerView.ItemDecoration {

    /**
     * Title rows get only a top gap, taken from the dp24 dimension, with no side or bottom
     * offsets.
     */
    public static final int SPACE_TITLE = 0;

    // right:12  left :1.5 top:3
    public static final int SPACE_RIGHT_12_TOP_3_LEFT_1_5 = 8;

    // right:1.5  left :12 top:3
    public static final int SPACE_LEFT_12_TOP_3_RIGHT_1_5 = 9;

    // right:1.5  left:12 top:12
    public static final int SPACE_LEFT_12_TOP_12_RIGHT_1_5 = 10;

    // right:12  left :1.5 top:12
    public static final int SPACE_RIGHT_12_TOP_12_LEFT_1_5 = 11;

    // right :12 left:12 top:12
    public static final int SPACE_JUST_RIGHT_LEFT = 1;

    // right :12 left:12 top:12
    public static final int SPACE_RIGHT_LEFT_TOP_12 = 2;

    // right:12 left:12 top:24
    public static final int SPACE_RIGHT_LEFT_TOP_24 = 3;

    // right:4 left:12 top:12
    public static final int SPACE_RIGHT_4_LEFT_TOP_12 = 4;

    // right:12 left:4 top:12
    public static final int SPACE_LEFT_4_RIGHT_TOP_12 = 5;

    // left: 0 bottom: 21
    public static final int SPACE_LEFT_0_BOTTOM_21_TOP_12 = 6;

    // left: 0 bottom: 0
    public static final int SPACE_LEFT_0_BOTTOM_0 = 7;


    public SpaceRecoDecoration() {

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The base implementation zeroes outRect, so a view that leaves through the early return
        // below gets no offsets.
        super.getItemOffsets(outRect, view, parent, state);
        // Each size comes from getDimensionPixelOffset, which returns whole pixels; _dp12 holds
        // the dp24 dimension, which gives SPACE_TITLE and SPACE_RIGHT_LEFT_TOP_24 the larger top
        // gap.
        int dp12 = parent.getResources().getDimensionPixelOffset(R.dimen.dp12);
        // 底下
        int dp21 = parent.getResources().getDimensionPixelOffset(R.dimen.dp21);
        // 中间 标题需要 间距
        int _dp12 = parent.getResources().getDimensionPixelOffset(R.dimen.dp24);
        // getDimensionPixelOffset has already truncated this to whole pixels, so the (int) casts
        // below drop nothing more.
        float dp1_5 = parent.getResources().getDimensionPixelOffset(R.dimen.dp1_5);
        int dp3 = parent.getResources().getDimensionPixelOffset(R.dimen.dp3);

        int dp4 = parent.getResources().getDimensionPixelOffset(R.dimen.dp_4);

        // Both this cast and the HomeRecoEntry cast below assume this adapter and item type; any
        // other throws ClassCastException.
        BaseMultiItemQuickAdapter mItemAdapter = (BaseMultiItemQuickAdapter) parent.getAdapter();
        int positon = parent.getChildAdapterPosition(view);
        // getChildAdapterPosition returns NO_POSITION when the view has no current adapter
        // position.
        if (positon == RecyclerView.NO_POSITION) {
            return;
        }
        int viewType = parent.getAdapter().getItemViewType(positon);
        HomeRecoEntry recoEntry = (HomeRecoEntry) mItemAdapter.getItem(positon);
        int space = recoEntry.spaceType();
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        // A code with no case, such as 12, leaves all four offsets at 0. Example: code 9 yields
        // left = dp12, right = dp1_5, top = dp3, bottom = 0.
        switch (space) {
            case SPACE_TITLE:
                left = 0;
                right = 0;
                top = _dp12;
                bottom = 0;
                break;
            case SPACE_RIGHT_12_TOP_3_LEFT_1_5:
                left = (int) dp1_5;
                right = dp12;
                top = dp3;
                bottom = 0;
                break;
            case SPACE_LEFT_12_TOP_3_RIGHT_1_5:
                left = dp12;
                right = (int) dp1_5;
                top = dp3;
                bottom = 0;
                break;
            case SPACE_LEFT_12_TOP_12_RIGHT_1_5:
                left = dp12;
                right = (int) dp1_5;
                top = dp12;
                bottom = 0;
                break;
            case SPACE_RIGHT_12_TOP_12_LEFT_1_5:
                left = (int) dp1_5;
                right = dp12;
                top = dp12;
                bottom = 0;
                break;
            case SPACE_JUST_RIGHT_LEFT:
                left = dp12;
                right = dp12;
                top = dp12;
                bottom = 0;
                break;
            case SPACE_RIGHT_LEFT_TOP_12:
                left = dp12;
                right = dp12;
                top = dp12;
                bottom = 0;
                break;
            case SPACE_RIGHT_LEFT_TOP_24:
                left = dp12;
                right = dp12;
                top = _dp12;
                bottom = 0;
                break;
            case SPACE_LEFT_4_RIGHT_TOP_12:
                left = dp4;
                right = dp12;
                top = dp12;
                bottom = 0;
                break;
            case SPACE_RIGHT_4_LEFT_TOP_12:
                left = dp12;
                right = dp4;
                top = dp12;
                bottom = 0;
                break;
            // This is the only case that sets a bottom offset.
            case SPACE_LEFT_0_BOTTOM_21_TOP_12:
                left = 0;
                right = 0;
                top = dp12;
                bottom = dp21;
                break;
            case SPACE_LEFT_0_BOTTOM_0:
                left = 0;
                right = 0;
                top = dp12;
                bottom = 0;
                break;
        }
        // The sides are written after the switch, so an unmatched code still sets all four sides
        // to 0.
        outRect.top = top;
        outRect.bottom = bottom;
        outRect.left = left;
        outRect.right = right;

        if (viewType == HomeRecoEntry.Companion.getRECO_LIVE_MATCH()) {

        } else if (viewType == HomeRecoEntry.Companion.getRECO_LIVE_ROOM()) {

        }

    }

}
