/*
 * Test screen for joining a TRTC room and showing the local camera preview through TXTrtcManager.
 * onCreate binds the controls, inflates a second layout that holds the video views, and inserts it
 * into the root. It then builds the manager around that layout's LinearLayout and wires four
 * buttons. Picking portrait or landscape locks the orientation and resolution mode, then enters
 * the room with the typed ids once storage, camera and microphone permissions are granted. If any
 * permission is missing, entry is deferred to onRequestPermissionsResult.
 */
package com.tencent.tv.qie.trtc.debug

import android.Manifest
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloudDef
import com.tencent.tv.qie.trtc.R
import com.tencent.tv.qie.trtc.TXTrtcManager
import tv.douyu.base.util.ToastUtils

class TrtcActivity : AppCompatActivity() {
    /**
     * This request code links the request made in checkPermission to the check in
     * onRequestPermissionsResult; callbacks carrying any other code are ignored.
     */
    private val REQ_PERMISSION_CODE = 0x1000

    companion object {
        @JvmStatic
        fun onExitRoomClick(activity: TrtcActivity, view: View) {
            activity.mTxTrtcManager?.exitRoom()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onBackButtonClick(activity: TrtcActivity, view: View) {
            activity.mTxTrtcManager?.onStop()
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onPortraitClick(activity: TrtcActivity, view: View) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            activity.mTxTrtcManager?.setVideoResolutionMode(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT)
            // The room is entered here only when every permission is already held. Otherwise
            // checkPermission has started a request, and the permission callback calls enterRoom
            // instead.
            if (activity.checkPermission()) {
                activity.enterRoom()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun onLandscapeClick(activity: TrtcActivity, view: View) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            activity.mTxTrtcManager?.setVideoResolutionMode(TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE)
            if (activity.checkPermission()) {
                activity.enterRoom()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private var mTxTrtcManager: TXTrtcManager? = null

    /**
     * Counts granted entries within a single permission callback. It is reset to 0 after each
     * callback so the next request starts from zero.
     */
    private var mGrantedCount = 0
    /**
     * This value is handed to the manager once, in addChildViewToRoot. Reassigning the field
     * afterwards does not reach the manager unless setMStreamUrl is called again.
     */
    var mStreamUrl: String? =
        "rtmp://streaming.example/live/YOUR_STREAM_KEY?wsSecret=YOUR_WS_SECRET&wsTime=5ea5479f"

    private lateinit var flRootViewTest: FrameLayout
    private lateinit var tvPortraitTest: TextView
    private lateinit var tvLandscapeTest: TextView
    private lateinit var tvLeveRoomTest: TextView
    private lateinit var tvBackTrtcTest: TextView
    private lateinit var roomIdTest: EditText
    private lateinit var userIdTest: EditText
    private lateinit var trtc_tc_cloud_view_1: TXCloudVideoView
    private lateinit var trtc_tc_cloud_view_2: TXCloudVideoView
    private lateinit var mFlCloudVideoViewTest: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trtc)
        // The order matters. flRootViewTest must be bound before initInflaterRtcView adds into it,
        // and the manager and buttons must exist before initView attaches listeners that use them.
        initViews()
        initInflaterRtcView()
        initView()
    }

    private fun addChildViewToRoot(view: View) {
        // Index 0 makes the inflated video layout the first child of this FrameLayout, so it is
        // drawn beneath the existing controls.
        flRootViewTest.addView(view, 0)
        mTxTrtcManager = TXTrtcManager(this, mFlCloudVideoViewTest)
        mTxTrtcManager!!.setMStreamUrl(mStreamUrl)
    }

    /**
     * 检测应用权限
     */
    private fun checkPermission(): Boolean {
        val permissions = mutableListOf<String>()
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.CAMERA)
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.RECORD_AUDIO
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        // Example: if only CAMERA and RECORD_AUDIO are denied, a two-element request is sent and
        // false is returned, so callers must not enter the room yet.
        if (permissions.size != 0) {
            ActivityCompat.requestPermissions(
                this,
                permissions.toTypedArray(),
                REQ_PERMISSION_CODE
            )
            return false
        }
        return true
    }

    private fun enterRoom() {
        // The ids are read from the text fields when this runs, so edits made before pressing a
        // button are used; empty fields are sent as empty strings.
        mTxTrtcManager?.setMUserId(userIdTest.text.toString())
        mTxTrtcManager?.setMRoomId(roomIdTest.text.toString())
        // SDK app id placeholder
        mTxTrtcManager?.enterRoom(0, "")
        mTxTrtcManager?.startLocalPreview()
    }

    private fun initInflaterRtcView() {
        val view =
            LayoutInflater.from(this).inflate(R.layout.fl_cloud_video_view_test, null)
        initViews1(view)
        addChildViewToRoot(view)
    }

    private fun initView() {
        tvPortraitTest.setOnClickListener {
            onPortraitClick(this@TrtcActivity, it)
        }
        tvLandscapeTest.setOnClickListener {
            onLandscapeClick(this@TrtcActivity, it)
        }
        tvLeveRoomTest.setOnClickListener {
            onExitRoomClick(this@TrtcActivity, it)
        }
        tvBackTrtcTest.setOnClickListener {
            onBackButtonClick(this@TrtcActivity, it)
        }
    }

    private fun initViews() {
        tvPortraitTest = findViewById(R.id.tvPortraitTest)
        tvLandscapeTest = findViewById(R.id.tvLandscapeTest)
        tvLeveRoomTest = findViewById(R.id.tvLeveRoomTest)
        tvBackTrtcTest = findViewById(R.id.tvBackTrtcTest)
        roomIdTest = findViewById(R.id.roomIdTest)
        userIdTest = findViewById(R.id.userIdTest)
        flRootViewTest = findViewById(R.id.flRootViewTest)
    }

    private fun initViews1(view: View) {
        trtc_tc_cloud_view_1 = view.findViewById(R.id.trtc_tc_cloud_view_1)
        trtc_tc_cloud_view_2 = view.findViewById(R.id.trtc_tc_cloud_view_2)
        mFlCloudVideoViewTest = view.findViewById(R.id.mFlCloudVideoViewTest)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQ_PERMISSION_CODE) {
            for (result in grantResults) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    mGrantedCount++
                }
            }

            // The room is entered only if every requested permission was granted. For example,
            // with two requested and both granted, the count of 2 equals permissions.size. An
            // empty result array, as delivered when the request is interrupted, falls through to
            // the toast.
            if (grantResults.isNotEmpty() && mGrantedCount == permissions.size) {
                enterRoom()
            } else {
                ToastUtils.getInstance().toast("检查开播权限")

            }
            mGrantedCount = 0
        }
    }

    override fun onStop() {
        super.onStop()
        // This stops the manager whenever the activity leaves the foreground, not only when the
        // back button is pressed.
        mTxTrtcManager?.let {
            it.onStop()
        }
    }
}
