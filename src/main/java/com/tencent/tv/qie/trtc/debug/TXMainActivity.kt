/*
 * Debug launcher screen whose two text views open CameraPusherActivity and TrtcActivity. onCreate
 * inflates activity_tx_main, binds both views, then attaches click listeners. Each listener calls
 * a companion helper, which starts the target activity and then reports the click to
 * SensorsDataAutoTrackHelper.
 */
package com.tencent.tv.qie.trtc.debug

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.trtc.R
import com.tencent.tv.qie.trtc.camera.CameraPusherActivity

class TXMainActivity : AppCompatActivity() {
    companion object {
        /**
         * The activity is passed in because a companion function has no instance of its own. The
         * clicked view is passed so the click can be reported after the start request.
         */
        @JvmStatic
        fun openTrtcActivity(
            activity: TXMainActivity,
            view: View
        ) {
            activity.startActivity(Intent(activity, TrtcActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @JvmStatic
        fun openCameraPusherActivity(
            activity: TXMainActivity,
            view: View
        ) {
            activity.startActivity(Intent(activity, CameraPusherActivity::class.java))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private lateinit var mCameraActivity: TextView
    private lateinit var mTrtcActivity: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tx_main)
        initView()
    }

    private fun initView() {
        // This must run first, because the listeners below read the lateinit fields and would
        // throw if the fields were not yet assigned.
        initViews()
        mCameraActivity.setOnClickListener {
            openCameraPusherActivity(this@TXMainActivity, it)
        }
        mTrtcActivity.setOnClickListener {
            openTrtcActivity(this@TXMainActivity, it)
        }
    }

    private fun initViews() {
        mCameraActivity = findViewById(R.id.mCameraActivity)
        mTrtcActivity = findViewById(R.id.mTrtcActivity)
    }
}
