/*
 * Implements an on-demand video player view: a RelativeLayout that inflates its own layout around
 * a DYVideoView and turns the video view's prepared, info, completion and error callbacks into an
 * integer play state, control visibility and analytics reports. Two handlers share the view's
 * fields. MyHandler runs the once-a-second progress refresh, control fade-out, buffering counter,
 * network-speed display and resolution-switch prompts, while PayHandler polls the position of
 * unbought paid videos and stops playback at the free-preview limit. Orientation changes swap a
 * portrait control bar sized to 16:9 for the full-screen FDemandWidget, and both use the same seek
 * bar listener. Playback callbacks read playerListener and lines directly, so
 * setMediaControlListener and setLines are expected before setVideoPath loads a source, and
 * release stops the player and empties both message queues.
 */
package tv.douyu.view.mediaplay;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evmeto.player.widget.DYVideoView;
import com.gyf.immersionbar.ImmersionBar;
import com.litesuits.common.assist.Network;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.control.api.APIHelper;
import tv.douyu.control.api.Config;
import tv.douyu.control.api.DefaultListCallback;
import tv.douyu.control.manager.LoadAnimationManager;
import tv.douyu.control.manager.NetReportManager;
import tv.douyu.demand_part.VideoSelectEvent;
import tv.douyu.misc.util.DialogUtils;
import tv.douyu.misc.util.Query;
import tv.douyu.misc.util.SwitchUtil;
import tv.douyu.model.bean.DemandRecoBean;
import tv.douyu.model.bean.VideoDetailbean;
import com.tencent.tv.qie.demandvideo.player.VideoLinesbean;
import tv.douyu.user.manager.UserInfoManger;
import tv.douyu.view.activity.DemandPlayerActivity;
import tv.douyu.view.view.DemandPayLayout;
import tv.douyu.view.view.RecoVideoView;

/**
 * 点播播放器
 */
public class DemandPlayer extends RelativeLayout implements View.OnClickListener {
    /**
     * Posted only to payHandler; PayHandler never inspects msg.what, so this value just labels the
     * repeating pay check.
     */
    private static final int MSG_PAY_CHECK = 6;
    /**
     * Self-reposting once-a-second tick that counts bufferSeconds while buffering; the 702 info
     * branch removes it to end the count.
     */
    private static final int MSG_BUFFER_TICK = 12;
    private static final int MSG_RESERVED_3 = 3;
    private static final int MSG_RESERVED_4 = 4;
    private static final int MSG_RESERVED_5 = 5;
    /**
     * arg1 selects the action: 0 samples TCP speed, reposts itself after one second and shows the
     * loading layout, while 1 hides the loading layout without reposting.
     */
    private static final int MSG_NET_SPEED = 34;
    private static final int MSG_RESERVED_35 = 35;
    /**
     * Posted 6 seconds after buffering starts or a new path is set, for logged-in users with
     * several lines whose saved resolution is not the last entry of lines.
     */
    private static final int MSG_RESOLUTION_AUTO_CHECK = 36;
    /**
     * Posted 3 minutes after preparation for logged-out users when more than one line exists.
     */
    private static final int MSG_LOGIN_RESOLUTION_PROMPT = 37;
    /**
     * Its value 38 is the literal case label that MyHandler matches for showing the
     * resolution-switch bar.
     */
    private static final int MSG_SHOW_RESOLUTION_VIEW = 38;

    /**
     * Latest getTCPSpeed() divided by 1024, refreshed every second while buffering. It is static,
     * so every player instance shares the last sample.
     */
    private static int netSpeed = 0;
    /**
     * Set by onConfigurationChanged; showControls, hideControls and the touch listener branch on
     * it to choose between the portrait bar and the full-screen widget.
     */
    public static boolean isFullScreen = false;//是否为全屏播放
    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; while it is set, updateProgress
     * leaves the UI untouched and the progress loop stops reposting.
     */
    private static boolean seekDragging;
    /**
     * Login-prompt phase shared statically: -1 means not yet scheduled for the current source, 0
     * means scheduled by onPrepared, and 1 means the prompt has fired; setLine resets it to -1 for
     * logged-out users with several lines.
     */
    public static int hasChangeLoginResolution = -1;
    public DYVideoView videoView;

    private String videoTitle;
    private String videoId;

    private MediaControllerListener playerListener;
    private Activity activity;
    private Handler payHandler;
    private Context context;

    /* ================== UI组件 ================== */
    /** 根视图 */
    private View rootView;
    /** 控制条视图 */
    private RelativeLayout controlLayout;
    /** 进度条 */
    private SeekBar controlSeekBar;
    /** 视频进度条 */
    private ProgressBar videoProgress;
    /** 支付提示 */
    private DemandPayLayout payLayout;
    /** 视图查询工具 */
    private Query viewQuery;
    private AudioManager audioManager;

    private SystemBarTintManager tintManager;

    /**
     * Milliseconds to seek to once the source is prepared or playback resumes; only values above 0
     * are applied, and each use resets it to -1.
     */
    private int pendingSeekPosition;
    private int maxVolume;
    public List<VideoLinesbean> lines;

    /**
     * Play-state codes stored in playState; the code only compares them for equality, so their
     * numeric order carries no meaning.
     */
    private int stateError = -1;
    private int stateIdle = 0;
    private int stateBuffering = 1;
    private int statePlaying = 2;
    private int statePaused = 3;
    private int stateComplete = 4;
    /**
     * 当前播放状态
     */
    private int playState = stateIdle;
    private long lastSeekTime;
    private boolean isCompletePending = false;

    /**
     * The detail drives the pay check, getDuration's preview length, reportSensor's fields and the
     * auto-advance to the next purchased episode, so it should be set before playback starts.
     */
    public void setData(VideoDetailbean bean) {
        this.videoDetail = bean;
    }

    private VideoDetailbean videoDetail;

    private boolean isInitialized = false;
    private boolean isAutoPlay = true;
    private boolean isErrorShown = false;
    private boolean isPrepared = false;
    private boolean isFirstLoad = true;
    private boolean isBuffering = false;
    private long bufferStartTime;
    /**
     * Position from a failed or early-ended playback, in milliseconds; the next setVideoPath seeks
     * there and then clears it to 0.
     */
    private long savedPosition = 0;
    private boolean isProgressEnabled = true;
    /**
     * What codes handled by MyHandler; DefaultTimeout is the 3000 ms delay before the controls
     * fade.
     */
    public static final int MESSAGE_SHOW_PROGRESS = 1;
    public static final int MESSAGE_FADE_OUT = 2;
    public static final int DefaultTimeout = 3000;
    /**
     * Guards showControls and hideControls so a repeated call does nothing. onBackPressed and the
     * single-tap handler also clear it directly after closing the right panel.
     */
    private boolean isControlsShown = false;
    /**
     * Number of one-second ticks seen since buffering began; it is sent to analytics when
     * buffering ends.
     */
    private int bufferSeconds = 0;
    /**
     * Duration cached at prepare time; the seek mapping and the total-time label read it, not a
     * fresh getDuration().
     */
    private long duration;
    /**
     * Millisecond target computed while the thumb moves, applied once by onStopTrackingTouch.
     */
    private int seekTarget;

    /**
     * Read once in initView; setLandscape uses it to keep the window out of the cutout area on API
     * 28 and above.
     */
    private boolean hasNotch = false;

    public FDemandWidget fDemandWidget;

    /**
     * Inner, non-static handler, so it reads the outer videoDetail and videoView directly and uses
     * the weak reference only to reach payLayout. Each pass reads the position in whole seconds
     * and moves the pay layout's marker. At or past free_time it seeks to 0 and stops; otherwise
     * it reposts itself after one second. Example: free_time 60 and position 59800 ms give 59, so
     * it reposts; at 60000 ms it gives 60, so playback stops and the loop ends.
     */
    class PayHandler extends Handler {
        private WeakReference<DemandPlayer> playerRef;

        PayHandler(DemandPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            // The check runs only while the video is not marked bought (is_buy != 1), so a
            // purchase recorded in videoDetail ends the loop at the next pass.
            if (videoDetail == null || videoDetail.getVideo_info().getIs_buy() != 1) {
                DemandPlayer player = playerRef.get();
                if (player != null) {
                    // Integer division truncates milliseconds to whole seconds, so 59999 ms counts
                    // as 59.
                    int currentPosition = videoView.getCurrentPosition() / 1000;
                    player.payLayout.seekTo(currentPosition);
                    if (currentPosition >= videoDetail.getVideo_info().getPay_info().getFree_time()) {
                        seek0();
                        stop();
                    }
                    // This condition is the exact opposite of the one above, so each pass either
                    // stops playback or reposts, never both.
                    if (currentPosition < videoDetail.getVideo_info().getPay_info().getFree_time()) {
                        sendEmptyMessageDelayed(MSG_PAY_CHECK, 1000);
                    }
                }
            }
        }
    }

    /**
     * Static handler holding only a weak reference, so queued delayed messages keep no strong
     * reference to the view and are dropped once it is collected. isResolutionDismissed lives as
     * long as this handler: after the user closes the switch bar, later auto-checks no longer show
     * it.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<DemandPlayer> playerRef;
        private boolean isResolutionDismissed = false;

        public MyHandler(DemandPlayer player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            DemandPlayer player = playerRef.get();
            if (player != null) {
                switch (msg.what) {
                    // Shows the resolution-switch bar only if none is attached yet, which is
                    // checked by the resolution_name id. It suggests the line right after the one
                    // whose clear value matches the saved demand state. Example: clear values [A,
                    // B, C] with B saved suggest C; with C saved, or no match, bean stays null and
                    // the bar is removed unshown.
                    case 38:
                        TextView resolution_Name =
                                (TextView) player.findViewById(R.id.resolution_name);
                        View resolution_delete = player.findViewById(R.id.resolution_close);
                        if (resolution_Name == null) {
                            final View mView = View.inflate(player.getContext(), R.layout.resulution_auto_change_view, null);
                            resolution_Name = (TextView) mView.findViewById(R.id.resolution_name);
                            resolution_delete = mView.findViewById(R.id.resolution_close);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                                    .WRAP_CONTENT);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            player.addView(mView, layoutParams);
                            Config config = Config.getInstance(player.getContext());
                            VideoLinesbean bean = null;
                            for (int i = 0; i < player.lines.size(); i++) {
                                // The i != size - 1 test keeps i + 1 in range, so the last line
                                // can never be offered as an upgrade from itself.
                                if (player.lines.get(i).getClear() == config.getDemand_resolution_state() && (i != player.lines.size() - 1)) {
                                    bean = player.lines.get(i + 1);
                                    resolution_Name.setText(Config.DemandResolutionMState.toString(bean.getClear()));
                                    MobclickAgent.onEvent(player.context,
                                            "player_carlton_definition_show",
                                            Config.DemandResolutionMState.toString(bean.getClear()));
                                    break;
                                }
                            }
                            if (bean == null) {
                                player.removeView(mView);
                                break;
                            }
                            final VideoLinesbean bean2 = bean;
                            // Choosing the suggestion saves its clear value, then builds the URL:
                            // host plus key when stream_type is 1, otherwise APIHelper's URL for
                            // the key. setLine then resumes about 5 seconds before the current
                            // position.
                            resolution_Name.setOnClickListener(v -> {
                                player.removeView(mView);
                                Config.getInstance(player.getContext()).setDemand_resolution_state(bean2.getClear());
                                player.setLine(player.videoDetail != null && player.videoDetail.getVideo_info() != null&&player.videoDetail.getVideo_info().getStream_type()==1? bean2.getHost()+bean2.getKey():APIHelper.getSingleton().getVideoUrl(bean2.getKey()),
                                        Config.DemandResolutionMState.toString(bean2.getClear()));
                                ToastUtils.getInstance().toast("已切换" + Config.DemandResolutionMState.toString
                                        (bean2.getClear()) + "播放");
                            });
                            resolution_delete.setOnClickListener(v -> {
                                player.removeView(mView);
                                // Suppresses every later MSG_RESOLUTION_AUTO_CHECK for this
                                // handler, not just the current one.
                                isResolutionDismissed = true;
                            });
                        }
                        break;

                    // Logged-out user not on the last line: forces a switch to the last line,
                    // marks the prompt as fired and shows the login dialog. Logged out and already
                    // on the last line: the dialog appears only on mobile data. Logged-in users
                    // see nothing.
                    case MSG_LOGIN_RESOLUTION_PROMPT:
                        Config config = Config.getInstance(player.getContext());
                        if (!UserInfoManger.getInstance().isLogin() &&
                                config.getDemand_resolution_state() != player.lines.get(player.lines.size() - 1).getClear()) {
                            VideoLinesbean bean = player.lines.get(player.lines.size() - 1);
                            config.setDemand_resolution_state(bean.getClear());
                            player.setLine(player.videoDetail != null && player.videoDetail.getVideo_info() != null&&player.videoDetail.getVideo_info().getStream_type()==1? bean.getHost()+bean.getKey():APIHelper.getSingleton().getVideoUrl(bean.getKey()),
                                    Config.DemandResolutionMState.toString(bean.getClear()));
                            hasChangeLoginResolution = 1;
                            DialogUtils.getInstance().showDefinitionLoginDialog(player.activity, 2);
                        } else {
                            if (!UserInfoManger.getInstance().isLogin() &&
                                    Network.isMobileConnected(player.getContext())) {
                                hasChangeLoginResolution = 1;
                                DialogUtils.getInstance().showDefinitionLoginDialog(player.activity, 2);
                            }
                        }
                        break;

                    // Forwards to the switch bar unless the user dismissed it. The arg1 of 5 is
                    // carried along, but case 38 does not read arg1.
                    case MSG_RESOLUTION_AUTO_CHECK:
                        if (!isResolutionDismissed) {
                            sendMessage(Message.obtain(this, MSG_SHOW_RESOLUTION_VIEW, 5, 0));
                        }
                        break;

                    // Refreshes the bar and reposts once a second until a drag starts;
                    // setPlayState(stateComplete) and onStartTrackingTouch remove the pending
                    // message to break the loop.
                    case MESSAGE_SHOW_PROGRESS:
                        player.updateProgress();

                        if (!seekDragging) {
                            msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
                            sendMessageDelayed(msg, 1000);
                            player.updatePlayPauseIcon();
                        }
                        break;
                    case MESSAGE_FADE_OUT:
                        player.hideControls();
                        break;

                    // The counter keeps growing until the 702 info branch or release removes the
                    // pending tick.
                    case MSG_BUFFER_TICK:
                        player.bufferSeconds++;
                        msg = player.messageHandler.obtainMessage(MSG_BUFFER_TICK);
                        player.messageHandler.sendMessageDelayed(msg, 1000);
                        break;
                    case MSG_NET_SPEED:
                        if (msg.arg1 == 0) {
                            // Speed is sampled only in the arg1 == 0 loop; the arg1 == 1 message
                            // from the 702 branch only hides the loading layout.
                            netSpeed = (int) (player.videoView.getTCPSpeed() / 1024);

                            msg = player.messageHandler.obtainMessage();
                            msg.what = MSG_NET_SPEED;
                            msg.arg1 = 0;
                            player.messageHandler.sendMessageDelayed(msg, 1000);
                        }
                        player.setBufferingVisible(msg.arg1 == 0);
                        break;

                }
            }
        }
    }

    /**
     * Field initializers run before the constructor body, so this handler already exists when
     * initView installs the listeners that post to it.
     */
    private Handler messageHandler = new MyHandler(this);

    public DemandPlayer(Context context) {
        this(context, null);
    }

    public DemandPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The cast means the view must be inflated with an Activity context; any other Context throws
     * ClassCastException here.
     */
    public DemandPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        activity = (Activity) context;
        initView();
    }

    /**
     * The widget's line choices route back to setLine(url, name). The prepared, info and path code
     * call lines.size(), so this list must be set before those callbacks fire.
     */
    public void setLines(List<VideoLinesbean> beanList) {
        lines = beanList;
        fDemandWidget.setLineBeans(beanList);
        fDemandWidget.setOnDemandLineChangeListener((lineUrl, lineNames) -> DemandPlayer.this.setLine(lineUrl, lineNames));
    }

    /**
     * Leaving the complete state first restarts the view at 100 ms. The pending seek is the
     * current position minus 5000 ms, applied by onPrepared of the new source: switching at 65000
     * ms resumes at 60000 ms. Below 5000 ms the value is at most 0, so no seek happens. Logged-out
     * users with several lines get hasChangeLoginResolution reset, so the next prepare schedules
     * the login prompt again.
     */
    public void setLine(String url, String lineName) {
        if (playState == stateComplete) {
            setCompleteState(false, false);
            videoView.seekTo(100);
            videoView.start();
        }
        fDemandWidget.hideRight();
        fDemandWidget.setDefinition(lineName);
            pendingSeekPosition = videoView.getCurrentPosition() - 5000;
            setVideoPath(url);
        if (!UserInfoManger.getInstance().isLogin() && lines.size() > 1) {
            hasChangeLoginResolution = -1;
        }
    }

    /**
     * Same as the two-argument setLine, but the resume point is the given progress in milliseconds
     * instead of current minus 5 seconds. It is both sought on the old source now and kept pending
     * for the new one.
     */
    public void setLine(String url, String lineName, int progress) {
        if (playState == stateComplete) {
            setCompleteState(false, false);
            videoView.seekTo(100);
            videoView.start();
        }
        fDemandWidget.hideRight();
        fDemandWidget.setDefinition(lineName);
        videoView.seekTo(progress);
        pendingSeekPosition = progress;
        setVideoPath(url);
        if (!UserInfoManger.getInstance().isLogin() && lines.size() > 1) {
            hasChangeLoginResolution = -1;
        }
    }


    /**
     * Order matters: the layout is inflated before any lookup, initVideoListeners needs videoView,
     * and payHandler must exist before onPrepared can post the pay check. The touch listener reads
     * fDemandWidget only when a touch arrives, so assigning it afterward is fine.
     */
    private void initView() {
        rootView = inflate(context, R.layout.player_demand, this);
        viewQuery = new Query(activity, rootView);
        hasChangeLoginResolution = -1;
        videoView = (DYVideoView) rootView.findViewById(R.id.videoView);
        controlLayout = (RelativeLayout) rootView.findViewById(R.id.player_control);
        initVideoListeners();
        viewQuery.id(R.id.pause).clicked(this);
        viewQuery.id(R.id.full_screen).clicked(this);
        viewQuery.id(R.id.bt_load_fail_content).clicked(this);
        viewQuery.id(R.id.toolbar_back).clicked(this);

        payLayout = (DemandPayLayout) findViewById(R.id.mDemandPayLayout);
        controlSeekBar = (SeekBar) rootView.findViewById(R.id.mediacontroller_progress);
        // A range of 1000 makes every progress value a per-mille of duration, which updateProgress
        // and the seek listener both assume.
        controlSeekBar.setMax(1000);
        controlSeekBar.setOnSeekBarChangeListener(seekBarListener);
        controlSeekBar.setPadding(0, 0, 0, 0);

        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        hasNotch = ImmersionBar.hasNotchScreen(this);

        final GestureDetector gestureDetector = new GestureDetector(activity.getApplicationContext(), new PlayerGestureListener());
        rootView.setClickable(true);
        payHandler = new PayHandler(this);
        // Stops parents from stealing the gesture. In unlocked full screen, each event also goes
        // to the volume and brightness widget before the gesture detector. Returning false for
        // unhandled events lets other handling proceed.
        rootView.setOnTouchListener((v, event) -> {
            requestDisallowInterceptTouchEvent(true);
            if (isFullScreen && !fDemandWidget.isLocked()) {
                fDemandWidget.mVolumeBrightnessWidget.touchEvent(event);
            }
            if (!gestureDetector.onTouchEvent(event)) {
                int action = event.getAction() & MotionEvent.ACTION_MASK;
                return false;
            }
            return true;
        });

        fDemandWidget = (FDemandWidget) findViewById(R.id.fplayer_control);
        // Hidden until onConfigurationChanged switches to landscape.
        fDemandWidget.setVisibility(GONE);

        fDemandWidget.setOnDanmakuSendListener(new FDemandWidget.OnDanmakuSendListener() {
            @Override
            public void onDanmakuSend(String s) {
                Log.i("soft_info", "@@@@@@@@@@@:" + s);
                if (playerListener != null) {
                    playerListener.onDanmakuSend(s);
                }
            }

            @Override
            public void onDankakuInputShow() {
                // Removing the pending fade keeps the controls visible while the danmaku input is
                // open.
                messageHandler.removeMessages(MESSAGE_FADE_OUT);
            }

            @Override
            public void onCompleteClicked(boolean hideCoverReco) {
                setCompleteState(false, hideCoverReco);

            }

        });

        this.videoProgress = (ProgressBar) findViewById(R.id.video_progress);


    }

    /**
     * For a paid video the user has not bought, returns the declared video_time from the detail
     * instead of the stream's duration. Integer.valueOf throws NumberFormatException if that
     * string is not numeric.
     */
    public int getDuration() {
        if (videoView == null) {
            return 0;
        } else if (videoDetail != null && videoDetail.getVideo_info() != null && videoDetail.getVideo_info().getIs_pay() == 1 && videoDetail.getVideo_info().getIs_buy() == 0) {
            return Integer.valueOf(videoDetail.getVideo_info().getVideo_time());
        } else {
            return videoView.getDuration();
        }
    }

    /**
     * The loading layout is shown right away and stays until onPrepared or the 702 buffering-end
     * path hides it.
     */
    private void initVideoListeners() {
        videoView.showLoadingLayout(true, "视频正在加载中…", LoadAnimationManager.INSTANCE.getAnimationByCateId(context, "0"));
        videoView.setOnPreparedListener(new DYVideoView.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (getContext() != null && getContext() instanceof DemandPlayerActivity) {
                    ((DemandPlayerActivity) getContext()).setPlayStartTime(System.currentTimeMillis());
                }
                // The pay loop starts only for paid, unbought videos with a positive free_time;
                // other videos never post to payHandler.
                if (videoDetail != null && videoDetail.getVideo_info().getIs_pay() == 1 && videoDetail.getVideo_info().getIs_buy() == 0 && videoDetail.getVideo_info().getPay_info() != null && videoDetail.getVideo_info().getPay_info().getFree_time() > 0) {
                    payHandler.sendEmptyMessage(MSG_PAY_CHECK);
                }

                Log.i("demand_info", "onPrepare");
                // Cached for the seek mapping and labels; for unbought paid videos this is the
                // declared length, not the stream length.
                duration = getDuration();
                viewQuery.id(live.gl.R.id.time).text(DateUtils.generateTime(duration));
                viewQuery.id(R.id.time_current).text(DateUtils.generateTime(0));
                showControls(DefaultTimeout);
                boolean mIsHardDecoder = Config.getInstance(context).getmIsHardDecoder();
                Config.getInstance(context).setmIsHardDecoder(mIsHardDecoder);
                // Consumes a resume point left by setLine, setVideoPosition or onPause exactly
                // once.
                if (pendingSeekPosition > 0) {
                    videoView.seekTo(pendingSeekPosition);
                    pendingSeekPosition = -1;
                }
                videoView.hideLoadingLayout();
                messageHandler.removeMessages(MSG_RESOLUTION_AUTO_CHECK);
                // Schedules the login prompt only while the phase is -1, so later prepares of the
                // same source do not reschedule it. The delay 3 * 60 * 1000 equals 180000 ms,
                // three minutes.
                if (hasChangeLoginResolution == -1) {
                    messageHandler.removeMessages(MSG_LOGIN_RESOLUTION_PROMPT);
                    if (!UserInfoManger.getInstance().isLogin() && lines.size() > 1) {
                        messageHandler.sendEmptyMessageDelayed(MSG_LOGIN_RESOLUTION_PROMPT, 3 * 60 * 1000);
                        hasChangeLoginResolution = 0;
                    }
                }
            }
        });
        // Treats playback as finished only when it stops within 1000 ms of getDuration(). Example:
        // duration 120000 ending at 119500 differs by 500, so the view enters the complete state.
        // Ending at 60000 instead shows the load-failure layout and stores 60000 in savedPosition
        // for the next setVideoPath.
        videoView.setOnCompletionListener(new DYVideoView.OnCompletionListener() {
            @Override
            public void onCompletion() {
                If_Finish = true;
                if (getDuration() - videoView.getCurrentPosition() < 1000) {
                    setPlayState(stateComplete);
                } else {
                    viewQuery.id(R.id.load_fail_layout).visible();
                    if (videoView.getCurrentPosition() != 0) {
                        savedPosition = videoView.getCurrentPosition();
                    }
                }
            }
        });
        videoView.setOnInfoListener(new DYVideoView.OnInfoListener() {
            @Override
            public boolean onInfo(int what, int extra) {
                // 701: 开始缓冲
                if (what == 701) {
                    // Restarts the buffering count from zero and begins the one-second tick. The
                    // listener is told playback paused, with -1 standing in for the position.
                    bufferSeconds = 0;
                    messageHandler.removeMessages(MSG_BUFFER_TICK);
                    messageHandler.sendEmptyMessage(MSG_BUFFER_TICK);
                    setPlayState(stateBuffering);
                    playerListener.onPauseClicked(false, -1);
                    isBuffering = true;
                    Message msg = messageHandler.obtainMessage();
                    msg.what = MSG_NET_SPEED;
                    msg.arg1 = 0;
                    messageHandler.sendMessage(msg);
                    bufferStartTime = System.currentTimeMillis();
                    // A new 6-second auto-check replaces any pending one, so only the latest
                    // buffering episode can trigger the switch suggestion.
                    messageHandler.removeMessages(MSG_RESOLUTION_AUTO_CHECK);
                    if (UserInfoManger.getInstance().isLogin() && lines.size() > 1 &&
                            Config.getInstance(context).getDemand_resolution_state() != lines.get(lines.size() - 1).getClear()) {
                        messageHandler.sendEmptyMessageDelayed(MSG_RESOLUTION_AUTO_CHECK, 6000);
                    }
                } else if (what == 702) {
                    // 702: 缓冲结束
                    Log.i("demand_info", "onInfo_end:" + bufferSeconds);
                    // The tick stops before its count is reported. Clearing pending MSG_NET_SPEED
                    // messages before sending arg1 = 1 ends the sampling loop and hides the
                    // loading layout.
                    messageHandler.removeMessages(MSG_BUFFER_TICK);
                    MobclickAgent.onEvent(context, "record_video_loadingtime", "" + bufferSeconds);
                    setPlayState(statePlaying);
                    playerListener.onPauseClicked(videoView.isPlaying(), videoView.getCurrentPosition());
                    isBuffering = false;
                    Message msg = messageHandler.obtainMessage();
                    msg.what = MSG_NET_SPEED;
                    msg.arg1 = 1;
                    messageHandler.removeMessages(MSG_NET_SPEED);
                    messageHandler.sendMessage(msg);
                    messageHandler.removeMessages(MSG_RESOLUTION_AUTO_CHECK);
                    // Buffering ended, so any attached view with the resolution_change id is
                    // removed.
                    View viewReason = findViewById(R.id.resolution_change);
                    if (viewReason != null) {
                        removeView(viewReason);
                    }
                } else if (what == 3) {
                    Log.i("demand_info", "onInfo_rendering");
                    // The only place isPrepared becomes true; showControls and both gesture
                    // handlers do nothing useful until this branch runs.
                    isPrepared = true;
                    setPlayState(statePlaying);
                    playerListener.onVideoPrepared();
                }

                return true;
            }
        });
        videoView.setOnErrorListener(new DYVideoView.OnErrorListener() {
            @Override
            public boolean onError(int framework_err, int impl_err, long position) {
                Log.i("demand_info", "onError");
                setPlayState(stateError);
                switch (framework_err) {
                    // Error 101010 only turns off hardware decoding in Config, which the next
                    // setVideoPath reads; it does not show the failure layout. Every other code
                    // shows that layout for a manual retry.
                    case 101010:
                        Config.getInstance(activity).setmIsHardDecoder(false);
                        break;
                    default:
                        viewQuery.id(R.id.load_fail_layout).visible();
                }
                // A non-zero error position is kept so the retry's setVideoPath resumes there.
                if (position != 0) {
                    savedPosition = position;
                }
                // The same millisecond stamp goes into the error report and into the uid-based
                // identifier. Which identifier prefix is used depends on the host found in the
                // current URL.
                String millis = System.currentTimeMillis() + "";
                NetReportManager.reportVideo(millis, framework_err + "");
                if (!TextUtils.isEmpty(videoView.mUrl)) {
                    String uuid = "";
                    if (videoView.mUrl.contains("play-cdn-a.example")) {
                        uuid += "https://play-cdn-a.example/" + UserInfoManger.getInstance().getUid() + "-" + millis;
                        APIHelper.getSingleton().reportNetInfoPoint(this, uuid);
                    } else {
                        uuid += "https://play-cdn-b.example/" + UserInfoManger.getInstance().getUid() + "-" + millis;
                        APIHelper.getSingleton().reportNetInfoPoint(this, uuid);
                    }
                }
                return true;
            }
        });

    }

    /**
     * Brings the full-screen widget back after a share window closes, but only while the complete
     * screen is showing in full screen.
     */
    public void onShareWindowDismiss() {
        if (playState == stateComplete && isFullScreen && fDemandWidget != null) {
            fDemandWidget.show();
        }

    }


    /**
     * true builds the complete screen: controls with no fade, recommendations, a full seek bar, a
     * cleared resume point and the login prompt cancelled. Root clicks are turned off while it
     * shows. false hides the recommendations, posts a fade after DefaultTimeout, resets the
     * widget's complete panel, hides the controls and restores the title unless hideCoverReco is
     * set.
     */
    private void setCompleteState(boolean isComplete, boolean hideCoverReco) {
        if (isComplete) {
            // showControls(0) posts no fade but returns early if the controls are already up. The
            // removal below covers that case, so a fade queued earlier cannot hide the complete
            // screen.
            showControls(0);
            if (isControlsShown) {
                messageHandler.removeMessages(MESSAGE_FADE_OUT);
            }
            viewQuery.id(R.id.video_reco).visibility(VISIBLE);
            viewQuery.id(R.id.time_current).text(DateUtils.generateTime(getDuration()));
            rootView.setClickable(false);
            controlLayout.setBackgroundColor(Color.BLACK);
            // Clearing the pending seek stops an old resume point from being applied if the video
            // is restarted.
            pendingSeekPosition = -1;
            loadRecommendations();
            viewQuery.id(R.id.toolbar_title).text(context.getResources().getString(R.string.play_complete));
            viewQuery.id(R.id.pause).image(R.drawable.selector_play);
            controlSeekBar.setProgress(1000);
            messageHandler.removeMessages(MSG_LOGIN_RESOLUTION_PROMPT);
        } else {
            viewQuery.id(R.id.video_reco).visibility(View.GONE);
            rootView.setClickable(true);
            controlLayout.setBackgroundColor(Color.TRANSPARENT);
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MESSAGE_FADE_OUT), DefaultTimeout);
            if (fDemandWidget != null && fDemandWidget.isPlayComplete()) {
                fDemandWidget.onVideoPlayComplete(null, false, hideCoverReco);
            }

            hideControls();
            if (!hideCoverReco) {
                viewQuery.id(R.id.toolbar_title).text(videoTitle);
            }
        }
    }

    /**
     * The first two results fill the portrait recommendation views, and the whole non-null list,
     * even an empty one, goes to the full-screen widget. Failure hides the panel.
     */
    private void loadRecommendations() {
        APIHelper.getSingleton().getDemandRecommend(this, videoId, new DefaultListCallback<DemandRecoBean>() {
            @Override
            public void onSuccess(List<DemandRecoBean> data) {
                Log.i("demand_info", "video_id:" + videoId);

                if (data != null && !data.isEmpty()) {
                    RecoVideoView recoVideo1 = (RecoVideoView) rootView.findViewById(R.id
                            .reco_video_1);
                    recoVideo1.setRecoBean(data.get(0));
                    recoVideo1.setOnClickListener(createRecoClickListener(data.get(0), 1));
                    if (data.size() > 1) {
                        RecoVideoView recoVideo2 = (RecoVideoView) rootView.findViewById(R.id
                                .reco_video_2);
                        recoVideo2.setRecoBean(data.get(1));
                        recoVideo2.setOnClickListener(createRecoClickListener(data.get(1), 2));
                    }
                }

                if (data != null && fDemandWidget != null) {
                    fDemandWidget.onVideoPlayComplete(data, true, false);
                }
            }

            @Override
            public void onFailure(String code, String error) {
                viewQuery.id(R.id.video_reco).gone();
            }
        });
    }

    /**
     * Clicks are ignored without a listener or a video type. Type "2" opens a live room through
     * SwitchUtil with the roomId and finishes this activity. Any other type leaves the complete
     * state without restoring the title and asks the listener to switch to the video id. position
     * is 1 or 2, matching the recommendation slot.
     */
    private View.OnClickListener createRecoClickListener(final DemandRecoBean recoBean, final
    int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playerListener != null && !TextUtils.isEmpty(recoBean.getVideo_type())) {
                    if (TextUtils.equals(recoBean.getVideo_type(), "2")) {
                        //跳转直播界面

                        MobclickAgent.onEvent(context, "video_room_recommend_video_click");
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", recoBean.getRoom_id());
                        SwitchUtil.play(recoBean.getShow_style(), bundle, "视频推荐", position);
                        activity.finish();
                    } else {
                        setCompleteState(false, true);
                        playerListener.onVideochange(recoBean.getId());

                    }
                }
            }
        };
    }

    /**
     * Does nothing if the layout has no danmaku container.
     */
    public void addDanmakuView(View danmakuView) {
        FrameLayout danmakuLayout = (FrameLayout) rootView.findViewById(R.id.danmaku_layout);
        if (danmakuLayout != null) {
            danmakuLayout.addView(danmakuView);
        }
    }

    /**
     * start, stop, pause and resize forward to the video view only when it exists; they do not
     * update playState.
     */
    public void start() {
        if (videoView != null)
            videoView.start();
    }

    public void stop() {
        if (videoView != null)
            videoView.stop();
    }

    public void pause() {
        if (videoView != null)
            videoView.pause();
    }

    public void resize(int mode) {
        if (videoView != null)
            videoView.resize(mode);
    }

    public boolean isprepared() {
        return isPrepared;
    }

    public void setFollowState(boolean isFollow) {
        fDemandWidget.setFollowState(isFollow);
    }


    /* ========================== API for user ========================== */
    public void setTitle(String titleStr) {
        // videoTitle is kept so setCompleteState can restore the toolbar title after the complete
        // screen replaces it. setVideoPath also needs it set before it calls reportSensor.
        fDemandWidget.setTitle(titleStr);
        videoTitle = titleStr;
        viewQuery.id(R.id.toolbar_title).text(titleStr);
    }

    public void setVideoPath(String videoStr) {
        // The decoder flag is read on each load, so a hardware decoder disabled by error 101010
        // applies to the next source.
        videoView.setVideoPath(videoStr, Config.getInstance(context).getmIsHardDecoder());
        if (playState == stateComplete) {
            setCompleteState(false, false);
        }
        videoView.resize(1);
        // Applies a resume point left by an error or early completion, then clears it so it is
        // used once.
        if (savedPosition != 0) {
            videoView.seekTo((int) savedPosition);
            savedPosition = 0;
        }
        // Restarts the 6-second auto-check for the new source under the same conditions as the 701
        // buffering branch.
        messageHandler.removeMessages(MSG_RESOLUTION_AUTO_CHECK);
        if (UserInfoManger.getInstance().isLogin() && lines.size() > 1 &&
                Config.getInstance(context).getDemand_resolution_state() != lines.get(lines.size() - 1).getClear()) {
            messageHandler.sendEmptyMessageDelayed(MSG_RESOLUTION_AUTO_CHECK, 6000);
        }
        // Reports the session that is ending before playTime and If_Finish are reset below, so the
        // report describes the previous source.
        if (!TextUtils.isEmpty(videoTitle)) {
            reportSensor();
        }
        playTime = System.currentTimeMillis() / 1000;
        If_Finish = false;

    }

    /**
     * If_Finish is true after a completion and false after each setVideoPath. playTime is the
     * epoch second of the last setVideoPath. playPosition is the millisecond position captured by
     * release.
     */
    public boolean If_Finish;
    public long playTime;
    public long playPosition;

    /**
     * Video_Duration is video_time_num / 1000; Play_Duration is that full length when finished,
     * otherwise playPosition / 1000. Example: 300000 gives 300, and an unfinished playPosition of
     * 125400 gives 125. Play_All_Duration is wall-clock seconds since setVideoPath, pauses
     * included. Any exception, such as a missing detail field, is caught and printed, so a failed
     * report never interrupts playback.
     */
    public void reportSensor() {
        try {
            int time = videoDetail.getVideo_info().getVideo_time_num() / 1000;
            long duration = If_Finish ? time : playPosition / 1000;
            SensorsManager.trackEnd("playVideo", new SensorsManager.SensorsHelper()
                    .put("entranceSource", activity.getIntent().getStringExtra("entranceSource"))
                    .put("entrancePosition", activity.getIntent().getIntExtra("entrancePosition", -1))
                    .put("anchorID", videoDetail.getVideo_info().getUser_id())
                    .put("nickName", videoDetail.getVideo_info().getUser_info().getNickname())
                    .put("videoID", videoDetail.getVideo_info().getId())
                    .put("Video_Duration", time)
                    .put("Tag", videoDetail.getVideo_info().getTagArray())
                    .put("contentType", videoDetail.getCategory_info().getZh_name())
                    .put("contentTitle", videoTitle)
                    .put("If_Finish", If_Finish)
                    .put("Play_Duration", duration)
                    .put("Play_All_Duration", System.currentTimeMillis() / 1000 - playTime)
                    .mProperties
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applied by onPrepared or onResume only if above 0.
     */
    public void setVideoPosition(int current_position) {
        pendingSeekPosition = current_position;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        fDemandWidget.setVideoId(videoId);
    }

    public void setMediaControlListener(MediaControllerListener mediaControlListener) {
        playerListener = mediaControlListener;
        // Also hides a failure layout left from an earlier source.
        viewQuery.id(R.id.load_fail_layout).gone();
        fDemandWidget.setMediaControllerListener(playerListener);
    }

    public void showLoading(boolean show, String message) {
        videoView.showLoadingLayout(show, message, LoadAnimationManager.INSTANCE.getAnimationByCateId(context, "0"));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The loading layout with speed appears only when the network is available, while the hide
     * path runs regardless of network state.
     */
    private void setBufferingVisible(boolean isBuffering) {
        if (isBuffering) {
            if (SoraApplication.getInstance().isNetworkAvailable()) {
                videoView.showLoadingLayout(netSpeed);
                this.isBuffering = true;
            }
        } else {
            videoView.hideLoadingLayout();
            this.isBuffering = false;
        }
    }

    /* ========================== Private ========================== */
    private void showControls(int timeout) {

        // Controls stay hidden until the rendering info event sets isPrepared; a second call while
        // visible changes nothing, not even the fade timer.
        if (isControlsShown || !isPrepared) {
            return;
        }

        payLayout.changeHintBottom(true);
        // Full screen defers to the widget. Portrait shows the bar, syncs the icon and starts the
        // progress loop at once.
        if (isFullScreen) {
            fDemandWidget.show();
        } else {
            viewQuery.id(R.id.player_control).visibility(View.VISIBLE);
            updatePlayPauseIcon();
            messageHandler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
        }

        messageHandler.removeMessages(MESSAGE_FADE_OUT);
        // A timeout of 0 removes the old fade without posting a new one, so the controls stay
        // until hidden explicitly.
        if (timeout != 0) {
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(MESSAGE_FADE_OUT), timeout);
        }

        isControlsShown = true;
    }

    private void updatePlayPauseIcon() {
        // Determine if playing or not
        if (videoView.isPlaying()) {
            viewQuery.id(R.id.pause).image(R.drawable.selector_pause);
        } else {
            viewQuery.id(R.id.pause).image(R.drawable.selector_play);
        }
    }

    /**
     * On completion this stops the progress loop and builds the complete screen. For a bought
     * video with a non-empty pay list, it then posts the next episode. The current index falls
     * back to 0 when the id is missing, and the modulo wraps the last episode to the first.
     * Example: size 3 and index 2 give (2 + 1) % 3 = 0.
     */
    private void setPlayState(int state) {
        playState = state;
        if (state == stateComplete) {
            messageHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            ToastUtils.getInstance().toast("播放完成");
            setCompleteState(true, false);
            if (isCompletePending) {

            }
            if (videoDetail == null || videoDetail.getVideo_info().getIs_buy() != 1 || videoDetail.getVideo_info().getPay_video_list() == null || videoDetail.getVideo_info().getPay_video_list().isEmpty()) {
                return;
            }
            // 已购买的付费视频播放完后自动切换到列表中的下一集
            int currentVideoIndex = 0;
            for (int i = 0; i < videoDetail.getVideo_info().getPay_video_list().size(); i++) {
                if (TextUtils.equals(videoDetail.getVideo_info().getPay_video_list().get(i).getVideo_id(), videoDetail.getVideo_info().getId())) {
                    currentVideoIndex = i;
                    break;
                }
            }
            VideoSelectEvent selectEvent = new VideoSelectEvent(videoDetail.getVideo_info().getPay_video_list().get((currentVideoIndex + 1) % videoDetail.getVideo_info().getPay_video_list().size()));
            EventBus.getDefault().post(selectEvent);
        }
    }

    private void noOp() {

    }

    private void hideControls() {
        // Returns at once when the controls are already hidden, so the pay hint is moved only on a
        // real change.
        if (!isControlsShown)
            return;

        payLayout.changeHintBottom(false);
        if (isFullScreen) {
            fDemandWidget.hide();
        } else {
            viewQuery.id(R.id.player_control).gone();
        }
        isControlsShown = false;
    }

    /**
     * Returns 0 and touches nothing while dragging, so the thumb is not overwritten. Progress is
     * per-mille: position 45000 of 180000 gives 250. The buffer percentage 0 to 100 times 10 fits
     * the same 0 to 1000 scale. The total label uses the cached field duration, which the local
     * variable shadows.
     */
    private long updateProgress() {
        if (seekDragging)
            return 0;

        long position = videoView.getCurrentPosition();
        long duration = getDuration();
        if (duration != 0) {
            long pos = 1000L * position / duration;
            if (controlSeekBar != null) {
                if (duration > 0) {
                    controlSeekBar.setProgress((int) pos);
                }
                int percent = videoView.getBufferPercentage();
                controlSeekBar.setSecondaryProgress(percent * 10);
            }

            if (videoProgress != null) {
                videoProgress.setProgress((int) pos);
            }
        }
        viewQuery.id(R.id.time_current).text(DateUtils.generateTime(position));
        viewQuery.id(live.gl.R.id.time).text(DateUtils.generateTime(this.duration));
        return position;
    }

    /**
     * One listener serves both the portrait seek bar and the full-screen widget, which receives it
     * in onConfigurationChanged.
     */
    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                // Maps per-mille back to milliseconds using the cached duration. Example: duration
                // 200000 and progress 600 give 120000. At progress 1000 the target equals the
                // duration, and the clamp below moves it to 199500, half a second before the end.
                seekTarget = (int) ((duration * ((long) progress) * 1.0d) / 1000);

                if (seekTarget >= getDuration()) {
                    seekTarget = getDuration() - 500;
                }
                String time = DateUtils.generateTime(seekTarget);
                viewQuery.id(R.id.time_current).text(time);
                if (fDemandWidget != null) {
                    fDemandWidget.setTime(time);
                }
                messageHandler.removeMessages(MESSAGE_FADE_OUT);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            if (isFullScreen) {
                MobclickAgent.onEvent(context, "record_video_playe_seek");
            } else {
                MobclickAgent.onEvent(context, "record_video_details_playe_seek");
            }
            seekDragging = true;
            fDemandWidget.isFDemandWidgetDragging(seekDragging);
            // During a drag any pending fade is removed, so controls stay while the thumb is held;
            // onStopTrackingTouch posts it again.
            showControls(3600000);
            messageHandler.removeMessages(MESSAGE_FADE_OUT);

            messageHandler.removeMessages(MESSAGE_SHOW_PROGRESS);

        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Dragging from the complete screen first restores normal playback UI, then seeks.
            if (playState == stateComplete) {
                setCompleteState(false, false);
            }
            showControls(DefaultTimeout);

            // The seek happens only on release, so intermediate thumb positions change the labels
            // but never the stream.
            videoView.seekTo(seekTarget);
            messageHandler.removeMessages(MESSAGE_SHOW_PROGRESS);
            // Unmutes the music stream, and the progress loop restarts one second after the seek.
            audioManager.setStreamMute(3, false);
            seekDragging = false;
            fDemandWidget.isFDemandWidgetDragging(seekDragging);
            messageHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000);
            Message msg = messageHandler.obtainMessage(MESSAGE_FADE_OUT);
            messageHandler.sendMessageDelayed(msg, DefaultTimeout);
        }
    };

    public void showLoadFail() {
        viewQuery.id(R.id.load_fail_layout).visibility(VISIBLE);
    }

    /**
     * Returns false in portrait so the caller handles back. In landscape, back first closes the
     * right panel, then returns to portrait. A locked screen only shows a toast and the widget for
     * 3 seconds.
     */
    public boolean onBackPressed() {
        boolean handled = true;
        if ((getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)
                && fDemandWidget != null) {
            if (fDemandWidget.isRightWidgetShow()) {
                fDemandWidget.hideRight();
                fDemandWidget.show();
                isControlsShown = false;
            } else if (!fDemandWidget.isLocked()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                ToastUtils.getInstance().toast("请先解除屏幕锁定");
                fDemandWidget.show(3000);
            }
        } else {
            handled = false;
        }
        return handled;
    }


    /**
     * From the complete screen, the first press restarts at 100 ms. Otherwise it toggles pause and
     * play, and the icon and playState are set before the video view call. Analytics records "0"
     * for pause and "1" for play, in portrait only.
     */
    private void togglePlayback() {
        if (playState == stateComplete) {
            setCompleteState(false, false);
            videoView.seekTo(100);
            videoView.start();
            setPlayState(statePlaying);
        } else {
            if (videoView.isPlaying()) {
                if (!isFullScreen) {
                    MobclickAgent.onEvent(context, "record_video_details_playe_pause", "0"); //暂停事件
                }
                viewQuery.id(R.id.pause).image(R.drawable.selector_play);
                setPlayState(statePaused);
                videoView.pause();
            } else {
                if (!isFullScreen) {
                    MobclickAgent.onEvent(context, "record_video_details_playe_pause", "1");   //播放事件
                }
                viewQuery.id(R.id.pause).image(R.drawable.selector_pause);
                setPlayState(statePlaying);
                videoView.start();
            }
        }
    }

    /**
     * The last positive position is kept in playPosition for reportSensor. Removing every callback
     * and message on both handlers stops delayed progress, fade, tick, prompt and pay-check work
     * from reaching the released player.
     */
    public void release() {
        long position = getCurrentPosition();
        if (position > 0) {
            playPosition = position;
        }
        videoView.seekTo(0);
        videoView.stop();
        videoView.release();
        messageHandler.removeCallbacksAndMessages(null);
        payHandler.removeCallbacksAndMessages(null);
    }

    public void seek0() {
        if (videoView != null) {
            videoView.seekTo(0);
        }
    }

    /**
     * Only a playing video is paused and remembered. playState stays statePlaying, which onResume
     * relies on to seek back and start again.
     */
    public void onPause() {
        if (videoView != null) {
            if (playState == statePlaying) {
                videoView.pause();
                pendingSeekPosition = videoView.getCurrentPosition();
            }
        }
    }

    /**
     * -1 signals that no video view exists, so it is distinct from a real position of 0.
     */
    public long getCurrentPosition() {
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return -1;
    }

    public void onResume() {
        if (playState == statePlaying) {
            if (pendingSeekPosition > 0) {
                videoView.seekTo(pendingSeekPosition);
                pendingSeekPosition = -1;
            }
            videoView.start();
        }
    }

    public void enterBackground() {
        if (videoView != null)
            videoView.enterBackground();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }


    /**
     * Entering landscape is immediately superseded by sensor landscape, so the device can then
     * turn between both landscape directions.
     */
    public void toggleFullScreen() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MobclickAgent.onEvent(context, "record_video_details_playe_enlarge");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setLandscapeSensor(true);
        }
    }

    public void hideRight() {
        fDemandWidget.hideRight();
    }

    /* ======================== Player Gesture Control ======================== */

    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Log.i("gesture_info", "双击");
            if (isPrepared) {
                if (isFullScreen) {
                    MobclickAgent.onEvent(getContext(), "video_doubleclick", "全屏");
                } else {
                    MobclickAgent.onEvent(getContext(), "video_doubleclick", "竖屏");
                }
                toggleFullScreen();
                return false;
            }
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            Log.i("gesture_info", "单击");
            playerListener.onVideoTouch();
            if (isPrepared) {
                if (fDemandWidget.isRightWidgetShow()) {
                    fDemandWidget.hideRight();
                    isControlsShown = false;
                } else {
                    if (isControlsShown) {
                        hideControls();
                    } else {
                        showControls(DefaultTimeout);
                    }
                }
                return true;
            }
            return false;

        }
    }

    /**
     * Finds the device's natural orientation by comparing rotation with the screen dimensions,
     * then maps rotation to an ActivityInfo value. A phone at ROTATION_90 with width > height
     * takes the first branch, giving LANDSCAPE. A device whose ROTATION_0 has width > height takes
     * the second branch, where rotation 0 means LANDSCAPE.
     */
    private int getScreenOrientation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    break;
            }
        } else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation =
                            ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }
        return orientation;
    }

    /**
     * true lets the sensor pick either landscape. false locks to the current landscape direction:
     * 90 gives LANDSCAPE, 270 gives REVERSE_LANDSCAPE, and any other rotation leaves the request
     * unchanged.
     */
    public void setLandscapeSensor(boolean isSensor) {
        if (isSensor) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            if (activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                if (activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("playerConfigChange--->  %s", newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (videoView != null) {

            }
            setLayoutNoLimits(false);
            int screenWidth = DisPlayUtil.getScreenWidth(activity);

            ViewGroup.LayoutParams params = getLayoutParams();
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);
            params.width = screenWidth;
            params.height = (screenWidth * 9) / 16;
            setLayoutParams(params);
            requestLayout();

            viewQuery.id(R.id.player_control).visible();
            viewQuery.id(R.id.fplayer_control).gone();

            fDemandWidget.hideView();
            fDemandWidget.setFocusable(false);
            isFullScreen = false;
            videoProgress.setVisibility(VISIBLE);

            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fDemandWidget.hide();
                    payLayout.changeHintBottom(true);
                }
            }, 100);
            showControls(DefaultTimeout);
        } else {
            setLandscape();
            setLayoutNoLimits(true);
            viewQuery.id(R.id.player_control).gone();
            fDemandWidget.setVisibility(VISIBLE);
            fDemandWidget.setVieoView(videoView);
            fDemandWidget.setOnSeekBarChangeListener(seekBarListener);
            fDemandWidget.setFocusable(true);
            fDemandWidget.setProgress();
            isFullScreen = true;

            getHandler().postDelayed(() -> {
                fDemandWidget.hide();
                payLayout.changeHintBottom(false);
            }, 100);
            videoProgress.setVisibility(GONE);

        }
    }

    /**
     * On API 28 and above, a notched screen keeps the window out of the cutout. -1 for width and
     * height is MATCH_PARENT, so the player fills its parent.
     */
    public void setLandscape() {
        //检测刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasNotch) {
            WindowManager.LayoutParams params = ((Activity) getContext()).getWindow().getAttributes();
            //窗口不延伸到刘海区域
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            ((Activity) getContext()).getWindow().setAttributes(params);
        }

        setPadding(0, 0, 0, 0);

        ViewGroup.LayoutParams params = getLayoutParams();

        params.width = -1;
        params.height = -1;
        setLayoutParams(params);
    }

    @TargetApi(11)
    public void setLayoutNoLimits(boolean isLayoutNoLimits) {
        // Adding or clearing FLAG_LAYOUT_NO_LIMITS lets the landscape window extend past the
        // system bars and returns it to normal in portrait.
        if (isLayoutNoLimits) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener receives the new playing state, true unless the toggle just paused,
            // along with the current position.
            case R.id.pause:
                togglePlayback();
                showControls(DefaultTimeout);
                playerListener.onPauseClicked(playState != statePaused, videoView.getCurrentPosition());
                break;

            case R.id.full_screen:
                toggleFullScreen();
                break;

            case R.id.bt_load_fail_content:
                // Retry hides the failure layout and leaves reloading to the listener; any
                // savedPosition is applied when it calls setVideoPath.
                viewQuery.id(R.id.load_fail_layout).gone();
                playerListener.onReloadVideo();
                break;
            case R.id.toolbar_back:
                activity.onBackPressed();
                break;
            default:
                break;
        }
    }
}
