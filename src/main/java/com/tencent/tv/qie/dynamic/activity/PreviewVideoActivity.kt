/*
 * Previews one video passed in as a MediaBean under "video_entity". The player is set up with the
 * bean's path, and a cover loaded by Glide from the same path stays visible until the first
 * playback toggle. Player status callbacks and the toggle button both drive
 * updateStatusNavigation, which hides the system bars and the top, bottom and play overlays while
 * playing and shows them otherwise. Playback interrupted by onPause restarts in onResume. The
 * complete button returns the bean and its path as RESULT_OK.
 */
package com.tencent.tv.qie.dynamic.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.tencent.tv.qie.dynamic.R
import org.pelvolix.videoplayer.PlayListener
import org.pelvolix.videoplayer.QSVideoView
import tv.douyu.misc.util.MediaBean

/**
 * 视频预览页
 */
@Route(path = "/dynamic/preview_video_activity")
class PreviewVideoActivity : AppCompatActivity() {
    private lateinit var video_view: QSVideoView
    private lateinit var iv_cover: AppCompatImageView
    private lateinit var iv_back: ImageView
    private lateinit var fl_top_layout: FrameLayout
    private lateinit var iv_status_navigation: ImageView
    private lateinit var tv_complete: TextView
    private lateinit var tv_delete: TextView
    private lateinit var fl_bottom_layout: LinearLayout
    private lateinit var iv_play: ImageView
    private lateinit var fl_root: FrameLayout
    var mImmersionBar: ImmersionBar? = null
    var mMediaBean: MediaBean? = null
    var type: Int = 0
    /**
     * Set in onPause only when the video was playing, so onResume restarts only playback that the
     * pause interrupted.
     */
    private var wasPlaying = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bars are made transparent and extras are read before the layout is set. initViews must
        // run before the other init steps, because they touch lateinit views that would throw if
        // still unassigned.
        initSystemBarTintManager()
        getBundleExtras(intent.extras)
        setContentView(R.layout.preview_video_activity)
        initViews()
        initView()
        initData()
        initLogic()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        wasPlaying = video_view.isPlaying
        if (wasPlaying) {
            video_view.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared before playing, so the flag reflects only the latest pause.
        if (wasPlaying) {
            wasPlaying = false
            video_view.play()
        }
    }

    override fun onDestroy() {
        // The player is released before the superclass teardown runs.
        video_view.release()
        super.onDestroy()
    }

    private fun initViews() {
        video_view = findViewById(R.id.video_view)
        iv_cover = findViewById(R.id.iv_cover)
        iv_back = findViewById(R.id.iv_back)
        fl_top_layout = findViewById(R.id.fl_top_layout)
        iv_status_navigation = findViewById(R.id.iv_status_navigation)
        tv_complete = findViewById(R.id.tv_complete)
        tv_delete = findViewById(R.id.tv_delete)
        fl_bottom_layout = findViewById(R.id.fl_bottom_layout)
        iv_play = findViewById(R.id.iv_play)
        fl_root = findViewById(R.id.fl_root)
    }

    private fun initView() {
        iv_back.setOnClickListener {
            closeActivity(this,it)
        }
        tv_complete.setOnClickListener {
            finishWithResult(this,it)
        }

        iv_status_navigation.setOnClickListener {
            togglePlayback(this,it)
        }

    }

    private fun initData() {
        video_view.setPlayListener(object : PlayListener {
            override fun onEvent(what: Int, vararg extra: Int?) {

            }

            // Player status 2 hides the bars and overlays; every other status shows them.
            override fun onStatus(status: Int) {
                updateStatusNavigation(status == 2)
            }

            override fun onMode(mode: Int) {
            }
        })
    }

    private fun initLogic() {
        val path = mMediaBean?.path
        video_view.setAspectRatio(0)
        // Player and cover use the same path, so a null mMediaBean gives both a null path.
        video_view.setUp(path)
        val builder = Glide.with(this)
            .load(path)
        builder.into(iv_cover)
    }

    private fun initSystemBarTintManager() {
        mImmersionBar = ImmersionBar.with(this)
        mImmersionBar?.transparentBar()
        mImmersionBar?.init()
    }

    /**
     * 获取意图数据
     */
    private fun getBundleExtras(extra: Bundle?) {
        // A missing "type" defaults to 0, and a missing "video_entity" leaves mMediaBean null.
        type = extra?.getInt("type", 0)!!
        mMediaBean =
            extra?.getSerializable("video_entity") as MediaBean?
    }


    /**
     * 更新全屏业务
     */
    private fun updateStatusNavigation(isOpen: Boolean) {
        if (isOpen) {
            mImmersionBar?.hideBar(BarHide.FLAG_HIDE_BAR)
            fl_top_layout?.visibility = View.GONE
            fl_bottom_layout?.visibility = View.GONE
            iv_play?.visibility = View.GONE
        } else {
            mImmersionBar?.hideBar(BarHide.FLAG_SHOW_BAR)
            fl_top_layout?.visibility = View.VISIBLE
            fl_bottom_layout?.visibility = View.VISIBLE
            iv_play?.visibility = View.VISIBLE
        }
    }


    /**
     * Reports every touch that reaches the activity as consumed.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }

    companion object {
        fun finishWithResult(
            activity: PreviewVideoActivity,
            v:View?
        ) {
            // The result carries both the path string and the whole bean. setResult comes before
            // finish so the caller receives this result.
            val intent = Intent()
            intent.putExtra(
                "videoPath",
                activity.mMediaBean?.path
            )
            intent.putExtra(
                "video_entity",
                activity.mMediaBean
            )
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun togglePlayback(activity: PreviewVideoActivity,v:View?) {
            // The cover is hidden on the first toggle and never shown again. Pausing brings the
            // overlays back, and playing hides them.
            activity.iv_cover?.visibility = View.GONE
            if (activity.video_view.isPlaying) {
                activity.video_view.pause()
                activity.updateStatusNavigation(isOpen = false)
            } else {
                activity.video_view.play()
                activity.updateStatusNavigation(isOpen = true)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        fun closeActivity(activity: PreviewVideoActivity,view: View?) {
            // Finishes without setResult, so the caller gets the default canceled result.
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
