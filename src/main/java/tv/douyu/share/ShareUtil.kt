/*
 * Collects share parameters into one shared ShareData through chained setter calls on a lazily
 * created ShareUtil singleton. It then shows a landscape or portrait share dialog in the current
 * activity, passing that ShareData as a serializable argument. Each setter writes to the
 * companion's shareData and returns get(), so calls can be chained before share() is called.
 * share() also registers the instance as a lifecycle observer of the current activity, so
 * distroy() resets the text, media and status fields when that activity is destroyed. The current
 * activity must be a FragmentActivity, or the casts throw.
 */
package tv.douyu.share

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.welvebex.base.SHARE_MEDIA
import com.tencent.tv.qie.util.QieActivityManager

class ShareUtil : LifecycleObserver {

    companion object {

        /**
         * Created only together with the singleton in ensureInstance, and shared by every caller
         * until distroy resets its fields. Setters write through ?., so they do nothing while it
         * is null.
         */
        var shareData: ShareData? = null

        private var instance: ShareUtil? = null

        /**
         * Only the first call creates both ShareData and the instance. Later calls return the same
         * instance and keep whatever data is already set.
         */
        private fun ensureInstance(): ShareUtil {
            if (instance == null) {
                shareData = ShareData()
                instance = ShareUtil()
            }
            return instance!!
        }

        /**
         * Synchronized on the companion, so two threads making the first call cannot create two
         * instances or overwrite each other's ShareData.
         */
        @Synchronized
        fun get(): ShareUtil {
            return ensureInstance()
        }
    }

    /**
     * Like every setter in this class, it stores the value in the shared shareData and returns the
     * singleton so the next setter can be chained.
     */
    fun isLiveOrVideo(liveOrVideo: Int): ShareUtil {
        shareData?.isLiveOrVideo = liveOrVideo
        return get()
    }

    fun isRoomShare(isRoomShare: Boolean): ShareUtil {
        shareData?.isRoomShare = isRoomShare
        return get()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results without an Intent are dropped. All other results are posted on the
        // "event_share_on_activity_result" channel for any subscriber to handle.
        if (data == null) return
        LiveEventBus.get<Any?>("event_share_on_activity_result").post(ShareOnResult(requestCode, resultCode, data))
    }

    /**
     * 分享房间号
     */
    fun roomId(roomId: String): ShareUtil {
        shareData?.roomId = roomId
        return get()
    }

    /**
     * 神策数据
     */
    fun sensorsDataReport(shareSensorsData: ShareSensorsData): ShareUtil {
        shareData?.shareSensorsData = shareSensorsData
        return get()
    }

    fun share(isLandscape: Boolean) {
        (QieActivityManager.getInstance().currentActivity() as FragmentActivity).lifecycle.addObserver(this)
        if (isLandscape) {
            // The flag is stored in shareData before serialization, so the window reads it from
            // its arguments.
            shareData?.isLandscape = true
            val window = LandscapeShareWindow()
            val bundle = Bundle()
            // The window reads the data back from its arguments under the key "share_data". The
            // portrait path in showShareWindow uses the same key.
            bundle.putSerializable("share_data", shareData)
            window.arguments = bundle
            (QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager.let {
                window.show(it, "share_window")
            }
        } else {
            shareData?.isLandscape = false
            showShareWindow()
        }
    }

    fun shareMedia(shareMedia: String): ShareUtil {
        shareData?.shareMedia = shareMedia
        return get()
    }

    fun shareMediaBitmap(shareBitmap: Bitmap): ShareUtil {
        shareData?.shareBitmap = shareBitmap
        return get()
    }

    /**
     * 指定分享类型   图片  视频 文本
     */
    fun shareSource(shareSource: String): ShareUtil {
        shareData?.shareSource = shareSource
        return get()
    }

    /**
     * 分享状态
     */
    fun shareStatus(shareStatus: Int): ShareUtil {
        shareData?.shareStatus = shareStatus
        return get()
    }

    fun shareUrl(shareUrl: String): ShareUtil {
        shareData?.shareUrl = shareUrl
        return get()
    }

    fun showScreenshots(showShotCut: Boolean): ShareUtil {
        shareData?.showShotCut = showShotCut
        return get()
    }

    /**
     * 显示标题
     */
    fun showShareTitle(showShareTitle: Boolean): ShareUtil {
        shareData?.showShareTitle = showShareTitle
        return get()
    }

    /**
     * 单行显示
     */
    fun singleLine(singleLine: Boolean): ShareUtil {
        shareData?.singleLine = singleLine
        return get()
    }

    /**
     * 微信分享文本
     */
    fun wechatShareContent(wechatShareContent: String): ShareUtil {
        shareData?.wechatShareContent = wechatShareContent
        return get()
    }

    /**
     * 微信分享标题
     */
    fun wechatShareTitle(wechatShareTitle: String): ShareUtil {
        shareData?.wechatShareTitle = wechatShareTitle
        return get()
    }

    /**
     * 标题
     */
    fun shareTitle(shareTitle: String): ShareUtil {
        shareData?.shareTitle = shareTitle
        return get()
    }

    /**
     * 文本
     */
    fun weiboShareContent(weiboShareContent: String): ShareUtil {
        shareData?.weiboShareContent = weiboShareContent
        return get()
    }

    fun shareToWeChat(share_media: SHARE_MEDIA) {
        // Throws if shareData is still null, that is if get() has never run.
        ShareToCommunity().share(shareData!!, share_media)
    }

    /**
     * 显示分享框
     */
    private fun showShareWindow() {
        val window = PortraitShareWindow()
        val bundle = Bundle()
        bundle.putSerializable("share_data", shareData)
        window.arguments = bundle
        (QieActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager.let {
            window.show(it, "share_window")
        }
    }

    /**
     * The text, URL, media, status and layout fields are cleared here. shareBitmap and the
     * showShotCut, showShareTitle, isRoomShare and isLiveOrVideo values stay as they were last
     * set.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun distroy() {
        shareData?.isLandscape = false
        shareData?.singleLine = false
        shareData?.shareTitle = null
        shareData?.weiboShareContent = null
        shareData?.wechatShareContent = null
        shareData?.wechatShareTitle = null
        shareData?.roomId = null
        shareData?.shareMedia = null
        shareData?.shareUrl = null
        shareData?.shareSource = null
        shareData?.shareSensorsData = null
        // Resetting to 0 turns off the fixed-content branch in ThirdShareManager.shareByMedia,
        // which checks shareStatus == 1.
        shareData?.shareStatus = 0
    }

}
