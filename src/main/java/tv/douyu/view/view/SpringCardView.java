/*
 * Card that springs open and springs shut by scaling both axes around a point two-thirds across
 * and three-quarters down. show() drives the X and Y springs from 0 to full size; hidden() drives
 * them from full size to 0 and sets the view to GONE once they settle. The same two
 * SpringAnimation objects are reused for every call, and their springs are reconfigured each time.
 * Because of this, the end listener is attached while hiding and removed again before showing.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.support.animation.DynamicAnimation;
import android.support.animation.SpringAnimation;
import android.support.animation.SpringForce;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class SpringCardView extends CardView {
	/**
	 * Created once in each constructor and reconfigured, not rebuilt, on every show or hide.
	 */
	private SpringAnimation scaleXAnimation;
	private SpringAnimation scaleYAnimation;
	/**
	 * A single shared instance, so configureShow can remove exactly the listener that
	 * configureHide added.
	 */
	private ShowEndListener showEndListener = new ShowEndListener();

	public SpringCardView(Context context) {
		super(context);
		scaleXAnimation = new SpringAnimation(this, DynamicAnimation.SCALE_X, 0);
		scaleYAnimation = new SpringAnimation(this, DynamicAnimation.SCALE_Y, 0);
	}

	public SpringCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleXAnimation = new SpringAnimation(this, DynamicAnimation.SCALE_X, 0);
		scaleYAnimation = new SpringAnimation(this, DynamicAnimation.SCALE_Y, 0);
	}

	public SpringCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		scaleXAnimation = new SpringAnimation(this, DynamicAnimation.SCALE_X, 0);
		scaleYAnimation = new SpringAnimation(this, DynamicAnimation.SCALE_Y, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Integer division runs before multiplying: a height of 200 gives 50*3 = 150, a width of
		// 300 gives 100*2 = 200, and a height of 201 still gives 150.
		setPivotY(getMeasuredHeight() / 4 * 3);
		setPivotX(getMeasuredWidth() / 3 * 2);
	}

	public void hidden() {
		hideScaleX().start();
		hideScaleY().start();
	}

	public void show() {
		showScaleX().start();
		showScaleY().start();
	}

	private SpringAnimation showScaleX() {
		return configureShow(scaleXAnimation);
	}

	private SpringAnimation showScaleY() {
		return configureShow(scaleYAnimation);
	}

	private SpringAnimation hideScaleX() {
		return configureHide(scaleXAnimation);
	}

	private SpringAnimation hideScaleY() {
		return configureHide(scaleYAnimation);
	}

	private SpringAnimation configureShow(SpringAnimation springAnimation) {
		SpringForce spring = springAnimation.getSpring();
		spring.setFinalPosition(1f);
		// Stiffness is 2000 here against 1000 for hiding, so the card opens faster than it closes;
		// a damping ratio of 0.4 lets the scale overshoot past 1 and bounce back before settling.
		spring.setStiffness(2000f);
		spring.setDampingRatio(0.4f);
		// Removes the GONE-on-end listener so that a show following a hide doesn't make the card
		// vanish when it settles.
		springAnimation.removeEndListener(showEndListener);
		return springAnimation.setStartValue(0f);
	}

	private SpringAnimation configureHide(SpringAnimation springAnimation) {
		SpringForce spring = springAnimation.getSpring();
		spring.setFinalPosition(0f);
		spring.setStiffness(1000f);
		spring.setDampingRatio(0.4f);
		springAnimation.addEndListener(showEndListener);
		return springAnimation.setStartValue(1f);
	}

	class ShowEndListener implements DynamicAnimation.OnAnimationEndListener {

		@Override
		public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
			// The canceled flag is ignored, so a hide cut short by a cancel still sets the view to
			// GONE.
			SpringCardView.this.setVisibility(GONE);
		}
	}
}
