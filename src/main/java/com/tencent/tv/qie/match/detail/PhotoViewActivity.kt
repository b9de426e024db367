/*
 * Full-screen viewer for the single image whose address arrives in the "img_url" intent extra.
 * onCreate requests content transitions and sets a 300 ms fade as the enter transition.
 * onPostCreate finds the view, sets a loading drawable and a failure placeholder, and makes a tap
 * close the screen. It then builds a Fresco controller with progressive rendering and auto-playing
 * animations. Once the final image is set, its size is passed to the zoomable view.
 */
package com.tencent.tv.qie.match.detail

import android.annotation.TargetApi
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.tencent.tv.qie.match.R
import me.relex.photodraweeview.PhotoDraweeView
import tv.douyu.base.view.ImageLoadingDrawable

/**
 *
 * 图片大图界面
 */
class PhotoViewActivity : AppCompatActivity() {

    private lateinit var photo_view: PhotoDraweeView

    @TargetApi(21)
    private fun initWindowTransitions() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        val fade = Fade()
        fade.duration = 300
        window.enterTransition = fade
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because Window.requestFeature throws once content has
        // been added.
        initWindowTransitions()
        setContentView(R.layout.activity_photo_view)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initViews()
        // Both drawables sit inside the view without cropping: the loading one is centered and
        // kept no larger than the view, the failure one is scaled to fit.
        photo_view.hierarchy?.setProgressBarImage(ImageLoadingDrawable(),ScalingUtils.ScaleType.CENTER_INSIDE)
        photo_view.hierarchy?.setFailureImage(R.drawable.ic_placeholder, ScalingUtils.ScaleType.FIT_CENTER)
        val url = intent.getStringExtra("img_url")
        photo_view.setOnPhotoTapListener { _, _, _ ->
            onBackPressed()
        }

        val controller = Fresco.newDraweeControllerBuilder()
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build()
        controller.imageRequest = request
        // Handing over the current controller lets Fresco reuse it instead of creating a fresh
        // one.
        controller.oldController = photo_view.controller
        controller.setAutoPlayAnimations(true)
        controller.controllerListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)
                // A null ImageInfo leaves the view's size untouched.
                if (imageInfo == null)  return
                // Gives the zoomable view the decoded image's width and height, so its scaling
                // matches the image.
                photo_view.update(imageInfo.width, imageInfo.height)
            }
        }
        photo_view.controller = controller.build()
    }

    private fun initViews(){
        photo_view = findViewById(R.id.photo_view)
    }

}
