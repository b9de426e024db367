/*
 * Stand-in for the support library's FlingAnimation: moves a view property from a start velocity,
 * slowed by friction.
 */
package android.support.animation;

import android.view.View;

public final class FlingAnimation extends DynamicAnimation<FlingAnimation> {

    public FlingAnimation(View view, ViewProperty property) {
        super(new androidx.dynamicanimation.animation.FlingAnimation(view, property.mProperty));
    }

    public FlingAnimation setFriction(float friction) {
        ((androidx.dynamicanimation.animation.FlingAnimation) mAnimation).setFriction(friction);
        return this;
    }
}
