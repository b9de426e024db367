/*
 * Sizes a PhotoDraweeView to the image it has just loaded. When the final image is set, it turns
 * on the view's drawee matrix and passes the decoded width and height to update. A null ImageInfo
 * leaves the view's size unchanged.
 */
package com.tencent.tv.qie.news.activity

import android.graphics.drawable.Animatable

import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo

import me.relex.photodraweeview.PhotoDraweeView

class PhotoDraweeControllerListener(private val photoDraweeView: PhotoDraweeView) :
    BaseControllerListener<ImageInfo>() {
    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        super.onFinalImageSet(id, imageInfo, animatable)
        photoDraweeView.setEnableDraweeMatrix(true)
        imageInfo?.also {
            photoDraweeView.update(it.width, it.height)
        }
    }
}
