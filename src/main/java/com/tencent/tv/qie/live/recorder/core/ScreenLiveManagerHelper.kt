/*
 * Runs a screen-capture live stream: it measures the screen, picks a fixed output size, starts
 * MediaService and asks the system for screen-capture consent, then builds a recorder fed by a
 * virtual display once the host activity passes the consent result back. The intended order is
 * checkAPITarget, then onStartRecorder, then onActivityResult, then startMuxer. onStop and
 * onDestroy tear things down. The output size, projection and recorder are kept in fields shared
 * by these steps, and a static flag tells other code whether a screen stream is running. EventBus
 * events toggle the microphone and the floating camera ball.
 */
package com.tencent.tv.qie.live.recorder.core

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.AudioManager
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.tencent.tv.qie.live.R
import com.tencent.tv.qie.live.recorder.RecorderControlEvent

import de.greenrobot.event.EventBus

import live.DYGLCameraView
import live.DYMediaRecorder
import live.bean.WatermarkBean
import live.common.configuration.AudioConfiguration
import live.common.configuration.VideoConfiguration

import tv.douyu.base.util.ToastUtils
import tv.douyu.floating.FloatingBallService
import tv.douyu.misc.util.ShardPreUtils
import tv.douyu.service.MediaService

/**
 *录屏直播
 */
@Suppress("SetTextI18n", "DEPRECATION")
class ScreenLiveManagerHelper(
    var mContext: Activity?,
    mRecorderManagerHelper: RecorderManagerHelper
) {

    private val TAG = "yd"
    /**
     * Holds the default of 1 until initData reads the real densityDpi; it is later passed to
     * createVirtualDisplay.
     */
    private var mScreenDensity = 1
    private var mMediaProjectionManager: MediaProjectionManager? = null
    /**
     * Copied from the constructor parameter in init, because that parameter is not declared as a
     * property.
     */
    private var mRecorderManagerHelper: RecorderManagerHelper? = null
    private var mMediaProjection: MediaProjection? = null
    private var mVirtualDisplay: VirtualDisplay? = null
    /**
     * Taken from the manager helper in initData, or created in onActivityResult if that gave null.
     */
    private var mMediaRecorder: DYMediaRecorder? = null
    /**
     * After initData these hold the chosen output size from updateSize, not the raw screen size.
     */
    private var mWidth = 0
    private var mHeight = 0
    private var mBitmap: Bitmap? = null
    val mediaProjectionCallback: MediaProjection.Callback
    /**
     * Set by onStartRecorder and read in onActivityResult, so it must be set before the capture
     * result arrives.
     */
    var url: String? = null

    /**
     * Runs once per checkAPITarget call, and only launches the consent flow. The actual capture
     * starts in onActivityResult.
     */
    private fun initData() {
        val widthPixels = getDpiW(mContext)
        val heightPixels = getDpiH(mContext)
        // Puts the longer side in mWidth so the size is always treated as landscape, whatever the
        // current rotation.
        mWidth = Math.max(widthPixels, heightPixels)
        mHeight = Math.min(widthPixels, heightPixels)
        updateSize(mWidth, mHeight)
        val metrics = DisplayMetrics()
        mContext?.windowManager?.defaultDisplay?.getMetrics(metrics)
        mScreenDensity = metrics.densityDpi
        Log.e(
            TAG, "mWidth = " + mWidth + ", " +
                    "mHeight = " + mHeight + ", " +
                    "mScreenDensity=" + mScreenDensity
        )
        // Reuses the recorder owned by the manager helper when there is one.
        mMediaRecorder = mRecorderManagerHelper?.manager?.mXMediaRecorder
        mContext?.startService(Intent(mContext, MediaService::class.java))

        //启动录屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On Android 14 and later, a missing FOREGROUND_SERVICE_MEDIA_PROJECTION grant only
            // triggers the permission request. The capture intent is not launched on that path,
            // and mMediaProjectionManager stays null, so a later onActivityResult finds no
            // projection and returns.
            if (ContextCompat.checkSelfPermission(
                    mContext!!,
                    Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    mContext!!,
                    Array(1) { Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION },
                    SCREEN_LIVE_CODE
                )

            } else {
                mMediaProjectionManager =
                    mContext!!.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
                mContext!!.startActivityForResult(
                    mMediaProjectionManager!!.createScreenCaptureIntent(),
                    SCREEN_LIVE_CODE
                )
            }
        } else {
            mMediaProjectionManager =
                mContext!!.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            mContext!!.startActivityForResult(
                mMediaProjectionManager!!.createScreenCaptureIntent(),
                SCREEN_LIVE_CODE
            )
        }

        // This runs right after launching the intent, so the watermark goes only to the recorder
        // held at this moment. A null recorder skips it.
        setRandomLogo()
    }

    private fun setRandomLogo() {
        // The scale is an integer division. With mWidth 1920 and mHeight 1080 the factor is 1,
        // which gives a logo width of 285, margins of 70, 195 and 60, and x positions 1635 and
        // 1850.
        val widthPixels = 285 * (Math.min(mWidth, mHeight) / 1080)
        val rightMargin = 70 * (Math.min(mWidth, mHeight) / 1080)
        val topMargin = 195 * (Math.min(mWidth, mHeight) / 1080)
        val bottomMargin = 60 * (Math.min(mWidth, mHeight) / 1080)
        val watermarkBean = WatermarkBean(
            mWidth - widthPixels,
            mWidth - rightMargin,
            topMargin,
            bottomMargin,
            BitmapFactory.decodeResource(mContext?.getResources(), R.drawable.watermark)
        )
        mMediaRecorder?.setWaterMark(watermarkBean)
    }

    /**
     * Type 0 and type 1 are the two values passed by this class. The status and camera_show extras
     * both carry the same show flag.
     */
    private fun showAndHideFloatingBall(
        activity: Activity?,
        type: Int, show: Boolean
    ) {
        val intent = Intent(activity, FloatingBallService::class.java)
        // Without overlay permission nothing is sent, and the call does nothing silently.
        if (Settings.canDrawOverlays(activity)) {
            intent.putExtra("intent_type", type)
            intent.putExtra("float_ball_status", show)
            intent.putExtra("camera_show", show)
            activity?.startService(intent)
        }
    }

    private fun stopFloatBallService() {
        val intent = Intent(mContext, FloatingBallService::class.java)
        mContext?.stopService(intent)
    }

    /**
     * Maps the measured size to one of four fixed encoder sizes, chosen by the aspect ratio and by
     * the width minus height difference.
     */
    private fun updateSize(videoWidth: Int, videoHeigh: Int) {

        var de = 1.0f * videoWidth / videoHeigh
        var padding = videoWidth - videoHeigh
        if (de * 1.0f > 1) {
            // For example, 2400x1080 gives a difference of 1320, which is over 832, so the output
            // is 1920x1080. 1920x1200 gives 720, so the output is 1934x1088.
            if (padding > 1920 - 1088) {
                mHeight = 1080
                mWidth = 1920
            } else {
                mHeight = 1088
                mWidth = 1934
            }
        } else {
            // A square screen lands here with a ratio of 1, giving 1088x612. If both measurements
            // failed and returned 0, the ratio is NaN, so the first test fails and the result is
            // also 1088x612.
            if (padding > 1088 - 1920) {
                mHeight = 612
                mWidth = 1088
            } else {
                mHeight = 1920
                mWidth = 3413
            }
        }
        Log.e(TAG, "${mWidth}_$mHeight")
    }

    /**
     * This is the entry point. It registers for EventBus events before initData starts the capture
     * flow.
     */
    fun checkAPITarget() {
        EventBus.getDefault().register(this)
        initData()
    }

    /**
     * Calls Display.getRealMetrics through reflection to get the full physical height, including
     * system bars. Any reflection failure returns 0.
     */
    fun getDpiH(activity: Activity?): Int {
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        val dm = DisplayMetrics()
        return try {
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, dm)
            dm.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * This is the width counterpart of getDpiH, with the same 0 result on failure.
     */
    fun getDpiW(activity: Activity?): Int {
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        val dm = DisplayMetrics()
        return try {
            val c = Class.forName("android.view.Display")
            val method = c.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, dm)
            dm.widthPixels
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    /**
     * Returns the first of four statistics slots filled by the recorder. It returns 0 when there
     * is no recorder, when the call returns a negative code, or when the slot itself is negative.
     */
    fun getWriteBytes(): Long {
        if (null == mMediaRecorder) {
            return 0
        }
        var info = LongArray(4)
        var ret = mMediaRecorder?.getStatisticsInfos(info)
        if (ret != null && ret < 0) {
            return 0
        }
        return if (info[0] < 0) {
            0
        } else info[0]
    }

    /**
     * The host activity must forward the result of the SCREEN_LIVE_CODE request here. If the user
     * declines, getMediaProjection gives null and the method returns early.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        try {
            mMediaProjection =
                mMediaProjectionManager?.getMediaProjection(resultCode, data)
            // The callback is registered so that a projection stopped by the system clears
            // mMediaProjection.
            mMediaProjection?.registerCallback(mediaProjectionCallback, null)
            if (null == mMediaProjection) {
                return
            }

            // A recorder created here is of SCREEN type and gets no watermark, because
            // setRandomLogo has already run.
            if (mMediaRecorder == null)
                mMediaRecorder =  DYMediaRecorder(DYMediaRecorder.Type.SCREEN)
            // The encoder uses the output size from updateSize at 20 fps and 3,072,000 bps. Audio
            // is 44.1 kHz mono at 131,072 bps.
            val videoConfiguration = VideoConfiguration.Builder()
                .setSize(mWidth, mHeight)
                .setFps(20) //fps
                .setBps(3072000)
                .build()
            val audioConfiguration = AudioConfiguration.Builder()
                .setFrequency(44100)
                .setChannelCount(1)
                .setBps(128 * 1024)
                .build()
            mMediaRecorder?.setParameters(
                url,
                "", 0,
                videoConfiguration,
                audioConfiguration
            )

            mMediaRecorder?.setOnInfoListener(mRecorderListener)
            mMediaRecorder?.setMuxerInfoListener(mRecorderListener)
            mMediaRecorder?.enableMic(true)
            val result = mMediaRecorder?.prepare()
            // A null recorder also gives a non-zero result here, so it takes the same
            // toast-and-return path.
            if (result != 0) {
                ToastUtils.getInstance().toast("DYMediaRecorder prepare error")
                return
            }
            if (result != 0) {
                ToastUtils.getInstance().toast("DYStreamPusher prepare error")
                return
            }
            val surface = mMediaRecorder?.getInputSurface()

            // The virtual display renders the screen straight into the recorder's input surface at
            // the output size and the screen density.
            mVirtualDisplay = mMediaProjection?.createVirtualDisplay(
                "display", mWidth, mHeight, mScreenDensity,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC, surface, null, null
            )

            mMediaRecorder?.start()
            isDouYuScreenLiveing = true
        } catch (e: Exception) {
            // Failures are logged and shown to the user as a toast.
            Log.e("yd","录屏直播异常!", e)
            ToastUtils.getInstance().toast("录屏直播异常!")
        }
    }

    /**
     * While streaming, going to the background shows the type 0 floating ball.
     */
    fun onBackGround() {
        if (isDouYuScreenLiveing) {
            showAndHideFloatingBall(mContext, 0, true)
        }
    }

    /**
     * Releases the recorder, clears the flag, stops MediaService and unregisters from EventBus.
     * Any exception is swallowed.
     */
    fun onDestroy() {
        try {
            mMediaRecorder?.release()
            isDouYuScreenLiveing = false
            mContext?.stopService(Intent(mContext, MediaService::class.java))
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
        }
    }

    /**
     * EventBus calls this on the main thread because of the method name. Codes other than 48 and
     * 49 are ignored.
     */
    fun onEventMainThread(event: RecorderControlEvent?) {
        // 48: toggle the microphone mute state
        if (event != null && event.controlCode == 48) {
            val am = mContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // The stored flag defaults to true. On the first event it mutes the mic and stores
            // false, and the next event unmutes it and stores true.
            val micStatus = ShardPreUtils.getInstant()
                .getBoolPreferenceByParamName("mic_status", true)
            if (micStatus) {
                am.setMicrophoneMute(true)
            } else {
                am.setMicrophoneMute(false)
            }
            ShardPreUtils.getInstant()
                .setBoolPreference("mic_status", !micStatus)
        // 49: show or hide the floating camera ball
        } else if (event != null && event.controlCode == 49) {
            // Type 1 hides the camera ball and type 0 shows it. Other types do nothing.
            if (event.type == 1) {
                showAndHideFloatingBall(mContext, 1, false)
            } else if (event.type == 0) {
                showAndHideFloatingBall(mContext, 1, true)
            }
        }
    }

    /**
     * Hides the type 0 floating ball. This also runs as part of onStop.
     */
    fun onForeGround() {
        showAndHideFloatingBall(mContext, 0, false)
    }

    fun onShowCamera() {
        showAndHideFloatingBall(mContext, 1, true)
    }

    fun onStartRecorder(url: String) {
        this.url = url
    }

    /**
     * The flag is cleared first, so that onBackGround no longer shows the ball while teardown
     * runs. Exceptions are swallowed.
     */
    fun onStop() {
        try {
            isDouYuScreenLiveing = false
            onForeGround()
            stopFloatBallService()
            EventBus.getDefault().unregister(this)
            // The callback is unregistered before the projection is stopped, so the callback's own
            // onStop logic does not run during this teardown. The virtual display is released
            // before its projection is stopped.
            mMediaProjection?.unregisterCallback(mediaProjectionCallback)
            mVirtualDisplay?.release()
            mMediaProjection?.stop()
            mMediaRecorder?.stop(true)
            mMediaRecorder?.stopMuxer()
        } catch (e: Exception) {
        }
    }

    /**
     * Stores the view in the static cameraView, which only this method can write.
     */
    fun setCameraView(mDyglCameraView: DYGLCameraView) {
        cameraView = mDyglCameraView
    }

    fun setOnInfoListener(mRecorderListener: RecorderListener?) {
        this.mRecorderListener = mRecorderListener
    }

    /**
     * This listener is attached to the recorder in onActivityResult, so set it before the result
     * arrives.
     */
    private var mRecorderListener: RecorderListener? = null

    /**
     * Starts pushing to the given RTMP address. Nothing happens if no recorder exists yet.
     */
    fun startMuxer(rtmpUrl: String) {
        mMediaRecorder?.startMuxer(rtmpUrl)
    }

    init {
        this.mRecorderManagerHelper = mRecorderManagerHelper
        // When the system ends the projection, this stops it and drops the reference.
        mediaProjectionCallback = object : MediaProjection.Callback() {
            override fun onStop() {
                if (mMediaProjection != null) {
                    mMediaProjection?.stop()
                    mMediaProjection = null
                }
            }
        }
    }

    companion object {
        /**
         * The same code is used for both the permission request and the capture intent. JvmField
         * exposes it as a plain static field.
         */
        @kotlin.jvm.JvmField
        var SCREEN_LIVE_CODE = 10321
        /**
         * This is a process-wide flag. It is set after the recorder starts, and cleared in onStop
         * and onDestroy.
         */
        var isDouYuScreenLiveing = false
        var cameraView: DYGLCameraView? = null
            private set
    }
}
