/*
 * Animates a rain of falling, rotating packet bitmaps over a custom View. startRain recycles the
 * old packets, builds redPacketCount new ones with random drawables, and starts an endlessly
 * repeating ValueAnimator. On each animator update, every packet moves by the wall-clock time
 * since the previous frame, and then the view redraws. A packet that passes the bottom edge, or a
 * packet-style one that is tapped, is moved back above the top, and a tap is also reported to the
 * listener. pauseRain and restartRain only stop and resume the animator and leave the packets in
 * place.
 */
package tv.douyu.redpacket

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

import com.tencent.tv.qie.R

import java.util.Random

class RedPacketView : View {
    /**
     * Each new packet picks one of these drawables at random.
     */
    private var redPacketDrawables = intArrayOf(
        R.drawable.img_rain_red_packet1,
        R.drawable.img_rain_red_packet2,
        R.drawable.img_rain_red_packet3,
        R.drawable.img_rain_red_packet4
    )

    private val redPackets = ArrayList<RedPacket>()

    /**
     * In the XML constructor this is read from styled attribute index 0 with a default of 20. The
     * code-only constructor sets it to 0, so startRain there creates no packets.
     */
    private val redPacketCount // 红包个数
            : Int

    private val fallDuration // 下落时长
            : Int

    private val rotationScale // 旋转
            : Float

    private val speedScale // 速度
            : Float

    /**
     * This animator is built once in init. It serves only as a frame clock, because its animated
     * value is never read.
     */
    private var animator: ValueAnimator? = null
    /**
     * Wall-clock milliseconds of the previous animation frame. startRain resets it so that the
     * first delta is not measured from a stale time.
     */
    private var lastFrameTime: Long = 0
    private var matrix: Matrix? = null
    private var paint: Paint? = null
    /**
     * Set in onMeasure and passed to each new packet, so packets created before the first measure
     * receive 0.
     */
    private var viewWidth = 0
    private var clickListener: OnRedPacketClickListener? = null

    constructor(context: Context) : super(context) {
        fallDuration = 0
        redPacketCount = 0
        speedScale = 0f
        rotationScale = 0f
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RedPacketView)
        redPacketCount = array.getInt(
            0,
            20
        )
        fallDuration = array.getInt(
            1,
            500
        )
        rotationScale = array.getFloat(
            3,
            0.5f
        )
        speedScale = array.getFloat(
            2,
            1.2f
        )

        array.recycle()
        init()
    }

    private fun init() {
        val paint = Paint()
        paint.isFilterBitmap = true
        paint.isDither = true
        paint.isAntiAlias = true
        this.paint = paint
        matrix = Matrix()
        setLayerType(LAYER_TYPE_HARDWARE, null)
        initAnimator()
    }

    private fun initAnimator() {
        val animator = ValueAnimator.ofFloat(0f, 1f)

        animator.addUpdateListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Elapsed seconds since the previous frame. For example, a 16 ms frame gives s =
            // 0.016, and a speed of 600 per second then moves the packet 9.6 down.
            val s = (currentTimeMillis - lastFrameTime) / 1000.0f
            lastFrameTime = currentTimeMillis
            val iterator = redPackets.iterator()
            while (iterator.hasNext()) {
                val redPocket = iterator.next()
                redPocket.y = redPocket.y + redPocket.speed * s

                if (redPocket.y > height) {
                    // Moves the packet above the top, staggered by its index. For example, a
                    // height of 80 at index 2 gives y = -240, so packets re-enter one after
                    // another instead of together.
                    redPocket.y = (0 - redPocket.height * (redPocket.getIndex() + 1)).toFloat()
                    redPocket.realRed = redPocket.isRealRedPacket
                }

                redPocket.rotation = redPocket.rotation + redPocket.rotationSpeed * s
            }
            invalidate()
        }
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()
        // Duration and repeat only keep updates coming; the motion comes from timestamps, not from
        // the animated fraction.
        animator.duration = 2000
        this.animator = animator
    }

    fun stopRainNow() {
        recycleAll()
        invalidate()
        animator?.cancel()
    }

    /**
     * Order matters here: clear the old packets, create the new ones, reset the frame clock, then
     * start the animator.
     */
    fun startRain() {
        recycleAll()
        setRedPacketCount(redPacketCount)
        lastFrameTime = System.currentTimeMillis()
        animator?.start()
    }


    /**
     * Appends count packets without clearing the list, so a direct call adds to any packets
     * already falling. A bitmap is decoded for every packet.
     */
    fun setRedPacketCount(count: Int) {
        if (redPacketDrawables.isEmpty()) return
        for (i in 0 until count) {
            val nextInt = Random().nextInt(redPacketDrawables.size)
            val bitmap = BitmapFactory.decodeResource(resources, redPacketDrawables[nextInt])
            val packet =
                RedPacket(
                    context,
                    bitmap,
                    fallDuration,
                    speedScale,
                    rotationScale,
                    viewWidth,
                    true,
                    i
                )
            redPackets.add(packet)
        }
    }

    fun pauseRain() {
        animator?.cancel()
    }

    fun restartRain() {
        animator?.start()
    }

    /**
     * Recycles each packet before clearing the list, so no recycled packet stays drawable.
     */
    private fun recycleAll() {
        val iterator = redPackets.iterator()
        while (iterator.hasNext()) {
            iterator.next().recycle()
        }

        redPackets.clear()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
    }

    // 先画非红包样式的个体，再画红包样式的个体
    override fun onDraw(canvas: Canvas) {

        // One shared Matrix is reset for each item. It moves the bitmap centre to the origin,
        // rotates it, then moves it to its position. For example, width 60 and height 80 at (100,
        // 50) rotates about (130, 90).
        var iterator = redPackets.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!item.isRedPacketStyle) {
                val itemMatrix = matrix
                if (itemMatrix != null) {
                    itemMatrix.setTranslate((-item.width / 2).toFloat(), (-item.height / 2).toFloat())
                    itemMatrix.postRotate(item.rotation)
                    //移动到指定位置
                    itemMatrix.postTranslate(item.width / 2 + item.x, item.height / 2 + item.y)
                    canvas.drawBitmap(item.bitmap!!, itemMatrix, paint)
                }
            }
        }

        iterator = redPackets.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.isRedPacketStyle) {
                val itemMatrix = matrix
                if (itemMatrix != null) {
                    itemMatrix.setTranslate((-item.width / 2).toFloat(), (-item.height / 2).toFloat())
                    itemMatrix.postRotate(item.rotation)
                    //移动到指定位置
                    itemMatrix.postTranslate(item.width / 2 + item.x, item.height / 2 + item.y)
                    canvas.drawBitmap(item.bitmap!!, itemMatrix, paint)
                }
            }
        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {

        // Only ACTION_DOWN is examined. Returning true consumes every gesture, so touches never
        // pass through this view.
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val redPocket = findPacketAt(motionEvent.getX(), motionEvent.getY())
                if (redPocket != null && redPocket.isRedPacketStyle) {

                    // A tapped packet restarts above the top in the same way as one that fell off
                    // the bottom.
                    redPocket.y = (0 - redPocket.height * (redPocket.getIndex() + 1)).toFloat()
                    redPocket.realRed = redPocket.isRealRedPacket
                    clickListener?.onRedPacketClickListener(redPocket)
                }
            }
        }
        return true
    }

    private fun findPacketAt(x: Float, y: Float): RedPacket? {
        // Searches from the end of the list, so a packet added later wins when bounds overlap.
        for (i in redPackets.size - 1 downTo 0) {
            if (redPackets[i].isContains(x, y)) return redPackets[i]
        }
        return null
    }

    interface OnRedPacketClickListener {
        fun onRedPacketClickListener(redPacket: RedPacket)
    }

    fun setOnRedPacketClickListener(onRedPacketClickListener: OnRedPacketClickListener) {
        clickListener = onRedPacketClickListener
    }
}
