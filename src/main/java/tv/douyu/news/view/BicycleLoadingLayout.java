/*
 * Serves as a pull-to-refresh header for SmoothRefreshLayout that plays the load_anim_cycling
 * frame animation while a refresh runs. The constructors add a single ImageView holding that
 * drawable, and the layout then drives it through IRefreshView callbacks. The animation starts in
 * onRefreshBegin and stops in onRefreshComplete and onReset. The position and finger callbacks are
 * left empty, so the image does not react to drag distance.
 */
package tv.douyu.news.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.tv.qie.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;
import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;
import me.dkzwm.widget.srl.utils.PixelUtl;

public class BicycleLoadingLayout extends FrameLayout implements IRefreshView {
    private final ImageView loadingImage;

    public BicycleLoadingLayout(Context context) {
        // Casts null to AttributeSet to pick the two-argument constructor; every path ends in the
        // three-argument one that builds the image.
        this(context, (AttributeSet) null);
    }

    public BicycleLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BicycleLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingImage = new ImageView(context);
        // Must resolve to an animation-list drawable, because the refresh callbacks cast
        // getDrawable() to AnimationDrawable and would throw ClassCastException otherwise.
        loadingImage.setImageResource(R.drawable.load_anim_cycling);
        addView(loadingImage);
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
        // Fixed header height of 72 dp, converted to pixels for the current display.
        return PixelUtl.dp2px(getContext(), 72.0F);
    }

    @Override
    @NonNull
    public View getView() {
        // Returns itself, so this FrameLayout with its image is what the refresh layout uses as
        // the header.
        return this;
    }

    @Override
    public void onFingerUp(SmoothRefreshLayout frame, IIndicator indicator) {
    }

    @Override
    public void onReset(SmoothRefreshLayout frame) {
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
        drawable.stop();
    }

    @Override
    public void onRefreshPrepare(SmoothRefreshLayout frame) {
    }

    @Override
    public void onRefreshBegin(SmoothRefreshLayout frame, IIndicator indicator) {
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
        drawable.start();
    }

    @Override
    public void onRefreshComplete(SmoothRefreshLayout frame, boolean isSuccessful) {
        AnimationDrawable drawable = (AnimationDrawable) loadingImage.getDrawable();
        drawable.stop();
    }

    @Override
    public void onRefreshPositionChanged(SmoothRefreshLayout frame, byte status, IIndicator indicator) {
    }

    @Override
    public void onPureScrollPositionChanged(SmoothRefreshLayout frame, byte status, IIndicator indicator) {
    }
}
