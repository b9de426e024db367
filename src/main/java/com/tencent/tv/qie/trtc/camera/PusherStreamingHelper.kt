package com.tencent.tv.qie.trtc.camera

import android.content.Context
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * Runs one RTMP push through TXLivePusherManager with an activity-like lifecycle. With the
 * custom flag the frames come from the caller (sendCustomVideoData/Texture) instead of the
 * camera preview. Until onCreate every call does nothing.
 */
class PusherStreamingHelper @JvmOverloads constructor(
    private val context: Context?,
    private val pusherView: TXCloudVideoView? = null
) {

    private var manager: TXLivePusherManager? = null
    private var isPortrait = false

    fun setPortrait(portrait: Boolean) {
        isPortrait = portrait
        manager?.setPortrait(portrait)
    }

    /**
     * Builds the pusher. customVideo: frames are sent by the caller; view: where the camera
     * preview shows (falls back to the view given at construction).
     */
    fun onCreate(customVideo: Boolean, view: TXCloudVideoView?) {
        val pusherManager = TXLivePusherManager(context, view ?: pusherView)
        pusherManager.setPortrait(isPortrait)
        pusherManager.onInitTrtc()
        pusherManager.onInitConfig()
        if (customVideo) {
            pusherManager.setCustomModeType()
        }
        manager = pusherManager
    }

    fun onStartPreView() {
        manager?.onStartPreView()
    }

    fun onStartStreaming(url: String) {
        manager?.let {
            it.setMEtRtmpUrl(url)
            it.onStartPushStreaming()
        }
    }

    fun onResume() {
        manager?.onResumeStreaming()
    }

    fun onPause() {
        manager?.onPauseStreaming()
    }

    fun onStop() {
        manager?.onStopStreaming()
    }

    fun onDestory() {
        manager?.onDestoryStreaming()
        manager = null
    }

    fun sendCustomVideoTexture(textureId: Int, width: Int, height: Int) {
        manager?.sendCustomVideoTexture(textureId, width, height)
    }

    fun sendCustomVideoData(data: ByteArray, width: Int, height: Int, size: Int) {
        manager?.sendCustomVideoData(data, 0, width, height)
    }
}
