/*
 * Builds the TRTC manual-mode mix-transcoding configuration that lays out anchor video on the CDN
 * canvas. updateVideoResolution sets the base and half-canvas sizes. setMixTranscodingConfig
 * stores the remote view map, sets the canvas size and fixed bitrate, GOP, frame rate and audio
 * values, then reads mixUserRemoteLayout, which turns each map key into a positioned TRTCMixUser
 * through setMixUserParameter. With one user the stream fills the canvas; with more, the canvas is
 * two halves side by side with myUserId on the left. updateVideoResolution must run before a
 * multi-user config, since the half sizes start at 0.
 */
package com.tencent.tv.qie.trtc

import android.content.Context
import android.util.Log
import android.widget.FrameLayout

import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudDef.TRTCMixUser
import com.tencent.trtc.TRTCCloudDef.TRTCTranscodingConfig

import tv.douyu.base.util.LogToFileUtils

/**
 * Module:   CDNLayoutManager
 *
 *
 * Function: 管理混流参数（CDN 画面排版）
 */
class CDNLayoutManager(context: Context?) {
    var mContext: Context?
    private var mVideoWidth = 960
    private var mVideoHeight = 540
    private var mergeVideoWith = 0
    private var mergeVideoHeight = 0

    /**
     * When this is 1, single-user output is portrait: both the canvas and the mix user are 540 x
     * 960 instead of 960 x 540. It is read only in the single-user path.
     */
    var mVideoResolutionMode: Int = 0

    //混流直播的 cdn 相关信息
    var cdnAppId: Int = 0
    var bizId: Int = 0
    var myUserId: String = ""
    var mRemoteViewMap: HashMap<String, FrameLayout>? = null

    init {
        mContext = context
    }

    fun setMixTranscodingConfig(remoteViewMap: HashMap<String, FrameLayout>): TRTCTranscodingConfig {
        this.mRemoteViewMap = remoteViewMap
        val tRTCTranscoding = TRTCTranscodingConfig()

        run {
            tRTCTranscoding.mode = TRTCCloudDef.TRTC_TranscodingConfigMode_Manual
            tRTCTranscoding.appId = cdnAppId
            tRTCTranscoding.bizId = bizId

            if (remoteViewMap.size == 1) {
                // Resets the base size to 960 x 540, so a single-user layout ignores the larger
                // size set by updateVideoResolution mode 3.
                mVideoWidth = 960
                mVideoHeight = 540

                if (1 == this.mVideoResolutionMode) {
                    tRTCTranscoding.videoWidth = 540
                    tRTCTranscoding.videoHeight = 960
                } else {
                    tRTCTranscoding.videoWidth = 960
                    tRTCTranscoding.videoHeight = 540
                }
            } else {
                // Two halves side by side: after mode 3 this gives 540 * 2 = 1080 wide by 960
                // high.
                tRTCTranscoding.videoWidth = mergeVideoWith * 2
                tRTCTranscoding.videoHeight = mergeVideoHeight
            }
            tRTCTranscoding.videoBitrate = 1024
            tRTCTranscoding.videoGOP = 3
            tRTCTranscoding.videoFramerate = 25

            tRTCTranscoding.audioSampleRate = 44100
            tRTCTranscoding.audioBitrate = 48
            tRTCTranscoding.audioChannels = 2
            // The getter dereferences mRemoteViewMap, which is why the map is assigned at the top
            // of this method before this read.
            tRTCTranscoding.mixUsers = mixUserRemoteLayout

            LogToFileUtils.write("TXTrtc ----> setMixTranscodingConfig tRTCTranscoding ==> $tRTCTranscoding")
            Log.e("yd", "mixUserRemoteLayout_size ==>" + tRTCTranscoding.mixUsers.size)
        }

        return tRTCTranscoding
    }

    /**
     * 获取主播区域数据
     */
    private val mixUserRemoteLayout: ArrayList<TRTCMixUser?>
        get() {
            val mixUsers = ArrayList<TRTCMixUser?>()
            mixUsers.clear()

            var index = 0
            // zOrder is the entry's position in the HashMap's iteration order, which the map does
            // not define, so the layering order between users is not fixed.
            for ((key, _) in mRemoteViewMap!!) {
                val mixUser = setMixUserParameter(
                    key,
                    index, false,
                    1
                )
                index++
                mixUsers.add(mixUser)
            }
            return mixUsers
        }

    /**
     * 设置混流参数
     */
    private fun setMixUserParameter(
        userId: String?, zOrder: Int,
        audioPure: Boolean, streamType: Int
    ): TRTCMixUser {
        val screenWidth = mVideoWidth
        val screenHeight = mVideoHeight

        val size = mRemoteViewMap!!.size

        // 此处以主播滑动视频流绘制的画布为混流画布
        var mRemoteHeight = screenHeight
        var mRemoteWidth = screenWidth
        if (size > 1) {
            mRemoteHeight = mergeVideoHeight
            mRemoteWidth = mergeVideoWith
        }
        val mixUser = TRTCMixUser()
        mixUser.userId = userId
        mixUser.zOrder = zOrder
        mixUser.pureAudio = audioPure
        mixUser.streamType = streamType
        // 1个主播，直接绘制在主播画布
        if (size <= 1) {
            mixUser.x = 0
            mixUser.y = 0
            if (1 == this.mVideoResolutionMode) {
                mixUser.width = screenHeight
                mixUser.height = screenWidth
            } else {
                mixUser.width = mRemoteWidth
                mixUser.height = mRemoteHeight
            }
        } else  // 2个主播，拆分，一半一半
        {
            // Only myUserId goes on the left half. Every other user, however many there are, is
            // placed at x = mRemoteWidth, for example x = 480 after mode 1 or 2.
            if (userId == this.myUserId) {
                mixUser.x = 0
                mixUser.y = 0
                mixUser.width = mRemoteWidth
                mixUser.height = mRemoteHeight
            } else {
                mixUser.x = mRemoteWidth
                mixUser.y = 0
                mixUser.width = mRemoteWidth
                mixUser.height = mRemoteHeight
            }
        }
        return mixUser
    }

    /**
     * 视频分辨率
     * @param mode 视频分辨率模式
     */
    fun updateVideoResolution(mode: Int) {
        // Modes 1 and 2 give a 960 x 540 base with 480 x 540 halves, and mode 3 gives a 1080 x 960
        // base with 540 x 960 halves. Any other mode leaves all four sizes unchanged.
        when (mode) {
            1 -> {
                mVideoWidth = 960
                mVideoHeight = 540
                mergeVideoWith = mVideoWidth / 2
                mergeVideoHeight = mVideoHeight
            }

            3 -> {
                mVideoWidth = 1080
                mVideoHeight = 960
                mergeVideoWith = mVideoWidth / 2
                mergeVideoHeight = mVideoHeight
            }

            2 -> {
                mVideoWidth = 960
                mVideoHeight = 540
                mergeVideoWith = mVideoWidth / 2
                mergeVideoHeight = mVideoHeight
            }
        }
    }
}
