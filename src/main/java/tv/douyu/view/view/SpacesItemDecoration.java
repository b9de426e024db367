/*
 * Sets horizontal gaps for a single-row list, with edge spacing on the outer sides of the first
 * and last items and normal spacing elsewhere.
 */
package tv.douyu.view.view;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private float edgeSpacing;
    private float spacing;

    public SpacesItemDecoration(float edgeSpace,float space){
        this.edgeSpacing = edgeSpace;
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,RecyclerView parent, RecyclerView.State state) {
        //首尾两项的外侧使用边缘间距，其余使用普通间距
        if(parent.getChildLayoutPosition(view) == 0){
            outRect.left = (int)edgeSpacing;
            // A one-item list gets edge spacing on both sides. Example with three items, edge 16
            // and space 4: offsets are 16/4, 4/4, 4/16, so neighbours sit 8 apart.
            outRect.right = (int)(parent.getAdapter().getItemCount() == 1 ? edgeSpacing : spacing);
        }else if(parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount()-1){
            // Reached for the last position when the list has more than one item.
            outRect.left = (int)spacing;
            outRect.right = (int)edgeSpacing;
        }else{
            outRect.left = (int)spacing;
            outRect.right = (int)spacing;
        }
    }
}
