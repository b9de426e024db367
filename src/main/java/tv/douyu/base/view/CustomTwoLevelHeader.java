/*
 * Two-level pull-to-refresh header that shows either a text hint or, when disableTwoLevelFloor is
 * set, a Lottie loading animation. The refresh layout drives it through prepare, position, begin,
 * complete and reset callbacks. currentStatus records the hint last chosen, so each position
 * update changes the text only on a transition. In text mode the hint depends on whether
 * pull-to-refresh is enabled and whether the pull has passed the refresh offset or the two-level
 * offset.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.TwoLevelSmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.TwoLevelRefreshView;
import me.dkzwm.widget.srl.indicator.ITwoLevelIndicator;

import tv.douyu.base.R;

public class CustomTwoLevelHeader extends FrameLayout implements TwoLevelRefreshView<ITwoLevelIndicator> {
    public TextView titleView;
    public static final byte STATUS_PULL_DOWN = 0x01;// 下拉刷新
    public static final byte STATUS_OVER_REFRESH = 0x02;// 松手刷新
    public static final byte STATUS_TWO_LEVEL_HINT = 0x04;// 继续下拉有惊喜
    public static final byte STATUS_TWO_LEVEL_RELEASE = 0x05;// 松手得惊喜
    /**
     * Holds one of the STATUS_ constants and starts at pull-down; it is compared before each text
     * change so the same hint is not set again.
     */
    public byte currentStatus = STATUS_PULL_DOWN;
    public boolean disableTwoLevelFloor;
    public LottieAnimationView animationView;

    public CustomTwoLevelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this FrameLayout, so the layout must contain views with both of these ids.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_two_level_header, this);
        titleView = view.findViewById(R.id.textView_two_level_header_title);
        animationView = view.findViewById(R.id.mLottieAnimationView);
    }

    public CustomTwoLevelHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTwoLevelHeader(Context context) {
        this(context, null);
    }

    /**
     * The begin, complete, position, prepare and reset callbacks branch on this flag, so changing
     * it during a refresh mixes the two modes.
     */
    public void setDisableTowLevelFloor(boolean disableTowLevelFloor) {
        this.disableTwoLevelFloor = disableTowLevelFloor;
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, ITwoLevelIndicator indicator) {
        // Hides the title once a pure scroll moves the header off its start position.
        if (indicator.hasJustLeftStartPosition()) {
            titleView.setVisibility(GONE);
        }
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, ITwoLevelIndicator indicator) {
        if (disableTwoLevelFloor) {
            animationView.setVisibility(VISIBLE);
            animationView.playAnimation();
        } else {
            titleView.setText("正在更新中…");
        }
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {
        // In animation mode the animation keeps running here; only onReset stops it.
        if (disableTwoLevelFloor) {
        } else {
            titleView.setVisibility(VISIBLE);
            titleView.setText("更新完成");
        }
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, ITwoLevelIndicator indicator) {
        // Animation mode ignores position changes, so no hint text is updated.
        if (disableTwoLevelFloor) {
            return;
        }
        int currentPos = indicator.getCurrentPos();
        if (frame instanceof TwoLevelSmoothRefreshLayout) {
            TwoLevelSmoothRefreshLayout layout = (TwoLevelSmoothRefreshLayout) frame;
            // Two-level hints apply only while two-level refresh is enabled and status is 2. With
            // a two-level offset of 300, position 300 or more switches to release, and below that
            // the hint appears once the hint line is crossed.
            if (!layout.isDisabledTwoLevelRefresh() && status == 2) {// 二级刷新开启了
                int offsetToTwoLevel = indicator.getOffsetToTwoLevelRefresh();
                if (currentPos < offsetToTwoLevel) {
                    if (indicator.crossTwoLevelHintLine()) {
                        if (currentStatus != STATUS_TWO_LEVEL_HINT) {
                            titleView.setText("继续下拉有惊喜");
                            currentStatus = STATUS_TWO_LEVEL_HINT;
                        }
                        // Returns so the single-level checks below cannot overwrite the two-level
                        // hint; below the hint line, control falls through to them.
                        return;
                    }
                } else {
                    if (currentStatus != STATUS_TWO_LEVEL_RELEASE) {
                        currentStatus = STATUS_TWO_LEVEL_RELEASE;
                        // With pull-to-refresh enabled, the status still changes but the text is
                        // left as it is.
                        if (!frame.isEnabledPullToRefresh()) {// 不开启回弹刷新
                            titleView.setText("松手得惊喜");
                        }
                    }
                    return;
                }
            }
        }

        int offsetToRefresh = indicator.getOffsetToRefresh();
        // The comparisons are strict, so a position exactly at the refresh offset changes nothing.
        // With an offset of 150, position 149 restores the pull-down hint, and 151 sets the
        // over-refresh status, but only while touched.
        if (currentPos < offsetToRefresh && currentStatus != STATUS_PULL_DOWN && status == 2) {
            currentStatus = STATUS_PULL_DOWN;
            if (frame.isEnabledPullToRefresh()) {
                titleView.setText("下拉刷新");
            } else {
                titleView.setText("下拉更新");
            }
        } else if (currentPos > offsetToRefresh && currentStatus != STATUS_OVER_REFRESH && indicator.hasTouched() && status == 2) {
            currentStatus = STATUS_OVER_REFRESH;
            if (!frame.isEnabledPullToRefresh()) {// 不开启回弹刷新
                titleView.setText("继续下拉有惊喜");
            }
        }
    }

    @Override
    public int getCustomHeight() {
        // Match-parent height lets the header fill the space the layout gives it.
        return LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
        if (disableTwoLevelFloor) {
            animationView.setVisibility(VISIBLE);
            // Loads the asset that onRefreshBegin then plays.
            animationView.setAnimation("loading_have_color.json");
        } else {
            titleView.setVisibility(VISIBLE);
            if (frame.isEnabledPullToRefresh()) {
                titleView.setText("下拉刷新");
            } else {
                titleView.setText("下拉更新");
            }
        }
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, ITwoLevelIndicator indicator) {

    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        // Rewinds to frame 0 and stops, keeping the animation visible for the next pull.
        if (disableTwoLevelFloor) {
            animationView.setVisibility(VISIBLE);
            animationView.setFrame(0);
            animationView.pauseAnimation();
            animationView.cancelAnimation();
        } else {
            titleView.setVisibility(VISIBLE);
            // Restores the initial hint text; currentStatus itself is not changed here.
            if (frame.isEnabledPullToRefresh()) {
                titleView.setText("下拉刷新");
            } else {
                titleView.setText("下拉更新");
            }
        }
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void onTwoLevelRefreshBegin(TwoLevelSmoothRefreshLayout layout, ITwoLevelIndicator indicator) {
        // Shown whenever two-level refresh begins, whatever the value of disableTwoLevelFloor.
        titleView.setText("欢迎来到二级菜单");
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
