/*
 * A CoordinatorLayout behavior that ties a header view's height, title scale and count opacity to
 * the vertical position of the content_ll view. It does this as that view moves between 45dp and
 * 148dp.
 */
package com.tencent.tv.qie.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.util.Util;

public class NewsTagBehavior extends CoordinatorLayout.Behavior {

    private Context mContext;
    private TextView news_title;
    private TextView news_total;


    public NewsTagBehavior(Context context, AttributeSet attrs) {
        this.mContext = context;
    }


    //決定要對哪個View进行管理
    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.content_ll;
    }

    //依赖的View该如何对child进行处理
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (child instanceof ViewStub) {
            return true;
        }
        float dependencyY = dependency.getY();
        float childY = child.getY();
        float childHeight = child.getHeight();

        float zoneA = Util.dp2px(45.0F);            //最小高度
        float zoneB = Util.dp2px(148.0F);            //最大高度

        float zoneC = mContext.getResources().getDisplayMetrics().density;


        // op goes from 0 at 45dp to 1 at 148dp, and op2 goes from 0 at the 96.5dp midpoint to 1 at
        // 148dp. For example, at Y = 96.5dp the title scale is (16+4)/24 ≈ 0.83 and the total is
        // fully transparent. Neither value is clamped above.
        float op = (dependencyY - zoneA) / (zoneB - zoneA);
        float op2 = ((dependencyY - zoneA) - (zoneB - zoneA) / 2) / ((zoneB - zoneA) / 2);
        // The two TextViews are looked up on the first change and then reused.
        if (news_title == null) {
            news_title = (TextView) child.findViewById(R.id.news_title);
            news_total = (TextView) child.findViewById(R.id.news_total);
        }
        news_title.setScaleX((16 + 8 * op) / 24);
        news_title.setScaleY((16 + 8 * op) / 24);
        news_total.setAlpha(op2 < 0 ? 0 : op2);


        CoordinatorLayout.LayoutParams layoutParam = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // The child's height always equals the dependency's top, so the content starts right where
        // the header ends.
        layoutParam.height = (int) dependencyY;
        child.setLayoutParams(layoutParam);

        return true;
    }

}
