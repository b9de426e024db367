/*
 * Kotlin helpers that convert dp to pixels at the system display density, load images into an
 * ImageView with Glide, set a TextView's left or right drawable, and register a saved image file
 * with the media store. The Int and Float extension forms of the dp conversion delegate to the two
 * top-level getDp functions, so the rounding rules live only in those two.
 */
package com.tencent.tv.qie.util

import android.content.ContentValues
import android.content.Context
import android.content.res.Resources
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import java.io.File

/**
 * dp 转 px（按系统屏幕密度）
 */
fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * Unlike the Int form, which adds 0.5 and truncates (10 at density 2.75 gives 28), this keeps the
 * fraction: 10.3f at density 2 gives 20.6f.
 */
fun getDp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

/**
 * Each extension function and property getter would otherwise compile to the same static
 * getDp(int) or getDp(float) as the top-level functions, so these JvmNames keep the JVM signatures
 * apart.
 */
@JvmName("intGetDp")
fun Int.getDp(): Int = getDp(this)

@JvmName("floatGetDp")
fun Float.getDp(): Float = getDp(this)

val Int.dp: Int
    @JvmName("intDp") get() = getDp(this)

val Float.dp: Float
    @JvmName("floatDp") get() = getDp(this)

/**
 * 用 Glide 加载图片；placeholder 为 0 时不设占位图，thumbnail 大于 0 时先显示该比例的缩略图，circle 为 true 时裁成圆形
 */
fun ImageView.loadImage(url: String?, placeholder: Int = 0, thumbnail: Float = 0f, circle: Boolean = false) {
    var options = RequestOptions()
    // The placeholder also serves as the error image, so a failed load leaves the placeholder
    // showing; 0 sets neither.
    if (placeholder != 0) options = options.placeholder(placeholder).error(placeholder)
    if (circle) options = options.circleCrop()
    var request = Glide.with(this).load(url).apply(options)
    // thumbnail is a size multiplier: 0.1f first shows a copy loaded at a tenth of the size while
    // the full image loads.
    if (thumbnail > 0f) request = request.thumbnail(thumbnail)
    request.into(this)
}

/**
 * This replaces all four compound drawables, so any top, right or bottom drawable is cleared;
 * resId 0 clears the left one too.
 */
fun TextView.setDrawableLeft(resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}

fun TextView.setDrawableRight(resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)
}

/**
 * 把已保存的图片文件登记到系统相册
 */
fun addImageToGallery(context: Context, file: File, fileName: String) {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
    // The MIME type comes from the extension, ignoring case: "a.GIF" gives image/gif, and anything
    // else, even "a.png", is recorded as image/jpeg.
    values.put(MediaStore.Images.Media.MIME_TYPE, if (fileName.endsWith(".gif", true)) "image/gif" else "image/jpeg")
    values.put(MediaStore.MediaColumns.DATA, file.absolutePath)
    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
}
