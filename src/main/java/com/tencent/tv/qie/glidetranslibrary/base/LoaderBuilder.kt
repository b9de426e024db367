/*
 * Collects options for one image request in a mutable object whose setters each return the same
 * instance for chaining, then hands the whole object to the loader from ImageUtils.getLoader()
 * when into is called. Each load overload writes only its own source field and clears none of the
 * others, so how several sources combine is up to the loader. Resource ids start at
 * Integer.MIN_VALUE until a setter replaces them. into has to come last, because it starts the
 * load with whatever fields are set at that moment.
 */
package com.tencent.tv.qie.glidetranslibrary.base

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.tencent.tv.qie.glidetranslibrary.ImageUtils
import com.tencent.tv.qie.glidetranslibrary.listener.IResultListener
import java.io.File
import kotlin.annotation.AnnotationRetention

class LoaderBuilder {

    var targetView: ImageView? = null
    var errorDrawable: Drawable? = null
    var placeholderDrawable: Drawable? = null
    var fadeDuration: Int = 0
    var skipMemory = false
    /**
     * Starts at 0, the same value as DISK_CACHE_DEFAULT.
     */
    @DiskCache
    var diskCache: Int = 0
    var width: Int = 0
    var height: Int = 0
    var scaleType: ImageView.ScaleType? = null
    var format: Bitmap.Config? = null
    var transformationList: MutableList<BitmapTransformation>? = null
    var asBitmap = false
    var isCircle: Boolean = false
    var roundCornerRadii: FloatArray? = null
    var roundCornerRadius: Float = 0f
    @ColorInt
    var borderColor: Int = android.graphics.Color.WHITE
    var borderWidth: Float = 0f
    var loadListener: IResultListener<Bitmap>? = null
    var blurSampleSize: Float = 0f
    var blurRadius: Int = 0
    @DrawableRes
    var errorResId: Int = Integer.MIN_VALUE
    @DrawableRes
    var placeholderResId: Int = Integer.MIN_VALUE


    var url: String? = null
    var uri: Uri? = null

    var file: File? = null
    @DrawableRes
    var resId: Int? = Integer.MIN_VALUE


    /**
     * Picks an overload by runtime type. Anything that is not a String, Uri or File is cast to
     * Int?, so null reaches load(Int?) and sets resId to null, while a Long, for example, throws
     * ClassCastException.
     */
    fun load(str: Any?): LoaderBuilder {
        return when (str) {
            is String -> load(str)
            is Uri -> load(str)
            is File -> load(str)
            else -> load(str as Int?)
        }
    }

    fun load(url: String?): LoaderBuilder {
        this.url = url
        return this
    }

    fun load(uri: Uri?): LoaderBuilder {
        this.uri = uri
        return this
    }

    fun load(file: File?): LoaderBuilder {
        this.file = file
        return this
    }

    fun load(@DrawableRes resId: Int?): LoaderBuilder {
        this.resId = resId
        return this
    }

    /**
     * Returns Unit, so it ends the chain. The target is stored first so the loader can read it
     * from this builder.
     */
    fun into(target: ImageView?) {
        this.targetView = target
        ImageUtils.getLoader().load(this)
    }

    fun placeholder(@DrawableRes resId: Int): LoaderBuilder {
        this.placeholderResId = resId
        return this
    }

    fun placeholder(drawable: Drawable?): LoaderBuilder {
        this.placeholderDrawable = drawable
        return this
    }

    fun error(@DrawableRes resId: Int): LoaderBuilder {
        this.errorResId = resId
        return this
    }

    fun error(errorDrawable: Drawable?): LoaderBuilder {
        this.errorDrawable = errorDrawable
        return this
    }

    fun fadeDuration(fadeDelayTime: Int): LoaderBuilder {
        this.fadeDuration = fadeDelayTime
        return this
    }

    fun skipMemory(skip: Boolean): LoaderBuilder {
        this.skipMemory = skip
        return this
    }

    fun diskCache(@DiskCache cacheMode: Int): LoaderBuilder {
        this.diskCache = cacheMode
        return this
    }

    fun width(width: Int?): LoaderBuilder {
        // A null argument throws NullPointerException at !!. Width stays 0 until this or override
        // sets it.
        this.width = width!!
        return this
    }

    fun height(height: Int?): LoaderBuilder {
        this.height = height!!
        return this
    }

    /**
     * Sets both sizes in one call. Unlike width and height, it takes non-null values.
     */
    fun override(width: Int, height: Int): LoaderBuilder {
        this.width = width
        this.height = height
        return this
    }

    fun scaleType(scaleType: ImageView.ScaleType?): LoaderBuilder {
        this.scaleType = scaleType
        return this
    }

    fun format(format: Bitmap.Config?): LoaderBuilder {
        this.format = format
        return this
    }

    fun addTransform(transformation: BitmapTransformation): LoaderBuilder {
        // The list is created on the first call, with capacity 1. Later calls append, so
        // transforms keep the order they were added in, and none are ever removed.
        transformationList = transformationList ?: ArrayList<BitmapTransformation>(1)
        transformationList?.add(transformation)
        return this
    }

    fun asBitmap(asBitmap: Boolean): LoaderBuilder {
        this.asBitmap = asBitmap
        return this
    }


    fun circle(circle: Boolean): LoaderBuilder {
        this.isCircle = circle
        return this
    }

    fun round(roundCornerRadius: Float): LoaderBuilder {
        this.roundCornerRadius = roundCornerRadius
        return this
    }

    /**
     * Kept apart from roundCornerRadius. Setting one does not reset the other.
     */
    fun round(roundCornerRadii: FloatArray): LoaderBuilder {
        this.roundCornerRadii = roundCornerRadii
        return this
    }

    fun borderWidth(borderWidth: Int?): LoaderBuilder {
        // The Int is widened to Float. For example, 3 is stored as 3.0f, and null throws at !!.
        this.borderWidth = borderWidth!!.toFloat()
        return this
    }

    fun borderColor(@ColorInt borderColor: Int?): LoaderBuilder {
        this.borderColor = borderColor!!
        return this
    }

    fun listener(listener: IResultListener<Bitmap>?): LoaderBuilder {
        this.loadListener = listener
        return this
    }

    /**
     * Sets both blur values together. Both stay 0 until this is called.
     */
    fun blur(sampleSize: Float, radius: Int): LoaderBuilder {
        this.blurSampleSize = sampleSize
        this.blurRadius = radius
        return this
    }

    companion object {

        /**
         * 缓存策略常量集合
         */
        const val DISK_CACHE_DEFAULT = 0
        /**
         * These values, 0 to 4, are the ones meant for diskCache and diskCache(Int).
         */
        const val DISK_CACHE_NONE = 1
        const val DISK_CACHE_ALL = 2
        const val DISK_CACHE_SOURCE = 3
        const val DISK_CACHE_RESULT = 4

    }

    /**
     * Kept only in source and has no members. It marks ints meant to hold the constants above, but
     * it does not limit their values.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class DiskCache

}
