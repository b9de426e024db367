/*
 * A stepped horizontal slider view. It draws a row of tick circles joined by line segments, a
 * thumb drawable and, when labels are on, the text of the current item to the right. Progress is
 * an index from 0 to max, and setItems sets max to the item count minus one. Touches, setProgress,
 * accessibility actions and state restore all pass through setProgressFromUser or
 * setProgressInternal, which clamp the value to max. updateThumbAndNotify then animates the thumb
 * and calls the listener. The thumb's horizontal position is kept only in its drawable bounds: an
 * ObjectAnimator moves them through DrawableXYHolder, and onDraw reads the left edge back.
 */
package tv.douyu.view.view;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tencent.tv.qie.R;

import java.util.ArrayList;
import java.util.List;

public class DYEnhanceSeekBar extends View {
    private Paint paint;
    private Drawable thumb;

    /**
     * Radius of each tick circle, in raw pixels rather than dp.
     */
    private static final int tickRadius = 6;

    /**
     * Used by onMeasure as the minimum thumb width and height before density scaling.
     */
    private static final int thumbSizeDp = 21;
    private static final int trackHeightDp = 21;

    /**
     * Line thickness in raw pixels for the segments between ticks.
     */
    private static final int strokeWidth = 4;

    /**
     * When labels are shown, three of these gaps are taken off the right of the track to leave
     * room for the text. The label is also moved down by one gap.
     */
    private static final int labelGapDp = 17;
    private static final int labelMarginDp = 17;

    private boolean dragging = false;


    private int thumbOffset;
    private boolean showLabels = true;
    private int thumbLeft;
    /**
     * Target object for the thumb animator. The thumb is set into it before each animation starts.
     */
    private DrawableXYHolder drawableHolder = new DrawableXYHolder();
    private XYHolder targetXY = new XYHolder();
    /**
     * Half the thumb's intrinsic size, set in setThumb. The track is inset by the full thumb width
     * so that tick 0 and the last tick line up with the thumb's centre.
     */
    private int thumbHalfHeight = 0;
    private int thumbHalfWidth = 0;
    private int selectedColor;
    private int unselectedColor;
    private ObjectAnimator thumbAnimator;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private boolean animating = false;

    /**
     * Highest allowed progress. setItems sets it to items.length - 1, and setItemsCount(0) makes
     * it -1.
     */
    private int max;
    /**
     * Current step index. The setters clamp it only from above, to max.
     */
    private int progress;
    private OnEnhanceSeekBarChangeListener listener;
    private CharSequence[] items;
    private int itemsCount = 0;
    private List<Integer> filterIndexes;
    private boolean tracking;
    /**
     * Scaled touch slop for the device. A drag must move right by more than this before the thumb
     * follows the finger.
     */
    private int touchSlop;
    /**
     * X of the last ACTION_DOWN. Later moves measure their distance from this point.
     */
    private float touchDownX;
    /**
     * Start value for the animator. It is reused and overwritten on every animateThumb call.
     */
    private XYHolder startXY = new XYHolder();
    private int touchProgress = 0;
    private XYEvaluator evaluator = new XYEvaluator();

    public DYEnhanceSeekBar(Context context) {
        this(context, null);
    }

    public DYEnhanceSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute index 0 of the DYEnhanceSeekBar styleable controls showLabels and defaults to
     * true. The thumb is always the icon_seekbar drawable here until setThumb replaces it.
     */
    public DYEnhanceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The slop is scaled to screen density, so the drag threshold feels the same on every
        // screen.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DYEnhanceSeekBar, defStyleAttr, 0);
        showLabels = a.getBoolean(0, true);

        Drawable dt = context.getResources().getDrawable(R.drawable.icon_seekbar);
        setThumb(dt);

        a.recycle();

        paint = new Paint();
        unselectedColor = getResources().getColor(com.torvevia.task.R.color.grey_seekbar_unselect);
        selectedColor = getResources().getColor(tv.douyu.base.R.color.color_pink);
        paint.setColor(unselectedColor);
        paint.setStrokeWidth(strokeWidth);
    }

    /**
     * Decodes the resource and scales it to dp times density, so 21dp at density 3 becomes 63px.
     * Setting the target density stops the drawable from being rescaled again when drawn.
     */
    private BitmapDrawable createScaledThumb(int resId, int dpWidth, int dpHeight) {
        final Bitmap original = BitmapFactory.decodeResource(getResources(), resId);
        final Bitmap scaled = Bitmap.createScaledBitmap(original, (int) (dpWidth * getResources().getDisplayMetrics().density), (int) (dpHeight * getResources().getDisplayMetrics().density), true);
        BitmapDrawable thumb = new BitmapDrawable(scaled);
        thumb.setTargetDensity(getResources().getDisplayMetrics().densityDpi);
        return thumb;
    }

    /**
     * Stops a scrolling parent from taking over the gesture once the user starts dragging the
     * thumb.
     */
    private void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null)
            parent.requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Maps a move event to a step. The track width is computed the same way as in onDraw: width
     * minus padding, minus the full thumb width, minus three label gaps when labels are shown.
     * Example: width 1000, no padding, thumb 60px, gap 44px gives 1000 - 60 - 132 = 808. With max
     * 4, x = 404 gives round(404 / 808 * 4) = 2.
     */
    private void seekToTouch(MotionEvent event) {
        int viewWidth = getWidth();
        int leftMargin = getPaddingLeft();
        int trackWidth = showLabels ? getWidth() - getPaddingLeft() - getPaddingRight() - thumbHalfWidth * 2 - dpToPx(labelGapDp) * 3 : getWidth() - getPaddingLeft() - getPaddingRight() - thumbHalfWidth * 2;

        int x = (int) event.getX();
        int newOffset;
        if (x > viewWidth - getPaddingRight() - thumbHalfWidth * 2)
            newOffset = viewWidth - getPaddingRight() - thumbHalfWidth * 2;
        else
            newOffset = x - getPaddingLeft();

        Rect thumbBounds = thumb.getBounds();
        // Moves the thumb under the finger straight away. animateThumb starts from the current
        // left edge, so the glide to the exact step begins here.
        thumb.setBounds(newOffset, thumbBounds.top, newOffset + thumb.getIntrinsicWidth(), thumbBounds.bottom);

        final int progress = Math.round((float) (x - leftMargin) / trackWidth * getMax());
        setProgressFromUser(progress, true);
    }

    private int getMax() {
        return max;
    }


    /**
     * The y coordinate is shifted up by half the thumb height before it is tested against the
     * thumb bounds.
     */
    private boolean isThumbHit(int x, int y) {
        return thumb.getBounds().contains(x, y - thumbHalfHeight);
    }

    /**
     * An index counts as disabled only when a non-empty filter list is set and that list does not
     * contain the index.
     */
    private boolean isIndexDisabled(int index) {
        return filterIndexes != null && filterIndexes.size() != 0 && !filterIndexes.contains(index);
    }

    /**
     * Turns p into a 0..1 ratio, or 0 when max is 0 or less. Integer.MIN_VALUE tells animateThumb
     * to take its y values from the current bounds. The listener gets the stored progress field.
     */
    private void updateThumbAndNotify(int p, boolean fromUser) {
        float ratio = 0;
        if (max > 0)
            ratio = (float) p / (float) max;
        if (thumb != null)
            animateThumb(getWidth(), thumb, ratio, Integer.MIN_VALUE);

        if (listener != null)
            listener.onProgressChanged(this, getProgress(), fromUser);
    }

    private void setThumbOffset(int thumbOffset) {
        this.thumbOffset = thumbOffset;
        invalidate();
    }

    @TargetApi(11)
    private void animateThumb(int widthSize, Drawable thumb, float ratio, int yPos) {
        int availableWidth = showLabels ? widthSize - getPaddingLeft() - getPaddingRight() - dpToPx(labelGapDp) * 3 : widthSize - getPaddingLeft() - getPaddingRight();
        int targetX = (int) (ratio * ((availableWidth - thumb.getIntrinsicWidth())));

        int y = 0;
        int top = 0;
        if (yPos == Integer.MIN_VALUE) {
            Rect bounds = thumb.getBounds();
            top = bounds.top;
            y = bounds.bottom;
        }

        // Cancels any running animation first, so two animators never write to the thumb bounds at
        // once.
        if (thumbAnimator != null) {
            thumbAnimator.cancel();
            thumbAnimator = null;
        }

        // Starts from where the thumb is now, so a seek made during an animation carries on
        // smoothly from mid-flight.
        int currentPosition = thumb.getBounds().left;
        startXY.setXY(currentPosition, y);
        targetXY.setXY(targetX, top);
        drawableHolder.setDrawable(thumb);

        // Animates the thumb bounds through DrawableXYHolder.setXY
        thumbAnimator = ObjectAnimator.ofObject(
                drawableHolder,
                "xY",
                evaluator,
                startXY,
                targetXY);
        thumbAnimator.setDuration(200);
        thumbAnimator.setInterpolator(interpolator);
        thumbAnimator.start();
        animating = true;
        // thumbLeft records the target offset. onDraw places the thumb at the animated bounds.
        thumbLeft = targetX;
        invalidate();
    }

    /**
     * Re-applies the current progress without moving the thumb. The event is not used, and only
     * onProgressDragging fires.
     */
    private void refreshProgress(MotionEvent event) {
        setProgressFromUser(progress, false);
    }

    /**
     * Repositions the thumb for a given width. It is called from onSizeChanged and setThumb, and
     * passing yPos 0 sets both the start and target y to 0.
     */
    private void updateThumbPosition(int widthSize, int heightSize) {
        float ratio = 0;
        if (getMax() > 0)
            ratio = (float) getProgress() / (float) getMax();
        if (thumb != null)
            animateThumb(widthSize, thumb, ratio, 0);
    }

    /**
     * Passes the view's drawable state, such as the pressed state from onTouchEvent, to a stateful
     * thumb.
     */
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (thumb != null && thumb.isStateful()) {
            int[] state = getDrawableState();
            thumb.setState(state);
        }
    }


    public int getItemsCount() {
        return this.itemsCount;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Ticks are drawn after translating by padding plus half the thumb, so tick i sits at i *
     * interval and lines up with the thumb centre at the same ratio. With 5 items on an 808px
     * track the interval is 202px. When there is one item or none, interval stays 0 and every tick
     * lands at the origin.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (thumb != null) {
            canvas.save();
            if (items != null) {
                float trackWidth = showLabels ? getWidth() - getPaddingLeft() - getPaddingRight() - thumbHalfWidth * 2 - dpToPx(labelGapDp) * 3 : getWidth() - getPaddingLeft() - getPaddingRight() - thumbHalfWidth * 2;
                canvas.translate(getPaddingLeft() + thumbHalfWidth, getPaddingTop() + thumbHalfHeight);
                float interval = 0;
                for (int i = 0; i < items.length; i++) {
                    if (itemsCount > 1)
                        interval = trackWidth / (itemsCount - 1);
                    paint.setColor(unselectedColor);
                    paint.setAntiAlias(true);
                    canvas.drawLine(0 + i * interval, 0, interval, 0, paint);

                    canvas.drawCircle(i * interval, 0, tickRadius, paint);
                }

                // This translation adds to the first one. The label is then drawn near the right
                // end of the track in selectedColor. items[getProgress()] needs progress to be a
                // valid index into items.
                canvas.translate(getPaddingLeft() + thumbHalfWidth * 2 + dpToPx(labelGapDp), dpToPx(labelGapDp) + getPaddingTop());
                // Font size is 12dp converted to pixels.
                paint.setTextSize(12 * getResources().getDisplayMetrics().density);
                paint.setColor(selectedColor);
                if (showLabels) {
                    canvas.drawText((String) items[getProgress()], trackWidth - paint.measureText((String) items[getProgress()]) / 1.6f, -thumbHalfHeight, paint);
                }
            }

            // Undoes both translations before the thumb is drawn.
            canvas.restore();

            canvas.save();
            // The horizontal position comes from the left edge of the bounds, which the animator
            // moves. The top is reset to the origin each frame.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            // The bounds are reset to the thumb's intrinsic size every frame and keep the animated
            // left edge.
            int w = thumb.getIntrinsicWidth();
            int h = thumb.getIntrinsicHeight();
            int left = thumb.getBounds().left;
            thumb.setBounds(left, 0, left + w, h);
            thumb.draw(canvas);
            canvas.restore();
        }

    }

    @TargetApi(14)
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(DYEnhanceSeekBar.class.getName());
    }

    /**
     * Offers scroll backward only above 0 and scroll forward only below max, matching the limits
     * of performAccessibilityAction.
     */
    @TargetApi(14)
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(DYEnhanceSeekBar.class.getName());
        int progress = getProgress();
        if (progress > 0) {
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
        }
        if (progress < getMax())
            info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
    }

    private int dpToPx(int dp) {
        // Density is multiplied before the cast. At density 2.625, 17dp gives 44px.
        return (int) (getResources().getDisplayMetrics().density * dp);
    }

    /**
     * The minimum width is one thumb size plus padding, but max(w, widthSize) makes the bar ask
     * for the full width it is offered. When items are set and the thumb has a height, that height
     * replaces the dp-based height. Example at density 3: 63 + 51 = 114 becomes 60 for a 60px
     * thumb, then padding is added.
     */
    @TargetApi(11)
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (thumb != null) {
            int dh = thumb.getIntrinsicHeight();
            int h = dpToPx(thumbSizeDp);
            if (items != null)
                h += dpToPx(labelGapDp);

            int w = dpToPx(thumbSizeDp) + getPaddingLeft() + getPaddingRight();

            if (dh != 0 && items != null)
                h = dh;

            h += getPaddingTop() + getPaddingBottom();
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            w = Math.max(w, widthSize);
            int finalw = resolveSizeAndState(w, widthMeasureSpec, 0);
            int finalh = resolveSizeAndState(h, heightMeasureSpec, 0);
            setMeasuredDimension(finalw, finalh);
        }
    }

    /**
     * The cast expects the SavedState made by onSaveInstanceState. The progress is re-applied as
     * if the user set it, so the thumb animates and the listener sees fromUser true.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        setProgressFromUser(ss.progress, true);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.progress = progress;
        return ss;
    }

    /**
     * The thumb's target x depends on the view width, so it is worked out again whenever the size
     * changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        updateThumbPosition(w, h);
    }

    void startTrackingTouch() {
        tracking = true;
        if (null != listener)
            listener.onStartTrackingTouch(this);
    }

    void stopTrackingTouch() {
        tracking = false;
        if (null != listener)
            listener.onStopTrackingTouch(this);
    }

    /**
     * Always returns true, so this view takes the whole gesture. Up and cancel only end tracking
     * and release the pressed state; the progress stays at the last step reached.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTrackingTouch();
                setPressed(true);
                touchDownX = event.getX();
                int leftMargin = getPaddingLeft();
                int trackWidth = showLabels ? getWidth() - getPaddingLeft() - getPaddingRight() - thumbHalfWidth * 2 - dpToPx(labelGapDp) * 3 : getWidth() - getPaddingLeft() - getPaddingRight() - thumbHalfWidth * 2;

                // Tapping jumps to the nearest step. Example: x 606 on an 808px track with max 4
                // gives round(3.0) = 3.
                touchProgress = Math.round((touchDownX - leftMargin) / trackWidth * getMax());
                if (isThumbHit((int) event.getX(), (int) event.getY())) {
                    if (thumb != null) {
                        invalidate(thumb.getBounds());
                    }
                }
                setProgressFromUser(touchProgress, true);
                break;
            case MotionEvent.ACTION_UP:
                stopTrackingTouch();
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopTrackingTouch();
                setPressed(false);
                break;
            case MotionEvent.ACTION_MOVE:
                disallowParentIntercept();
                // trackWidth is declared in the ACTION_DOWN case and is in scope here, but it has
                // no value yet, so it must be assigned again.
                trackWidth = showLabels ? getWidth() - getPaddingLeft() - getPaddingRight() - thumbHalfWidth * 2 - dpToPx(labelGapDp) * 3 : getWidth() - getPaddingLeft() - getPaddingRight() - thumbHalfWidth * 2;
                // Only drags to the right beyond the touch slop move the thumb
                if (!(event.getX() - touchDownX > touchSlop && touchDownX < trackWidth))
                    return true;
                // Marks that a drag is under way and clears animating before the thumb follows the
                // finger.
                dragging = true;
                animating = false;
                seekToTouch(event);
                break;
        }
        return true;
    }

    /**
     * The step is max / 5 rounded, so max 4 gives 1 and max 10 gives 2. Forward is capped by the
     * clamp in setProgressFromUser and backward is floored at 0 here. With fromUser false, only
     * onProgressDragging fires. The super call runs whatever the action is.
     */
    @TargetApi(16)
    @Override
    public boolean performAccessibilityAction(final int action, final Bundle arguments) {
        int progress = getProgress();
        int moveCount = Math.round(getMax() / 5f);
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                setProgressFromUser(progress + moveCount, false);
                break;
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                setProgressFromUser(Math.max(0, progress - moveCount), false);
                break;
        }
        return super.performAccessibilityAction(action, arguments);
    }

    /**
     * Keeps a reference to the caller's list, which isIndexDisabled reads.
     */
    public void setFilterIndexs(ArrayList<Integer> filterIndexs) {
        this.filterIndexes = filterIndexs;
    }

    /**
     * Clamps the value to max, then animates and fires onProgressChanged only when fromUser is
     * true. onProgressDragging fires in every case, so a user change reports onProgressChanged
     * first and then onProgressDragging.
     */
    void setProgressFromUser(int progr, boolean fromUser) {
        this.progress = progr > max ? max : progr;
        if (fromUser) {
            updateThumbAndNotify(this.progress, true);
        }
        if (listener != null)
            listener.onProgressDragging(this, getProgress());
    }

    /**
     * A null or empty array is ignored and the previous items stay. The array is copied, so later
     * changes by the caller do not affect drawing. Five items give max 4.
     */
    public void setItems(CharSequence[] items) {
        if (items == null || items.length == 0)
            return;
        itemsCount = items.length;
        this.items = new CharSequence[itemsCount];
        System.arraycopy(items, 0, this.items, 0, itemsCount);
        setMax(itemsCount - 1);
    }

    /**
     * With 5 items set, setItemsCount(7) caps itemsCount at 5 and leaves max unchanged.
     * setItemsCount(3) sets itemsCount to 3 and max to 2. A count below 1 becomes 0, which gives
     * max -1.
     */
    public void setItemsCount(int count) {
        if (items != null && items.length < count) {
            this.itemsCount = items.length;
        } else {
            if (count < 1)
                count = 0;
            this.itemsCount = count;
            setMax(itemsCount - 1);
        }
    }


    /**
     * postInvalidate can be called from any thread. If the new max is below the current progress,
     * progress is lowered and the thumb moves, reported with fromUser false.
     */
    public void setMax(int max) {
        this.max = max;
        postInvalidate();
        if (progress > max) {
            progress = max;
            updateThumbAndNotify(progress, false);
        }

    }

    public void setOnEnhanceSeekBarChangeListener(OnEnhanceSeekBarChangeListener l) {
        listener = l;
    }

    /**
     * A change from code: the thumb animates and onProgressChanged fires with fromUser false, but
     * onProgressDragging does not.
     */
    public void setProgress(int progress) {
        setProgressInternal(progress, false);
    }

    void setProgressInternal(int progr, boolean fromUser) {
        this.progress = progr > max ? max : progr;
        updateThumbAndNotify(this.progress, fromUser);
    }

    /**
     * A null thumb falls back to icon_seekbar. The old drawable's callback is cleared so it no
     * longer invalidates this view. The half sizes are recomputed before the thumb is
     * repositioned, and the current drawable state is applied.
     */
    public void setThumb(Drawable thumb) {
        if (thumb == null)
            thumb = getResources().getDrawable(R.drawable.icon_seekbar);
        if (this.thumb != null && thumb != this.thumb) {
            this.thumb.setCallback(null);
        }
        if (thumb != null) {
            thumb.setCallback(this);
            thumbHalfWidth = thumb.getIntrinsicWidth() / 2;
            thumbHalfHeight = thumb.getIntrinsicHeight() / 2;
        }
        this.thumb = thumb;
        updateThumbPosition(getWidth(), getHeight());

        if (thumb != null && thumb.isStateful()) {
            int[] state = getDrawableState();
            thumb.setState(state);
        }
    }

    /**
     * onProgressChanged comes from updateThumbAndNotify and onProgressDragging from
     * setProgressFromUser. The tracking callbacks come from touch down, up and cancel.
     */
    public interface OnEnhanceSeekBarChangeListener {
        void onProgressChanged(DYEnhanceSeekBar seekBar, int progress,
                               boolean fromUser);

        void onProgressDragging(DYEnhanceSeekBar seekBar, int progress);

        void onStartTrackingTouch(DYEnhanceSeekBar seekBar);

        void onStopTrackingTouch(DYEnhanceSeekBar seekBar);
    }

    /**
     * The animator's target. The property name "xY" makes ObjectAnimator call setXY(XYHolder) on
     * each frame.
     */
    class DrawableXYHolder {
        private Drawable drawable;

        public DrawableXYHolder() {
        }

        public DrawableXYHolder(Drawable drawable) {
            this.drawable = drawable;
        }

        public XYHolder getXY() {
            if (drawable == null)
                ;
            final Rect bounds = drawable.getBounds();
            return new XYHolder(bounds.left, bounds.top);
        }

        public void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        /**
         * Moves the thumb to the given corner, keeps its intrinsic size, and invalidates the
         * enclosing seek bar so the frame is redrawn.
         */
        public void setXY(XYHolder xy) {
            if (drawable != null) {
                drawable.setBounds((int) xy.getX(), (int) xy.getY(), (int) (xy.getX() + drawable.getIntrinsicWidth()), (int) (xy.getY() + drawable.getIntrinsicHeight()));
                invalidate();
            }
        }
    }


    @TargetApi(11)
    class XYEvaluator implements TypeEvaluator<XYHolder> {
        private XYEvaluator() {
        }

        @Override
        public XYHolder evaluate(float fraction, XYHolder startValue,
                                 XYHolder endValue) {
            return new XYHolder(
                    startValue.getX()
                            + (endValue.getX() - startValue.getX()) * fraction,
                    startValue.getY()
                            + (endValue.getY() - startValue.getY()) * fraction);
        }
    }

    /**
     * A mutable pair of floats used as the animated value.
     */
    class XYHolder {
        private float posX;
        private float posY;

        public XYHolder() {
            this.posY = 0;
            this.posX = 0;
        }

        public XYHolder(float posX, float posY) {
            this.posX = posX;
            this.posY = posY;
        }

        public float getX() {
            return posX;
        }

        public float getY() {
            return posY;
        }

        public void setX(float posX) {
            this.posX = posX;
        }

        public void setXY(float posX, float posY) {
            this.posX = posX;
            this.posY = posY;
        }

        public void setY(float posY) {
            this.posY = posY;
        }
    }

    /**
     * Saves only the progress. writeToParcel writes it after the super state, and the Parcel
     * constructor reads it back in the same order.
     */
    private static class SavedState extends BaseSavedState {
        int progress;

        private SavedState(Parcel in) {
            super(in);
            progress = in.readInt();
        }

        SavedState(Parcelable state) {
            super(state);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
        }

        /**
         * Android uses this creator to rebuild the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
