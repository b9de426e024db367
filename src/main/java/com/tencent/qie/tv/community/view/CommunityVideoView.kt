/*
 * Community video player built on QieVideoView that resolves a play URL from a video id before
 * playback and controls whether the share button shows. prepareMediaPlayer looks the id up in the
 * shared QieVideoView.urls cache. On a miss, getTXPlayurl may fill the cache and re-enter
 * prepareMediaPlayer, which then takes the cached-URL path into the base player. onError reuses
 * this resolution for one error code, and refreshTopView reads the settings stored by
 * setShareShowType.
 */
package com.tencent.qie.tv.community.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.qie.tv.community.R
import com.tencent.tv.qie.player.QieVideoView
import org.pelvolix.videoplayer.QSVideoView
import org.pelvolix.videoplayer.media.IMediaControl

/**
 * 社区圈视频
 */
class CommunityVideoView : QieVideoView {

    /**
     * DUAN_SHI_PIN is compared with videoType, and the two SHARE_SHOW_TYPE values select the
     * branch in refreshTopView.
     */
    companion object {
        const val DUAN_SHI_PIN = 101//短视频
        const val SHARE_SHOW_TYPE_DEFAULT_SHOW = 0
        const val SHARE_SHOW_TYPE_CONDITION = 1
    }

    private var shareType = SHARE_SHOW_TYPE_DEFAULT_SHOW
    private var needShowShare: Boolean = false

    var videoType: Int = 0



    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setUIWithStateAndMode(0, currentMode)
        setAspectRatio(0)
        needShowShare = true
    }


    /**
     * media_mode is assigned before delegating, so the value is already in place while the base
     * initialisation runs.
     */
    override fun init(context: Context?) {
        media_mode = 6
        super.init(context)
    }

    override fun initView() {
        super.initView()
        // Retry, tapping the error area and confirming the Wi-Fi prompt each hide their overlay
        // and call play(). Each click is also passed to the SensorsData auto-track helper.
        error_retry.setOnClickListener { v ->
            errorContainer.visibility = View.GONE
            play()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        errorContainer.setOnClickListener {
            errorContainer.visibility = View.GONE
            error_msg.text="加载失败，点击重试"
            play()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        wifi_confirm.setOnClickListener { v ->
            wifi_container.visibility = View.GONE
            play()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        val coverView = inflate(context, R.layout.community_video_cover, null)
        replaceCoverView(coverView)
    }

    /**
     * Callers get the cover as a SimpleDraweeView; if the base returns another view type, this
     * cast throws.
     */
    override fun getCoverImageView(): SimpleDraweeView? {
        return super.getCoverImageView() as SimpleDraweeView
    }

    override fun isPlayOrPrepare(): Boolean {
        val currentState = currentState
        // Only state codes 1 and 2 return true; 0 and every other state return false.
        return currentState == 2 || currentState == 1
    }


    private fun prepareMediaPlayer(vid: String) {
        if (TextUtils.equals(mVid, vid)) {
            prepareMediaPlayer()
        }

    }


    override fun prepareMediaPlayer() {
        if (!TextUtils.isEmpty(mVid)) {//有vid的情况
            if (TextUtils.isEmpty(QieVideoView.urls[mVid])) {
                // For player types 4 or 6, getTXPlayurl caches the id itself as the URL and
                // re-enters this method. That call takes the cached branch and starts the base
                // player before the lines below run. Other player types leave the cache empty and
                // only mark the player as waiting.
                getTXPlayurl(mVid)
                isWaitPlay = true
                if (currentState != 1) {
                    setUIWithStateAndMode(1, currentMode)
                }
            } else {//有播放地址的情况
                url = QieVideoView.urls[mVid]
                var playPosition = 0
                if (QSVideoView.playPosition[url] != null) {
                    playPosition = QSVideoView.playPosition[url]!!
                }
                super.prepareMediaPlayer()
            }
        } else {//没有vid的情况
            var playPosition = 0
            if (QSVideoView.playPosition[url] != null) {
                playPosition = QSVideoView.playPosition[url]!!
            }
            if (videoType == DUAN_SHI_PIN && currentState == 0) {
                // The start time is kept in whole seconds, so 12,345,678 ms is stored as 12,345.
                playTime = System.currentTimeMillis() / 1000
            }
            super.prepareMediaPlayer()
        }
        If_Finish = false
    }

    override fun refreshTopView() {
        super.refreshTopView()
        // A shareType other than the two constants leaves the share button untouched.
        if (shareType == SHARE_SHOW_TYPE_DEFAULT_SHOW) {
            updateShareButton()
        } else if (shareType == SHARE_SHOW_TYPE_CONDITION) {
            if (needShowShare) {
                updateShareButton()
            } else {
                showShareButton(false)
            }
        }

    }


    fun setShareShowType(shareType: Int, needShowShare: Boolean = true) {
        this.shareType = shareType
        this.needShowShare = needShowShare
    }


    /**
     * 获得txplayer
     */
    private fun getTXPlayurl(vid: String) {
        if (playerType == 4 || playerType == 6) {
            QieVideoView.urls[vid] = vid
            prepareMediaPlayer()
        } else {
            return
        }
    }


    override fun onError(control: IMediaControl?, what: Int, extra: Int) {
        // Error code -10000 with a video id re-runs URL resolution and marks the player as
        // waiting, instead of reaching the base class. With an empty id the error goes nowhere.
        if (-10000 == what) {
            if (!TextUtils.isEmpty(mVid)) {
                getTXPlayurl(mVid)
                isWaitPlay = true
            }
        } else {
            super.onError(control, what, extra)
        }
    }




}
