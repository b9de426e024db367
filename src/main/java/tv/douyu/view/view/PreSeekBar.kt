/*
 * A horizontal slider that draws a gray track, a pink filled part up to the current value, a thumb
 * bitmap, and a bubble bitmap above the thumb that shows the value as text. onMeasure fixes the
 * track length and the thumb's vertical position. onDraw maps progress to an x offset and saves
 * the thumb's left edge. onTouchEvent uses that saved edge to decide whether a press starts a
 * drag. During a drag the touch x is mapped back to a value between minProgress and maxProgress,
 * rounded to one decimal for the text and the listener, and the view is redrawn.
 */
package tv.douyu.view.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.RequiresApi
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View

import com.torvevia.task.R
import com.tencent.tv.qie.util.DisPlayUtil

import java.math.BigDecimal

/**
 * 自定义 进度选择控件
 */
@RequiresApi(16)
class PreSeekBar : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var trackColor = 0
    /**
     * Text drawn in the bubble. setProgress sets it from the raw float, while a drag sets it from
     * the value rounded to one decimal.
     */
    private var progressText = "0"

    private var topPadding: Float = 10F
    private var bottomPadding: Float = 6F

    //齿轮线的高度
    private var lineWidth: Float = 5F

    //刻度文字的高度
    private var labelHeight = 8F

    //数字 与 齿轮线 之间的额外间距
    private var extraPadding = 4F

    /**
     * Current value, kept unrounded and mapped linearly onto the track between minProgress and
     * maxProgress.
     */
    private var progress = 1.1F

    // 最大, 最小 进度
    var maxProgress = 10F
    var minProgress = 1.1F

    private var paint = Paint().apply {
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
        textAlign = Paint.Align.CENTER
    }

    var thumb: Bitmap? = null
    var bob: Bitmap? = null
    private var textBounds: Rect? = null

    /**
     * Widths in pixels. If a bitmap fails to decode, the width falls back to 26dp for the bubble
     * or 16dp for the thumb.
     */
    private var bobWidth = 0F
    private var thumbWidth = 0F

    init {
        // A color of 0 means none was chosen, so the gray line color resource is used.
        if (trackColor == 0) {
            trackColor = context.resources.getColor(R.color.color_gray_line)
        }

        // 初始化各种东西
        thumb = BitmapFactory.decodeResource(resources, com.tencent.tv.qie.R.drawable.progress_thumb)
        bob = BitmapFactory.decodeResource(resources, com.tencent.tv.qie.R.drawable.progress_bob)
        textBounds = Rect()
        bobWidth = bob?.width?.toFloat() ?: DisPlayUtil.dip2px(context, 26f).toFloat()
        thumbWidth = thumb?.width?.toFloat() ?: DisPlayUtil.dip2px(context, 16f).toFloat()
        setProgress(minProgress)

    }

    private var contentWidth = 0F
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The track spans the view width minus one bubble width. This leaves half a bubble at each
        // end, so the bubble centered over the thumb stays inside the view at either extreme.
        contentWidth = (View.MeasureSpec.getSize(widthMeasureSpec) - bobWidth)
        // Height is 20dp of paddings plus 8sp for the label plus the thumb bitmap's width, which
        // stands in for its height too. With no thumb bitmap that last term is 0.
        val h = (DisPlayUtil.dip2px(context, topPadding + bottomPadding + extraPadding) + DisPlayUtil.sp2px(context, labelHeight) + (thumb?.width ?: 0)).toFloat()
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), h.toInt())
        // Centers the thumb vertically in the measured height.
        thumbY = h / 2 - (thumbWidth / 2)
    }


    private var isDragging = false

    private var thumbX = 0F
    private var thumbY = 0F

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 画齿轮线
        paint.color = trackColor
        paint.strokeWidth = DisPlayUtil.dip2px(context, lineWidth).toFloat()
        paint.style = Paint.Style.FILL_AND_STROKE
        canvas.drawLine((bobWidth / 2), height.toFloat() / 2, (bobWidth / 2) + contentWidth, height.toFloat() / 2, paint)


        // 画滑过的齿轮线
        paint.color = context.resources.getColor(tv.douyu.base.R.color.color_pink)
        // For example, with min 1.1, max 10, progress 5.55 and contentWidth 500px: (5.55 - 1.1) /
        // 8.9 * 500 = 250px from the track start.
        val progressX = (progress - minProgress) / (maxProgress - minProgress) * contentWidth
        // The thumb's left edge is saved here so isTouchOnThumb tests against the position last
        // drawn.
        thumbX = (bobWidth / 2) + progressX - (thumbWidth / 2)
        canvas.drawLine((bobWidth / 2), height.toFloat() / 2, (bobWidth / 2) + progressX, height.toFloat() / 2, paint)


        // 画滑块
        canvas.drawBitmap(thumb!!, thumbX, thumbY, paint)

        // 画气泡
        val bobX = (bobWidth / 2) - ((bob?.width?.toFloat() ?: 0f) / 2) + progressX
        // The bubble's top sits at y 0, above the thumb.
        canvas.drawBitmap(bob!!, bobX, 0f, paint)

        // 画数字
        paint.color = resources.getColor(com.tencent.tv.qie.R.color.white)
        paint.textSize = DisPlayUtil.sp2px(context, 8F).toFloat()
        paint.strokeWidth = DisPlayUtil.dip2px(context, 0.3F).toFloat()
        paint.getTextBounds(progressText, 0, progressText.length, textBounds)
        // The baseline is the text's bound height plus 2dp from the top, which places the number
        // inside the bubble.
        val textY = (textBounds?.height() ?: 0).toFloat() + DisPlayUtil.dip2px(context, 2f).toFloat()
        canvas.drawText(progressText, (bobWidth / 2) + progressX, textY, paint)

    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Asks the parent on every event not to intercept, so a scrolling container cannot take
        // over a drag.
        parent.requestDisallowInterceptTouchEvent(true)
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A drag starts only when the press lands on the thumb. Otherwise moves are
                // ignored.
                isDragging = isTouchOnThumb(event)
            }
            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    val eventX = event.x
                    Log.i("kotlin_info", "eventX: " + eventX)
                    // This is the inverse of the mapping in onDraw. With eventX = bobWidth/2 + 250
                    // and contentWidth 500, it gives 1.1 + 250 * 8.9 / 500 = 5.55.
                    progress = minProgress + (eventX - (bobWidth / 2)) * (maxProgress - minProgress) / contentWidth
                    // Clamps so that a finger past either end of the track pins the value to that
                    // bound.
                    if (progress > maxProgress) {
                        progress = maxProgress
                    } else if (progress < minProgress) {
                        progress = minProgress
                    }
                    val formatProgress = formatProgress(progress)
                    progressText = formatProgress.toString()
                    invalidate()

                    // The listener receives the rounded value, while progress keeps the unrounded
                    // one.
                    onProgressChangeListener?.onProgressChange(formatProgress)
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                isDragging = false
            }
        }
        // While dragging, the event is consumed. Otherwise the result of View's own handling
        // decides whether further events of this gesture arrive.
        return if (isDragging) {
            true
        } else {
            super.onTouchEvent(event)
        }
    }

    var onProgressChangeListener: OnProgressChangeListener? = null

    /**
     * Wraps the parent state and the current progress in one Bundle.
     */
    override fun onSaveInstanceState(): Parcelable {
        val parcelable = Bundle()
        parcelable.putParcelable("save_instance", super.onSaveInstanceState())
        parcelable.putFloat("progress", progress)
        return parcelable
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // A state that is not a Bundle is ignored entirely, including the parent's part.
        if (state is Bundle) {
            setProgress(state.getFloat("progress"))
            super.onRestoreInstanceState(state.getParcelable<Parcelable>("save_instance"))
        }
    }

    interface OnProgressChangeListener {
        fun onProgressChange(progress: Float)
    }

    /**
     * Takes the value as given, with no clamping or rounding, and redraws. The listener is not
     * called.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        progressText = this.progress.toString()
        invalidate()
    }

    fun setTrackBarColor(color: Int) {
        trackColor = color
        invalidate()
    }

    private fun isTouchOnThumb(event: MotionEvent): Boolean {

        val touchAreaRadius = 15
        val centerX = thumbX + (thumbWidth / 2)
        val centerY = thumbY + (thumbWidth / 2)

        // The hit box is the thumb's square, grown by 15px on every side. Because the center terms
        // cancel, x must lie within thumbX - 15 to thumbX + thumbWidth + 15.
        return event.x >= centerX - (thumbWidth / 2) - touchAreaRadius && event.x <= centerX + (thumbWidth / 2) + touchAreaRadius
                && event.y >= centerY - (thumbWidth / 2) - touchAreaRadius && event.y <= centerY + (thumbWidth / 2) + touchAreaRadius
    }


    /**
     * Rounds half up to one decimal through BigDecimal, so 3.27 becomes 3.3 and 3.24 becomes 3.2.
     */
    fun formatProgress(progress: Float): Float {
        val bigDecimal = BigDecimal(progress.toDouble())
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
    }

}
