/*
 * Sends a ShareData to WeChat, WeChat Moments, QQ, Qzone or Weibo through each platform's manager
 * singleton. shareStart first prepares the image: a bitmap with no media path is saved as
 * capture.jpg in the image cache and that path becomes shareMedia, while an http media URL is
 * loaded with Glide into shareBitmap. shareByMedia then maps the data to the chosen platform's
 * call. registerThirdShareInterface should run while the activity that will receive platform
 * results is current, since it connects that SoraActivity's result listener to QQ and Weibo.
 */
package tv.douyu.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.welvebex.base.SHARE_MEDIA
import com.welvebex.base.inter.AbstractThirdBaseInterface
import com.welvebex.qq.QqManager
import com.welvebex.weibo.WeiBoManager
import com.welvebex.weixin.WxManager
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.net.QieNetClient
import com.tencent.tv.qie.util.QieActivityManager
import com.umeng_social_sdk_res_lib.R
import tv.douyu.misc.util.FileUtil
import java.io.File

class ThirdShareManager {

    companion object {
        /**
         * Holder's object initializer creates the instance on first access to Holder.
         */
        val instance = ThirdShareManager.Holder.holder
    }

    object Holder {
        val holder = ThirdShareManager()
    }

    fun setActivityResultListener() {
        val activity = QieActivityManager.getInstance().currentActivity()
        // Only a SoraActivity gets the listener; for any other current activity this does nothing.
        // Every result is passed to both QQ and Weibo and reported as handled.
        if (activity is SoraActivity) {
            activity.setOnActivityResultListener(object : PreferenceManager.OnActivityResultListener {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                    QqManager.instance.onActivityResultData(requestCode, resultCode, data)
                    WeiBoManager.instance.onActivityResult(activity, requestCode, resultCode, data)
                    return true
                }
            })
        }
    }

    private fun shareByMedia(shareMedia: SHARE_MEDIA, shareData: ShareData?) {
        Log.e("yd", shareData.toString())
        // Calling toString() on a null value yields the text "null", so absent fields reach the
        // platforms as that string rather than as empty text.
        var url = shareData?.shareUrl.toString()
        var shareMediaText = shareData?.shareMedia.toString()
        var mediaIcon: Bitmap? = shareData?.shareBitmap
        var title = shareData?.shareTitle.toString()
        var wechatTitle = shareData?.wechatShareTitle.toString()
        var wechatShareContent = shareData?.wechatShareContent.toString()
        var weiboShareContent = shareData?.weiboShareContent.toString()
        var shareStyle: Int
        var shareSource = shareData?.shareSource
        val img = "img"
        // When shareStatus is 1, the caller's content is replaced with the app logo, the host
        // share URL, an empty media text, and a fixed title and description.
        if (shareData?.shareStatus == 1) {
            mediaIcon = BitmapFactory.decodeResource(QieActivityManager.getInstance().currentActivity().resources, R.drawable.image_qie_logo)
            url = QieNetClient.HOST_SHARE_URL
            shareMediaText = ""
            title = "示例应用-看热门赛事直播"
            wechatTitle = title
            weiboShareContent = "免费高清在线直播"
            wechatShareContent = weiboShareContent
        }
        when (shareMedia) {
            SHARE_MEDIA.WEIXIN -> {
                // The type is VIDEO unless shareSource equals "img". This branch differs from
                // Moments only in the seventh argument (title versus shareMediaText) and the last
                // argument (0 versus 1).
                var type = SHARE_MEDIA.VIDEO
                if (img == shareSource) {
                    type = SHARE_MEDIA.IMAGE
                }
                WxManager.instance.shareWXText(wechatTitle, wechatShareContent, mediaIcon, url, url, wechatTitle, type, 0)
            }
            SHARE_MEDIA.WEIXIN_CIRCLE -> {
                var type = SHARE_MEDIA.VIDEO
                if (img == shareSource) {
                    type = SHARE_MEDIA.IMAGE
                }
                WxManager.instance.shareWXText(wechatTitle, wechatShareContent, mediaIcon, url, url, shareMediaText, type, 1)
            }
            SHARE_MEDIA.QQ -> {
                if (img == shareSource) {
                    // The style is 5 for an image-only share and 1 for an image-and-text share.
                    // All other arguments are the same in both branches.
                    shareStyle = 5 // 纯图
                    QqManager.instance.shareToQQ(QieActivityManager.getInstance().currentActivity(), shareStyle, wechatTitle, wechatShareContent, url, shareMediaText)
                } else {
                    shareStyle = 1 // 图文
                    QqManager.instance.shareToQQ(QieActivityManager.getInstance().currentActivity(), shareStyle, wechatTitle, wechatShareContent, url, shareMediaText)
                }
            }
            SHARE_MEDIA.QZONE -> {
                // shareMediaText is passed as the only image entry, even when it is empty or
                // "null".
                val tempUrlList = ArrayList<String>()
                tempUrlList.add(shareMediaText)
                QqManager.instance.shareToQzone(QieActivityManager.getInstance().currentActivity(), wechatTitle, wechatShareContent, url, tempUrlList)
            }
            SHARE_MEDIA.SINA -> {
                // For example, a present bitmap gives "imgtext" and no bitmap gives "text". If
                // shareSource is "img", the result is "img" either way.
                var contentType = if (mediaIcon != null) {
                    "imgtext" // imgtext 带图的分享
                } else {
                    "text" //纯分享文本 text 不带图的分享
                }
                if (img == shareSource) {
                    contentType = img
                }
                WeiBoManager.instance.doWeiboShare(QieActivityManager.getInstance().currentActivity(), contentType, weiboShareContent, title, weiboShareContent, url, weiboShareContent, mediaIcon)
            }
            else -> {}
        }
    }

    fun registerThirdShareInterface(atbi: AbstractThirdBaseInterface) {
        // The same callback object is registered for QQ, Weibo and WeChat, and then activity
        // results are wired for QQ and Weibo.
        QqManager.instance.registerQQInterface(SHARE_MEDIA.QQ, atbi)
        WeiBoManager.instance.registerWBInterface(SHARE_MEDIA.SINA, atbi)
        WxManager.instance.registerWXInterface(SHARE_MEDIA.WEIXIN, atbi)
        setActivityResultListener()
    }

    fun shareStart(shareMedia: SHARE_MEDIA, shareData: ShareData?) {
        //保存图片
        val imagePath = File(FileUtil.imageCache(SoraApplication.getInstance()), "capture.jpg")
        // Removes the file left by an earlier share before a new bitmap may be written under the
        // same name.
        if (imagePath.exists()) {
            imagePath.delete()
        }
        // A bitmap is saved only when no media path or URL is already set. Quality is 100.
        if (shareData?.shareBitmap != null && TextUtils.isEmpty(shareData?.shareMedia)) {
            val imageFile =
                FileUtil.saveBitmap2file(
                    SoraApplication.getInstance(),
                    shareData?.shareBitmap,
                    100,
                    "capture.jpg"
                )
            // The saved file's local path does not start with "http", so the share below proceeds
            // without a download.
            shareData?.shareMedia = imageFile.path
        }
        val media = shareData?.shareMedia.toString()
        if (!TextUtils.isEmpty(media) && media.startsWith("http")) {
            Glide.with(SoraApplication.getInstance())
                .asBitmap()
                .load(media)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // The downloaded image replaces shareBitmap. This makes it the icon passed
                        // to WeChat and Weibo, and it makes Weibo choose "imgtext".
                        shareData?.shareBitmap = resource
                        shareByMedia(shareMedia, shareData)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // On failure the share still goes ahead with whatever bitmap was already
                        // set.
                        shareByMedia(shareMedia, shareData)
                    }
                })
        } else {
            // Runs synchronously because there is no remote image to wait for.
            shareByMedia(shareMedia, shareData)
        }
    }

}
