/*
 * Pull-to-refresh header for SmoothRefreshLayout that shows one Lottie animation: onRefreshPrepare
 * loads the asset, onRefreshBegin plays it, and onReset rewinds it to frame 0 and stops it. The
 * finger-up, position and completion callbacks do nothing, so the animation does not follow the
 * pull distance. The view reports itself as the header view, with a fixed height of 72dp.
 */
package tv.douyu.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;
import me.dkzwm.widget.srl.util.PixelUtl;

public class BicycleLoadingLayout extends FrameLayout implements IRefreshView {
    public LottieAnimationView loadingAnimation;

    public BicycleLoadingLayout(Context context) {
        this(context, null);
    }

    public BicycleLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BicycleLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Added without layout params, so FrameLayout gives it default match-parent params and it
        // fills the header.
        loadingAnimation = new LottieAnimationView(context);
        addView(loadingAnimation);
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout layout, IIndicator indicator) {

    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator) {

    }

    @Override
    public int getCustomHeight() {
        // Converted from dp on each call, so the height scales with screen density; for example,
        // it is 216px at density 3.
        return PixelUtl.dp2px(getContext(), 72f);
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout layout, byte status, IIndicator indicator) {
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout layout) {
        // The asset is set on every prepare; the playAnimation call in onRefreshBegin relies on
        // this having run first.
        loadingAnimation.setAnimation("loading_have_color.json");
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout layout, IIndicator indicator) {
        loadingAnimation.playAnimation();
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout layout, boolean isSuccessful) {

    }

    @Override
    public void onReset(SmoothRefreshLayout layout) {
        // Moves to frame 0 before stopping, so the next pull starts from the first frame.
        loadingAnimation.setFrame(0);
        loadingAnimation.pauseAnimation();
        loadingAnimation.cancelAnimation();
    }

    @Override
    public int getType() {
        // Type 0 and style 0 are passed to the refresh library, which interprets them.
        return 0;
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
