/*
 * Extends ShareDelegate to share either a web page or an already built bitmap through Umeng, with
 * Sina Weibo handled on separate paths. A web share first stores its arguments so that
 * shareToPlatform can rebuild the same share later from those fields. Otherwise shareToPlatform
 * sends shareBitmap as an image. For Sina, a web page is sent as an image plus text made of title
 * and URL instead of a web card.
 */
package com.tencent.tv.qie.worldcup.share

import android.app.Activity
import android.content.Context

import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import tv.douyu.view.interlocution.ShareDelegate

class ShareRealization(private val context: Context, private val callback: ShareDelegate.ShareCallback) : ShareDelegate(context, callback){


    /**
     * Stored so the single-argument shareToPlatform can rebuild the web share after Sina authorization
     * finishes.
     */
    private var url: String? = null
    private var title: String? = null
    private var description: String? = null
    private var imgUrl: String? = null
    /**
     * Only ever set to true, and only by the web share; shareToPlatform reads it to choose between
     * the stored web fields and shareBitmap.
     */
    private var isShareWeb = false

    fun share(activity: Activity, share_media: SHARE_MEDIA, url: String, title: String, description: String, imgUrl: String) {
        isShareWeb = true
        this.url = url
        this.title = title
        this.description = description
        this.imgUrl = imgUrl
        // Sina needs its own authorization: if it is missing, doOauthVerify starts login and the
        // share itself is left to authListener, while other platforms share at once.
        if (share_media == SHARE_MEDIA.SINA) {
            //新浪微博需要单独授权
            val isAuthorize = shareApi.isAuthorize(activity, SHARE_MEDIA.SINA)
            if(isAuthorize){
                shareWeb(share_media, url, title, description, UMImage(context, imgUrl))

            }else{
                shareApi.doOauthVerify(activity, share_media, authListener)

            }
        } else {
            shareWeb(share_media, url, title, description, UMImage(context, imgUrl))
        }
    }

    override fun shareWeb(shareMedia: SHARE_MEDIA?, url: String?, title: String?, description: String?,
                            image: UMImage?) {
        if(shareMedia == SHARE_MEDIA.SINA){
            //分享网页到微博  新浪微博不支持分享网页类型
            UMWeb(url).setThumb(image)
            // Concatenated with no separator, e.g. title "Goal" and url "u" give the text "Goalu".
            val text = title+url
            val shareAction = ShareAction(callback.ownerActivity())
                    .setPlatform(shareMedia)
                    .withMedia(image)
                    .withText(text)
            shareAction.setCallback(shareListener).share()
        }else {
            super.shareWeb(shareMedia, url, title, description, image)
        }
    }

    /**
     * Single-platform entry point: rebuilds the web share from the stored fields, otherwise shares
     * shareBitmap as an image.
     */
    override fun shareToPlatform(shareMedia: SHARE_MEDIA?) {
        if (isShareWeb) {
            // Builds the image from the stored imgUrl, since shareToPlatform only receives the
            // platform.
            val image = UMImage(context, imgUrl)
            shareWeb(shareMedia, url, title, description, image)
        } else {
            //分享图片
            val image = UMImage(context.applicationContext,shareBitmap)
            val shareAction = ShareAction(callback.ownerActivity()).setPlatform(shareMedia).withMedia(image)
            // Only Sina gets the fixed promotional text; every other platform receives the image
            // alone.
            if(shareMedia == SHARE_MEDIA.SINA){
                shareAction.withText("#蓝鲸竞技#汇聚海量体育赛事，快看我获得了一张世界杯球星卡~~    世界杯期间，登陆蓝鲸竞技，和我一起玩赚球星卡，瓜分百万红包吧~ @蓝鲸竞技")
            }
            shareApi.doShare(callback.ownerActivity(), shareAction, shareListener)
        }
    }
}
