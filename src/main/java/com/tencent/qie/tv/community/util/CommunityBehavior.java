/*
 * Slides a CoordinatorLayout child vertically and fades its avatar, name and intro views as the
 * fl_container view moves. The dependency's Y position becomes a progress value between two
 * density-scaled heights, which drives the translation and, cubed, the alpha.
 */
package com.tencent.qie.tv.community.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tencent.qie.tv.community.R;

import org.jetbrains.annotations.NotNull;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

/**
 * 圈子情况Behavior
 */

public class CommunityBehavior extends CoordinatorLayout.Behavior {

    private Context mContext;
    private RoundedImageView mIvAvatar;
    private TextView mTvClassifyName;
    private TextView mTvClassifyIntro;

    public CommunityBehavior(Context context, AttributeSet attrs) {
        mContext = context;
    }

    @Override
    public boolean layoutDependsOn(@NonNull @NotNull CoordinatorLayout parent, @NonNull @NotNull View child, @NonNull @NotNull View dependency) {
        // Only a view with id fl_container makes this child follow it.
        return dependency.getId() == R.id.fl_container;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull @NotNull CoordinatorLayout parent, @NonNull @NotNull View child, @NonNull @NotNull View dependency) {
        // The child views are looked up once, on the first change, and reused after that.
        if(null == mIvAvatar){
            mIvAvatar = child.findViewById(R.id.iv_avatar);
            mTvClassifyName = child.findViewById(R.id.tv_classify_name);
            mTvClassifyIntro = child.findViewById(R.id.tv_classify_intro);
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float initHeight = 68 * dm.density;
        float endHeight = 160 * dm.density;
        // At density 2 the range is 136 to 320 px, so a dependency Y of 228 gives p = 0.5.
        float p = (dependency.getY() - initHeight)/ (endHeight - initHeight);
        // p = 1 leaves the child in place and p = 0 shifts it up 71.5 dp; p = 0.5 at density 2
        // gives -71.5 px.
        float y = (p - 1) * 71.5f * dm.density;
        child.setTranslationY(y);
        // alpha follows the cube of the collapse progress
        p = p * p * p;
        mIvAvatar.setAlpha(p);
        mTvClassifyName.setAlpha(p);
        mTvClassifyIntro.setAlpha(p);
        // Returning true tells the parent that the child's position changed.
        return true;
    }
}
