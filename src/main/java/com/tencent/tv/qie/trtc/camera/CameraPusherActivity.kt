/*
 * Runs a camera push-streaming screen. onCreate builds the views, creates a PusherStreamingHelper
 * around the preview view, checks runtime permissions, and wires the start, stop and back buttons
 * to the companion-object click handlers. Each handler acts on the helper or the activity and then
 * reports the click to the analytics helper. The permissionGranted flag is set from the initial
 * check and later from the permission callback, and it is read at click time. Activity lifecycle
 * is forwarded to the helper: resume goes to onResume, stop to onPause, and destroy to onStop
 * followed by onDestory.
 */
package com.tencent.tv.qie.trtc.camera

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.tv.qie.base.SystemBarInsetsHelper
import com.tencent.tv.qie.trtc.R

class CameraPusherActivity : AppCompatActivity() {
    private var pusherStreamingHelper: PusherStreamingHelper? = null
    private var permissionGranted = false

    private lateinit var mTxCloudVideoView: TXCloudVideoView
    private lateinit var tvStartLive: TextView
    private lateinit var tvStopLive: TextView
    private lateinit var tvBack: TextView

    companion object {
        fun startStreamingOnClick(
            checkPermission: Boolean,
            activity: CameraPusherActivity,
            url: String,
            view: View
        ) {
            // The helper and preview are set up only if every permission has been granted;
            // otherwise only onStartStreaming is called.
            if (checkPermission) {
                activity.pusherStreamingHelper?.onCreate(
                    false,
                    activity.mTxCloudVideoView
                )
                activity.pusherStreamingHelper?.onStartPreView()
            }
            activity.pusherStreamingHelper?.onStartStreaming(
                url
            )

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun stopStreamingOnClick(activity: CameraPusherActivity, view: View) {
            activity.pusherStreamingHelper?.onStop()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        fun finishOnClick(activity: CameraPusherActivity, view: View) {
            activity.finish()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Collects each of the four permissions not yet held and requests them all in one dialog under
     * request code 100. It returns true only when none were missing, so a first launch returns
     * false and the flag is later set by onRequestPermissionsResult.
     */
    private fun checkPublishPermission(): Boolean {
        val permission = ArrayList<String>()
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) {
            permission.add(Manifest.permission.CAMERA)
        }
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)) {
            permission.add(Manifest.permission.RECORD_AUDIO)
        }
        if (PackageManager.PERMISSION_GRANTED != ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
            permission.add(Manifest.permission.READ_PHONE_STATE)
        }
        if (permission.size != 0) {
            ActivityCompat.requestPermissions(
                this,
                permission.toTypedArray(),
                100
            )
            return false
        }
        return true
    }

    private fun initViews() {
        mTxCloudVideoView = findViewById(R.id.mTxCloudVideoView)

        tvStartLive = findViewById(R.id.tvStartLive)
        tvStopLive = findViewById(R.id.tvStopLive)
        tvBack = findViewById(R.id.tvBack)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera_pusher)
        SystemBarInsetsHelper.enableAndroid15EdgeToEdge(window)
        SystemBarInsetsHelper.applySystemBarInsetsAsPadding(
            findViewById(android.R.id.content), true, true
        )
        // Must run before the helper is built, because the lateinit preview view is passed to its
        // constructor.
        initViews()

        pusherStreamingHelper = PusherStreamingHelper(this,mTxCloudVideoView)
        //检查权限
        permissionGranted = checkPublishPermission()
        // The lambda reads permissionGranted when the button is clicked, so a grant that arrives
        // after onCreate is seen by later clicks.
        tvStartLive.setOnClickListener {
            startStreamingOnClick(
                permissionGranted,
                this,
                "rtmp://streaming.cdn.example/live/STREAM_KEY?wsSecret=YOUR_WS_SECRET&wsTime=YOUR_WS_TIME",
                it
            )

        }

        tvBack.setOnClickListener {
            finishOnClick(this,it)
        }
        tvStopLive.setOnClickListener {
            stopStreamingOnClick(this,it)
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        //关闭推流
        pusherStreamingHelper?.onStop()
        // Called after onStop, so the stream is ended before the helper is destroyed.
        pusherStreamingHelper?.onDestory()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any denied entry returns early and leaves the flag unchanged, while an empty result
        // array sets it false. For example, [GRANTED, DENIED] keeps it false, and four GRANTED
        // entries set it true.
        if (requestCode == 100) {
            for (ret in grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return
                }
            }
            permissionGranted = grantResults.isNotEmpty()
        }
    }

    override fun onResume() {
        super.onResume()
        pusherStreamingHelper?.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Pausing in onStop rather than onPause keeps the helper running while the activity is
        // only partly covered.
        pusherStreamingHelper?.onPause()
    }
}
