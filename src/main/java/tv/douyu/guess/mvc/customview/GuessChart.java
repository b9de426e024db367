/*
 * Draws a line chart of a list of score beans, each plotted by its currency value against its
 * date, with dashed grid lines, left value labels, bottom date labels, a polyline with an optional
 * drawable fill under it, and round markers. Both setScore and onSizeChanged call computePoints,
 * which builds pixel positions only once a list and a nonzero height are present; onDraw draws
 * nothing until that has happened. Releasing a tap selects a point by storing its index, which
 * drawPoints turns into a tip bubble and drop line and drawLabels into a brighter date. The draw
 * helpers share the same Paint objects and change their color, style and width, so each sets what
 * it needs before drawing.
 */
package tv.douyu.guess.mvc.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tv.qie.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.douyu.guess.mvp.bean.GuessChartBean;

public class GuessChart extends View {

    private float viewWidth;
    private float viewHeight;
    private float strokeWidth = 1;
    private int pointColor = 0xFFFFFFFF;
    private int pointFillColor = 0xFFFF5555;
    private int selectedPointColor = 0xFFFFFFFF;
    private int selectedLineColor = 0xFFFFFFFF;
    private int tipTextColor = 0xFFFF6C6C;
    private int axisColor = 0xFFE2E2E2;
    private int textColor = 0xFF7E7E7E;
    /**
     * Pixel position of each score, in list order; stays null until computePoints has run with
     * data and a nonzero height.
     */
    private List<Point> points;
    private List<Integer> yLabelPositions;
    private List<String> yLabels;
    private List<String> dates;
    private List<Integer> xLabelPositions;
    private List<GuessChartBean> scoreList;
    private Paint linePaint;// 曲线
    private Paint gridPaint;
    private Paint dashPaint;// 虚线
    private Paint textPaint;
    private Paint highlightPaint;
    private Path brokenLinePath;
    /**
     * Index into points and scoreList of the tapped point, or -1 when nothing is selected.
     */
    private int selectedIndex = -1;
    private RectF tipRect;
    /**
     * Tip sizes are raw pixels, not dp; tipWidth is recomputed from the text width each time a tip
     * is drawn.
     */
    private float tipHeight;
    private float tipWidth;
    private float cornerRadius;
    private Drawable fillDrawable;
    private Path clipPath = new Path();
    /**
     * Fraction of the view height left above the top grid line, which is also where the axisMax
     * value sits.
     */
    private float topMargin = 0.05f;
    /**
     * The plot starts at 1 - 0.875 = 12.5% of the width, leaving a left strip for value labels,
     * and its baseline lies at 85.2% of the height, leaving a bottom strip for dates.
     */
    private float chartWidthRatio;
    private float chartHeightRatio;
    /**
     * Fraction of the width kept free to the right of the last point.
     */
    private float horizontalPadding = 0.06f;

    public GuessChart(Context context) {
        super(context);
        initDefaults(context, null);
        initPaints();
    }

    public GuessChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults(context, attrs);
        initPaints();
    }

    public GuessChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDefaults(context, attrs);
        initPaints();
    }

    private void initDefaults(Context context, AttributeSet attrs) {
        tipHeight = 60;
        tipWidth = 120;
        cornerRadius = tipHeight / 2;
        tipRect = new RectF();
        chartWidthRatio = 0.875f;
        chartHeightRatio = 0.852f;
    }

    private void initPaints() {
        brokenLinePath = new Path();

        linePaint = new Paint();
        linePaint.setAntiAlias(true); // 设置抗锯齿
        linePaint.setStyle(Paint.Style.STROKE); // 设置填充样式
        linePaint.setStrokeWidth(dpToPx(strokeWidth)); // 设置画笔宽度
        linePaint.setStrokeCap(Paint.Cap.ROUND);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(dpToPx(2));

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true); // 设置抗锯齿
        gridPaint.setStyle(Paint.Style.STROKE); // 设置填充样式
        gridPaint.setStrokeWidth(strokeWidth); // 设置画笔宽度
        gridPaint.setColor(axisColor); // 设置画笔颜色
        gridPaint.setStrokeCap(Paint.Cap.ROUND);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true); // 设置抗锯齿
        dashPaint.setStyle(Paint.Style.STROKE); // 设置填充样式
        dashPaint.setStrokeWidth(strokeWidth); // 设置画笔宽度
        dashPaint.setColor(axisColor); // 设置画笔颜色
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        // 左边分值x轴文字画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true); // 设置抗锯齿
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL); // 设置填充样式
        textPaint.setColor(textColor); // 设置画笔颜色
        textPaint.setTextSize(dpToPx(15));
    }

    /** 计算所有点坐标 */
    private void computePoints() {
        if (null == scoreList || viewHeight == 0) {
            return;
        }
        points = new ArrayList<>();
        yLabelPositions = new ArrayList<>();
        xLabelPositions = new ArrayList<>();
        yLabels = new ArrayList<>();
        dates = new ArrayList<>();
        float paddingTop = viewHeight * 0;
        // Pixel y of the baseline, which corresponds to axisMin.
        float topHeight = viewHeight * chartHeightRatio;

        // Horizontal gap between neighbouring points. With viewWidth 1000 and 6 scores it is 1000
        // * 0.815 / 5 = 163, so points run from 125 to 940. A single score gets divisor 1 and sits
        // at startValue.
        float width = viewWidth * (chartWidthRatio - horizontalPadding) / Math.max(1, scoreList.size() - 1);

        float startValue = viewWidth * (1 - chartWidthRatio);

        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < scoreList.size(); i++) {
            min = Math.min(scoreList.get(i).getCurrency(), min);
            max = Math.max(scoreList.get(i).getCurrency(), max);
        }
        int lineStep = 0;
        int axisMax = 0;
        int axisMin = 0;
        // Steps are sized from about 40% of the value range, so five steps cover it with headroom.
        // If the range is under 2.5, step truncates to 0 and a fixed scale of 100 per line is used.
        int step = ((int) ((max - min) / 2.5f));
        if (step == 0) {
            lineStep = 100;
        } else {
            // The 5 * 10^(digits-1) test chooses the rounding mode. For step 400, 50 / 400 = 0.125
            // <= 0.3, so computeNiceStep(400, false) gives 500. For step 12, 5 / 12 = 0.42 > 0.3,
            // so ceiling mode gives 15.
            double v = 5.0;
            double pow = Math.pow(10, getMagnitude(step) - 1);
            
            if (Math.abs(v * pow / Math.abs(step)) <= 0.3f) {
                lineStep = computeNiceStep(step, false);
            } else {
                lineStep = computeNiceStep(step, true);
            }
        }
        // Rounds max plus one step up to a multiple of lineStep to give the top label. For
        // example, max 1000 and lineStep 200 give 1200, so axisMin is 200.
        axisMax = (int) (Math.ceil((double) (max + lineStep) / lineStep) * lineStep);
        axisMin = axisMax - lineStep * 5;
        // Pixels per unit of value, chosen so that five lineSteps span the area from the topMargin
        // line down to the baseline. For viewHeight 500 and lineStep 500 that is 401 px / 2500 =
        // 0.16 px per unit.
        float dis = viewHeight * (chartHeightRatio - topMargin) / lineStep / 5;
        // Only five labels are made, from axisMax down to axisMax - 4 * lineStep. The baseline
        // value axisMin gets no label.
        for (int i = 0; i < 5; i++) {
            yLabelPositions.add((int) (topHeight - lineStep * i * dis));
            yLabels.add(NumberUtils.numberFormatW(axisMax - lineStep * i));
        }
        for (int i = 0; i < scoreList.size(); i++) {
            xLabelPositions.add((int) (width * i + startValue));
            dates.add(scoreList.get(i).getDate());
            String w = NumberUtils.numberFormatW(scoreList.get(i).getCurrency());
            // Writes the formatted value back into the caller's bean, prefixed with "+" when
            // positive, and drawPoints shows that text in the tip.
            scoreList.get(i).setCurrencyForW(scoreList.get(i).getCurrency() > 0 ? "+" + w : w);
        }
        for (int i = 0; i < scoreList.size(); i++) {
            Point p = new Point();
            p.x = (int) (width * i + startValue);
            // A value equal to axisMin lands on the baseline and one equal to axisMax lands
            // topMargin * viewHeight from the top. Larger screen y means a smaller value.
            p.y = (int) (topHeight - dis * (scoreList.get(i).getCurrency() - axisMin));
            points.add(p);
            xLabelPositions.add((int) (width * i + startValue));
        }
    }


    /**
     * Rounds a raw step up to a tidy size at the scale one digit below its leading digit. The
     * (int) cast binds to powN before the multiply. For step 450, n = 2, powN = 4.5, h = 40, and
     * non-ceiling gives r = 50, which returns 500. Ceiling mode adds only 5 when the fraction is
     * at most 0.5, so 12 gives 15. For steps under 10, n is forced to 1, so 3 becomes 0.3, h = 0
     * and r = 10, which returns 10. The sign of step is kept.
     */
    private int computeNiceStep(float step, boolean ceiling) {
        int m = (int) Math.log10(Math.abs(step));
        int n = m >= 1 ? m : 1;
        double powN = Math.abs(step) / Math.pow(10, n);
        int h = (int) powN * 10;
        int r = (ceiling && powN - (int) powN <= 0.5) ? h + 5 : h + 10;
        int pow = (int) (r * Math.pow(10, n - 1));
        return step > 0 ? pow : -pow;
    }

    /** 获取取幅度*/
    private int getMagnitude(float value) {
        // Number of decimal digits minus one, for example 2 for 400. The cast truncates toward
        // zero.
        return (int) Math.log10(Math.abs(value));
    }

    /** 监听视图大小的变化 */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // 准备坐标点
        computePoints();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (null == points) {
            return;
        }
        // 这是5等分虚线
        float step = (chartHeightRatio - topMargin) / 5;
        for (int i = 0; i < 5; i++) {
            drawDashedLine(canvas, viewWidth * (1 - chartWidthRatio), viewHeight * (topMargin + i * step), viewWidth, viewHeight * (topMargin + i * step));
        }

        drawLabels(canvas);
        drawAxis(canvas);
        drawBottomLine(canvas);
        drawBrokenLine(canvas);
        drawPoints(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP: {
                handleTouch(event);
            }
            break;
            default:
                break;
        }
        // Returning true for every event keeps the gesture with this view. Without a consumed
        // ACTION_DOWN, Android would not deliver the ACTION_UP that selection relies on.
        return true;
    }

    private void handleTouch(MotionEvent event) {
        boolean clicked = findTouchedPoint(event.getX(), event.getY());
        if (clicked) {
            invalidate();
        } else {
            // A tap that hits nothing clears the selection. Either way the view redraws to show
            // the new state.
            selectedIndex = -1;
            invalidate();
       }
    }

    private boolean findTouchedPoint(float x, float y) {
        if (null == points) {
            return false;
        }
        for (int i = 0; i < points.size(); i++) {
            // The hit box is a square of ±16dp around each point, and the first point in list
            // order that contains the tap wins.
            if (x > points.get(i).x - dpToPx(8) * 2 && x < points.get(i).x + dpToPx(8) * 2
                && y > points.get(i).y - dpToPx(8) * 2 && y < points.get(i).y + dpToPx(8)
                * 2) {
                selectedIndex = i;
                return true;
            }
        }

        // Fallback for taps in the bottom 3dp of the view: the point whose x lies within ±8dp of
        // the tap is selected, so the date row can be tapped.
        float startY = viewHeight - dpToPx(3);
        float[] validTouchX = new float[points.size()];
        for (int i = 0; i < points.size(); i++) {
            validTouchX[i] = points.get(i).x;
        }
        if (y > startY) {
            for (int i = 0; i < validTouchX.length; i++) {
                Log.v("ScoreTrend", "validateTouch: validTouchX:" + validTouchX[i]);
                if (x < validTouchX[i] + dpToPx(8) && x > validTouchX[i] - dpToPx(8)) {
                    Log.v("ScoreTrend", "validateTouch: " + (i + 1));
                    selectedIndex = i;
                    return true;
                }
            }
        }
        return false;
    }

    /** 绘制点 */
    protected void drawPoints(Canvas canvas) {
        // Sets widths and text size that this pass and drawTip both rely on. Earlier helpers have
        // left linePaint in other states.
        linePaint.setStrokeWidth(dpToPx(1.5f));
        textPaint.setTextSize(dpToPx(12));

        for (int i = 0; i < points.size(); i++) {
            if (i == selectedIndex) {
                linePaint.setStyle(Paint.Style.FILL); // 设置填充样式
                linePaint.setColor(selectedPointColor);
                canvas.drawCircle(points.get(i).x, points.get(i).y, dpToPx(5), linePaint);

                highlightPaint.setColor(selectedLineColor);
                canvas.drawLine(points.get(i).x, points.get(i).y, points.get(i).x, viewHeight * chartHeightRatio,
                    highlightPaint);// 选中点和底部的连线

                String str = scoreList.get(i).getCurrencyForW();
                float textWidth = textPaint.measureText(str);
                // Bubble width is the text width at 12dp plus 8dp padding on each side.
                tipWidth = textWidth + dpToPx(16);
                textPaint.setColor(tipTextColor);
                // drawTip places the bubble's bottom at point.y - tipHeight/2 and its top at
                // point.y - 1.5 * tipHeight, so its center is tipHeight above the point. The text
                // baseline at point.y - tipHeight + 0.4 * textSize roughly centers the text
                // vertically there.
                drawTip(canvas, (int) (points.get(i).x - tipWidth / 2), (int) (points.get(i).y - tipHeight / 2),
                    tipWidth);
                canvas.drawText(str, points.get(i).x, points.get(i).y - tipHeight + textPaint.getTextSize() * 2 / 5,
                    textPaint);
            } else {
                linePaint.setColor(pointFillColor); // 设置画笔颜色
                linePaint.setStyle(Paint.Style.FILL); // 设置填充样式
                // An unselected point is a filled disc in pointFillColor, then stroked again in
                // pointColor to give it a ring.
                canvas.drawCircle(points.get(i).x, points.get(i).y, dpToPx(5), linePaint);
                linePaint.setStyle(Paint.Style.STROKE);
                linePaint.setColor(pointColor);
                canvas.drawCircle(points.get(i).x, points.get(i).y, dpToPx(5), linePaint);
            }
        }
    }

    private void drawBottomLine(Canvas canvas) {
        // Dashes of 20 on and 10 off are longer than the 15/10 grid dashes, so the baseline stands
        // apart from the grid.
        dashPaint.setPathEffect(new DashPathEffect(new float[] { 20, 10 }, 4));// 设置虚线宽度和间距
        dashPaint.setStrokeWidth(1);
        Path dashPath = new Path();
        dashPath.reset();
        dashPath.moveTo(viewWidth * (1 - chartWidthRatio), viewHeight * chartHeightRatio);// 设置虚线起点
        dashPath.lineTo(viewWidth, viewHeight * chartHeightRatio);
        canvas.drawPath(dashPath, dashPaint);
    }

    private void drawAxis(Canvas canvas) {
        linePaint.setColor(axisColor); // 设置画笔颜色
        linePaint.setStyle(Paint.Style.FILL); // 设置填充样式
        linePaint.setStrokeWidth(1);// 设置画笔宽度
        // The axis is drawn 1px left of the plot's left edge, from the top of the view down to the
        // baseline.
        canvas.drawLine(viewWidth * (1 - chartWidthRatio) - 1, 0, viewWidth * (1 - chartWidthRatio) - 1, viewHeight * chartHeightRatio, linePaint);
    }

    /** 绘制折线 */
    private void drawBrokenLine(Canvas canvas) {
        // brokenLinePath is shared with drawTip, which resets it, so the line is rebuilt from
        // points on each draw.
        brokenLinePath.reset();

        linePaint.setColor(pointColor); // 设置画笔颜色
        linePaint.setStrokeWidth(dpToPx(2)); // 设置画笔宽度
        linePaint.setStyle(Paint.Style.STROKE); // 设置填充样式
        linePaint.setAntiAlias(true);

        // The paint setup above runs even when there is nothing to draw, and an empty list returns
        // before points.get(0) is reached.
        if (points.isEmpty()) {
            return;
        }
        Log.v("ScoreTrend", "drawBrokenLine: " + points.get(0));
        // 第一个数据是起始点
        brokenLinePath.moveTo(points.get(0).x, points.get(0).y);
        int minCurrency = Integer.MAX_VALUE;
        for (int i = 0; i < points.size(); i++) {
            Point p = points.get(i);
            // Keeps the smallest screen y, which belongs to the highest point, to place the top of
            // the fill.
            minCurrency = Math.min(minCurrency, p.y);
            brokenLinePath.lineTo(p.x, p.y);
        }
        canvas.drawPath(brokenLinePath, linePaint);
        clipPath.rewind();
        clipPath.addPath(brokenLinePath);
        if (null != fillDrawable) {
            // Closes the polyline down to the baseline at both ends. The fill drawable is then
            // clipped to the area under the curve, and its bounds start 30px above the highest
            // point.
            clipPath.lineTo(points.get(points.size() - 1).x, viewHeight * chartHeightRatio);
            clipPath.lineTo(points.get(0).x, viewHeight * chartHeightRatio);
            clipPath.close();
            canvas.save();
            canvas.clipPath(clipPath);
            fillDrawable.setBounds(0, minCurrency - 30, (int) viewWidth, (int) (viewHeight * chartHeightRatio));
            fillDrawable.draw(canvas);
            // Restoring the canvas removes the clip, so later drawing such as the markers is not
            // cut off.
            canvas.restore();
            clipPath.rewind();
        }
    }

    private void drawLabels(Canvas canvas) {
        textPaint.setTextSize(dpToPx(10));
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);

        float step = (chartHeightRatio - topMargin) / 5;
        for (int i = 0; i < yLabels.size(); i++) {
            // Value labels are centered in the left strip, and the 0.45 * textSize offset moves
            // the baseline so the text sits vertically on its grid line.
            canvas.drawText(yLabels.get(i), viewWidth * (1 - chartWidthRatio) * 0.5f,
                viewHeight * (topMargin + i * step) + textPaint.getTextSize() * 0.45f,
                textPaint);
        }
        textPaint.setTextSize(dpToPx(10));
        textPaint.setStyle(Paint.Style.FILL); // 设置填充样式
        // Reads only the first dates.size() entries of xLabelPositions, one per score.
        for (int i = 0; i < dates.size(); i++) {
            if (i == selectedIndex) {
                textPaint.setColor(0xFFFFFFFF);
            } else {
                textPaint.setColor(0xB0FFFFFF);
            }
            // The baseline sits so the text is vertically centered in the strip below the plot:
            // viewHeight minus half of (strip height - text size).
            canvas.drawText(dates.get(i), xLabelPositions.get(i),
                viewHeight - (viewHeight * (1 - chartHeightRatio) - textPaint.getTextSize()) / 2,
                textPaint);

        }
    }

    private void drawTip(Canvas canvas, int x, int y, float width) {
        tipRect.left = x;
        tipRect.top = y - tipHeight;
        // Uses the tipWidth field set by drawPoints. With cornerRadius equal to half of tipHeight,
        // the rectangle is drawn as a pill.
        tipRect.right = x + tipWidth;
        tipRect.bottom = y;
        brokenLinePath.reset();
        linePaint.setColor(pointColor); // 设置画笔颜色
        linePaint.setStyle(Paint.Style.FILL); // 设置填充样式
        canvas.drawRoundRect(tipRect, cornerRadius, cornerRadius, linePaint);
    }

    private void drawDashedLine(Canvas canvas, float startX, float startY, float stopX, float stopY) {
        dashPaint.setPathEffect(new DashPathEffect(new float[] { 15, 10 }, 4));// 设置虚线宽度和间距
        dashPaint.setStrokeWidth(1);
        Path dashPath = new Path();
        dashPath.reset();
        dashPath.moveTo(startX, startY);// 设置虚线起点
        dashPath.lineTo(stopX, stopY);
        canvas.drawPath(dashPath, dashPaint);
    }

    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    /**
     * Takes effect on the next redraw, and null turns the fill off.
     */
    public void setFillDrawable(Drawable fillDrawable) {
        this.fillDrawable = fillDrawable;
    }

    /**
     * Keeps the list by reference, and computePoints writes a formatted value into each bean.
     * Positions are built at once if the view already has a size, or otherwise on the next
     * onSizeChanged.
     */
    public void setScore(@NotNull List<GuessChartBean> scores) {
        scoreList = scores;
        computePoints();
        invalidate();
    }

    private int dpToPx(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero, so 1.5dp at density 3 gives 4.5 + 0.5 = 5px.
        return (int) (dpValue * scale + (dpValue >= 0 ? 0.5f : -0.5f));
    }
}
