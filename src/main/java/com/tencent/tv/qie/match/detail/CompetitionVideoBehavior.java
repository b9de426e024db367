/*
 * Moves the match_video view in step with the content_ll view. When content_ll's Y reaches 68 dp,
 * the video fades out and the status bar switches to dark text; once it leaves, a hidden video
 * fades back in with light text.
 */
package com.tencent.tv.qie.match.detail;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.match.R;
import com.tencent.tv.qie.player.QieVideoView;

public class CompetitionVideoBehavior extends CoordinatorLayout.Behavior {
    private Context mContext;
    private QieVideoView matchVideo;

    public CompetitionVideoBehavior(Context context, AttributeSet attrs) {
        super();
        mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.content_ll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (matchVideo == null) {
            matchVideo = parent.findViewById(R.id.match_video);
        }
        if (matchVideo.getVisibility() == View.VISIBLE) {
            final float density = mContext.getResources().getDisplayMetrics().density;
            final float deExpandedTop = dependency.getY();
            final float expandedHeight = 68 * density;
            float alphaF1 = deExpandedTop - expandedHeight;
            // This is an exact float comparison, so the fade-out runs only when the Y lands on 68
            // dp itself.
            if (alphaF1 == 0) {
                matchVideo.animate().alpha(0f).setDuration(250);
                // The context is cast to Activity, so the behavior must be inflated in an
                // Activity-backed layout.
                ImmersionBar.with((Activity) mContext)
                        .statusBarColorTransformEnable(false)
                        .navigationBarColor(R.color.white, 0.0f)
                        .statusBarDarkFont(true, 0.2f)
                        .init();
            } else if (matchVideo.getAlpha() == 0) {
                // Starting from 0.01 rather than 0 makes later callbacks during the fade-in fail
                // the getAlpha() == 0 test, so they do not restart it.
                matchVideo.setAlpha(0.01f);
                matchVideo.animate().alpha(1f).setDuration(200);
                ImmersionBar.with((Activity) mContext)
                        .statusBarColorTransformEnable(false)
                        .navigationBarColor(R.color.white, 0.0f)
                        .statusBarDarkFont(false, 0.2f)
                        .init();
            }
            // Translation is the dependency's Y minus 202 dp, rounded. At density 3, a Y of 606
            // gives 0 and a Y of 204 gives -402.
            alphaF1 = deExpandedTop - Math.round(202 * density);
            matchVideo.setTranslationY(alphaF1);
        }
        return true;
    }
}
