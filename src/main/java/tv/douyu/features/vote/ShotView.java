/*
 * Drives a shooting animation: the ball spins and falls from its laid-out top to the container's
 * bottom, both on an endless 800 ms loop. The first global layout records the start and end
 * positions, and the animator built on the first play captures them, so play has to wait until
 * layout has happened. hide and reset put the ball back at its start. release cancels the loop and
 * drops the views, so hide and reset must not be called after it.
 */
package tv.douyu.features.vote;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tencent.tv.qie.R;

class ShotView {
  /**
   * Guards the layout listener so the positions are read once and later layout passes don't
   * overwrite them.
   */
  private boolean firstLayout = Boolean.TRUE;
  private int basketTop;
  private int basketBottom;
  @InjectView(R.id.mBasketball) View mBasketball;
  @InjectView(R.id.mBasketFront) View mBasketFront;
  @InjectView(R.id.mHint) View mHint;
  public static final long ANI_DURATION = 800;
  private AnimatorSet animatorSet;
  private ViewGroup container;

  ShotView(ViewGroup container) {
    this.container = container;
    ButterKnife.inject(this, container);
    // The later bringToFront call wins, so the basket front is drawn over the ball.
    mBasketball.bringToFront();
    mBasketFront.bringToFront();
    container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override public void onGlobalLayout() {
        if (firstLayout) {
          basketTop = mBasketball.getTop();
          basketBottom = container.getBottom();
          firstLayout = Boolean.FALSE;
        }
      }
    });
  }

  void hide() {
    reset();
    mBasketball.setVisibility(View.GONE);
    mBasketFront.setVisibility(View.GONE);
    mHint.setVisibility(View.GONE);
  }

  void play() {
    // A repeated play cancels and restarts the same set, so the positions captured on the first
    // play are reused even if the layout has changed since.
    if (animatorSet != null) {
      animatorSet.cancel();
    } else {
      animatorSet = createAnimator();
    }
    animatorSet.start();
  }

  private AnimatorSet createAnimator() {
    ValueAnimator rotation = ValueAnimator.ofFloat(0F, 360F);
    rotation.setInterpolator(new AccelerateInterpolator());
    rotation.setDuration(ANI_DURATION);
    rotation.setRepeatCount(ValueAnimator.INFINITE);
    rotation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        float rotation = (float) animation.getAnimatedValue();
        // These null checks cover update frames that arrive after ButterKnife.reset has cleared
        // the views.
        if (mBasketball != null) {
          mBasketball.setRotation(rotation);
        }
      }
    });
    // The drop distance is the container bottom minus the ball top. For example, a top of 200 and
    // a bottom of 1000 give 800 px. Values are applied as absolute Y, so the ball runs from
    // basketTop to basketBottom.
    ValueAnimator moveY = ValueAnimator.ofInt(basketTop, basketBottom);
    moveY.setInterpolator(new AccelerateInterpolator());
    moveY.setDuration(ANI_DURATION);
    moveY.setRepeatCount(ValueAnimator.INFINITE);
    moveY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override public void onAnimationUpdate(ValueAnimator animation) {
        int rotation = (int) animation.getAnimatedValue();
        if (mBasketball != null) {
          mBasketball.setY(rotation);
        }
      }
    });
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(rotation).with(moveY);
    return animatorSet;
  }

  void reset() {
    if (animatorSet != null) {
      animatorSet.cancel();
    }
    // Cancelling leaves the ball wherever the fall stopped, so it is moved back to the recorded
    // top.
    mBasketball.setY(basketTop);
    mBasketball.invalidate();
  }

  void release() {
    if (animatorSet != null) {
      animatorSet.cancel();
      animatorSet = null;
    }
    container = null;
    ButterKnife.reset(this);
  }
}
