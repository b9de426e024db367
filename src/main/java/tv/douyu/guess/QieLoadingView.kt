/*
 * A FrameLayout that inflates the view_loading layout and plays a frame animation on its image
 * only while attached to a window. Attaching sets the drawable and starts it, and detaching stops
 * it, so the animation does not run off screen.
 */
package tv.douyu.guess

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.tencent.tv.qie.R

class QieLoadingView : FrameLayout {
    private val loading by lazy { findViewById<ImageView>(R.id.imageViewLoading) }
    /**
     * Assigned only in onAttachedToWindow; onDetachedFromWindow reads it and depends on an attach
     * having come first.
     */
    private lateinit var anim: AnimationDrawable

    constructor(context: Context) : super(context) {
        View.inflate(getContext(), R.layout.view_loading, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(getContext(), R.layout.view_loading, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.view_loading, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        loading.setImageResource(R.drawable.load_anim_2016)
        // The drawable must be an AnimationDrawable, or this cast throws.
        anim = loading.drawable as AnimationDrawable
        if (!anim.isRunning)
            anim.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (anim.isRunning)
            anim.stop()
    }
}
