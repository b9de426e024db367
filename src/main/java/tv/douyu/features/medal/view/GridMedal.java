/*
 * Shows a list of child models as a three-column grid that never scrolls on either axis, sized to
 * match the parent's width and wrap its content height.
 */
package tv.douyu.features.medal.view;

import android.content.Context;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.epoxy.Carousel;
import com.airbnb.epoxy.ModelView;

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
public class GridMedal extends Carousel {

    private static final int spanCount = 3;

    public GridMedal(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Both scroll checks return false, so this grid never scrolls by itself; with vertical
        // orientation, items fill three spans per row, so seven models make rows of 3, 3 and 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        return gridLayoutManager;

    }
}
