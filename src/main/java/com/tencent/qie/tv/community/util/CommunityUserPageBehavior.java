/*
 * Moves a CoordinatorLayout child of a user page in step with the fl_container view and fades its
 * avatar, nickname and info block. The dependency's Y position sets a progress value between 68 dp
 * and 160 dp. That value sets the child's upward offset, and its cube sets the alpha of the three
 * views cached on the first change.
 */
package com.tencent.qie.tv.community.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.tencent.qie.tv.community.R;

import org.jetbrains.annotations.NotNull;

import tv.douyu.view.view.roundedimageview.RoundedImageView;

/**
 * 个人主页圈子情况Behavior
 */

public class CommunityUserPageBehavior extends CoordinatorLayout.Behavior {

    /**
     * Used only to read the display density that turns dp values into pixels.
     */
    private Context mContext;
    private RoundedImageView mIvAvatar;
    private TextView mTvNickname;
    private ConstraintLayout mClInfo;

    public CommunityUserPageBehavior(Context context, AttributeSet attrs) {
        mContext = context;
    }

    @Override
    public boolean layoutDependsOn(@NonNull @NotNull CoordinatorLayout parent, @NonNull @NotNull View child, @NonNull @NotNull View dependency) {
        return dependency.getId() == R.id.fl_container;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull @NotNull CoordinatorLayout parent, @NonNull @NotNull View child, @NonNull @NotNull View dependency) {
        // A non-null mIvAvatar marks that all three child views have been cached.
        if(null == mIvAvatar){
            mIvAvatar = child.findViewById(R.id.iv_avatar);
            mTvNickname = child.findViewById(R.id.tv_nickname);
            mClInfo = child.findViewById(R.id.cl_info);
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        float initHeight = 68 * dm.density;
        float endHeight = 160 * dm.density;
        // At density 3 the range is 204 to 480 px, so a dependency Y of 342 gives p = 0.5.
        float p = (dependency.getY() - initHeight)/ (endHeight - initHeight);
        float y = (p - 1) * 71.5f * dm.density;
        // With p = 0.5 at density 3 the child moves up 107.25 px.
        child.setTranslationY(y);
        // alpha follows the cube of the collapse progress
        p = p * p * p;
        // At p = 0.5 the cubed progress makes these views 12.5% opaque.
        mIvAvatar.setAlpha(p);
        mTvNickname.setAlpha(p);
        mClInfo.setAlpha(p);
        return true;
    }
}
