/*
 * Provides an abstract settings panel that inflates the player settings layout and ties its
 * switches and sliders to the shared Config: danmaku transparency, size and position, video aspect
 * mode, screen brightness, decoder, background play, gift hiding and a suspend timer. Each
 * constructor inflates the layout and binds the private view fields, while initView (run from
 * onFinishInflate) binds the open fields, restores every control from Config and installs the
 * listeners. initShow, dispatchDraw and hide all read fields that initView assigns, so it must run
 * before them. User changes are written to Config and passed to subclasses through the abstract
 * callbacks; decoder and aspect changes are also posted on event buses. Any setVisibility other
 * than VISIBLE saves Config and reports the current values to MobclickAgent.
 */
package com.tencent.tv.qie.player.ui

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline

import com.kyleduo.switchbutton.SwitchButton
import com.tencent.tv.qie.demandvideo.R
import tv.douyu.misc.util.DeviceUtils
import tv.douyu.misc.util.LogUtil
import com.tencent.tv.qie.util.QieActivityManager
import com.tencent.tv.qie.util.ScreenUtil
import com.tencent.tv.qie.util.Util
import com.tencent.tv.qie.util.event.QieBaseEventBus
import com.umeng.analytics.MobclickAgent

import org.pelvolix.videoplayer.QSVideoView

import tv.douyu.base.util.ToastUtils
import tv.douyu.view.view.player.PlayerActivityControl
import tv.douyu.view.view.DYEnhanceSeekBar

abstract class BasePlayerSettingsWidget : FrameLayout {
    /**
     * Bound by initViews in every constructor; several of these ids are bound again to the open
     * fields in initView, so two fields can point at the same view.
     */
    private lateinit var tv_gift_hide: TextView
    private lateinit var toggle_gift_hide: SwitchButton
    private lateinit var textView13: TextView
    private lateinit var toggle_bg_play: SwitchButton
    private lateinit var textView14: TextView
    private lateinit var toggle_decoder_hard_soft: SwitchButton
    private lateinit var textView15: TextView
    private lateinit var toggle_time_suspend: SwitchButton
    private lateinit var group_decoder: Group
    private lateinit var time: TextView
    private lateinit var suspendSeekbar: DYEnhanceSeekBar
    private lateinit var sv_player_setting: ScrollView
    private lateinit var guideline2: Guideline
    private lateinit var guideline3: Guideline
    private lateinit var textView2: TextView
    private lateinit var danmu_trans_seek: SeekBar
    private lateinit var tv_player_setting_translate: TextView
    private lateinit var guideline4: Guideline
    private lateinit var textView: TextView
    private lateinit var sizeSeekbar: SeekBar
    private lateinit var tv_player_setting_size: TextView
    private lateinit var textView6: TextView
    private lateinit var screen_bright_seek: SeekBar
    private lateinit var tv_player_setting_bright: TextView
    private lateinit var textView10: TextView
    private lateinit var tv_player_setting_play_mode_default: TextView
    private lateinit var tv_player_setting_play_mode_stretch: TextView
    private lateinit var tv_player_setting_play_mode_scale: TextView
    private lateinit var textView12: TextView
    private lateinit var iv_player_setting_danmu_position_top: ImageView
    private lateinit var iv_player_setting_danmu_position_bottom: ImageView
    private lateinit var iv_player_setting_danmu_position_all: ImageView
    /**
     * Assigned in initView; reading any of these lateinit fields before initView has run throws.
     */
    open lateinit var mConfig: Config
    open lateinit var mToggleDecoderHardSoft: SwitchButton
    open lateinit var giftBtn: SwitchButton
    /**
     * Set only by setVideoDecoder; initShow reads the decoder state from QSVideoView rather than
     * from this field.
     */
    open var mIsHardDecoder = false
    open lateinit var tvTime: TextView
    open lateinit var mToggleBgPlay: SwitchButton
    open lateinit var svPlayerSetting: ScrollView
    open lateinit var mScreenBrightSeek: SeekBar
    open lateinit var groupDecoder: Group
    open lateinit var suspendBtn: SwitchButton
    /**
     * Holds 0, 1 or 3 after updatePlayerMode runs; it stays 1 until initView restores the saved
     * mode.
     */
    open var currentAspectRatio = 1

    private fun checkNotchScreen() {
        val layoutParams = svPlayerSetting.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // The context must be an Activity or this cast throws. On a notched screen the panel is
        // 44dp wider (363.5 against 319.5) and that extra width is taken by right padding, so the
        // content area stays 319.5dp wide in both cases.
        if (ScreenUtil.hasNotchScreen(context as Activity)) {
            layoutParams.width = Util.dp2px(363.5f).toInt()
            svPlayerSetting.setPadding(0, 0, Util.dp2px(44f).toInt(), 0)
        } else {
            layoutParams.width = Util.dp2px(319.5f).toInt()
            svPlayerSetting.setPadding(0, 0, 0, 0)
        }
        svPlayerSetting.layoutParams = layoutParams
    }

    /**
     * Children are looked up in the inflated view, which is this widget, because inflate was given
     * this as the root.
     */
    private fun initViews(view: View) {
        guideline2 = view.findViewById(R.id.guideline2)
        guideline3 = view.findViewById(R.id.guideline3)
        textView2 = view.findViewById(R.id.textView2)
        danmu_trans_seek = view.findViewById(R.id.danmu_trans_seek)
        tv_player_setting_translate = view.findViewById(R.id.tv_player_setting_translate)
        guideline4 = view.findViewById(R.id.guideline4)
        textView = view.findViewById(R.id.textView)
        sizeSeekbar = view.findViewById(R.id.sizeSeekbar)
        tv_player_setting_size = view.findViewById(R.id.tv_player_setting_size)
        textView6 = view.findViewById(R.id.textView6)
        screen_bright_seek = view.findViewById(R.id.screen_bright_seek)
        tv_player_setting_bright = view.findViewById(R.id.tv_player_setting_bright)
        textView10 = view.findViewById(R.id.textView10)
        tv_player_setting_play_mode_default = view.findViewById(R.id.tv_player_setting_play_mode_default)
        tv_player_setting_play_mode_stretch = view.findViewById(R.id.tv_player_setting_play_mode_stretch)
        tv_player_setting_play_mode_scale = view.findViewById(R.id.tv_player_setting_play_mode_scale)
        textView12 = view.findViewById(R.id.textView12)
        iv_player_setting_danmu_position_top = view.findViewById(R.id.iv_player_setting_danmu_position_top)
        iv_player_setting_danmu_position_bottom = view.findViewById(R.id.iv_player_setting_danmu_position_bottom)
        iv_player_setting_danmu_position_all = view.findViewById(R.id.iv_player_setting_danmu_position_all)
        tv_gift_hide = view.findViewById(R.id.tv_gift_hide)
        toggle_gift_hide = view.findViewById(R.id.toggle_gift_hide)
        textView13 = view.findViewById(R.id.textView13)
        toggle_bg_play = view.findViewById(R.id.toggle_bg_play)
        textView14 = view.findViewById(R.id.textView14)
        toggle_decoder_hard_soft = view.findViewById(R.id.toggle_decoder_hard_soft)
        textView15 = view.findViewById(R.id.textView15)
        toggle_time_suspend = view.findViewById(R.id.toggle_time_suspend)
        group_decoder = view.findViewById(R.id.group_decoder)
        time = view.findViewById(R.id.time)
        suspendSeekbar = view.findViewById(R.id.suspendSeekbar)
        sv_player_setting = view.findViewById(R.id.sv_player_setting)
    }

    private fun removeUnsupport() {
        // Hides the whole decoder group, switch and label together; it uses groupDecoder, so
        // initView must have assigned it first.
        if (DeviceUtils.UnsupportHardDecoder()) {
            groupDecoder.visibility = View.GONE
        }
    }

    private fun setDanmuImageDefault() {
        // Clears all three so that the following update leaves exactly one position image
        // selected.
        iv_player_setting_danmu_position_top.isSelected = false
        iv_player_setting_danmu_position_bottom.isSelected = false
        iv_player_setting_danmu_position_all.isSelected = false
    }

    private fun setPlayModeDefault() {
        tv_player_setting_play_mode_default.isSelected = false
        tv_player_setting_play_mode_stretch.isSelected = false
        tv_player_setting_play_mode_scale.isSelected = false
    }

    private fun setVideoDecoder(b: Boolean) {
        mIsHardDecoder = b
        // The status message is posted before the codec flag changes, and PLAYER_CONTROL_13 is
        // posted only after QSVideoView has stored the new choice.
        QieBaseEventBus.post("DANMU_CONTROL8", "视频编码切换中...")
        QSVideoView.setUseMediaCodec(context, mIsHardDecoder)
        PlayerActivityControl.post("PLAYER_CONTROL_13")
    }

    // Position flags: 8 = top, 9 = bottom, 10 = whole screen
    private fun updateDanmuPosition(type: Int) {
        // Maps the view index to a stored flag: 0 gives 8, 1 gives 9 and any other index gives 10.
        // initView passes the stored flag minus 8, so 8, 9 and 10 round-trip. Any other stored
        // value, such as 0 (index -8), falls to the whole-screen case and is rewritten in Config
        // as 10. Config and the subclass callback are updated even during that initial restore.
        setDanmuImageDefault()
        val flag = when (type) {
            0 -> {
                iv_player_setting_danmu_position_top.isSelected = true
                8
            }
            1 -> {
                iv_player_setting_danmu_position_bottom.isSelected = true
                9
            }
            else -> {
                iv_player_setting_danmu_position_all.isSelected = true
                10
            }
        }
        mConfig.danmakuPosition = flag
        onDanmakuPositionChanged(flag)
    }

    // Aspect modes: 0 = default, 1 = scale, 3 = stretch
    private fun updatePlayerMode(type: Int, save: Boolean = true) {
        // Only modes 3, 1 and 0 are kept; any other value (for example 2) selects the default
        // button and resets currentAspectRatio to 0. With save false, as during restore in
        // initView, the field is still updated but Config is not rewritten and PLAYER_CONTROL_19
        // is not posted.
        setPlayModeDefault()
        currentAspectRatio = type
        when (type) {
            3 -> tv_player_setting_play_mode_stretch.isSelected = true
            1 -> tv_player_setting_play_mode_scale.isSelected = true
            0 -> tv_player_setting_play_mode_default.isSelected = true
            else -> {
                tv_player_setting_play_mode_default.isSelected = true
                currentAspectRatio = 0
            }
        }
        if (save) {
            mConfig.setmVideoAspectRatio(currentAspectRatio)
            QieBaseEventBus.post("PLAYER_CONTROL_19", currentAspectRatio)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Runs on every draw pass. The suspend switch is only ever forced on here, and turning it
        // off is left to setSwitch. The gift switch is re-synced from Config and its listener is
        // replaced each time. Both calls use the no-event setter so the sync does not write back
        // to Config.
        if (mConfig.isSuspendOn) {
            LogUtil.i("1111", "[Draw] ON")
            suspendBtn.setCheckedImmediatelyNoEvent(true)
        }
        giftBtn.setCheckedImmediatelyNoEvent(mConfig.isGiftDisable)
        giftBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            mConfig.isGiftDisable = isChecked
        }
    }

    constructor(context: Context) : super(context) {
        // Each constructor inflates the layout as children of this view and binds the private
        // fields, but none of them calls initView.
        setWillNotDraw(false)
        val view = View.inflate(context, R.layout.view_player_settings, this)
        initViews(view)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setWillNotDraw(false)
        val view = View.inflate(context, R.layout.view_player_settings, this)
        initViews(view)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setWillNotDraw(false)
        val view = View.inflate(context, R.layout.view_player_settings, this)
        initViews(view)
    }

    fun hide() {
        LogUtil.i("1111", "[hide] settings")
        // Config is saved before the analytics events, so the values reported are the ones just
        // persisted.
        mConfig.saveConfig()
        if (QSVideoView.getUseMediaCodec(context)) {
            MobclickAgent.onEvent(context, "player_danmaku_hard")
        } else {
            MobclickAgent.onEvent(context, "player_danmaku_soft")
        }
        MobclickAgent.onEvent(context, "player_danmaku_zoom", mConfig.getmDanmakuSize().toString() + "")
        MobclickAgent.onEvent(context, "player_danmaku_alpha", mConfig.danmakuTransparency.toString() + "")
        MobclickAgent.onEvent(context, "player_damaku_bright", mConfig.getmScreenLight().toString() + "")
        // Maps the stored position flag to an analytics label; a flag outside 8..10 is reported as
        // an empty string.
        val pos = when (mConfig.danmakuPosition) {
            8 -> "TOP"
            9 -> "BOTTOM"
            10 -> "MATCH_PARENT"
            else -> ""
        }
        MobclickAgent.onEvent(context, "player_click_block_danmaku_position", pos)
        if (mConfig.isSuspendOn) {
            MobclickAgent.onEvent(context, "player_danmaku_sleep_switch")
        }
    }

    open fun initShow(isPlaying: Boolean) {
        // The saved state is applied with the no-event setter before the listener is attached, so
        // showing the panel does not trigger a decoder switch.
        mToggleDecoderHardSoft.setCheckedImmediatelyNoEvent(QSVideoView.getUseMediaCodec(context))
        mToggleDecoderHardSoft.setOnCheckedChangeListener { buttonView, isChecked -> setVideoDecoder(isChecked) }
        mToggleBgPlay.setCheckedImmediatelyNoEvent(mConfig.isBackgroundPlay)
        mToggleBgPlay.setOnCheckedChangeListener { buttonView, isChecked ->
            mConfig.setBackgroundPlay(isChecked)
            if (isChecked) {
                ToastUtils.getInstance().toast(R.string.houtai_on)
            } else {
                ToastUtils.getInstance().toast(R.string.houtai_off)
            }
            MobclickAgent.onEvent(context, "player_setting_backstage_switch", isChecked.toString() + "")
        }
        // Reads the window brightness of the activity that QieActivityManager reports as current,
        // not of this view's context. A window value of 0.42 becomes 42.
        val screenBrightness = (QieActivityManager.getInstance().currentActivity().window.attributes.screenBrightness * 100).toInt()
        // A negative window brightness means "use the system setting" (0..255)
        val tempLight = if (screenBrightness < 0) {
            try {
                // A system value of 128 gives 128 * 100 / 255 = 50. If the setting is missing, 0
                // is used.
                Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS) * 100 / 255
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
                0
            }
        } else {
            screenBrightness
        }
        // When this value differs from the current progress, the listener set in initView runs and
        // writes it back to the window as an explicit brightness.
        mScreenBrightSeek.progress = tempLight
        tv_player_setting_bright.text = "$tempLight%"
    }

    open fun initView() {
        mConfig = Config.getInstance()
        // These lookups must come before checkNotchScreen and setSwitch, which use
        // svPlayerSetting, suspendBtn and tvTime.
        groupDecoder = findViewById(R.id.group_decoder)
        tvTime = findViewById(R.id.time)
        suspendBtn = findViewById(R.id.toggle_time_suspend)
        mToggleBgPlay = findViewById(R.id.toggle_bg_play)
        giftBtn = findViewById(R.id.toggle_gift_hide)
        svPlayerSetting = findViewById(R.id.sv_player_setting)
        checkNotchScreen()
        setSwitch(mConfig.isSuspendOn)
        mToggleDecoderHardSoft = findViewById(R.id.toggle_decoder_hard_soft)
        mScreenBrightSeek = findViewById(R.id.screen_bright_seek)
        mScreenBrightSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val layoutParams = QieActivityManager.getInstance().currentActivity().window.attributes
                // The label and the window brightness are clamped to 0..100, while the subclass
                // callback receives the raw progress.
                var percent = if (progress < 0) 0 else progress
                if (percent > 100) {
                    percent = 100
                }
                tv_player_setting_bright.text = "$percent%"
                val per = percent / 100f
                // The window attributes are reassigned only when the fraction actually changes.
                if (layoutParams.screenBrightness != per) {
                    layoutParams.screenBrightness = per
                    QieActivityManager.getInstance().currentActivity().window.attributes = layoutParams
                }
                onScreenBrightnessChanged(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Transparency 0.15..1.0 is shown as progress 0..100
        val transProgress = ((mConfig.danmakuTransparency - 0.15f) * 100f / 0.85f).toInt()
        danmu_trans_seek.progress = transProgress
        tv_player_setting_translate.text = "${(transProgress * 0.85f + 15.000001f).toInt()}%"
        danmu_trans_seek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 maps to 15 and progress 100 to 100. The value is stored as a
                // fraction, so 100 becomes 1.0. Setting the progress from code also runs this
                // listener whenever the value changes.
                val value = (progress * 0.85f + 15.000001f).toInt()
                tv_player_setting_translate.text = "$value%"
                mConfig.setDanmakuTransparency(value / 100f)
                onDanmakuTransChanged(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Danmaku size 17..48 is shown as progress 0..100
        sizeSeekbar.progress = (mConfig.getmDanmakuSize() - 17) * 100 / 31
        sizeSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 gives 17 and progress 100 gives 48. The label shows this size with a
                // percent sign.
                val value = progress * 31 / 100 + 17
                tv_player_setting_size.text = "$value%"
                mConfig.setmDanmakuSize(value)
                onDanmakuSizeChanged(value)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Recomputes the progress from Config after the listener is installed and clamps negative
        // results to 0, so this setProgress runs the transparency listener whenever the progress
        // changes.
        var i = ((mConfig.danmakuTransparency * 100) - 15.000001f) / 0.85f
        if (i < 0) i = 0f
        danmu_trans_seek.setProgress(i.toInt())

        // A stored size below 17 would give a negative progress, so it is clamped to 0. The label
        // is then derived back from the clamped progress.
        var sizeProgress = (mConfig.getmDanmakuSize() - 17) * 100 / 31
        if (sizeProgress < 0) sizeProgress = 0
        sizeSeekbar.setProgress(sizeProgress)
        tv_player_setting_size.text = "${sizeProgress * 31 / 100 + 17}%"

        iv_player_setting_danmu_position_top.setOnClickListener { updateDanmuPosition(0) }
        iv_player_setting_danmu_position_bottom.setOnClickListener { updateDanmuPosition(1) }
        iv_player_setting_danmu_position_all.setOnClickListener { updateDanmuPosition(2) }
        // Restores the saved position, which also fires onDanmakuPositionChanged.
        updateDanmuPosition(mConfig.danmakuPosition - 8)

        tv_player_setting_play_mode_default.setOnClickListener { updatePlayerMode(0) }
        tv_player_setting_play_mode_stretch.setOnClickListener { updatePlayerMode(3) }
        tv_player_setting_play_mode_scale.setOnClickListener { updatePlayerMode(1) }
        // Restores the saved mode without saving it again or posting an event.
        updatePlayerMode(mConfig.getmVideoAspectRatio(), false)

        // Runs last, after groupDecoder has been assigned.
        removeUnsupport()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Called when this widget is inflated from XML. This is the only place in this class that
        // runs initView.
        initView()
    }

    fun setSwitch(isOn: Boolean) {
        // The no-event setter keeps the suspend listener from firing, and the time label is shown
        // only while the switch is on.
        suspendBtn.setCheckedImmediatelyNoEvent(isOn)
        if (isOn) {
            tvTime.visibility = View.VISIBLE
        } else {
            tvTime.visibility = View.GONE
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Both INVISIBLE and GONE run hide, and repeated calls while already hidden save and
        // report again each time.
        if (visibility != View.VISIBLE) {
            hide()
        }
    }

    /**
     * Subclasses receive the position flag (8, 9 or 10), the size (17..48), the transparency
     * percent (15..100) and the raw brightness progress.
     */
    abstract fun onDanmakuPositionChanged(flag: Int)
    abstract fun onDanmakuSizeChanged(size: Int)
    abstract fun onDanmakuTransChanged(size: Int)
    abstract fun onScreenBrightnessChanged(progress: Int)
    abstract fun onVideoAspectChanged(ex: Int)
}
