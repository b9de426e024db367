/*
 * Stand-in for the support library's DynamicAnimation (android.support.animation), run by the
 * AndroidX dynamic-animation library: the view properties, start value and velocity, bounds,
 * start and end listeners of a physics-based animation.
 */
package android.support.animation;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class DynamicAnimation<T extends DynamicAnimation<T>> {

    /** A view property an animation moves. */
    public static final class ViewProperty {
        final androidx.dynamicanimation.animation.DynamicAnimation.ViewProperty mProperty;

        private ViewProperty(androidx.dynamicanimation.animation.DynamicAnimation.ViewProperty property) {
            mProperty = property;
        }
    }

    // Only four properties exist in this stub, while the support library also defines others such
    // as X, TRANSLATION_X and ROTATION. This stub also offers no cancel, isRunning or update
    // listeners.
    public static final ViewProperty Y = new ViewProperty(androidx.dynamicanimation.animation.DynamicAnimation.Y);
    public static final ViewProperty SCALE_X = new ViewProperty(androidx.dynamicanimation.animation.DynamicAnimation.SCALE_X);
    public static final ViewProperty SCALE_Y = new ViewProperty(androidx.dynamicanimation.animation.DynamicAnimation.SCALE_Y);
    public static final ViewProperty ALPHA = new ViewProperty(androidx.dynamicanimation.animation.DynamicAnimation.ALPHA);

    public interface OnAnimationEndListener {
        void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity);
    }

    final androidx.dynamicanimation.animation.DynamicAnimation mAnimation;
    private final Map<OnAnimationEndListener, androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener> mEndListeners = new HashMap<>();

    DynamicAnimation(androidx.dynamicanimation.animation.DynamicAnimation animation) {
        mAnimation = animation;
    }

    public T setStartValue(float startValue) {
        mAnimation.setStartValue(startValue);
        return (T) this;
    }

    public T setStartVelocity(float startVelocity) {
        mAnimation.setStartVelocity(startVelocity);
        return (T) this;
    }

    public T setMinValue(float min) {
        mAnimation.setMinValue(min);
        return (T) this;
    }

    public T setMaxValue(float max) {
        mAnimation.setMaxValue(max);
        return (T) this;
    }

    public void start() {
        mAnimation.start();
    }

    public T addEndListener(final OnAnimationEndListener listener) {
        if (!mEndListeners.containsKey(listener)) {
            androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener adapter =
                    (animation, canceled, value, velocity) -> listener.onAnimationEnd(this, canceled, value, velocity);
            mEndListeners.put(listener, adapter);
            mAnimation.addEndListener(adapter);
        }
        return (T) this;
    }

    public void removeEndListener(OnAnimationEndListener listener) {
        androidx.dynamicanimation.animation.DynamicAnimation.OnAnimationEndListener adapter = mEndListeners.remove(listener);
        if (adapter != null) mAnimation.removeEndListener(adapter);
    }
}
