/*
 * Collapses a header as the content_ll view scrolls: each move of that view maps its Y to a 0-to-1
 * progress, which scales and shifts the avatar, slides the child up, shrinks the status row and
 * fades the text and badge views. Subviews are looked up once, then reused.
 */
package com.tencent.tv.qie.dynamic.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tencent.tv.qie.dynamic.R;

public class TimelineBehavior extends CoordinatorLayout.Behavior {
    private Context mContext;
    private ImageView iv_avatar_time;
    private LinearLayout top_status;
    private TextView top_notice;
    private TextView top_fans;
    private TextView top_avatar_name;
    private ImageView top_prize;
    private ImageView ivAnchorLevel;
    public TimelineBehavior(Context context, AttributeSet attrs) {
        mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId()==R.id.content_ll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // A null avatar view marks that the subviews have not been looked up yet.
        if(null==iv_avatar_time){
            iv_avatar_time = child.findViewById(R.id.iv_avatar_time);
            top_status = child.findViewById(R.id.top_status);
            top_notice = child.findViewById(R.id.top_notice);
            top_fans = child.findViewById(R.id.top_fans);
            top_avatar_name = child.findViewById(R.id.top_avatar_name);
            top_prize = child.findViewById(R.id.top_prize);
            ivAnchorLevel = child.findViewById(R.id.iv_anchor_level);
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        float dependencyY = dependency.getY();
        float a = 68.0f * density;
        float dependencyOffset = dependencyY - a;

        //计算比率
        float f = 204.0f * density - a;
        // Maps a top between 68dp and 204dp onto 0..1; at 136dp, percent is 68/136 = 0.5.
        float percent = dependencyOffset / f;
        //根据比率计算自己想要计算的比率值 avatar
        float avatarScale = (45 * percent + 32)/77;
        iv_avatar_time.setScaleX(avatarScale);
        iv_avatar_time.setScaleY(avatarScale);

        //计算自己想要计算的比率值 top
        child.setTranslationY(-71.5f * (1-percent) * density);
        iv_avatar_time.setTranslationX((1-percent) * 8 * density);

        float topStatusScale = (3 * percent + 68)/71;
        top_status.setScaleX(topStatusScale);
        top_status.setScaleY(topStatusScale);
        // Cubic fade: at percent 0.5 alpha is 0.125, so the text fades well before full collapse.
        float alpha = percent*percent*percent;
        top_fans.setAlpha(alpha);
        top_avatar_name.setAlpha(alpha);
        top_notice.setAlpha(alpha);
        top_prize.setAlpha(alpha);
        ivAnchorLevel.setAlpha(alpha);
        return true;
    }
}
