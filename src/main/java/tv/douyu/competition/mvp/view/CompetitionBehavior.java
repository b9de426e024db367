/*
 * Animates a header view in a CoordinatorLayout as the view with id content_ll moves. The
 * content's y between two dimension values becomes a 0-to-1 progress that scales, fades and shifts
 * the header's inner views, and the header's height is set to that y. Two header layouts are
 * handled: a single-title one and one with title, subtitle and a content block. Their child views
 * are found once and cached in fields, and a ViewStub child is left untouched.
 */
package tv.douyu.competition.mvp.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tv.qie.R;

public class CompetitionBehavior extends CoordinatorLayout.Behavior {

    private Context context;

    private ImageView statusView;

    private TextView timeView;

    private TextView subtitleView;

    private TextView titleView;

    private TextView topSingleView;

    private View contentView;

    private BounceInterpolator bounceInterpolator = new BounceInterpolator();

    /**
     * This constructor signature lets the behavior be named in layout XML; attrs are not read.
     */
    public CompetitionBehavior(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        //根据id来依赖 content_ll
        int dependencyId = dependency.getId();
        return dependencyId == R.id.content_ll;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if (child instanceof ViewStub) {
            return true;
        }
        float contentY = dependency.getY();
        float chatY = child.getY();
        float chatHeight = child.getHeight();
        float topFinal = context.getResources().getDimension(R.dimen.competition_detail_top_final);
        float topStart = context.getResources().getDimension(R.dimen.competition_detail_top_start);
        float density = context.getResources().getDisplayMetrics().density;
        // percent is 1 with content at topStart and 0 at topFinal; timePercent reaches 0 halfway
        // and goes negative below that, so fades finish before the collapse does. E.g. topStart
        // 200, topFinal 100, y 175: percent 0.75, timePercent 0.5; y 150: 0.5 and 0.
        float percent = (contentY - topFinal) / (topStart - topFinal);
        float timePercent = (contentY - topFinal - (topStart - topFinal) / 2) / ((topStart - topFinal) / 2);
        if (child.getId() == R.id.competition_detail_top_single) {
            // The lookup runs only while timeView is null, so one behavior instance is expected to
            // serve a single header layout.
            if (timeView == null) {
                timeView = (TextView) child.findViewById(R.id.time_tv);
                topSingleView = (TextView) child.findViewById(R.id.tv_title);
                statusView = (ImageView) child.findViewById(R.id.status_iv);
            }
            // Title scale runs from 1 at full height down to 16/19 when collapsed, and its bottom
            // margin from 78dp down to 53dp.
            topSingleView.setScaleX((16 + 3 * percent) / 19);
            topSingleView.setScaleY((16 + 3 * percent) / 19);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) topSingleView.getLayoutParams();
            lp.bottomMargin = (int) (53 * density + 25 * density * percent);
            topSingleView.setLayoutParams(lp);
        } else {
            if (timeView == null) {
                timeView = (TextView) child.findViewById(R.id.time_tv);
                titleView = (TextView) child.findViewById(R.id.title_tv);
                subtitleView = (TextView) child.findViewById(R.id.subtitle_tv);
                statusView = (ImageView) child.findViewById(R.id.status_iv);
                contentView = child.findViewById(R.id.content_rl);
            }
            // Negative timePercent is clamped to 0, keeping these texts hidden over the lower half
            // of the travel.
            titleView.setAlpha(timePercent<0?0:timePercent);
            titleView.setAlpha(timePercent<0?0:timePercent);
            subtitleView.setAlpha(timePercent<0?0:timePercent);
            subtitleView.setAlpha(timePercent<0?0:timePercent);
            // Content block scales from 1 down to 30/55, and its top margin runs from 45dp to
            // -12dp, e.g. 16.5dp at percent 0.5.
            contentView.setScaleX((30 + 25 * percent) / 55);
            contentView.setScaleY((30 + 25 * percent) / 55);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
            lp.topMargin = (int) (57 * density * percent - 12 * density);
            contentView.setLayoutParams(lp);
        }
        timeView.setAlpha(timePercent<0?0:timePercent);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) statusView.getLayoutParams();
        // Status icon bottom margin runs from 30dp expanded down to 12dp collapsed.
        lp.bottomMargin = (int) (12 * density + 18 * density * percent);
        statusView.setLayoutParams(lp);

        CoordinatorLayout.LayoutParams lp2 = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        // Header height tracks the content's y so it exactly fills the space above it; returning
        // true tells the parent the child changed.
        lp2.height = (int) contentY;
        child.setLayoutParams(lp2);

        return true;
    }
}
