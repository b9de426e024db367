/*
 * A narrow vertical timeline strip: a 1dp line runs down the middle of the full view height, and a
 * marker drawable sits 28dp from the top. onMeasure fixes the width at 6dp and takes the height
 * from the size in the spec. Every onDraw recomputes the drawable bounds from the current width
 * and height, then draws the line and the marker in that order, so the marker covers the line
 * where they overlap.
 */
package tv.douyu.view.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.tencent.tv.qie.R
import com.tencent.tv.qie.util.DisPlayUtil

class TimeLineView : View {

    private lateinit var endLine: Drawable
    private lateinit var startLine: Drawable
    private lateinit var marker: Drawable

    /**
     * The line thickness is converted to pixels once, at construction.
     */
    private val lineWidth = DisPlayUtil.dip2px(context, 1.0F)

    private var bounds: Rect? = null


    constructor(context: Context) : super(context) {
        Log.i("timeLine_info", "init")
        marker = context.resources.getDrawable(R.drawable.time_line_marker)
        // A color resource loaded as a drawable fills its bounds with that single color.
        startLine = context.resources.getDrawable(com.torvevia.task.R.color.color_gray_line_border_01)
        endLine = context.resources.getDrawable(com.torvevia.task.R.color.color_gray_line_border_01)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        Log.i("timeLine_info", "init")
        marker = context.resources.getDrawable(R.drawable.time_line_marker)
        startLine = context.resources.getDrawable(com.torvevia.task.R.color.color_gray_line_border_01)
        endLine = context.resources.getDrawable(com.torvevia.task.R.color.color_gray_line_border_01)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        Log.i("timeLine_info", "init")
        marker = context.resources.getDrawable(R.drawable.time_line_marker)
        startLine = context.resources.getDrawable(com.torvevia.task.R.color.color_gray_line_border_01)
        endLine = context.resources.getDrawable(com.torvevia.task.R.color.color_gray_line_border_01)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("timeLine_info", "onAttachedToWindow")
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Log.i("timeLine_info", "onMeasuer: " + width + ", height: " + height + ", " + widthMeasureSpec + ", " + heightMeasureSpec)
        // The width is always 6dp. The height is the spec's size whatever its mode.
        setMeasuredDimension(DisPlayUtil.dip2px(context, 6F), View.MeasureSpec.getSize(heightMeasureSpec))
    }

    private fun updateBounds() {
        Log.i("timeLine_info", "width:" + width + ", height:" + height)
        // Centers the line with integer division. For a width of 18px and a lineWidth of 3px, left
        // is 9 - 1 = 8 and right is 9 + 1 = 10, so the band is 2px wide.
        startLine.setBounds(width / 2 - lineWidth / 2, 0, width / 2 + lineWidth / 2, height)


        // The marker is a square as wide as the view, with its top 28dp below the view's top.
        marker.setBounds(0, DisPlayUtil.dip2px(context, 28F), width, (DisPlayUtil.dip2px(context, 28F)) + width)
        bounds = marker.bounds

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Bounds are set on each draw, so they follow any change in size since the last layout.
        updateBounds()

        Log.i("timeLine_info", "onDraw: width:" + width + ", height:" + height)

        startLine.draw(canvas!!)
        marker.draw(canvas)

    }

    /**
     * Replaces the marker drawable. Its bounds are assigned on the next onDraw.
     */
    fun setMarker(drawable: Drawable) {
        marker = drawable
    }

}
