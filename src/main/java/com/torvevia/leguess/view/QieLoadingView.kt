/*
 * Shows a looping frame animation while the view is on screen: it starts when the view is attached
 * to a window and stops when it is detached. Each constructor inflates the same layout, and the
 * image view inside is looked up lazily on first attach.
 */
package com.torvevia.leguess.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.torvevia.tv.leguess.R

class QieLoadingView : FrameLayout {


    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_loading, this)
    }

    constructor(context: Context, set: AttributeSet) : super(context, set) {
        View.inflate(context, R.layout.view_loading, this)
    }

    private val loading: ImageView  by lazy {
        this.findLoadingImageView()
    }

    private fun QieLoadingView.findLoadingImageView(): ImageView {
        return findViewById(R.id.imageViewLoading)
    }

    constructor(context: Context, set: AttributeSet, defStyleAttr: Int) : super(context, set, defStyleAttr) {
        View.inflate(context, R.layout.view_loading, this)
    }


    private lateinit var anim: AnimationDrawable

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The image resource is set again on every attach, so anim always refers to the drawable
        // currently shown.
        loading.setImageResource(R.drawable.load_anim_2016)
        anim = loading.drawable as AnimationDrawable
        if (!anim.isRunning) anim.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // anim is assigned in onAttachedToWindow, which runs before any detach.
        if (anim.isRunning) anim.stop()
    }

}
