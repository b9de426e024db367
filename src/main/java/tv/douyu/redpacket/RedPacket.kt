/*
 * Each instance fixes its start position, speed and spin in init; x, y and rotation stay mutable
 * for the caller, isContains tests a point against the unrotated box, and recycle frees the
 * bitmap.
 */
package tv.douyu.redpacket

import android.content.Context
import android.graphics.Bitmap
import java.util.Random

/**
 * 红包雨里的一个红包：从顶部上方按序号错开落下，横向位置随机。
 * speed 为每秒下落的像素（由下落时长和速度系数定），rotationSpeed 为每秒旋转的角度。
 */
class RedPacket(
    context: Context,
    originalBitmap: Bitmap,
    fallDuration: Int,
    speedScale: Float,
    rotationScale: Float,
    viewWidth: Int,
    val isRedPacketStyle: Boolean,
    private val index: Int
) {
    var bitmap: Bitmap? = originalBitmap
    val width: Int = originalBitmap.width
    val height: Int = originalBitmap.height
    val isRealRedPacket: Boolean = isRedPacketStyle
    var realRed: Boolean = isRealRedPacket
    var x: Float
    var y: Float
    val speed: Float
    var rotation: Float = 0f
    val rotationSpeed: Float

    init {
        val random = Random()
        val density = context.resources.displayMetrics.density
        // max(0, ...) keeps the range non-negative, so a bitmap wider than the view starts at x 0.
        x = (random.nextFloat() * Math.max(0, viewWidth - width))
        // Stacks packets above the top edge by index: index 0 starts at -height, index 2 at -3 *
        // height.
        y = (0 - height * (index + 1)).toFloat()
        // Factor lies in [0.5, 1.5): fallDuration 100, density 2, speedScale 1 give 100 to 300.
        speed = fallDuration * density * speedScale * (0.5f + random.nextFloat())
        // Random in [-90, 90) times rotationScale, so spin direction is random too.
        rotationSpeed = 90f * rotationScale * (random.nextFloat() * 2 - 1)
    }

    fun getIndex(): Int = index

    fun isContains(x: Float, y: Float): Boolean {
        return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height
    }

    fun recycle() {
        bitmap?.recycle()
        bitmap = null
    }
}
