/*
 * Stand-in for the support library's SpringAnimation: moves a view property along a spring to its
 * final position.
 */
package android.support.animation;

import android.view.View;

public final class SpringAnimation extends DynamicAnimation<SpringAnimation> {
    private final SpringForce mSpring;

    /**
     * Unlike the library, this stub has no constructor without a final position and no setSpring.
     */
    public SpringAnimation(View view, ViewProperty property, float finalPosition) {
        super(new androidx.dynamicanimation.animation.SpringAnimation(view, property.mProperty, finalPosition));
        mSpring = new SpringForce(((androidx.dynamicanimation.animation.SpringAnimation) mAnimation).getSpring());
    }

    public SpringForce getSpring() {
        return mSpring;
    }

    public boolean canSkipToEnd() {
        return ((androidx.dynamicanimation.animation.SpringAnimation) mAnimation).canSkipToEnd();
    }

    public void skipToEnd() {
        ((androidx.dynamicanimation.animation.SpringAnimation) mAnimation).skipToEnd();
    }
}
