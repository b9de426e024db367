/*
 * A two-state switch drawn from three bitmaps: an on track, an off track and a thumb. onTouch
 * moves through idle, pressed and dragging states. A drag past the touch slop moves the thumb with
 * the finger and sets the state on release. A short tap falls through to the view's click
 * handling, and onClick then toggles the switch. onDraw reads checked, dragging and thumbX to pick
 * the track and place the thumb. Changes go to an OnChangedListener, and each click is also
 * reported to a click-tracking aspect.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.tencent.tv.qie.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UISwitch extends View implements View.OnClickListener, View.OnTouchListener {
  private static final int STATE_IDLE = 0;
  private static final int STATE_PRESSED = 1;
  private static final int STATE_DRAGGING = 2;

  private int viewWidth, viewHeight;
  private Bitmap onBitmap, offBitmap, thumbBitmap;
  /**
   * Holds one of the STATE_ constants: pressed after an in-bounds down, dragging once movement
   * passes touchSlop, idle again on up or cancel.
   */
  private int touchState;
  /**
   * downX and downY are the press point used to measure slop; thumbX is the finger's x during a
   * drag, which onDraw uses as the thumb's centre.
   */
  private float downX, downY, thumbX;
  private boolean checked = false;
  /**
   * True only while a drag is in progress, so that onDraw follows thumbX instead of checked.
   */
  private boolean dragging = false;
  private OnChangedListener changedListener;
  private int touchSlop;
  private Rect thumbRectOff, thumbRectOn;
  private Context context;
  private boolean smallDensity = false;

  public UISwitch(Context context) {
    super(context);
    this.context = context;
    initView();
  }

  public UISwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView();
  }

  public UISwitch(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initView();
  }

  private Bitmap scaleBitmap(Bitmap src) {
    int w = src.getWidth();
    int h = src.getHeight();
    DisplayMetrics dm = new DisplayMetrics();
    ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
    int width = dm.heightPixels;

    int newWidth = 0;
    int newHeight = 0;
    if (dm.density > 1.5 && dm.density < 2.5) {
      newWidth = src.getWidth() / 1;
      newHeight = src.getHeight() / 1;
    } else if (dm.density >= 2.5) {
      newWidth = src.getWidth() / 1;
      newHeight = src.getHeight() / 1;
    } else {
      newWidth = src.getWidth() / 2;
      newHeight = src.getHeight() / 2;
      smallDensity = true;
    }
    float scalewidth = ((float) newWidth) / w;
    float scaleheight = ((float) newHeight) / h;
    Matrix matrix = new Matrix();
    matrix.postScale(scalewidth, scaleheight);
    return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
  }

  private void initView() {
    onBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_switch_on);
    offBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_switch_off);
    thumbBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_switch_thumb);


    thumbRectOff = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
    // The on position puts the thumb's right edge at the track's right edge: with a 100px track
    // and a 40px thumb it spans 60 to 100.
    thumbRectOn = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(), 0, offBitmap.getWidth(), thumbBitmap.getHeight());

    touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

    // The view listens to its own touches and clicks, so onTouch sees each event first and
    // forwards taps to super.onTouchEvent, which is what ends up calling onClick.
    setOnTouchListener(this);
    setOnClickListener(this);

    // Must run after the bitmaps are decoded; it sets the size that onMeasure reports.
    loadBaseSize();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    float currentX = event.getX();
    float currentY = event.getY();

    boolean result;

    switch (event.getAction()) {

      case MotionEvent.ACTION_DOWN:
        // A press outside the track, or on a disabled view, leaves touchState unchanged, so no
        // drag can start from it.
        if (isEnabled() && isInsideBounds(currentX, currentY)) {
          touchState = STATE_PRESSED;
          downX = currentX;
          downY = currentY;
        }
        result = super.onTouchEvent(event);
        break;

      case MotionEvent.ACTION_MOVE:
        switch (touchState) {

          case STATE_PRESSED:

            float deltaX = currentX - downX;
            float deltaY = currentY - downY;
            // Movement beyond the system slop on either axis turns the press into a drag; smaller
            // jitter goes to the base handler as part of a possible tap.
            if (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop) {
              touchState = STATE_DRAGGING;
              // Keeps a scrolling parent from taking over the gesture while the thumb is being
              // dragged.
              getParent().requestDisallowInterceptTouchEvent(true);
              result = true;
            } else {
              result = super.onTouchEvent(event);
            }
            break;

          case STATE_DRAGGING:
            dragging = true;
            thumbX = currentX;
            invalidate();

            result = true;
            break;

          default:
            result = super.onTouchEvent(event);
            break;
        }
        break;

      case MotionEvent.ACTION_UP:
        // 先点，后移动也是触发TouchUp事件
      case MotionEvent.ACTION_CANCEL:
        if (touchState == STATE_DRAGGING) {
          final boolean lastChecked = checked;

          // Releasing at or past half the track width turns it on. With a 100px track and a 40px
          // thumb, a release at x=60 sets thumbX to 80; the drag then ends and onDraw puts the
          // thumb's left edge at the on side, 60.
          if (event.getX() >= (onBitmap.getWidth() / 2)) {
            thumbX = (onBitmap.getWidth() - (thumbBitmap.getWidth() / 2));
            checked = true;
          } else {
            thumbX = (thumbX - (float) (thumbBitmap.getWidth() / 2));
            checked = false;
          }
          touchState = STATE_IDLE;
          dragging = false;
          invalidate();

          // The listener fires only when the drag changed the state; releasing on the same side
          // the switch started is silent.
          if (changedListener != null && lastChecked != checked) (changedListener).onChanged(checked);

          // The base handler never sees this release, so a drag does not also count as a click and
          // toggle the switch a second time.
          result = true;

        } else {
          // Any release that was not a drag resets the state and lets the base handler turn it
          // into a click if it qualifies.
          touchState = STATE_IDLE;
          dragging = false;
          result = super.onTouchEvent(event);
        }
        break;

      default:
        result = super.onTouchEvent(event);
        break;
    }

    return result;
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    // The view always takes the size of the switch bitmap
    setMeasuredDimension(viewWidth, viewHeight);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    Matrix matrix = new Matrix();
    Paint paint = new Paint();

    float newLeft;

    // While dragging, the track follows the finger: left of the track's midpoint shows the off
    // image, at or past it the on image.
    if (dragging) {

      if (thumbX < (onBitmap.getWidth() / 2)) {
        canvas.drawBitmap(offBitmap, matrix, paint);
      } else {
        canvas.drawBitmap(onBitmap, matrix, paint);
      }
    } else {

      if (checked)
        canvas.drawBitmap(onBitmap, matrix, paint);
      else
        canvas.drawBitmap(offBitmap, matrix, paint);
    }

    // Centres the thumb on the finger using an integer half-width: with a 100px track and a 40px
    // thumb, thumbX 30 gives a left edge of 10.
    if (dragging) {
      if (thumbX >= onBitmap.getWidth()) {
        newLeft = onBitmap.getWidth() - (thumbBitmap.getWidth() / 2);
      } else {
        newLeft = thumbX - (thumbBitmap.getWidth() / 2);
      }
    } else {
      newLeft = checked ? thumbRectOn.left : thumbRectOff.left;
    }

    // Clamping keeps the thumb inside the track: in the same example thumbX 10 gives -10 and is
    // drawn at 0, and thumbX 95 gives 75 and is drawn at 60.
    if (newLeft < 0) {
      newLeft = 0;
    } else {
      if (newLeft > (onBitmap.getWidth() - thumbBitmap.getWidth())) {
        newLeft = onBitmap.getWidth() - thumbBitmap.getWidth();
      }
    }

    canvas.drawBitmap(thumbBitmap, newLeft, 0, paint);
  }


  public void setOnChangedListener(OnChangedListener changedListener) {
    this.changedListener = changedListener;
  }


  /**
   * Notifies the listener on every call, even when the value is unchanged; taps reach here through
   * onClick.
   */
  public void setChecked(boolean checked) {
    this.checked = checked;
    invalidate();
    if (changedListener != null) changedListener.onChanged(this.checked);
  }


  @Override
  public void setSelected(boolean checked) {
    this.checked = checked;
    invalidate();
  }

  public boolean isChecked() {
    return checked;
  }

  @Override
  public void onClick(View v) {
    try {
      // Click tracking join point woven by AspectJ
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
      // The click is reported in finally, so the tracking aspect sees it even when toggling or a
      // listener throws.
      try {
        setChecked(!checked);
      } finally {
        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Tests only the right and bottom edges of the on image: with a 100x40 image, (100, 40) counts
   * as inside and (101, 0) does not.
   */
  private boolean isInsideBounds(float x, float y) {
    if (x > onBitmap.getWidth() || y > onBitmap.getHeight()) {
      return false;
    }
    return true;
  }

  /**
   * Decodes the off image again only to read its size, halving it when smallDensity is set, then
   * recycles that temporary copy; the bitmaps kept for drawing are separate objects.
   */
  private void loadBaseSize() {
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image_switch_off);
    if (smallDensity) {
      viewHeight = bitmap.getHeight() / 2;
      viewWidth = bitmap.getWidth() / 2;
    } else {
      viewHeight = bitmap.getHeight() / 1;
      viewWidth = bitmap.getWidth() / 1;
    }
    bitmap.recycle();
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  public interface OnChangedListener {
    void onChanged(boolean checked);
  }

  static private JoinPoint.StaticPart clickJoinPoint = null;

  static {
    // This block must stay below the field above it: static initializers run in textual order, so
    // the null initializer would otherwise wipe out the join point after it was built.
    initJoinPoints();
  }

  static private void initJoinPoints() {
    Factory factory = new Factory("UISwitch.java", UISwitch.class);
    clickJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onClick", "tv.douyu.view.view.UISwitch", "android.view.View", "v", "", "void"), 258);
  }
}
