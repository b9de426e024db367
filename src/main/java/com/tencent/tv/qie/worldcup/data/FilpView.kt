/*
 * Shows one digit as a split-flap card that turns to the next lower digit. Two stacked ImageViews
 * hold the current digit (mVisableView, added last so it draws on top) and the coming one
 * (mInvisableView), and each view's contentDescription stores its digit as text. smoothFlip picks
 * the next digit and starts the Scroller. dispatchDraw then paints each frame from the Scroller's
 * Y offset as two still halves plus one turning half, and after the scroll ends it swaps the two
 * views' images and digits.
 */
package com.tencent.tv.qie.worldcup.data

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Scroller

import com.tencent.tv.qie.R

class FilpView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Lower child, holding the digit the card turns to; after each flip its image and description
     * are swapped with mVisableView.
     */
    private lateinit var mInvisableView: ImageView
    private lateinit var mVisableView: ImageView
    private lateinit var mScroller: Scroller

    private val mCamera: Camera by lazy { Camera() }
    private val mMatrix: Matrix by lazy { Matrix() }
    private val mTopRect: Rect by lazy { Rect() }
    private val mBottomRect: Rect by lazy { Rect() }
    private val mShinePaint: Paint by lazy { Paint() }
    private val mShadePaint: Paint by lazy { Paint() }

    private var isFlipping = false
    /**
     * False selects the branches where the current digit keeps the top half and the next digit
     * fills the bottom half.
     */
    private var isUp2Down = false
    private var layoutWidth = 0
    private var layoutHeight = 0
    /**
     * Digit shown after 0 wraps around, so it is also where the countdown restarts.
     */
    private var max = 9

    init {
       init()
    }

    private fun  init() {
        // AccelerateInterpolator makes each turn speed up toward its end.
        mScroller = Scroller(context, AccelerateInterpolator())
        // Add the card ui
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        mInvisableView = ImageView(context)
        mInvisableView.setImageDrawable(context.resources.getDrawable(R.drawable.world_cup_timer_0))
        mInvisableView.setContentDescription("0")
        mInvisableView.layoutParams = params
        addView(mInvisableView)

        mVisableView = ImageView(context)
        mVisableView.setImageDrawable(context.resources.getDrawable(R.drawable.world_cup_timer_0))
        mVisableView.setContentDescription("0")
        mVisableView.layoutParams = params
        addView(mVisableView)

        mShadePaint.color = Color.BLACK
        mShadePaint.style = Paint.Style.FILL
        mShinePaint.color = Color.WHITE
        mShinePaint.style = Paint.Style.FILL
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec sizes whatever the mode, so wrap_content becomes the parent's offered
        // size; layoutHeight is also the scroll distance for a full 180° turn.
        layoutWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        layoutHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(layoutWidth, layoutHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            // Both children fill the whole view so their halves line up with the two clip rects.
            getChildAt(i).layout(0, 0, layoutWidth, layoutHeight)
        }
        // Splits at height / 2; with a height of 101 the top rect is 50 px tall and the bottom
        // rect 51 px.
        mTopRect.top = 0
        mTopRect.left = 0
        mTopRect.right = getWidth()
        mTopRect.bottom = getHeight() / 2
        mBottomRect.top = getHeight() / 2
        mBottomRect.left = 0
        mBottomRect.right = getWidth()
        mBottomRect.bottom = getHeight()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn normally first, and during a turn the halves painted below cover
        // them.
        super.dispatchDraw(canvas)
        if (!mScroller.isFinished) {
            // computeScrollOffset moves currY on by elapsed time, and postInvalidate keeps frames
            // coming until the Scroller finishes.
            if (mScroller.computeScrollOffset()) {
                drawTopHalf(canvas)
                drawBottomHalf(canvas)
                drawFlipHalf(canvas)
                postInvalidate()
                return
            }
        }
        // Runs on the first frame after the scroll ends, so the new digit moves onto the top view.
        if (isFlipping) {
          showViews(canvas)
        }

        // isFlipping is cleared only once the Scroller reports no more offset, so the swap happens
        // once per turn.
        if (mScroller.isFinished) {
            if (!mScroller.computeScrollOffset()) {
                isFlipping = false
            }
        }

    }

    private fun drawTopHalf(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(mTopRect)
        // During a turn the upper half still shows the current digit.
        var top = if (!isUp2Down) mVisableView else mInvisableView
        drawChild(canvas, top, 0)
        canvas.restore()
    }

    private fun drawBottomHalf(canvas: Canvas) {
        canvas.save()
        canvas.clipRect(mBottomRect)
        // The lower half already shows the next digit, which shows as the turning half moves away.
        var top = if (!isUp2Down) mInvisableView else mVisableView
        drawChild(canvas, top, 0)
        canvas.restore()
    }

    private fun drawFlipHalf(canvas: Canvas) {
        canvas.save()
        mCamera.save()
        var view: View?
        val deg = getDeg()
        // Up to 90° the turning piece is the current digit's lower half, rotated from 0 to 90.
        // Past 90° it is the next digit's upper half, rotated by deg - 180 (135° gives -45), so it
        // lies flat at 180°. The clip is set before the matrix, so it stays in screen coordinates.
        if (deg > 90) {
            if (!isUp2Down)
                canvas.clipRect(mTopRect)
            else
                canvas.clipRect(mBottomRect)

            if (!isUp2Down)
                mCamera.rotateX(deg - 180)
            else
                mCamera.rotateX(-(deg - 180))
            view = mInvisableView
        } else {
            if (!isUp2Down)
                canvas.clipRect(mBottomRect)
            else
                canvas.clipRect(mTopRect)

            if (!isUp2Down)
                mCamera.rotateX(deg)
            else
                mCamera.rotateX(-deg)
            view = mVisableView
        }
        mCamera.getMatrix(mMatrix)
        positionMatrix()
        canvas.concat(mMatrix)
        if (view != null)
            drawChild(canvas, view, 0)
        drawFlippingShadeShine(canvas)
        mCamera.restore()
        canvas.restore()
    }

    /**
     * Maps scroll progress to 0–180°; with layoutHeight 200, currY 50 gives 45°.
     */
    private fun getDeg(): Float {
        return mScroller.currY * 1.0f / (layoutHeight) * 180
    }

    /**
     * The camera rotates about the origin, so the translates move the pivot to the view's centre.
     * Pre-operations act on points before the camera matrix and post-operations after it. The 0.25
     * and 4 scales cancel in size but soften the perspective depth.
     */
    private fun positionMatrix() {
        mMatrix.preScale(0.25f, 0.25f)
        mMatrix.postScale(4f, 4f)
        mMatrix.preTranslate((-width / 2).toFloat(), (-height / 2).toFloat())
        mMatrix.postTranslate((width / 2).toFloat(), (height / 2).toFloat())
    }

    /**
     * Tints the turning half after the matrix is applied, so the rect turns with it. White shine
     * goes on the lower half before 90° and black shade on the upper half after 90°. Alpha rises
     * to 100 at 90° and falls back to 0 at 180°; for example, 135° gives 50.
     */
    private fun drawFlippingShadeShine(canvas: Canvas) {
        val deg = getDeg()
        if (deg < 90) {
            val alpha = getAlpha(deg)
            mShinePaint.alpha = alpha
            mShadePaint.alpha = alpha
            canvas.drawRect(if (!isUp2Down) mBottomRect else mTopRect, if (!isUp2Down) mShinePaint else mShadePaint)
        } else {
            val alpha = getAlpha(Math.abs(deg - 180))
            mShadePaint.alpha = alpha
            mShinePaint.alpha = alpha
            canvas.drawRect(if (!isUp2Down) mTopRect else mBottomRect, if (!isUp2Down) mShadePaint else mShinePaint)
        }
    }

    /**
     * Swaps drawables and digits so the next initImageView counts down from the new digit.
     */
    private fun showViews(canvas: Canvas) {
        val visableDrawable = mVisableView.drawable
        val visableDes = mVisableView.contentDescription
        val invisableDrawable = mInvisableView.drawable
        val invisableDes = mInvisableView.contentDescription
        mVisableView.setImageDrawable(invisableDrawable)
        mVisableView.setContentDescription(invisableDes)
        mInvisableView.setImageDrawable(visableDrawable)
        mInvisableView.setContentDescription(visableDes)
        drawChild(canvas, mVisableView, 0)
    }

    private fun getAlpha(degreesFlipped: Float): Int {
        // Maps 0–90° to alpha 0–100 (of 255), so the tint stays below about 40% opacity.
        return (degreesFlipped / 90f * 100).toInt()
    }

    private var mListener: FlipListener? = null

    private fun initImageView() {
        // Counts down: 3 becomes 2, while 0 wraps to max and calls the listener before the turn is
        // drawn.
        var i = mVisableView.contentDescription.toString().toInt()
        if(i > 0) {
            i--
        } else {
            i = max
            mListener?.onFlipCompleted(this)
        }
        mInvisableView.setImageDrawable(getImage(i))
        mInvisableView.setContentDescription(i.toString())
    }

    private fun getImage(num: Int): Drawable {
        try {
            // Looks up R.drawable.world_cup_timer_<num> by reflection; getInt ignores its argument
            // for a static field, and a missing field falls through to the 0 image.
            val field = R.drawable::class.java.getField("world_cup_timer_" + num)
            return context.resources.getDrawable(field.getInt(field.name))
        } catch (e: Exception) {
          e.printStackTrace()
        }
        return context.resources.getDrawable(R.drawable.world_cup_timer_0)
    }

    fun smoothFlip() {
        initImageView()
        isFlipping = true
        // Scrolls Y from 0 to layoutHeight over 300 ms, which getDeg turns into 0–180°.
        mScroller.startScroll(0, 0, 0, layoutHeight, 300)
        postInvalidate()
    }

    /**
     * Sets the shown digit at once with no animation; the next smoothFlip counts down from it.
     */
    fun setTime(time: Int) {
        Log.i("timer_info", "@@@@@@: " + time)
        mVisableView.setImageDrawable(getImage(time))
        mVisableView.setContentDescription(time.toString())
    }

    fun  getTime(): Int {
        // Reads the top view, which keeps the old digit until the swap after the scroll ends.
        return  mVisableView.contentDescription.toString().toInt()
    }

    fun setFlipListener(listener: FlipListener) {
        mListener = listener
    }

    /**
     * Used at the next wrap from 0.
     */
    fun setMax(num: Int) {
        this.max = num
    }

}
