/*
 * A SeekBar shown upright, with its minimum at the bottom and its maximum at the top. Measurement
 * and size changes pass the base class swapped width and height, so it lays out a horizontal track
 * as long as the view is tall, and onDraw rotates the canvas to stand that track up. Touches are
 * handled here rather than in the base: the vertical position sets progress, and the start and
 * stop of each gesture go to an OnTrackingTouchListener. Inside a scrolling container, tracking
 * starts only once the finger moves past the touch slop.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
  private float touchDownY;
  private int touchSlop;
  /**
   * When set, a down only records its y, so a scrolling parent can still claim vertical swipes.
   */
  private boolean scrollingContainer = false;
  private boolean tracking;
  private OnTrackingTouchListener trackingListener;

  public void setOnTrackingTouchListener(OnTrackingTouchListener l) {
    trackingListener = l;
  }

  public boolean isInScrollingContainer() {
    return scrollingContainer;
  }

  public void setInScrollingContainer(boolean scrollingContainer) {
    this.scrollingContainer = scrollingContainer;
  }

  public VerticalSeekBar(Context context) {
    super(context);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public VerticalSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(h, w, oldh, oldw);
  }

  @Override
  protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    // The base measures against swapped specs, then the result is swapped back, so a bar measured
    // 200 wide by 40 high ends up 40 wide by 200 high.
    setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    onSizeChanged(getWidth(), getHeight(), 0, 0);
  }

  @Override
  protected synchronized void onDraw(Canvas c) {
    c.rotate(-90);
    // Rotating by -90 and shifting by the height maps a base point (x, y) to (y, height - x), so
    // progress 0 at x = 0 lands at the bottom.
    c.translate(-getHeight(), 0);
    super.onDraw(c);
  }

  float touchOffset;

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (!isEnabled()) {
      return false;
    }

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        if (isInScrollingContainer()) {
          touchDownY = event.getY();
        } else {
          setPressed(true);
          invalidate();
          startTracking();
          updateProgressFromTouch(event);
          disallowParentIntercept();
          onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
        break;

      case MotionEvent.ACTION_MOVE:
        if (tracking) {
          updateProgressFromTouch(event);
        } else {
          final float y = event.getY();
          if (Math.abs(y - touchDownY) > touchSlop) {
            setPressed(true);
            invalidate();
            startTracking();
            updateProgressFromTouch(event);
            disallowParentIntercept();
          }
        }
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        break;

      case MotionEvent.ACTION_UP:
        if (tracking) {
          updateProgressFromTouch(event);
          stopTracking();
          setPressed(false);
        } else {
          // A tap with no drag still sets progress, wrapped in a start and stop so the listener
          // sees a complete gesture.
          startTracking();
          updateProgressFromTouch(event);
          stopTracking();
        }
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        invalidate();
        break;
    }

    return true;
  }

  private void updateProgressFromTouch(MotionEvent event) {
    final int height = getHeight();
    final int available = height - getPaddingTop() - getPaddingBottom();
    int y = (int) event.getY();
    float offset = 0;
    float progress = 0;
    // Touches below the bottom padding pin progress at 0, and touches above the top padding pin it
    // at max.
    if (y > height - getPaddingBottom()) {
      progress = 0;
    } else if (y < getPaddingTop()) {
      progress = 1;
    } else {
      offset = touchOffset;
      // Distance up from the bottom padding as a fraction of the padded height: height 200 with
      // 10px padding on each side gives available 180, and y = 100 gives 90/180 = 0.5, so progress
      // is 50 when max is 100, plus touchOffset.
      progress = (float) (available - y + getPaddingTop()) / available;
    }
    progress = offset + getMax() * progress;
    setProgress((int) progress);
  }

  void startTracking() {
    tracking = true;
    if (trackingListener != null) {
      trackingListener.onStartTrackingTouch();
    }

  }

  void stopTracking() {
    tracking = false;
    if (trackingListener != null) {
      trackingListener.onStopTrackingTouch();
    }
  }

  private void disallowParentIntercept() {
    ViewParent parent = getParent();
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(true);
    }
  }

  @Override
  public synchronized void setProgress(int progress) {
    super.setProgress(progress);
    // Runs the swapped size logic again after each progress change, so the base lays out track and
    // thumb for the rotated bounds.
    onSizeChanged(getWidth(), getHeight(), 0, 0);
  }

  public interface OnTrackingTouchListener {
    void onStartTrackingTouch();

    void onStopTrackingTouch();
  }
}
