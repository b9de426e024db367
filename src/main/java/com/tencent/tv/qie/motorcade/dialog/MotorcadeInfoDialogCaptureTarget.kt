/*
 * A Glide target that builds the share bitmap for MotorcadeInfoDialog once the image loads. It
 * draws the image on a white canvas of the same size, draws the dialog's info flag text centred in
 * white, and stores the result in dialog.shareBitmap. The loaded bitmap itself is also handed back
 * through bitmapRef.
 */
package com.tencent.tv.qie.motorcade.dialog

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.tv.qie.util.Util
import kotlin.jvm.internal.Ref

class MotorcadeInfoDialogCaptureTarget(
    private val bitmapRef: Ref.ObjectRef<Bitmap?>, private val dialog: MotorcadeInfoDialog
) :
    SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        bitmapRef.element = resource
        val result = Bitmap.createBitmap(
            resource.width,
            resource.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(result)
        // The white fill comes first so that transparent pixels of the loaded image appear white
        // in the shared bitmap.
        canvas.drawRect(
            0f, 0f,
            resource.width.toFloat(), resource.height.toFloat(),
            Paint().apply { this.color = Color.WHITE })
        canvas.drawBitmap(bitmapRef.element!!, 0f, 0f, null)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.textSize = Util.dip2px(dialog.activity, 26f)
        paint.color = Color.WHITE
        val fansShowNum = dialog.motorcadeDetailBean?.info?.flag
        // For a 600 px wide image and 100 px of text, drawing starts at x = 250, and the baseline
        // sits 10 px below the vertical middle. The flag must be non-null at this point.
        val x = paint.measureText(fansShowNum)
        canvas.drawText(
            fansShowNum!!, resource.width / 2f - x / 2f,
            resource.height / 2f + 10f, paint
        )
        dialog.shareBitmap = result
    }
}
