/*
 * Refresh header or footer for SmoothRefreshLayout that shows a Lottie animation while refreshing.
 * The layout calls onRefreshPrepare to load the animation asset, onRefreshBegin to start it and
 * onReset to rewind and stop it. The position, finger-up and completion callbacks are empty, so
 * the animation runs on its own timing and does not follow the pull distance.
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

public class PullToRefreshLoadingLayout extends FrameLayout implements IRefreshView {

    /**
     * Created in the three-argument constructor, which both shorter constructors reach, so it is
     * set once construction finishes.
     */
    public LottieAnimationView animationView;
    public PullToRefreshLoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public PullToRefreshLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        animationView = new LottieAnimationView(context);
        addView(animationView);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public int getStyle() {
        return 0;
    }

    @Override
    public int getCustomHeight() {
        // Fixed height of 72 dp converted to pixels for the screen density; at density 3.0 this
        // gives 216 px.
        return PixelUtl.dp2px(getContext(), 72);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout smoothRefreshLayout, byte status, IIndicator iIndicator) {

    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout smoothRefreshLayout, byte status, IIndicator iIndicator) {

    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout smoothRefreshLayout) {
        // Loaded from the app's assets each time a refresh is prepared, before onRefreshBegin
        // starts playback.
        animationView.setAnimation("loading_have_color.json");
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout smoothRefreshLayout, IIndicator iIndicator) {
        animationView.playAnimation();
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout smoothRefreshLayout, boolean isSuccessful) {
    }

    @Override
    public void onReset(SmoothRefreshLayout smoothRefreshLayout) {
        // Rewinds to the first frame before stopping, so the next refresh starts from the
        // beginning; cancelAnimation ends any playback still running.
        animationView.setFrame(0);
        animationView.pauseAnimation();
        animationView.cancelAnimation();
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout smoothRefreshLayout, IIndicator iIndicator) {

    }
}
