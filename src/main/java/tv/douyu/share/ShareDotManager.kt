/*
 * Reports a completed share to Sensors analytics and Umeng. A companion accessor hands out one
 * shared instance that is created the first time it is read.
 */
package tv.douyu.share

import com.tencent.tv.qie.analysys.SensorsManager
import com.tencent.tv.qie.util.QieActivityManager
import com.umeng.analytics.MobclickAgent
import timber.log.Timber

class ShareDotManager {
    fun reportSensorsData(sensorsData: ShareSensorsData?, shareType: String) {
        // A null payload returns before logging or tracking, so nothing is sent.
        if (sensorsData == null) {
            return
        }
        Timber.d("分享深层数据：$sensorsData")
        // Each ShareSensorsData field maps to a fixed property key, shareType becomes shareMethod,
        // and everything goes into a single "share" event.
        SensorsManager.SensorsHelper()
            .put("contentFirstType", sensorsData.contentFirstType)
            .put("contentType", sensorsData.contentType)
            .put("contentID", sensorsData.contentId)
            .put("contentTitle", sensorsData.contentTitle)
            .put("Tag", sensorsData.tag)
            .put("shareMethod", shareType)
            .put("anchorID", sensorsData.anchorId)
            .put("page_url", sensorsData.pageUrl)
            .track("share")
    }

    /**
     * fromVideo picks which Umeng event id is sent; type is passed as the event label, and the
     * current activity is used as the context.
     */
    fun reportUment(fromVideo: Boolean, type: String) {
        if (fromVideo) {
            MobclickAgent.onEvent(
                QieActivityManager.getInstance().currentActivity(),
                "video_click_share_btn_select_success", type
            )
        } else {
            MobclickAgent.onEvent(
                QieActivityManager.getInstance().currentActivity(),
                "player_click_more_btn_share_select_success", type
            )
        }
    }

    companion object {
        /**
         * The getter creates the instance when the field is null, so every read returns a non-null
         * object, even after null has been assigned.
         */
        var instance: ShareDotManager? = null
            get() {
                if (field == null) {
                    field = ShareDotManager()
                }
                return field
            }

        @Synchronized
        fun get(): ShareDotManager {
            // This goes through the lazy getter, so the !! cannot fail.
            return instance!!
        }
    }
}
