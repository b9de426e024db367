/*
 * Shows one image full screen, loaded by Fresco from the URL in the intent extra "img_url", in a
 * zoomable PhotoDraweeView. While loading it shows a progress drawable, and on failure a
 * placeholder. On Lollipop and later the screen fades in, and tapping the photo goes back. When
 * the final image arrives, its width and height go to the view so zooming matches the real image
 * size.
 */
package tv.douyu.view.activity

import android.annotation.TargetApi
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import android.transition.Fade
import android.transition.Transition
import android.view.View
import android.view.Window
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.tencent.tv.qie.R
import kotlinx.android.synthetic.main.activity_photo_view.*
import me.relex.photodraweeview.OnPhotoTapListener
import me.relex.photodraweeview.PhotoDraweeView
import tv.douyu.news.view.ImageLoadingDrawable

class PhotoViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content transitions must be requested before setContentView, so this call has to come
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setupFadeTransition()
        }
        setContentView(R.layout.activity_photo_view)
        (this.photo_view.hierarchy ?: null)?.setProgressBarImage(ImageLoadingDrawable(), ScalingUtils.ScaleType.CENTER_INSIDE)
        (this.photo_view.hierarchy ?: null)?.setFailureImage(R.drawable.ic_placeholder, ScalingUtils.ScaleType.FIT_CENTER)

        val url = intent.getStringExtra("img_url")

        this.photo_view.setOnPhotoTapListener(object : OnPhotoTapListener {
            override fun onPhotoTap(view: View?, x: Float, y: Float) {
                onBackPressed()
            }
        })

        val controller = Fresco.newDraweeControllerBuilder()
        // Progressive rendering lets a progressive JPEG show coarse passes before the full image
        // has downloaded.
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).setProgressiveRenderingEnabled(true).build()
        controller.setImageRequest(request)
        // Passing the current controller lets Fresco reuse it instead of building a new one.
        controller.setOldController(this.photo_view.controller)
        controller.setAutoPlayAnimations(true)
        controller.setControllerListener(object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)
                // Without image info there is no size to give the view, so the update is skipped.
                if (imageInfo == null) {
                    return
                }
                // PhotoDraweeView works out its zoom bounds from these pixel dimensions.
                findViewById<PhotoDraweeView>(R.id.photo_view).update(imageInfo.width, imageInfo.height)
            }
        })
        this.photo_view.controller = controller.build() as DraweeController?
    }

    @TargetApi(21)
    private fun setupFadeTransition() {
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        // The fade lasts 300 milliseconds.
        val fade: Transition = Fade().apply { setDuration(300) }
        window.enterTransition = fade
    }
}
