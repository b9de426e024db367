/*
 * Draws a rain of falling, rotating red packet bitmaps and reacts to taps on them. startRain
 * builds the packets and starts an endless ValueAnimator whose update listener moves each packet
 * by its speed times the seconds since the last frame, then invalidates so onDraw repaints every
 * packet through one shared Matrix. A tap on a packet that is still falling starts a click chain
 * of delayed ClickHandler messages. Each step sets the packet's clickAnimation, which onDraw maps
 * to a scale, and the last step puts the packet back above the top. prevTime must be reset just
 * before the animator starts, as startRain and restartRain do, or the first frame would move
 * packets by the whole gap.
 */
package com.tencent.tv.qie.redpacket.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.tencent.tv.qie.redpacket.R
import com.tencent.tv.qie.redpacket.bean.RedPacket
import java.lang.ref.WeakReference
import java.util.Random

class RedPacketView : View {

    /**
     * Each packet's bitmap is picked at random from this array, so with one entry every packet
     * uses the same drawable.
     */
    private var mImgIds = intArrayOf(
        R.drawable.red_packet_img_rain_red_packet3,
    )

    /**
     * Set in onMeasure and passed to every RedPacket in setRedPacketCount, so a rain started
     * before measurement passes 0.
     */
    private var mWidth //控件宽度
            = 0
    /**
     * Reused for every packet in onDraw; setTranslate there replaces whatever the previous packet
     * left in it.
     */
    private var redMatrix: Matrix? = null
    private var paint: Paint? = null
    private val redPacketList = ArrayList<RedPacket>()
    /**
     * Wall-clock milliseconds of the last animation frame, used to turn frame gaps into seconds.
     */
    private var prevTime = 0L
    private var animator: ValueAnimator? = null

    /**
     * These four defaults are replaced by the XML attributes in the two-argument constructor.
     */
    private var count: Int = 20
    private var speed: Int = 500
    private var minSize: Float = 0.5f
    private var maxSize: Float = 1.2f

    /**
     * After the first 1.2x step, CLICK_STYLE_SCALE shrinks through three more steps before
     * resetting, while CLICK_STYLE_SCALE_ALPHA resets straight away.
     */
    var clickStyle = CLICK_STYLE_SCALE_ALPHA

    /**
     * Runs the timed click animation steps; its pending messages are dropped on detach, pause,
     * restart and stop.
     */
    private val clickHandler = ClickHandler(this)

    private var onRedPacketClickListener: OnRedPacketClickListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val arr = context.obtainStyledAttributes(attrs, R.styleable.RedPacketView)
        count = arr.getInt(R.styleable.RedPacketView_count, 20)
        speed = arr.getInt(R.styleable.RedPacketView_speed, 500)
        minSize = arr.getFloat(R.styleable.RedPacketView_min_size, 0.5f)
        maxSize = arr.getFloat(R.styleable.RedPacketView_max_size, 1.2f)
        arr.recycle()
        init()
    }

    /**
     * Recycles every packet and empties the list; startRain calls it before rebuilding, and
     * stopRainNow calls it to end the rain.
     */
    private fun clear() {
        for (r in redPacketList) {
            r.recycle()
        }
        redPacketList.clear()
    }

    private fun init() {
        val p = Paint()
        p.isFilterBitmap = true
        p.isDither = true
        p.isAntiAlias = true
        paint = p
        redMatrix = Matrix()
        setLayerType(LAYER_TYPE_HARDWARE, null)
        initAnimator()
    }

    /**
     * The animated 0..1 value is never read. The animator only serves as a per-frame tick,
     * repeating forever. Example: 16 ms after the last frame, advanceTime is 0.016, so a packet
     * with speed 500 falls 8 px.
     */
    private fun initAnimator() {
        val v: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
        v.addUpdateListener {
            val now = System.currentTimeMillis()
            val advanceTime = (now - prevTime) / 1000f
            prevTime = now
            for (i in 0 until redPacketList.size) {
                val redPacket = redPacketList[i]
                // Only packets with no click animation fall; tapped packets hold their place until
                // resetRedPacket moves them.
                if (redPacket.clickAnimation == RedPacket.ClickAnimation.DEFAULT) {
                    redPacket.y += redPacket.speed * advanceTime
                    if (redPacket.y > height) {
                        // A packet that passes the bottom restarts height * (index + 1) above the
                        // top, so index 0 re-enters one height up and index 2 three heights up,
                        // which staggers the packets.
                        redPacket.y = (0 - redPacket.height * (redPacket.index + 1)).toFloat()
                        redPacket.setRealRed(redPacket.isRealRedPacket)
                    }
                }
                // Rotation keeps advancing in every state, including during click animations.
                redPacket.rotation += redPacket.rotationSpeed * advanceTime
            }
            invalidate()
        }
        v.repeatCount = ValueAnimator.INFINITE
        v.interpolator = LinearInterpolator()
        v.duration = 2000
        animator = v
    }

    /**
     * Scans from the end because onDraw paints in list order, so the packet drawn on top wins
     * where packets overlap.
     */
    private fun isRedPacketClick(x: Float, y: Float): RedPacket? {
        for (i in redPacketList.size - 1 downTo 0) {
            val button = redPacketList[i]
            if (button.isContains(x, y)) {
                return button
            }
        }
        return null
    }

    private fun onScale2AlphaEnd(duration: Long, mRedPacket: RedPacket) {
        resetRedPacket(duration, mRedPacket)
    }

    private fun onScale2Point1End(duration: Long, mRedPacket: RedPacket) {
        scale2Point2(mRedPacket, duration)
        mRedPacket.clickAnimation = RedPacket.ClickAnimation.SCALE_POINT2
    }

    private fun onScale2Point2End(duration: Long, mRedPacket: RedPacket) {
        resetRedPacket(duration, mRedPacket)
    }

    private fun onScale2PointEnd(duration: Long, mRedPacket: RedPacket) {
        scale2Point1(mRedPacket, duration)
        mRedPacket.clickAnimation = RedPacket.ClickAnimation.SCALE_POINT1
    }

    /**
     * Entered 100 ms after the tap with duration 100. With CLICK_STYLE_SCALE the chain runs
     * SCALE_POINT after 200 ms, SCALE_POINT1 after 100 ms and SCALE_POINT2 after 100 ms, then
     * resets with duration 500. With CLICK_STYLE_SCALE_ALPHA it resets at once with duration 100,
     * and the state stays SCALE until then.
     */
    private fun onScaleEnd(duration: Long, mRedPacket: RedPacket) {
        if (clickStyle == CLICK_STYLE_SCALE) {
            scale2Point(mRedPacket, duration)
            mRedPacket.clickAnimation = RedPacket.ClickAnimation.SCALE_POINT
        } else if (clickStyle == CLICK_STYLE_SCALE_ALPHA) {
            scale2Alpha(mRedPacket, duration)
        }
    }

    /**
     * Returns the packet to falling at its restart spot plus the distance speed covers in
     * duration. Example: height 100, index 0, speed 500, duration 500 gives -100 + 250 = 150.
     * pauseRain passes 0, which puts it exactly at the restart spot.
     */
    private fun resetRedPacket(duration: Long, mRedPacket: RedPacket) {
        mRedPacket.clickAnimation = RedPacket.ClickAnimation.DEFAULT
        mRedPacket.y =
            (0 - mRedPacket.height * (mRedPacket.index + 1) + mRedPacket.speed * duration / 1000f).toFloat()
    }

    private fun scale2Alpha(mRedPacket: RedPacket, duration: Long) {
        sendMessage(HANDLER_WHAT_SCALE_ALPHA, 0, duration, mRedPacket)
    }

    private fun scale2Point(mRedPacket: RedPacket, duration: Long) {
        sendMessage(HANDLER_WHAT_SCALE_POINT, 200, duration + 200, mRedPacket)
    }

    private fun scale2Point1(mRedPacket: RedPacket, duration: Long) {
        sendMessage(HANDLER_WHAT_SCALE_POINT1, 100, duration + 100, mRedPacket)
    }

    private fun scale2Point2(mRedPacket: RedPacket, duration: Long) {
        sendMessage(HANDLER_WHAT_SCALE_POINT2, 100, duration + 100, mRedPacket)
    }

    /**
     * Here duration is the running total of milliseconds since the tap, carried through each step
     * so the final reset can use it.
     */
    private fun sendMessage(what: Int, delay: Long, duration: Long, mRedPacket: RedPacket) {
        val ms = Message.obtain()
        ms.what = what
        val bundle = Bundle()
        bundle.putLong("duration", duration)
        bundle.putSerializable("redPacket", mRedPacket)
        ms.data = bundle
        clickHandler.sendMessageDelayed(ms, delay)
    }

    /**
     * Creates one packet per i with index i. A packet is skipped whenever its bitmap fails to
     * decode (null), so the list can end up shorter than count, with gaps in the indices.
     */
    private fun setRedPacketCount(count: Int) {
        var bitmap: Bitmap?
        var imgIndex: Int
        for (i in 0 until count) {
            imgIndex = (Random().nextInt(mImgIds.size))
            bitmap = BitmapFactory.decodeResource(resources, mImgIds[imgIndex])
            bitmap?.let {
                val mRedPacket = RedPacket(
                    context, it, speed, maxSize, minSize, mWidth, true, i
                )
                redPacketList.add(mRedPacket)
            }
        }
    }

    /**
     * The state changes at once so onDraw shows the 1.2x scale and further taps are ignored; the
     * first step follows in 100 ms.
     */
    private fun showClickAnim(mRedPacket: RedPacket) {
        mRedPacket.clickAnimation = RedPacket.ClickAnimation.SCALE
        sendMessage(HANDLER_WHAT_SCALE, 100, 100, mRedPacket)
    }

    /**
     * Stops frames and pending steps. A packet caught mid-click stays in its click state until
     * pauseRain or startRain deals with it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clickHandler.removeCallbacksAndMessages(null)
        animator?.cancel()

    }

    /**
     * For each packet, the matrix moves the bitmap centre to the origin, scales it for the click
     * state (DEFAULT keeps 1), rotates it, and then moves the centre to (x + width/2, y +
     * height/2). Scaling and rotation therefore turn about the packet's own centre. Packets whose
     * isRedPacketStyle is false are not drawn.
     */
    override fun onDraw(canvas: Canvas) {
        for (k in 0 until redPacketList.size) {
            val mRedPacket = redPacketList[k]
            if (mRedPacket.isRedPacketStyle) {
                if (redMatrix != null) {
                    redMatrix!!.setTranslate((-mRedPacket.width / 2).toFloat(), (-mRedPacket.height / 2).toFloat())
                    if (mRedPacket.clickAnimation == RedPacket.ClickAnimation.SCALE) {
                        redMatrix!!.postScale(1.2f, 1.2f)
                    } else if (mRedPacket.clickAnimation == RedPacket.ClickAnimation.SCALE_POINT) {
                        redMatrix!!.postScale(0.5f, 0.5f)
                    } else if (mRedPacket.clickAnimation == RedPacket.ClickAnimation.SCALE_POINT1) {
                        redMatrix!!.postScale(0.1f, 0.1f)
                    } else if (mRedPacket.clickAnimation == RedPacket.ClickAnimation.SCALE_POINT2) {
                        redMatrix!!.postScale(0.01f, 0.01f)
                    }
                    redMatrix!!.postRotate(mRedPacket.rotation)

                    redMatrix!!.postTranslate(
                        mRedPacket.x + (mRedPacket.width / 2).toFloat(),
                        mRedPacket.y + (mRedPacket.height / 2).toFloat()
                    )
                    val bitmap = mRedPacket.bitmap
                    canvas.drawBitmap(bitmap, redMatrix!!, paint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        mWidth = measuredWidth
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_DOWN is examined, and only a packet still in DEFAULT reacts, so tapping
        // during its animation neither restarts the chain nor notifies the listener again.
        if (event.action == MotionEvent.ACTION_DOWN) {
            val mRedPacket = isRedPacketClick(event.x, event.y)
            if (mRedPacket != null) {
                if (mRedPacket.isRedPacketStyle) {
                    if (mRedPacket.clickAnimation == RedPacket.ClickAnimation.DEFAULT) {
                        showClickAnim(mRedPacket)
                        mRedPacket.setRealRed(mRedPacket.isRealRedPacket)
                        if (onRedPacketClickListener != null) {
                            onRedPacketClickListener!!.onRedPacketClickListener(mRedPacket)
                        }
                    }
                }
            }
        }
        // Every touch is consumed, whether or not it hit a packet.
        return true
    }

    //=========外部应用===========================================================================
    fun pauseRain() {
        // Stops frames and pending steps, and puts any packet caught mid-click back at its restart
        // spot so it is not left shrunken.
        animator?.cancel()
        clickHandler.removeCallbacksAndMessages(null)
        for (r in redPacketList) {
            if (r.clickAnimation != RedPacket.ClickAnimation.DEFAULT) resetRedPacket(0, r)
        }
    }

    fun restartRain() {
        // Without this reset, the first frame after a pause would move packets by the whole paused
        // time.
        prevTime = System.currentTimeMillis()
        animator?.start()
        clickHandler.removeCallbacksAndMessages(null)
    }

    fun stopRainNow() {
        // Emptying the list before invalidate makes the next draw blank.
        clear()
        invalidate()
        animator?.cancel()
        clickHandler.removeCallbacksAndMessages(null)
    }

    fun setOnRedPacketClickListener(onRedPacketClickListener: OnRedPacketClickListener) {
        this.onRedPacketClickListener = onRedPacketClickListener
    }

    /**
     * Rebuilds the packets from scratch each time, so a second call replaces the current rain
     * rather than adding to it.
     */
    fun startRain() {
        clear()
        setRedPacketCount(count)
        prevTime = System.currentTimeMillis()
        animator?.start()
    }

    //=========end===========================================================================

    interface OnRedPacketClickListener {
        fun onRedPacketClickListener(mRedPacket: RedPacket)
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the view. The weak
     * reference lets the view be collected, and once it is, incoming messages do nothing.
     */
    class ClickHandler(widget: RedPacketView) : Handler() {
        private val widgetWR: WeakReference<RedPacketView> = WeakReference(widget)

        override fun handleMessage(msg: Message) {
            val widget = widgetWR.get()

            val data = msg.data
            val duration = data.getLong("duration")
            val mRedPacket = data.getSerializable("redPacket") as RedPacket
            when (msg.what) {
                HANDLER_WHAT_SCALE -> widget?.onScaleEnd(duration, mRedPacket)
                HANDLER_WHAT_SCALE_POINT -> widget?.onScale2PointEnd(duration, mRedPacket)
                HANDLER_WHAT_SCALE_POINT1 -> widget?.onScale2Point1End(duration, mRedPacket)
                HANDLER_WHAT_SCALE_POINT2 -> widget?.onScale2Point2End(duration, mRedPacket)
                HANDLER_WHAT_SCALE_ALPHA -> widget?.onScale2AlphaEnd(duration, mRedPacket)
            }
        }
    }

    /**
     * The two click styles are public for clickStyle; the message codes name the five steps of the
     * click chain.
     */
    companion object {
        const val CLICK_STYLE_SCALE = 1
        const val CLICK_STYLE_SCALE_ALPHA = 2

        private const val HANDLER_WHAT_SCALE = 1
        private const val HANDLER_WHAT_SCALE_POINT = 2
        private const val HANDLER_WHAT_SCALE_POINT1 = 3
        private const val HANDLER_WHAT_SCALE_POINT2 = 4
        private const val HANDLER_WHAT_SCALE_ALPHA = 5
    }

}
