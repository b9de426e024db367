package com.tencent.tv.qie.dynamic.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.dynamic.R
import org.pelvolix.videoplayer.QSVideoView

/**
 * 视频播放页: plays the video at the "imgurl" extra full screen. The other extras (type, tid,
 * pic, title, nickname, userid) describe where it came from; a local video from the post editor
 * passes type "3" and leaves them empty.
 */
class VideoPlayActivity : AppCompatActivity() {
    private lateinit var video_view: QSVideoView
    private lateinit var iv_back: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).transparentBar().init()
        setContentView(R.layout.activity_video_play)
        video_view = findViewById(R.id.video_view)
        iv_back = findViewById(R.id.iv_back)
        iv_back.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        val url = intent.getStringExtra("imgurl")
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        video_view.setAspectRatio(0)
        video_view.setUp(url)
        video_view.play()
    }

    override fun onPause() {
        super.onPause()
        if (video_view.isPlaying) {
            video_view.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        video_view.release()
    }
}
