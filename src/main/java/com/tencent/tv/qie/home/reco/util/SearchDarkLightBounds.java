/*
 * A ChangeBounds transition that moves and resizes a view while fading its GradientDrawable
 * background between two color resources. In the forward direction it also fades out and lowers
 * the view's children. Each capture method stores its side's color under PROPERTY_COLOR, and
 * revers swaps the pair. createAnimator joins a color animator to the bounds animator in one 150
 * ms linear set. Views with no size get no animation at all. Views whose background is not a
 * GradientDrawable get only the plain bounds animation.
 */
package com.tencent.tv.qie.home.reco.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.tencent.tv.qie.R;

import timber.log.Timber;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class SearchDarkLightBounds extends ChangeBounds {
    private static final String PROPERTY_COLOR = "search:dart_light:color";

    /**
     * When false, the start color is color_20000000, the end color is color_gray_07, and the
     * children fade out; when true, the colors swap and the children are not animated.
     */
    private boolean mRevers;
    public SearchDarkLightBounds(boolean revers) {
        mRevers = revers;
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        super.captureEndValues(transitionValues);
        View view = transitionValues.view;
        // Only views already laid out with nonzero width and height get a color; for other views
        // createAnimator returns null.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            transitionValues.values.put(PROPERTY_COLOR, ContextCompat.getColor(view.getContext(), mRevers ? R.color.color_20000000 : R.color.color_gray_07));
        }
    }

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        super.captureStartValues(transitionValues);
        View view = transitionValues.view;
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            transitionValues.values.put(PROPERTY_COLOR, ContextCompat.getColor(view.getContext(), mRevers ? R.color.color_gray_07 : R.color.color_20000000));
        }
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        Animator animator = super.createAnimator(sceneRoot, startValues, endValues);
        // A null bounds animator also cancels the color animation, because the returned set needs
        // both.
        if (startValues == null || endValues == null || animator == null) {
            return null;
        }

        Integer startColor = (Integer) startValues.values.get(PROPERTY_COLOR);
        Integer endColor = (Integer) endValues.values.get(PROPERTY_COLOR);
        if (startColor == null || endColor == null) {
            return null;
        }

        // Without a GradientDrawable the fill cannot be set, so only a bounds animator is
        // returned; it comes from a second call to super and is separate from animator.
        if (!(endValues.view.getBackground() instanceof GradientDrawable)) {
            return super.createAnimator(sceneRoot, startValues, endValues);
        }

        GradientDrawable background = (GradientDrawable) endValues.view.getBackground();
        // Interpolates from the end-side color to the start-side color; each frame sets the fill
        // and re-applies a 0.5dp stroke in color_20000000.
        ValueAnimator colorAnimator = ObjectAnimator.ofObject(new ArgbEvaluator(), endColor, startColor);
        colorAnimator.addUpdateListener(a -> {
            Timber.d("animationRuns---->  %s",a.getAnimatedValue());
            background.setColor((Integer) a.getAnimatedValue());
            background.setStroke(endValues.view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp0_5), ContextCompat.getColor(endValues.view.getContext(),R.color.color_20000000));
        });

        // Forward direction only: each child fades to alpha 0 and moves down a third of its height
        // over 50 ms. These animations start at once, outside the returned set, so they end well
        // before the 150 ms bounds and color animation.
        if (!mRevers&&endValues.view instanceof ViewGroup){
            final ViewGroup viewGroup = (ViewGroup) endValues.view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                float endAlpha = mRevers ? 1f : 0f;
                childView.animate().alpha(endAlpha)
                        .translationY(childView.getHeight() / 3)
                        .setStartDelay(0)
                        .setDuration(50)
                        .setInterpolator(AnimationUtils.loadInterpolator(viewGroup.getContext(), android.R.interpolator.fast_out_linear_in))
                        .start();

            }
        }


        // The set's 150 ms duration and linear interpolator are pushed down to both child
        // animators, replacing their own values.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animator, colorAnimator);
        animatorSet.setDuration(150);
        animatorSet.setInterpolator(new LinearInterpolator());
        return animatorSet;
    }
}
