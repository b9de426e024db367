/*
 * A LinearLayout that clips its background and children to a rounded rectangle and can outline it
 * with a stroke. It shares the RoundLayout styleable with the ConstraintLayout version and behaves
 * the same way. The radii come from XML or setRadius, onSizeChanged and setRadius rebuild the path
 * from the current size, and each draw clips, draws the content, then strokes the path. The paint
 * gets twice strokeWidth, and half of that lies outside the clip, so strokeWidth pixels show
 * inside the edge.
 */
package tv.douyu.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.LinearLayout

import com.tencent.tv.qie.ui.R

class RoundLinearLayout : LinearLayout {

    /**
     * Holds an x and a y radius per corner, in the order top-left, top-right, bottom-right,
     * bottom-left; each corner's pair is kept equal.
     */
    private val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)    //指定圆角的信息
    /**
     * Empty until the first onSizeChanged; a draw before that clips away all content.
     */
    private var roundPath = Path()    //圆角矩形 Path
    /**
     * Built at the first stroke draw; strokeWidth and strokeColor are reapplied on every stroke
     * draw.
     */
    private val mPathPaint: Paint by lazy {
        val pathPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        pathPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = this@RoundLinearLayout.strokeWidth * 2
            color = strokeColor
        }
        pathPaint
    }
    private var strokeWidth = 0f     //边框大小
    private var strokeColor = 0      //边框颜色

    /**
     * XML attributes are applied in the order the TypedArray returns them, so a per-corner radius
     * read after round_radius overrides that corner.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RoundLayout)
        for (idx in 0 until ta.indexCount) {
            val index = ta.getIndex(idx)
            when (index) {
                R.styleable.RoundLayout_round_radius -> {
                    // The dimension becomes whole pixels; for example, 6dp at density 3 gives 18f
                    // for all eight entries.
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    for (idx in 0 until radii.size)
                        radii[idx] = r
                }
                R.styleable.RoundLayout_round_topLeftRadius -> {
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    radii[0] = r
                    radii[1] = r
                }
                R.styleable.RoundLayout_round_topRightRadius -> {
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    radii[2] = r
                    radii[3] = r
                }
                R.styleable.RoundLayout_round_bottomRightRadius -> {
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    radii[4] = r
                    radii[5] = r
                }
                R.styleable.RoundLayout_round_bottomLeftRadius -> {
                    val r = ta.getDimensionPixelSize(index, 0).toFloat()
                    radii[6] = r
                    radii[7] = r
                }
                R.styleable.RoundLayout_round_layout_stroke_width -> {
                    strokeWidth = ta.getDimensionPixelSize(index, 0).toFloat()
                }
                R.styleable.RoundLayout_round_stroke_color -> {
                    // If the attribute is absent, strokeColor stays 0, which is transparent, so an
                    // XML width with no colour draws an invisible stroke.
                    strokeColor = ta.getColor(index, Color.WHITE)
                }
            }
        }

        ta.recycle()

        // LinearLayout skips draw() while willNotDraw is set; it is cleared here so the clip and
        // any stroke set later are drawn.
        setWillNotDraw(false)
    }

    private fun updatePath() {
        roundPath.reset()
        // Built from the current width and height; a zero-size view yields an empty path until the
        // next size change.
        roundPath.addRoundRect(0f, 0f, width.toFloat(), height.toFloat(), radii, Path.Direction.CW)
    }

    /**
     * Zero or a negative width disables the stroke.
     */
    private fun hasStroke(): Boolean {
        return strokeWidth > 0
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(roundPath)  //须在调用 super.draw() 前调用
        super.draw(canvas)
        if (hasStroke()) {
            // Reapplied on every stroke draw so the setters, which only change fields, show on the
            // next frame; for example, a width of 4f gives an 8px paint and 4px visible inside the
            // edge.
            mPathPaint.strokeWidth = strokeWidth * 2
            mPathPaint.color = strokeColor
            canvas.drawPath(roundPath, mPathPaint)
        }
        // Restoring removes the clip so the parent's later drawing is not limited to this view's
        // rounded shape.
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Keeps the path in step with the view's bounds; setRadius only covers changes to the
        // radii.
        updatePath()

    }

    /**
     * 设置圆角矩形的各个角的圆形大小
     */
    fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // Radii are in pixels; the path is rebuilt at once, and postInvalidate schedules the
        // redraw.
        radii[0] = topLeft
        radii[1] = topLeft
        radii[2] = topRight
        radii[3] = topRight
        radii[4] = bottomRight
        radii[5] = bottomRight
        radii[6] = bottomLeft
        radii[7] = bottomLeft
        updatePath()
        postInvalidate()
    }

    /**
     * Only stores the values; the lazily built paint picks them up in draw.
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

    /**
     * A width of 0 turns the stroke off on the next draw.
     */
    fun setStrokeWidth(width: Float) {
        strokeWidth = width
        postInvalidate()
    }
}
