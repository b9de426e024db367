/*
 * Stand-in for the support library's SpringForce: the spring a SpringAnimation follows.
 */
package android.support.animation;

public final class SpringForce {
    final androidx.dynamicanimation.animation.SpringForce mForce;

    /**
     * This constructor is not public, unlike the library's SpringForce(), so only SpringAnimation
     * creates one here.
     */
    SpringForce(androidx.dynamicanimation.animation.SpringForce force) {
        mForce = force;
    }

    public SpringForce setFinalPosition(float finalPosition) {
        mForce.setFinalPosition(finalPosition);
        return this;
    }

    public SpringForce setStiffness(float stiffness) {
        mForce.setStiffness(stiffness);
        return this;
    }

    public SpringForce setDampingRatio(float dampingRatio) {
        mForce.setDampingRatio(dampingRatio);
        return this;
    }
}
