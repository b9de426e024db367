/*
 * Lets the user adjust playback options and danmaku appearance, writing each change straight into
 * the shared Config singleton or into QSVideoView. Four toggle rows share one
 * CheckedChangeListener, which picks the setting by the row's view id. Two seek bars map their 0
 * to 100 progress onto a danmaku text size and an opacity, and update the preview text live so the
 * user sees the result. Stored values are read back into the controls when the screen is built.
 */
package com.tencent.tv.qie.usercenter.setting.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.SeekBar
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tencent.tv.qie.R
import com.tencent.tv.qie.base.SoraActivity
import com.tencent.tv.qie.base.SoraApplication
import com.tencent.tv.qie.player.ui.Config
import com.tencent.tv.qie.usercenter.SettingToggleLayout
import com.umeng.analytics.MobclickAgent
import org.pelvolix.videoplayer.QSVideoView
import tv.douyu.base.util.ToastUtils

class PlayerAndDanmuSetupActivity : SoraActivity() {
    //保存设置的状态
    private lateinit var mPlayerConfig: Config

    //后台播放
    private lateinit var background_video_layout: SettingToggleLayout

    //硬件加速
    private lateinit var hard_decode_layout: SettingToggleLayout

    //提示网络状态已断开
    private lateinit var network_layout: SettingToggleLayout

    //小窗播放
    private lateinit var tl_set_float_video: SettingToggleLayout

    //弹幕透明度
    private lateinit var danmu_tran_seek: SeekBar

    //弹幕显示大小
    private lateinit var danmu_text_seek: SeekBar
    private lateinit var preview_txt: TextView
    var previewText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_and_danmu_setup)
        mPlayerConfig = Config.getInstance()
    }

    override fun initView() {
        super.initView()
        initViews()
        previewText = findViewById(R.id.preview_txt)
        val checkedChangeListener = CheckedChangeListener()
        // The background toggle is checked before its listener is attached, so restoring the saved
        // state does not show the on/off toast.
        background_video_layout.setChecked(Config.getInstance()!!.isBackgroundPlay())
        background_video_layout.setCheckedChangeListener(checkedChangeListener)
        hard_decode_layout.setCheckedChangeListener(checkedChangeListener)
        network_layout.setCheckedChangeListener(checkedChangeListener)
        tl_set_float_video.setCheckedChangeListener(checkedChangeListener)
        danmu_text_seek.thumb = getNewDrawable(R.drawable.icon_seekbar, 32, 32)
        // Maps text size 17..48 onto progress 0..100 with integer division; a stored size of 32
        // gives (15*100)/31 = 48.
        val progress = (Config.getInstance().getmDanmakuSize() - 17) * 100 / 31
        // Progress is set before the listener is attached, so this initial value is not written
        // back to Config through onProgressChanged.
        danmu_text_seek.progress = progress
        danmu_text_seek.thumb = getNewDrawable(R.drawable.icon_seekbar, 32, 32)
        danmu_text_seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Inverse of the mapping above, truncated: progress 50 gives 1550/100 + 17 = 32,
                // progress 100 gives 48.
                val tempProgress = progress * 31 / 100 + 17
                Config.getInstance().setmDanmakuSize(tempProgress)
                preview_txt.textSize = tempProgress.toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SensorsDataInstrumented
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
        // Maps opacity 0.15..1.0 onto progress 0..100; an opacity of 1.0 gives 100, 0.15 gives 0,
        // and the float result is truncated by toInt.
        val progress_danmu_tran = (Config.getInstance().getDanmakuTransparency() - 0.15f) * 100 / 0.85f
        danmu_tran_seek.progress = progress_danmu_tran.toInt()
        danmu_tran_seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 50 gives 0.425 + 0.15 = 0.575, so the floor of opacity is 0.15 and the
                // preview never becomes fully transparent.
                val tempdanmuTran = progress * 0.85f / 100 + 0.15f
                Config.getInstance().setDanmakuTransparency(tempdanmuTran)
                // Opacity is scaled to an alpha of 0..255 on a fixed dark gray; 0.575 gives alpha
                // 146.
                preview_txt.setTextColor(Color.argb((tempdanmuTran * 255).toInt(), 15, 15, 15))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            @SensorsDataInstrumented
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
            }
        })
        // The preview is styled explicitly here because the seek listeners were attached after the
        // initial progress was set and so never ran for the stored values.
        preview_txt.textSize = Config.getInstance().getmDanmakuSize().toFloat()
        preview_txt.setTextColor(Color.argb((Config.getInstance().getDanmakuTransparency() * 255).toInt(), 15, 15, 15))
        hard_decode_layout.setChecked(QSVideoView.getUseMediaCodec(getApplicationContext()))
        network_layout.setChecked(Config.getInstance()!!.getmIsNetWork())
        tl_set_float_video.setChecked(Config.getInstance()!!.getShowFloatVideo())
    }

    /**
     * Decodes the icon and scales it from dp to pixels, e.g. 32 dp at density 3.0 becomes 96 px.
     */
    private fun getNewDrawable(pIcon: Int, width: Int, height: Int): BitmapDrawable {
        var b = BitmapFactory.decodeResource(this.resources, pIcon)
        b = Bitmap.createScaledBitmap(b, (width * resources.displayMetrics.density).toInt(), (height * resources.displayMetrics.density).toInt(), true)
        val result = BitmapDrawable(resources, b)
        // Setting the target density to the screen's keeps the drawable from being rescaled a
        // second time when drawn.
        result.setTargetDensity(resources.displayMetrics.densityDpi)
        return result
    }

    private fun initViews() {
        background_video_layout = findViewById(R.id.background_video_layout)
        hard_decode_layout = findViewById(R.id.hard_decode_layout)
        network_layout = findViewById(R.id.network_layout)
        tl_set_float_video = findViewById(R.id.tl_set_float_video)
        preview_txt = findViewById(R.id.preview_txt)
        danmu_tran_seek = findViewById(R.id.danmu_tran_seek)
        danmu_text_seek = findViewById(R.id.danmu_text_seek)
    }

    /**
     * A single instance is shared by all four toggle rows; the row's view id selects which setting
     * the new checked state goes to.
     */
    inner class CheckedChangeListener: SettingToggleLayout.OnCheckedChangeListener {
        override fun onCheckedChanged(layout: SettingToggleLayout, checked: Boolean) {
            val id  = layout.id
            if (id == R.id.background_video_layout) {
                mPlayerConfig.setBackgroundPlay(checked)
                if (checked) {
                    ToastUtils.getInstance().toast(com.tencent.tv.qie.demandvideo.R.string.houtai_on)
                } else {
                    ToastUtils.getInstance().toast(com.tencent.tv.qie.demandvideo.R.string.houtai_off)
                }
            } else if (id == R.id.hard_decode_layout) {
                // The hardware decoding flag is saved through QSVideoView with the application
                // context rather than through Config.
                QSVideoView.setUseMediaCodec(SoraApplication.getInstance(), checked)
            } else if (id == R.id.network_layout) {
                Config.getInstance().setmIsNetWork(checked)
            } else if (id == R.id.tl_set_float_video) {
                Config.getInstance().setShowFloatVideo(checked)
                MobclickAgent.onEvent(SoraApplication.getInstance(), "setting_smallvideo_click")
            }
        }

    }
}
