/*
 * Animates the match header as the view with id content_ll scrolls. That view's Y position becomes
 * a progress fraction, which fades, scales, slides and re-margins the header child. The
 * single-title header and the two-team header are told apart by the child's id. Child views are
 * looked up on the first callback and cached in fields, so the cached views belong to the first
 * child seen.
 */
package com.tencent.tv.qie.match.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.BounceInterpolator;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.tv.qie.match.R;
import tv.douyu.competition.mvp.weight.RoundButton;

public class CompetitionBehavior extends CoordinatorLayout.Behavior {
    private Context mContext;
    private TextView timeTv;
    private TextView nameTv;
    private RoundButton statusIv;
    private BounceInterpolator interpolator = new BounceInterpolator();
    private TextView scoreTv;
    private TextView vsTv;
    private TextView team1Name;
    private TextView team2Name;
    private SimpleDraweeView team1Iv;
    private SimpleDraweeView team2Iv;
    private View contentRl;
    private View topBg;

    /**
     * This (Context, AttributeSet) constructor lets the behavior be created from a layout_behavior
     * attribute in XML; the context is kept for reading display density.
     */
    public CompetitionBehavior(Context context, AttributeSet attrs) {
        super();
        mContext = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency.getId() == R.id.content_ll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // A child still held as a ViewStub has no inflated header views to animate, so it is
        // skipped.
        if (child instanceof ViewStub) return true;
        final float density = mContext.getResources().getDisplayMetrics().density;
        final float currentTop = child.getY();
        final float currentHeight = child.getHeight();
        final float expandedHeight = 68 * density;
        final float collapsedHeight = 134 * density;
        final float startOffset = 0 * density + 0.5f;
        final float deExpandedTop = dependency.getY();
        // Worked example at density 3: the heights are 204 and 402 px and startOffset is 0.5. With
        // the dependency at Y 606.5, alphaF1 is 402 and the fraction is 1; at Y 204.5 the fraction
        // is 0. Nothing clamps it, so positions outside that range give values above 1 or below 0.
        float alphaF1 = deExpandedTop - expandedHeight - startOffset;
        float maxOffset1 = collapsedHeight + 0.5f - startOffset;
        float fratctionF1 = alphaF1 / maxOffset1;

        final float triggerOffset = maxOffset1 / 2f;
        // alphaF2 runs from -1 at fraction 0, through 0 at fraction 0.5, to 1 at fraction 1. Views
        // faded with it therefore stay at alpha 0 until the fraction passes 0.5.
        final float alphaF2 = (alphaF1 - triggerOffset) / triggerOffset;

        if (topBg == null) {
            topBg = parent.findViewById(R.id.top_bg);
        }

        if (child.getId() == R.id.match_detail_top_single) {
            if (timeTv == null) {
                timeTv = child.findViewById(R.id.time_tv);
                nameTv = child.findViewById(R.id.name_tv);
                statusIv = child.findViewById(R.id.status_iv);
            }

            // The title scales from 0.8 at fraction 0 to 1 at fraction 1, while the top margin
            // moves from -4 dp to 66 dp.
            float scale = (16 + 4 * fratctionF1) / 20;
            nameTv.setScaleX(scale);
            nameTv.setScaleY(scale);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            float topMargin = (-70 * density * (1 - fratctionF1)) + 66 * density;
            layoutParams.topMargin = (int) topMargin;
            child.setLayoutParams(layoutParams);
        } else {
            if (timeTv == null) {
                timeTv = child.findViewById(R.id.time_tv);
                scoreTv = child.findViewById(R.id.score_tv);
                vsTv = child.findViewById(R.id.vs_tv);
                statusIv = child.findViewById(R.id.status_iv);

                team1Name = child.findViewById(R.id.team1_name);
                team2Name = child.findViewById(R.id.team2_name);

                team1Iv = child.findViewById(R.id.team1_iv);
                team2Iv = child.findViewById(R.id.team2_iv);
            }

            team1Iv.setAlpha(alphaF2 < 0 ? 0 : alphaF2);
            team2Iv.setAlpha(alphaF2 < 0 ? 0 : alphaF2);
            scoreTv.setAlpha(alphaF2 < 0 ? 0 : alphaF2);
            // The vs text uses the negated value, so it shows while the logos and score are hidden
            // and fades out as they fade in.
            vsTv.setAlpha(-alphaF2 < 0 ? 0 : -alphaF2);

            // Team 1's name grows from its right edge and team 2's from its left edge. Their scale
            // goes from 1 at fraction 1 to about 1.33 at fraction 0, where each is also shifted by
            // 88 dp minus half its width in opposite directions.
            team1Name.setPivotX(team1Name.getWidth());
            team1Name.setPivotY(team2Name.getPivotY());
            float value = 1f * (1 - fratctionF1);
            float scale = 1 + value / 3;
            team1Name.setScaleX(scale);
            team1Name.setScaleY(scale);

            team2Name.setPivotX(0);
            team2Name.setPivotY(team1Name.getPivotY());
            team2Name.setScaleX(scale);
            team2Name.setScaleY(scale);

            team1Name.setTranslationX((int) (value * (88 * density - team1Name.getWidth() / 2)));
            team2Name.setTranslationX(-(int) (value * (88 * density - team2Name.getWidth() / 2)));

            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // This header's margin runs from -50 dp at fraction 0 to 66 dp at fraction 1.
            float topMargin = (-116 * density * (1 - fratctionF1)) + 66 * density;
            layoutParams.topMargin = (int) topMargin;
            child.setLayoutParams(layoutParams);
        }

        topBg.setAlpha(alphaF2 < 0 ? 0 : alphaF2);
        timeTv.setAlpha(alphaF2 < 0 ? 0 : alphaF2);
        statusIv.setAlpha(alphaF2 < 0 ? 0 : alphaF2);

        return true;
    }
}
