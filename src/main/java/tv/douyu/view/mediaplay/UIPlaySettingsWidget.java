/*
 * Builds the player's settings panel and keeps its controls in step with the shared Config object,
 * which is read to seed each control and written back as the user changes it. Changes are also
 * pushed out through static posts to DanmuControl and PlayerActivityControl, and through two
 * optional callbacks: the UIEventListener and the MediaControllerListener. Each constructor runs
 * initView to inflate the layout and wire the listeners. initShow must be called afterwards to
 * load the decoder, background-play, brightness, aspect and sleep-timer state. Hiding the view
 * through setVisibility saves Config and sends analytics events.
 */
package tv.douyu.view.mediaplay;

import android.content.Context;
import android.graphics.Canvas;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import tv.douyu.misc.util.DeviceUtils;
import tv.douyu.misc.util.LogUtil;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import org.pelvolix.videoplayer.Util;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.Config;
import tv.douyu.view.activity.PlayerActivity;
import tv.douyu.view.view.DYEnhanceSeekBar;
import tv.douyu.view.view.player.DanmuControl;
import tv.douyu.view.view.player.PlayerActivityControl;
import tv.douyu.view.view.player.PlayerVideoView;

/**
 * A FrameLayout that holds the settings panel; every control reads its start value from Config and
 * writes user changes back to it.
 */
public class UIPlaySettingsWidget extends FrameLayout {
    private SeekBar brightSeekBar;
    private SeekBar danmuTransSeekBar;
    private SeekBar sizeSeekBar;
    private ToggleButton suspendSwitch;
    private ToggleButton giftEffectSwitch;
    DYEnhanceSeekBar ratioSeekBar;
    DYEnhanceSeekBar suspendSeekBar;
    PlayerActivity playerActivity;
    private RadioGroup danmuPositionGroup;
    private RadioGroup decoderGroup;
    private View decoderLayout;
    private UIEventListener eventListener;
    /**
     * Sleep-timer length in milliseconds, starting at 15 minutes, which matches slider index 0 in
     * setSuspendTime.
     */
    private long suspendTimeMillis = 900 * 1000;
    Context context;
    /**
     * Stamped by most user interactions below with the current wall-clock time.
     */
    private long lastOperateTime;
    public TextView tvTime;
    private LinearLayout giftSettingLayout;
    private LinearLayout sleepTimerLayout;
    /**
     * Static, so the last chosen sleep-timer slider index is shared by every instance of this
     * widget. setSuspendTime compares against it to skip repeated indexes.
     */
    private static int suspendProgress = 0;
    /**
     * Internal aspect code, one of 0, 4, 5 or 1, mapped from the four ratio slider positions in
     * setVideoAspectRatio.
     */
    private int aspectRatio = 1;
    private MediaControllerListener mediaListener;
    /**
     * Brightness as a 0..100 percentage, computed in initShow to seed the brightness slider.
     */
    private int screenBrightness;
    private Config config;
    private boolean hardDecoder = false;
    private ToggleButton bgPlaySwitch;

    public UIPlaySettingsWidget(Context context) {
        super(context);
        // Clears the will-not-draw flag so the view's own drawing pass runs for this container.
        setWillNotDraw(false);
        this.context = context;
        initView();
    }

    /**
     * Hides the decoder, gift-effect and sleep-timer sections; initView must have run so that
     * these views are already found.
     */
    public void setDemandMode() {
        decoderLayout.setVisibility(GONE);
        giftSettingLayout.setVisibility(GONE);
        sleepTimerLayout.setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (config.getIsSuspendOn()) {
            LogUtil.i("1111", "[Draw] ON");
            suspendSwitch.setToggleOn();
        }
        if (!DanmuControl.isGiftShowed)
            giftEffectSwitch.setToggleOn();
        else
            giftEffectSwitch.setToggleOff();

    }

    public void setMediaControllerListener(MediaControllerListener mediaControllerListener) {
        this.mediaListener = mediaControllerListener;
    }

    public UIPlaySettingsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        LogUtil.i("1111", "[UIPlaySettingWidget]");
        setWillNotDraw(false);
        this.context = context;
        initView();
    }

    public UIPlaySettingsWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LogUtil.i("1111", "[UIPlaySettingWidget]");
        setWillNotDraw(false);
        this.context = context;
        initView();
    }

    /**
     * 初始化画面
     */
    private void initView() {
        LogUtil.i("1111", "[initView]");

        config = Config.getInstance(SoraApplication.getInstance());
        // Applies the stored decoder choice to the video view before any UI exists, so playback
        // follows Config even if the panel is never opened.
        PlayerVideoView.setUseMediaCodec(getContext(), config.getmIsHardDecoder());

        LayoutInflater.from(context).inflate(R.layout.view_player_settings, this);

        decoderLayout = findViewById(R.id.view_player_decoder_layout);
        giftSettingLayout = (LinearLayout) findViewById(R.id.gift_setting_layout);
        sleepTimerLayout = (LinearLayout) findViewById(R.id.sleep_timer_layout);
        tvTime = (TextView) findViewById(live.gl.R.id.time);
        suspendSwitch = (ToggleButton) findViewById(R.id.suspend_switch);

        bgPlaySwitch = (ToggleButton) findViewById(R.id.bg_play_switch);
        giftEffectSwitch = (ToggleButton) findViewById(R.id.disable_gift_effect_switch);

        // 初始化"定时关闭"开关状态
        setSwitch(config.getIsSuspendOn());

        // "定时关闭"开关监听
        suspendSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                lastOperateTime = System.currentTimeMillis();
                config.setIsSuspendOn(on);

                if (eventListener != null) {
                    eventListener.onEvent(1007, null, on ? 1 : 0, 1);
                }
                if (on) {
                    suspendSeekBar.setVisibility(VISIBLE);
                    tvTime.setVisibility(VISIBLE);
                    suspendSeekBar.setProgress(getDefaultSuspendProgress());
                } else{
                    suspendSeekBar.setVisibility(GONE);
                    tvTime.setVisibility(GONE);
                }
            }
        });

        // The gift switch shows "on" when gifts are hidden, hence the negation of isGiftShowed.
        setGiftSwitch(!DanmuControl.isGiftShowed);

        // 礼物特效开关
        giftEffectSwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                DanmuControl.isGiftShowed = !on;
                if (on) {
                    MobclickAgent.onEvent(context, "gift_effect_button", "开启");
                    ToastUtils.getInstance().toast("礼物已屏蔽");
                } else {
                    MobclickAgent.onEvent(context, "gift_effect_button", "关闭");
                    ToastUtils.getInstance().toast("礼物显示已开启");
                }
                DanmuControl.post(7, DanmuControl.isGiftShowed);
            }
        });

        decoderGroup = (RadioGroup) findViewById(R.id.view_player_decoder);

        brightSeekBar = (SeekBar) findViewById(R.id.screen_bright_seek);
        brightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                if (eventListener != null) {
                    eventListener.onEvent(1002, null, progress, 0);
                }

                WindowManager.LayoutParams layoutParams = Util.scanForActivity(context).getWindow().getAttributes();
                float brightness = (float) (progress >= 0 ? progress : 0) / 100;
                brightness = brightness > 1 ? 1 : brightness;

                if (layoutParams.screenBrightness != brightness) {
                    layoutParams.screenBrightness = brightness;
                    Util.scanForActivity(context).getWindow().setAttributes(layoutParams);
                }

                if (mediaListener != null) {
                    mediaListener.onVideoBrightnessChange(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                lastOperateTime = System.currentTimeMillis();
            }

        });

        danmuTransSeekBar = (SeekBar) findViewById(R.id.danmu_trans_seek);
        // Inverts the transparency mapping used below. A stored 0.5 gives (0.5 - 0.15) * 100 /
        // 0.85 ≈ 41.
        danmuTransSeekBar.setProgress((int) (100 * (config.getDanmakuTransparency() - 0.15f) / 0.85f));
        danmuTransSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progressTrans = (int) (progress * 0.85f + 15.000001f);
                config.setDanmakuTransparency(progressTrans / 100f);
                DanmuControl.post(1, progress);
                if (mediaListener != null) {
                    mediaListener.onDanmakuTransChange(progressTrans);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                lastOperateTime = System.currentTimeMillis();
            }

        });

        sizeSeekBar = (SeekBar) findViewById(R.id.sizeSeekbar);
        // Maps the stored danmaku size 17..48 onto 0..100. For example, size 32 gives 15 * 100 /
        // 31 = 48.
        sizeSeekBar.setProgress((config.getmDanmakuSize() - 17) * 100 / (48 - 17));
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                lastOperateTime = System.currentTimeMillis();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int progressSize = progress * (48 - 17) / 100 + 17;
                config.setmDanmakuSize(progressSize);
                DanmuControl.post(4, progressSize + 0);
                if (mediaListener != null) {
                    mediaListener.onDanmakuSizeChange(progressSize);
                }
            }

        });

        ratioSeekBar = (DYEnhanceSeekBar) findViewById(R.id.ratioSeekbar);
        // The ratio slider's labels come from a string array; its index is turned into an aspect
        // code by setVideoAspectRatio.
        String[] ratios = context.getResources().getStringArray(R.array.videoratio);
        ratioSeekBar.setItems(ratios);
        ratioSeekBar.setThumb(getResources().getDrawable(R.drawable.icon_seekbar));

        ratioSeekBar.setOnEnhanceSeekBarChangeListener(new DYEnhanceSeekBar.OnEnhanceSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(DYEnhanceSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DYEnhanceSeekBar seekBar, int index, boolean fromUser) {
                setVideoAspectRatio(index);
            }

            @Override
            public void onProgressDragging(DYEnhanceSeekBar seekBar, int index) {

            }

            @Override
            public void onStopTrackingTouch(DYEnhanceSeekBar seekBar) {
                lastOperateTime = System.currentTimeMillis();
            }

        });

        suspendSeekBar = (DYEnhanceSeekBar) findViewById(R.id.suspendSeekbar);
        // Sleep-timer labels; slider indexes 0..3 map to 15, 30, 45 and 60 minutes in
        // setSuspendTime.
        String[] times = context.getResources().getStringArray(R.array.suspendtime);
        suspendSeekBar.setItems(times);
        suspendSeekBar.setThumb(getResources().getDrawable(R.drawable.icon_seekbar));

        suspendSeekBar.setOnEnhanceSeekBarChangeListener(new DYEnhanceSeekBar.OnEnhanceSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(DYEnhanceSeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(DYEnhanceSeekBar seekBar, int progress, boolean fromUser) {
                lastOperateTime = System.currentTimeMillis();
                setSuspendTime(progress);
                suspendProgress = progress;
            }

            @Override
            public void onProgressDragging(DYEnhanceSeekBar seekBar, int progress) {

            }

            @Override
            public void onStopTrackingTouch(DYEnhanceSeekBar seekBar) {

            }
        });

        // Applies the transparency mapping a second time and clamps the result at 0. Stored
        // opacities below 0.15 would otherwise give a negative progress.
        float progressTrans = (config.getDanmakuTransparency() * 100 - 15.000001f) / 0.85f;
        if (progressTrans < 0) {
            progressTrans = 0;
        }
        danmuTransSeekBar.setProgress((int) (progressTrans));
        // Size mapping again, clamped so that sizes below 17 start the slider at 0.
        int progressSize = (config.getmDanmakuSize() - 17) * 100 / (48 - 17);
        if (progressSize < 0) {
            progressSize = 0;
        }
        sizeSeekBar.setProgress(progressSize);

        danmuPositionGroup = (RadioGroup) findViewById(R.id.danmu_position_rg);
        // Stored positions 8, 9 and 10 map to radio children 0, 1 and 2. For example, 9 selects
        // the second button. Any other stored value would index outside the group.
        int id = config.getDanmakuPosition() - 8;
        // The group is checked before its listener is attached, so the initial selection is not
        // reported as a change.
        danmuPositionGroup.check(danmuPositionGroup.getChildAt(id).getId());
        danmuPositionGroup.setOnCheckedChangeListener(getCheckedChangeListener());

        // On devices that DeviceUtils flags as lacking hard decoding, the decoder choice is hidden
        // entirely.
        hideDecoderIfUnsupported();

        ToggleButton sw = (ToggleButton) findViewById(R.id.guess_landscape_switch);
        sw.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                config.setGuessLandscapePush(!on);
                if (on)
                    MobclickAgent.onEvent(context, "player_guess_full_switch", "关闭");
                else
                    MobclickAgent.onEvent(context, "player_guess_full_switch", "开启");
            }
        });
        // A true stored status shows the switch off, matching the inversion in the listener above.
        boolean isLandScape = config.getGLPushStatus();
        if (isLandScape)
            sw.setToggleOff();
        else
            sw.setToggleOn();


        ToggleButton chatroomSw = (ToggleButton) findViewById(R.id.guess_chatroom_switch);
        chatroomSw.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                config.setGuessChatroomPush(!on);
                if (on)
                    MobclickAgent.onEvent(context, "player_guess_half_switch", "关闭");
                else
                    MobclickAgent.onEvent(context, "player_guess_half_switch", "开启");
            }
        });
        boolean isChatroom = config.getGCPushStatus();
        if (isChatroom)
            chatroomSw.setToggleOff();
        else
            chatroomSw.setToggleOn();

    }

    private void hideDecoderIfUnsupported() {
        if (DeviceUtils.UnsupportHardDecoder()) {
            decoderLayout.setVisibility(GONE);
        }
    }

    /**
     * 初始化开关
     *
     * @param isRoomOn
     */
    public void initShow(boolean isRoomOn) {
        LogUtil.i("1111", "[initShow]");

        if (isRoomOn) {
            findViewById(R.id.forbid_bet_gl).setVisibility(View.VISIBLE);
            findViewById(R.id.forbid_bet_gc).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.forbid_bet_gl).setVisibility(View.GONE);
            findViewById(R.id.forbid_bet_gc).setVisibility(View.GONE);
        }

        // Detaches the decoder listener while the stored choice is checked, so programmatic
        // selection does not call setVideoDecoder and trigger a decoder switch. The listener is
        // reattached further down.
        decoderGroup.setOnCheckedChangeListener(null);
        if (config.getmIsHardDecoder())
            decoderGroup.check(R.id.view_player_decoder_hard);
        else
            decoderGroup.check(R.id.view_player_decoder_soft);

        boolean isBackgroundPlay = config.isBackgroundPlay();
        if (isBackgroundPlay)
            bgPlaySwitch.setToggleOn();
        else
            bgPlaySwitch.setToggleOff();

        // The background-play switch state is set before its listener is attached, so loading it
        // does not show a toast or send an analytics event.
        bgPlaySwitch.setOnToggleChanged(new ToggleButton.OnToggleChanged() {

            @Override
            public void onToggle(boolean on) {
                config.setBackgroundPlay(on);
                if (on)
                    ToastUtils.getInstance().toast(com.torvevia.task.R.string.houtai_on);
                else
                    ToastUtils.getInstance().toast(com.torvevia.task.R.string.houtai_off);
                MobclickAgent.onEvent(context, "player_setting_backstage_switch", "" + on);
            }
        });
        decoderGroup.setOnCheckedChangeListener(getCheckedChangeListener());

        // A negative window brightness means the window follows the system setting. In that case
        // the system value 0..255 is scaled to a percentage, so 128 becomes 128 * 100 / 255 = 50.
        // A missing setting falls back to 0.
        screenBrightness = (int) (Util.scanForActivity(context).getWindow().getAttributes().screenBrightness * 100);
        if (screenBrightness < 0) {
            try {
                screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                screenBrightness = screenBrightness * 100 / 255;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                screenBrightness = 0;
            }
        }
        // Setting the progress runs the brightness listener, which writes the same value back into
        // the window attributes.
        brightSeekBar.setProgress(screenBrightness);

        // Reverse of setVideoAspectRatio: codes 0, 4, 5 and 1 select slider positions 0, 1, 2 and
        // 3. Code 3, or any unlisted code, leaves the slider where it is.
        switch (config.getmVideoAspectRatio()) {
            case 0://auto
                ratioSeekBar.setProgress(0);
                break;
            case 1://16:9
                ratioSeekBar.setProgress(3);
                break;
            case 4:
                ratioSeekBar.setProgress(1);
                break;
            case 5:
                ratioSeekBar.setProgress(2);
                break;
            case 3://full
                break;
        }

        // 根据配置文件设置定时关闭显示和默认选项
        if (config.getIsSuspendOn()) {
            LogUtil.i("1111", "[initShow] mConfig suspendON");
            suspendSeekBar.setVisibility(VISIBLE);
            suspendSeekBar.setProgress(getDefaultSuspendProgress());
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility != VISIBLE) {
            hide();
        }
    }

    /**
     * 隐藏后调用
     */
    public void hide() {
        LogUtil.i("1111", "[hide] settings");
        config.saveConfig();

        // 友盟统计部分
        if (config.getmIsHardDecoder()) {
            MobclickAgent.onEvent(context, "player_danmaku_hard");
        } else {
            MobclickAgent.onEvent(context, "player_danmaku_soft");
        }
        MobclickAgent.onEvent(context, "player_danmaku_zoom", "" + config.getmDanmakuSize());
        MobclickAgent.onEvent(context, "player_danmaku_alpha", "" + config.getDanmakuTransparency());

        MobclickAgent.onEvent(context, "player_damaku_bright", "" + config.getmScreenLight());
        String flag = "AUTO";
        // Aspect codes without a case here keep the default label "AUTO".
        switch (config.getmVideoAspectRatio()) {
            case 0:
                flag = "AUTO";
                break;
            case 1:
                flag = "AP_16_9";
                break;
            case 2:
                flag = "AP_4_3";
                break;
            case 3:
                flag = "FULL";
                break;
        }
        MobclickAgent.onEvent(context, "player_click_setting_ratio_menu", flag);
        flag = "";
        // Positions 8, 9 and 10 become TOP, BOTTOM and MATCH_PARENT; any other value sends an
        // empty label.
        switch (config.getDanmakuPosition()) {
            case 8:
                flag = "TOP";
                break;
            case 9:
                flag = "BOTTOM";
                break;
            case 10:
                flag = "MATCH_PARENT";
                break;
        }
        MobclickAgent.onEvent(context, "player_click_block_danmaku_position", flag);

        if (config.getIsSuspendOn()) {
            MobclickAgent.onEvent(context, "player_danmaku_sleep_switch");
        }
    }


    public void setListener(UIEventListener lis) {
        eventListener = lis;
    }

    /**
     * A single listener shared by the decoder and position groups; it dispatches on the group's
     * id. Each call returns a new instance.
     */
    protected RadioGroup.OnCheckedChangeListener getCheckedChangeListener() {
        return new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (group.getId()) {
                    case R.id.view_player_decoder:
                        setVideoDecoder(group.getCheckedRadioButtonId());
                        break;
                    case R.id.danmu_position_rg:
                        // Position defaults to 8 (top) for the top button or any id that is not
                        // listed below.
                        int pid = 8;

                        switch (checkedId) {
                            case R.id.bottom_rb:
                                pid = 9;
                                break;
                            case R.id.whole_rb:
                                pid = 10;
                                break;
                        }

                        // Stores the position, broadcasts it to DanmuControl with code 0, and
                        // notifies the media listener.
                        config.setDanmakuPosition(pid);
                        DanmuControl.post(0, pid);

                        if (mediaListener != null) {
                            mediaListener.onDanmakuPositionChange(pid);
                        }

                        break;
                }
            }
        };
    }

    /**
     * 设置视频画面比例
     *
     * @param position
     */
    protected void setVideoAspectRatio(int position) {
        switch (position) {
            case 0:
                aspectRatio = 0;
                break;
            case 1:
                aspectRatio = 4;
                break;
            case 2:
                aspectRatio = 5;
                break;
            case 3:
                aspectRatio = 1;
                break;
        }
        if (aspectRatio != config.getmVideoAspectRatio()) {
            config.setmVideoAspectRatio(aspectRatio);
            PlayerActivityControl.post(19, aspectRatio);

            if (mediaListener != null) {
                mediaListener.onVideoAspectChange(aspectRatio);
            }
        }
    }

    protected void setSuspendTime(int progress) {
        // Skips the update when the index equals the static suspendProgress. For example, index 2
        // sets 2700 * 1000 = 2,700,000 ms, which is 45 minutes, then saves it and reports code
        // 1007 with arguments 1 and 2.
        if (suspendProgress != progress) {
            tvTime.setVisibility(VISIBLE);
            switch (progress) {
                case 0:
                    suspendTimeMillis = 900 * 1000;
                    break;
                case 1:
                    suspendTimeMillis = 1800 * 1000;
                    break;
                case 2:
                    suspendTimeMillis = 2700 * 1000;
                    break;
                case 3:
                    suspendTimeMillis = 3600 * 1000;
                    break;
            }

            config.setmSuspendTime(suspendTimeMillis);
            if (eventListener != null) {
                eventListener.onEvent(1007, null, 1, 2);
            }
        }
    }

    protected int getDefaultSuspendProgress() {
        // Reverse lookup from stored milliseconds to a slider index. Any value other than 15, 30
        // or 45 minutes, including 60, falls through to index 3. It also overwrites the static
        // suspendProgress as a side effect.
        if (config.getmSuspendTime() == 900 * 1000) {
            suspendProgress = 0;
        } else if (config.getmSuspendTime() == 1800 * 1000) {
            suspendProgress = 1;
        } else if (config.getmSuspendTime() == 2700 * 1000) {
            suspendProgress = 2;
        } else
            suspendProgress = 3;
        LogUtil.i("lwnprogres", "defaultProgress is " + suspendProgress);
        return suspendProgress;
    }

    /**
     * 设置解码方式
     *
     * @param checkId
     */
    protected void setVideoDecoder(int checkId) {
        lastOperateTime = System.currentTimeMillis();
        switch (checkId) {
            case R.id.view_player_decoder_soft:
                hardDecoder = false;
                break;
            case R.id.view_player_decoder_hard:
                hardDecoder = true;
                break;
        }
        DanmuControl.post(8,
                "视频编码切换中...");
        config.setmIsHardDecoder(hardDecoder);
        PlayerVideoView.setUseMediaCodec(getContext(), hardDecoder);
        PlayerActivityControl.post(13);
    }


    /**
     * Sets the suspend switch and the time label together; the slider's visibility is left
     * untouched.
     */
    public void setSwitch(boolean isShow) {
        // 设置“定时关闭”开关默认状态
        LogUtil.i("1111", "[setSwitch]" + isShow);
        if (isShow) {
            suspendSwitch.setToggleOn();
            tvTime.setVisibility(VISIBLE);
        } else {
            suspendSwitch.setToggleOff();
            tvTime.setVisibility(GONE);
        }
    }
    /**
     * isShow drives the switch directly; callers pass the inverse of DanmuControl.isGiftShowed, so
     * true means gifts are hidden.
     */
    public void setGiftSwitch(boolean isShow) {
        // 设置礼物特效开关状态
        LogUtil.i("1111", "[setSwitch]");

        if (isShow) {
            giftEffectSwitch.setToggleOn();
        } else {
            giftEffectSwitch.setToggleOff();
        }
    }
}
