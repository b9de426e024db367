/*
 * A ConstraintLayout that clips everything it draws, children included, to a rounded rectangle and
 * can trace that outline with a stroke. Corner radii and stroke come from XML attributes in the
 * constructor or from the setters. onSizeChanged and setRadius rebuild the path, and draw clips to
 * it, draws the content, then strokes it. The stroke is painted at twice strokeWidth, centred on
 * the path edge. The clip cuts off its outer half, so the visible band inside the edge is
 * strokeWidth wide.
 */
package tv.douyu.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.tv.qie.ui.R

class RoundLayout : ConstraintLayout {

    /**
     * Eight values, an x and a y radius for each corner in the order top-left, top-right,
     * bottom-right, bottom-left, as Path.addRoundRect expects; each corner's pair is kept equal.
     */
    private val radius = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    /**
     * Stays empty until the first onSizeChanged, so a draw before layout clips away everything.
     */
    private var roundPath = Path()
    /**
     * Built at the first stroke draw; draw refreshes its width and colour from strokeWidth and
     * strokeColor each time.
     */
    private val mPathPaint: Paint by lazy {
        val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pathPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@RoundLayout.strokeWidth * 2
            color = strokeColor
        }
        pathPaint
    }
    private var strokeWidth = 0f     //边框大小
    private var strokeColor = 0      //边框颜色

    /**
     * round_radius sets all four corners; a per-corner attribute read after it overrides just that
     * corner.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        for (idx in 0 until ta.indexCount) {
            val index = ta.getIndex(idx)
            when (index) {
                R.styleable.RoundLayout_round_radius -> {
                    // Converts the dimension to whole pixels; for example, 8dp at density 2 gives
                    // 16f.
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    for (idx in 0 until radius.size)
                        radius[idx] = r
                }
                R.styleable.RoundLayout_round_topLeftRadius -> {
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    radius[0] = r
                    radius[1] = r
                }
                R.styleable.RoundLayout_round_topRightRadius -> {
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    radius[2] = r
                    radius[3] = r
                }
                R.styleable.RoundLayout_round_bottomRightRadius -> {
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    radius[4] = r
                    radius[5] = r
                }
                R.styleable.RoundLayout_round_bottomLeftRadius -> {
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    radius[6] = r
                    radius[7] = r
                }
                R.styleable.RoundLayout_round_layout_stroke_width -> {
                    strokeWidth = ta.getDimensionPixelSize(index, 0).toFloat()
                }
                R.styleable.RoundLayout_round_stroke_color -> {
                    // Without this attribute strokeColor stays 0, which is fully transparent, so a
                    // stroke width alone draws nothing visible.
                    strokeColor = ta.getColor(index, Color.WHITE)
                }
            }
        }

        ta.recycle()

        // A ViewGroup with willNotDraw set skips draw(); clearing the flag makes the overridden
        // draw run, so the clip and stroke apply.
        setWillNotDraw(false)
    }

    private fun updatePath() {
        roundPath.reset()
        // Uses the current size, so calling setRadius before layout builds a zero-size path until
        // onSizeChanged replaces it.
        roundPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radius, Path.Direction.CW)
    }

    /**
     * A width of zero or less means no stroke.
     */
    private fun hasStroke(): Boolean {
        return strokeWidth > 0
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        // The clip comes before super.draw so the background and children are clipped as well;
        // save and restore keep it inside this view's drawing.
        canvas.clipPath(roundPath)
        super.draw(canvas)
        if (hasStroke()) {
            // Width and colour are copied onto the paint on every draw, so the setters take effect
            // on the next frame without rebuilding the paint.
            mPathPaint.strokeWidth = strokeWidth * 2
            mPathPaint.color = strokeColor
            canvas.drawPath(roundPath, mPathPaint)
        }
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath()
    }

    /**
     * Takes radii in pixels and rebuilds the path right away from the current size.
     */
    fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        radius[0] = topLeft
        radius[1] = topLeft
        radius[2] = topRight
        radius[3] = topRight
        radius[4] = bottomRight
        radius[5] = bottomRight
        radius[6] = bottomLeft
        radius[7] = bottomLeft
        updatePath()
        postInvalidate()
    }

    /**
     * For example, setStroke(Color.RED, 3f) paints a 6px stroke, of which 3px shows inside the
     * edge.
     */
    fun setStroke(color: Int, width: Float) {
        strokeWidth = width
        strokeColor = color
        postInvalidate()
    }

    fun setStrokeColor(color: Int) {
        strokeColor = color
        postInvalidate()
    }

    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        postInvalidate()
    }
}
