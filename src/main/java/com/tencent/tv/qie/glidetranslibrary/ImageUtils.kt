/*
 * Turns image requests into LoaderBuilder calls that run on a Loader registered through init. bind
 * reads an ImageView's size request and, for the library's SimpleDraweeView, its placeholder,
 * circle, corner and border attributes, then hands the builder to into. load sends a bitmap
 * request through getLoader with a result listener. init must run first, because getDensity reads
 * applicationContext and getLoader reports failure through ErrorReporter.fail when no loader is
 * set.
 */
package com.tencent.tv.qie.glidetranslibrary

import android.app.Application
import android.graphics.Bitmap
import android.widget.ImageView
import com.tencent.tv.qie.glidetranslibrary.base.Loader
import com.tencent.tv.qie.glidetranslibrary.base.LoaderBuilder
import com.tencent.tv.qie.glidetranslibrary.listener.IResultListener
import com.tencent.tv.qie.glidetranslibrary.widget.SimpleDraweeView
import errors.ErrorReporter

class ImageUtils {

    /**
     * -1 means the density has not been read yet. It is filled on first use and then cached.
     */
    private var density = -1f

    companion object {
        private var instances: ImageUtils? = null

        private fun getInstances(): ImageUtils {
            if (instances == null) {
                instances = ImageUtils()
            }
            return instances!!
        }

        lateinit var applicationContext: Application

        private lateinit var loader: Loader

        /**
         * isInitialized lets the code test the lateinit properties without hitting an
         * uninitialized-property exception.
         */
        private val isApplicationContextInit: Boolean
            get() = ::applicationContext.isInitialized

        private val isInitLoader: Boolean
            get() = ::loader.isInitialized


        /**
         * 数据初始化
         */
        @JvmStatic fun init(application: Application, loader: Loader) {
            applicationContext = application
            ImageUtils.loader = loader
        }

        @JvmStatic fun getInstance(): ImageUtils {
            return getInstances()
        }

        @JvmStatic fun getLoader(): Loader {
            if (isInitLoader) {
                return loader
            }
            ErrorReporter.fail("Must call ImageLoader.init() first!")
        }
    }

    /**
     * 图片加载
     */
    fun bind(view: ImageView?, source: Any?, width: Int? = 0, height: Int? = 0, circle: Boolean? = false, placeholderRes: Int?, useDip: Boolean = true) {
        // Size is applied only when both width and height are positive. Otherwise the builder
        // keeps its own defaults. With useDip, 40 at density 3 gives (120 + 0.5).toInt() = 120
        // pixels.
        if (view == null) return
        val builder = LoaderBuilder().load(source)
        if (useDip) {
            if (width != null && height != null && width > 0 && height > 0) {
                builder.width = dip2px(width.toFloat())
                builder.height = dip2px(height.toFloat())
            }
        } else {
            if (width != null && height != null && width > 0 && height > 0) {
                builder.width = width
                builder.height = height
            }
        }
        builder.scaleType = view.scaleType
        if (view is SimpleDraweeView) {
            // The view's own placeholder drawable takes priority over placeholderRes.
            val drawable = view.placeHolderImage
            if (drawable != null) {
                builder.placeholder(drawable)
            } else if (placeholderRes != null) {
                builder.placeholder(placeholderRes)
            }
            // Circle rounding overrides any corner radius settings.
            if (view.isRoundAsCircle) {
                builder.circle(true)
            } else {
                val radius = view.roundedCornerRadius
                if (radius > 0) {
                    // Corner order is top-left, top-right, bottom-right, bottom-left. A radius of
                    // 8 with only the top flags set gives [8, 8, 0, 0].
                    if (view.isRoundTopLeft || view.isRoundTopRight || view.isRoundBottomRight || view.isRoundBottomLeft) {
                        builder.round(floatArrayOf((if (view.isRoundTopLeft) radius else 0).toFloat(), (if (view.isRoundTopRight) radius else 0).toFloat(), (if (view.isRoundBottomRight) radius else 0).toFloat(), (if (view.isRoundBottomLeft) radius else 0).toFloat()))
                    } else {
                        val radiusValue = radius.toFloat()
                        builder.round(floatArrayOf(radiusValue, radiusValue, radiusValue, radiusValue))
                    }
                } else {
                    // When there is no shared radius, each corner's own radius is passed through
                    // as it is.
                    builder.round(floatArrayOf(view.roundTopLeftRadius, view.roundTopRightRadius, view.roundBottomRightRadius, view.roundBottomLeftRadius))
                }
            }
            val borderWidth = view.borderWidth
            // A border is requested only for a positive width, and the color is copied only in
            // that case.
            if (borderWidth > 0) {
                val borderColor = view.borderColor
                builder.borderWidth = borderWidth
                builder.borderColor = borderColor
            }
        } else if (placeholderRes != null) {
            builder.placeholder(placeholderRes)
        }
        builder.into(view)
    }


    /**
     * 对外
     */
    fun bind(view: ImageView?, builder: LoaderBuilder) {
        // The caller's builder is passed through unchanged, with no size, density or view
        // attributes applied.
        builder.into(view)
    }


    fun dip2px(dip: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 25dp at density
        // 1.5 gives 37.5 + 0.5 = 38.
        return (dip * getDensity() + 0.5f).toInt()
    }

    fun getDensity(): Float {
        if (density <= 0f) {
            val displayMetrics = applicationContext.resources.displayMetrics
            density = displayMetrics.density
        }
        return density
    }

    fun load(source: String, width: Int = 0, height: Int = 0, listener: IResultListener<Bitmap>?) {
        // A width or height of 0 is passed to the builder as it is. Unlike bind, no dp conversion
        // is done here.
        val builder = LoaderBuilder().load(source).width(width).height(height).listener(listener)
        getLoader().load(builder)
    }
}
