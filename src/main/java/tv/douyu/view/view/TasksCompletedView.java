/*
 * Round progress indicator: a filled centre circle with a ring of strokeWidth around it, drawn
 * first in full in the background colour and then in the progress colour, sweeping clockwise from
 * twelve o'clock in proportion to progress over totalProgress. Size and colours are read from XML
 * attributes once in the constructor and baked into the paints. setProgress triggers a redraw, and
 * a new total takes effect on the next redraw.
 */
package tv.douyu.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.tv.qie.R;

public class TasksCompletedView extends View {

    private int centerX;
    private int centerY;

    private float radius; // 圆的半径
    private float arcRadius;  //圆环弧形半径
    private float strokeWidth; // 圆环的宽度

    private Paint progressPaint; // 当前进度的画笔
    private Paint backgroundPaint; // 背景圆环的画笔
    private Paint centerPaint; // 中心园的画笔
    private Paint textPaint; // 文字的画笔

    private int totalProgress = 100; // 总进度
    private int progress;    // 当前进度

    private int centerColor;  //里面的背景色
    private int progressColor; // 当前进度的颜色
    private int backgroundColor; //背景色

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initPaints();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // Attributes are read by position 0 to 4 of the styleable, so their order there must
        // match; the defaults are a radius of 80px, a stroke of 10px and white for all three
        // colours.
        radius = ta.getDimension(0, 80);
        strokeWidth = ta.getDimension(1, 10);
        centerColor = ta.getColor(2, 0xFFFFFFFF);
        progressColor = ta.getColor(3, 0xFFFFFFFF);
        backgroundColor = ta.getColor(4, 0xFFFFFFFF);
        ta.recycle();

        // A stroke is centred on its path, so placing the path half a stroke outside the circle
        // makes the ring start at its rim: radius 80 and stroke 10 give 85, a ring spanning 80 to
        // 90.
        arcRadius = radius + strokeWidth / 2;
    }

    private void initPaints() {
        centerPaint = new Paint();
        centerPaint.setAntiAlias(true); // 消除锯齿
        centerPaint.setColor(centerColor); // 设置中间背景颜色
        centerPaint.setStyle(Paint.Style.FILL); // 中心部分样式(空心, 实心)

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE); // 设置空心
        progressPaint.setStrokeWidth(strokeWidth); // 设置空心边框宽度

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setARGB(255, 255, 255, 255);
        textPaint.setTextSize(radius / 2);
        textPaint.getFontMetrics(); // 返回字体指标的复合
    }

    /**
     * 实际绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Recomputed on every draw, so the ring stays centred after the view is resized.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        // 用于定义的圆弧的形状和大小的界限
        RectF rectBg = new RectF();
        rectBg.left = centerX - arcRadius; //左上角x
        rectBg.top = centerY - arcRadius; // 左上角y
        // This equals centerX + arcRadius: a width of 200 and arcRadius of 85 give left 15 and
        // right 185.
        rectBg.right = centerX - arcRadius + 2 * arcRadius; // 右下角x
        rectBg.bottom = centerY - arcRadius + 2 * arcRadius; // 右下角y
        canvas.drawCircle(centerX, centerY, radius, centerPaint);

        // Starts at -90 degrees (the top) and sweeps 360 degrees; useCenter false draws only the
        // ring, with no wedge to the centre.
        canvas.drawArc(rectBg, -90, 360, false, backgroundPaint);

        if (progress > 0) {
            // The float cast keeps the ratio from truncating to 0: a progress of 25 out of 100
            // gives 0.25 * 360 = 90 degrees, a quarter ring from the top to three o'clock.
            canvas.drawArc(rectBg, -90, ((float) progress / totalProgress) * 360, false, progressPaint);
        }
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate can be called from any thread, unlike invalidate.
        postInvalidate();
    }

    /**
     * 设置总进度
     */
    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }
}
