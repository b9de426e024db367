/*
 * Animates a TextView's rounded background between evenly rounded corners and a shape whose
 * left-side radii shrink to zero, shifting the text padding and colour to match. setBackGround
 * builds the drawable and the shared cornerRadii array and must run before any animation, since
 * both animators write into them. change toggles between changLeft and recovery, flipping
 * changedLeft at once rather than when the 300 ms animation ends.
 */
package tv.douyu.misc.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.widget.TextView;

public class AutoChangUtil {
    private float radius = 0;
    private TextView textView;
    private GradientDrawable background;
    private Animator changLeftAnimator;
    private Animator recoveryAnimator;
    private boolean changedLeft = false;
    private int selectedColor;
    private int normalColor;
    private float[] cornerRadii;

    public AutoChangUtil(@NonNull TextView tv, int selectedColor, int normalColor) {
        this.textView = tv;
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    public void setBackGround(int color, float radius) {
        this.radius = radius;
        // The eight entries are the x and y radii of the four corners, so the shape starts evenly
        // rounded.
        cornerRadii = new float[] {radius , radius , radius , radius , radius , radius , radius , radius};
        background = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{color, color, color});
        background.setCornerRadii( cornerRadii);
        textView.setBackground(background);
    }

    public void setBackgroundColor(int color) {
        if (background != null) {
            background.setColor(color);
        }
    }

    public void setTextColor(boolean change) {
        textView.setTextColor(change ? selectedColor : normalColor);
    }

    /**
     * The change flag is used only on the way back, where recovery uses it to decide whether the
     * text colour resets.
     */
    public void change(boolean change) {
        if (changedLeft) {
            recovery(change);
            changedLeft = false;
        } else {
            changLeft();
            changedLeft = true;
        }
    }

    public boolean hasChangeLeft() {
        return changedLeft;
    }

    public void changLeft() {
        if (changLeftAnimator != null) {
            changLeftAnimator.cancel();
            changLeftAnimator = null;
        }

        // Runs the left radii from radius down to 0; the padding read here is the start value that
        // the listener subtracts from on every frame.
        ValueAnimator animator = ValueAnimator.ofFloat(radius, 0).setDuration(300);
        final int paddingRight = textView.getPaddingRight();
        final int paddingLeft = textView.getPaddingLeft();
        animator.addUpdateListener(animation -> {
            if (null != textView) {
                float radi = (float) animation.getAnimatedValue();
                // In GradientDrawable's order, index 0 is the top-left x radius and index 7 the
                // bottom-left y radius.
                cornerRadii[0] = radi;
                cornerRadii[7] = radi;
                // With radius 20 and a frame at radi 5, radius1 is 15 and each side's padding
                // drops by 7; on the last frame both drop by 10, half the radius. Top and bottom
                // padding are set to 0 on every frame.
                int radius1 = (int) (radius - radi);
                int right1 = paddingRight - radius1 / 2;
                int left1 = paddingLeft - radius1 / 2;
                textView.setPadding(left1, 0, right1, 0);
                background.setCornerRadii(cornerRadii);
            }
        });
        changLeftAnimator = animator;
        changLeftAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setTextColor(selectedColor);
            }
        });
        changLeftAnimator.start();
    }

    public void recovery(boolean isChange) {
        if (recoveryAnimator != null) {
            recoveryAnimator.cancel();
            recoveryAnimator = null;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, radius).setDuration(300);
        final int paddingRight = textView.getPaddingRight();
        final int paddingLeft = textView.getPaddingLeft();
        animator.addUpdateListener(animation -> {
            if (null != textView) {
                float radi = (float) animation.getAnimatedValue();
                cornerRadii[0] = radi;
                cornerRadii[7] = radi;
                // Adds half the current radius back to the padding read at the start, so after a
                // changLeft with radius 20 the last frame restores the 10 taken from each side.
                int right1 = (int) (radi / 2) + paddingRight;
                int left1 = (int) (radi / 2) + paddingLeft;
                textView.setPadding(left1, 0, right1, 0);
                background.setCornerRadii(cornerRadii);
            }
        });
        recoveryAnimator = animator;
        recoveryAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only when isChange is true does the text go back to normalColor; otherwise it
                // keeps the selectedColor that changLeft set.
                if (isChange) {
                    textView.setTextColor(normalColor);
                }
            }
        });
        recoveryAnimator.start();
    }
}
