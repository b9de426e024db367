/*
 * A GridLayoutManager whose layout pass logs and drops an IndexOutOfBoundsException instead of
 * letting it propagate.
 */
package tv.douyu.view.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;

/**
 * 数据在布局过程中被改动时，RecyclerView 会抛 IndexOutOfBoundsException；这里吞掉这次布局，等下次刷新
 */
public class SafeGridLayoutManager extends GridLayoutManager {

    public SafeGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("SafeGridLayoutManager", "onLayoutChildren", e);
        }
    }
}
