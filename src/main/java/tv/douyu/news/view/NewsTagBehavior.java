/*
 * Drives a CoordinatorLayout child from the vertical position of its sibling with id content_ll:
 * each time that sibling moves, the child's height is set to the sibling's Y, the tag icon is
 * scaled and the tag label is faded in. Progress is the sibling's Y measured across a 45dp to
 * 148dp range, and the two text views are looked up once and then cached.
 */
package tv.douyu.news.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

public class NewsTagBehavior extends CoordinatorLayout.Behavior {

    private Context mContext;

    public NewsTagBehavior(Context context, AttributeSet attributeSet){
        mContext=context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        if(dependency.getId()== R.id.content_ll){
            return true;
        }
        return false;
    }

    private TextView tagIcon;
    private TextView tagLabel;

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // An uninflated ViewStub has no tag views to find, so the call ends here while still
        // reporting a change.
        if(child instanceof ViewStub){
            return true;
        }
        float y = dependency.getY();
        float y1 = child.getY();
        float h = child.getHeight();

        float min=Util.dp2px(45);
        float max=Util.dp2px(148);

        Resources resources = mContext.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        float density = dm.density;

        float current=y-min;
        float total=max-min;
        // Example: a Y of 96.5dp gives progress 0.5 and an icon scale of (16+4)/24, about 0.83,
        // while 45dp gives 16/24 and 148dp gives 1.
        float progress=current/total;

        // the label starts fading in once the dependency passes the middle of the range
        float hideProgress=current-total/2f;
        float totalHalf=total/2f;
        float hideProgress1=hideProgress/totalHalf;

        if(tagIcon==null){
            tagIcon= (TextView) child.findViewById(R.id.tag_icon_tv);
            tagLabel= (TextView) child.findViewById(R.id.tag_text_tv);
        }

        tagIcon.setScaleX((16f+progress*8f)/24f);
        tagIcon.setScaleY((16f+progress*8f)/24f);

        // Below the midpoint the value is negative, so it is floored at 0 to keep the label
        // invisible.
        if(hideProgress1<0){
            hideProgress1=0;
        }
        tagLabel.setAlpha(hideProgress1);

        CoordinatorLayout.LayoutParams layoutParams= (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        layoutParams.height= (int) y;
        child.setLayoutParams(layoutParams);
        return true;
    }
}
