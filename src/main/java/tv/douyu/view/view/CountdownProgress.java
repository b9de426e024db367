/*
 * Draws a circular countdown ring: a filled background disc, a gradient arc that shrinks from a
 * full circle to nothing, and a fixed label in the centre. A ValueAnimator running from 0 to 360
 * over countdownTime seconds drives sweepAngle, repaints the view on each frame and reports
 * elapsed whole seconds to an OnProgressUpdatingListener, calling onFinish when the arc reaches
 * zero. setCountdownTime must be called before start, because init sets the duration while
 * countdownTime is still 0. setProgress sets the arc directly, outside the animator.
 */
package tv.douyu.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.torvevia.task.R;

public class CountdownProgress extends View
{

    private Paint progressPaint;

    private Paint backgroundPaint;

    private RectF arcRect;

    /**
     * Margin in pixels around the circle; onDraw uses inset/2, which integer division makes 7 on
     * each side.
     */
    private int inset = 15;

    /**
     * Degrees of arc still drawn, from 360 (full ring) down to 0; written by the animator and by
     * setProgress, read by drawProgress.
     */
    private float sweepAngle = 360;

    //data

    private Context context;

    private boolean isLandscape;//是否是横屏

    /**
     * Seconds; multiplied by 1000 whenever it becomes the animator's duration.
     */
    private int countdownTime;//倒计时总时长

    private int textStrokeWidth = 2;

    private ValueAnimator animator;

    private OnProgressUpdatingListener listener;

    public CountdownProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,false);
    }

    public CountdownProgress(Context context,boolean isLandscape) {
        super(context);
        init(context,isLandscape);
    }

    private void init(Context context, boolean isLandscape) {
        this.context = context;
        this.isLandscape = isLandscape;
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(9);
        arcRect = new RectF();
        animator = ValueAnimator.ofFloat(0,360);
        // countdownTime is still 0 here, so the duration stays 0 until setCountdownTime is called.
        animator.setDuration(countdownTime * 1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Turns elapsed progress into the remaining arc, e.g. an animated value of 90
                // leaves 270 degrees.
                sweepAngle =360 - (Float) animator.getAnimatedValue();
                Log.i("timer_info", "progress: "+sweepAngle +", value:"+ animation.getAnimatedValue()+"@@@:"+animator.getAnimatedValue());
                // Reports elapsed time rounded up to whole seconds, e.g. 2300 ms played gives 3;
                // the frame where the arc is exactly 0 goes to onFinish instead.
                if (listener != null && sweepAngle!=0)
                    listener.onUpdating((int) (Math.ceil(animator.getCurrentPlayTime() / 1000f)));
                else if (listener!=null && sweepAngle==0){
                    Log.i("timer_info", "@@@@@@@@@@@@@@@@@@@@@@@@@@@");
                    listener.onFinish();
                }

                // Schedules onDraw so the new sweepAngle is painted.
                invalidate();
            }
        });
    }

    public void landscape(boolean isLandscape) {
        this.isLandscape = isLandscape;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final int width = getWidth();
        final int height = getHeight();
        final int smallEdge = Math.min(width, height);
        // Both branches give the shorter side, so the circle fits a square anchored at the
        // top-left; in a 120x100 view the rect becomes 7,7,93,93.
        final int drawWidth = width == height ? width : smallEdge;
        canvas.drawColor(Color.TRANSPARENT);
        arcRect.left = (inset/2);
        arcRect.top = (inset/2);
        arcRect.right= (drawWidth - inset/2);
        arcRect.bottom = (smallEdge - inset/2);

        //background circle
       if (isLandscape)
       {
           backgroundPaint.setColor(context.getResources().getColor(R.color.alpha_origin_line));
       }
       else
       {
           backgroundPaint.setColor(Color.rgb(233,233,233));
       }
        backgroundPaint.setStrokeWidth(9);
        backgroundPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Draws the full circle as a filled disc behind the progress arc.
        canvas.drawArc(arcRect, 0, 360, false, backgroundPaint);

        //draw progress
        drawProgress(canvas);

        //text
        backgroundPaint.setColor(Color.rgb(248,96,48));
        backgroundPaint.setStrokeWidth(textStrokeWidth);
        // Label size scales with the circle, e.g. 25 px for a 100 px edge.
        backgroundPaint.setTextSize(smallEdge / 4);
        backgroundPaint.setStyle(Paint.Style.FILL);
        String text = "连投" ;
        int textWidth = (int) backgroundPaint.measureText(text, 0, text.length());
        // Rotating by +90 undoes the -90 that drawProgress left on the canvas, so the label is
        // drawn upright.
        canvas.rotate(90,getWidth()/2,getHeight()/2);
        canvas.drawText(text, drawWidth / 2 - textWidth / 2, smallEdge / 2 + smallEdge / 8, backgroundPaint);
    }

    private void drawProgress(Canvas canvas) {
        // Colour runs from progress_red to origin_light around the view centre; the shader is
        // rebuilt on every draw.
        SweepGradient gradient = new SweepGradient(getWidth()/2,getHeight()/2,getResources().getColor(R.color.progress_red),getResources().getColor(R.color.origin_light));
        progressPaint.setShader(gradient);
        // Moves arc angle 0 from three o'clock to twelve o'clock; this rotation stays on the
        // canvas for the text drawn afterwards.
        canvas.rotate(-90,getWidth()/2,getHeight()/2);
        canvas.drawArc(arcRect, 0, sweepAngle, false, progressPaint);
    }


    //for data set

    /**
     * 使用属性动画
     * @param countdownTime 以秒为单位
     */
    public void setCountdownTime(int countdownTime) {
        this.countdownTime = countdownTime;
        // Converts seconds to milliseconds, e.g. 5 gives 5000.
        animator.setDuration(countdownTime        * 1000);
    }

    /**
     * 开始
     */
    public void start(){
        if (animator != null)
            animator.start();
    }

    /**
     * 重新开始
     */
    public void reStart(){
        if (animator != null) {
            // Stopping any current run first makes the ring start again from full.
            animator.cancel();
            animator.start();
        }
    }

    /**
     * 取消
     */
    public void cancle(){
        if (animator != null)
            animator.cancel();
    }

    public void setOnProgressUpdatingListener(OnProgressUpdatingListener listener){
        this.listener = listener;
    }

    /**
     * Sets the remaining arc in degrees (0 to 360); a running animator overwrites it on its next
     * frame.
     */
    public void setProgress(int progress){
        sweepAngle = progress;
        invalidate();
    }

    public interface OnProgressUpdatingListener{
        void onUpdating(int second);
        void onFinish();
    }
}
