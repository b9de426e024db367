/*
 * Builds a video-on-demand player view around a PlayerVideoView, with a portrait control bar and a
 * full-screen widget (fDemandWidget) that takes over in landscape. Touches go through a
 * GestureDetector that toggles the controls or full screen, and the seek bar computes newPosition
 * while dragging and seeks when released. A weakly referenced MyHandler refreshes progress once a
 * second while the controls show in portrait and hides them after a timeout.
 * onConfigurationChanged swaps layouts on rotation and keeps isFullScreen in step. Event-bus
 * observers drive the load-error layout and completion: statusChange(STATUS_COMPLETED) shows the
 * finished screen with recommendations and may post the next paid video.
 */
package com.tencent.tv.qie.demandvideo.player;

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

import androidx.lifecycle.LifecycleOwner;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.tv.qie.analysys.SensorsManager;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.net.QieEasyListener;
import com.tencent.tv.qie.net.QieNetClient;
import com.tencent.tv.qie.net.QieResult;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.player.ui.SmallWindowVideoView;
import com.tencent.tv.qie.util.ARouterNavigationManager;
import com.tencent.tv.qie.util.DateUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.event.EventObserve;
import com.tencent.tv.qie.util.event.EventObserver;
import com.tencent.tv.qie.util.event.QieBaseEventBus;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.pelvolix.videoplayer.VideoViewUtil;

import timber.log.Timber;

import tv.douyu.base.util.ToastUtils;
import tv.douyu.user.manager.UserInfoManager;
import tv.douyu.view.view.player.PlayerActivityControl;

public class DemandPlayer extends RelativeLayout implements View.OnClickListener {
    /**
     * Message codes for handler: MESSAGE_FADE_OUT hides the controls and MESSAGE_SHOW_PROGRESS
     * refreshes the progress display; AUTO_CHANGE_RESOLUTION and UNLOGIN_CHANGE_RESOLUTION are
     * queued or removed by sdeoPath and playComplete.
     */
    public static final int MESSAGE_FADE_OUT = 2;
    /**
     * Milliseconds the controls stay up after show(DefaultTimeout) before MESSAGE_FADE_OUT hides
     * them.
     */
    public static final int DefaultTimeout = 3000;
    public static final int MESSAGE_SHOW_PROGRESS = 1;
    private static final int MESSAGE_SEEK_NEW_POSITION = 3;
    private static final int MESSAGE_HIDE_CENTER_BOX = 4;
    private static final int MESSAGE_RESTART_PLAY = 5;
    private static final int MESSAGE_LOADING = 12;
    private static final int PAY_COUNT = 6;
    private static final int AUTO_CHANGE_RESOLUTION = 36;
    private static final int UNLOGIN_CHANGE_RESOLUTION = 37;
    private static final int AUTO_CHANGE_RESOLUTION_COUNT = 38;

    public PlayerVideoView videoView;
    public FDemandWidget fDemandWidget;
    /**
     * Static, so every DemandPlayer instance shares it; onConfigurationChanged sets it true for
     * landscape and false for portrait, and show/hide use it to pick fDemandWidget or the portrait
     * player_control.
     */
    public static boolean isFullScreen;
    private Activity activity;
    private Context context;
    /**
     * sdeoPath (when logged in) and both setLine methods (when not logged in) call lines.size(),
     * so setLines must run before them.
     */
    public List<VideoLinesbean> lines;
    /**
     * Target position computed while the seek bar is dragged, in the same unit as getDuration;
     * onStopTrackingTouch reads it through getNewPosition and seeks there.
     */
    private int newPosition;
    private String mVideoId;
    private ProgressBar videoProgress;
    private RelativeLayout playerControl;

    private static int mSpeed;
    private SeekBar seekBar;
    private boolean isHideControl = false;
    private boolean isShowTopControl = true;
    private boolean isSupportGesture = false;
    private boolean isPrepare = false;
    private boolean isNetListener = true;
    private boolean mIsSpeedShow = false;
    private String mTitle;
    /**
     * When non-zero, sdeoPath seeks to this position once and then clears it to 0.
     */
    private long errorProgress = 0;
    private Handler handler;
    private boolean ispaused = true;
    /**
     * Whether the controls are up; show and hide return early based on it, so if it disagrees with
     * the real visibility the next show or hide call is skipped.
     */
    private boolean isShowing = false;
    /**
     * Counted up by MESSAGE_LOADING in MyHandler; read and reset through getLoadingTime and
     * setLoadingTime.
     */
    private int loadingTime = 0;
    private static final int UPDATE_NETWORK_SPEED = 34;
    private static final int UPDATE_NETWORK_SLOW = 35;
    /**
     * Playback states held in status; they are instance fields, so the static helpers reach
     * STATUS_COMPLETED through getStatusCompleted.
     */
    private int STATUS_ERROR = -1;
    private int STATUS_IDLE = 0;
    private int STATUS_LOADING = 1;
    private int STATUS_PLAYING = 2;
    private int STATUS_PAUSE = 3;
    private int STATUS_COMPLETED = 4;
    /**
     * Written only by statusChange; doPauseResume, onResume, onPause, setLine, sdeoPath and the
     * seek listener branch on it.
     */
    private int status = STATUS_IDLE;
    /**
     * Read by reportSensor: when true the reported watch time is the whole video length rather
     * than playPosition; sdeoPath resets it to false and the PLAYER_CONTROL_28 event sets it true.
     */
    private boolean If_Finish;
    /**
     * Last positive position saved by release; reportSensor divides it by 1000 for the reported
     * watch time.
     */
    public long playPosition;
    private long bufferingIntervalTime;
    private long bufferingTime;
    /**
     * Epoch seconds when sdeoPath last ran; reportSensor subtracts it from the current time for
     * Play_All_Duration.
     */
    public long playTime;
    /**
     * Detected once in initView; setLandscape uses it on API 28 and later to keep the window out
     * of the display cutout.
     */
    private boolean hasNotchScreen = false;

    private VideoDetailbean data;

    private MediaControllerListener mediaControlListener;
    private View contentView;
    private Query query;
    private DemandPayLayout demandPayLayout;
    private Handler payHandler;
    /**
     * Static, so shared across instances; reset to -1 in initView, and by setLine when the user is
     * not logged in and there is more than one line.
     */
    public static int hasChangeLoginResolution = -1;

    private long duration;
    /**
     * Restore point for onResume, which seeks only when it is positive; -1 marks nothing to
     * restore.
     */
    private int currentPosition;

    public DemandPlayer(Context context) {
        this(context, null);
    }

    public DemandPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must be an Activity because it is cast directly here, and initPlayer also casts
     * it to LifecycleOwner.
     */
    public DemandPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        activity = (Activity) context;
        initView();
    }

    /**
     * Inflates the layout into this view and wires clicks, the seek bar, gestures and the
     * full-screen widget; handler is created first because the listeners and the closing show()
     * call use it.
     */
    private void initView() {
        handler = new MyHandler(this);

        contentView = View.inflate(context, R.layout.player_demand, this);
        query = new Query(activity, contentView);
        // The field is static, so a new player resets the value left by any earlier instance.
        hasChangeLoginResolution = -1;
        videoView = contentView.findViewById(R.id.video_view);
        playerControl = contentView.findViewById(R.id.player_control);

        // Subscribes to PLAYER_CONTROL_16 and PLAYER_CONTROL_28, bound to the hosting activity's
        // lifecycle.
        initPlayer();
        query.id(R.id.pause).clicked(this);
        query.id(R.id.full_screen).clicked(this);
        query.id(R.id.bt_load_fail_content).clicked(this);
        query.id(R.id.toolbar_back).clicked(this);
        demandPayLayout = findViewById(R.id.mDemandPayLayout);

        seekBar = contentView.findViewById(R.id.mediacontroller_progress);
        // Progress is kept in thousandths of the duration; setProgress, onProgressChanged and
        // playComplete all assume a 0..1000 range, so this max must stay in step with them.
        seekBar.setMax(1000);
        seekBar.setOnSeekBarChangeListener(mSeekListener);
        seekBar.setPadding(0, 0, 0, 0);
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        hasNotchScreen = ImmersionBar.hasNotchScreen(this);

        // Fed from the content view's touch stream below; a double tap toggles full screen and a
        // confirmed single tap toggles the controls.
        final GestureDetector gestureDetector = new GestureDetector(activity.getApplicationContext(), new PlayerGestureListener());
        contentView.setClickable(true);

        // Holds the video view weakly; release clears its queue.
        payHandler = new PayHandler(videoView);
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps parent views from intercepting the rest of this touch sequence.
                requestDisallowInterceptTouchEvent(true);
                // In full screen, unless the widget is locked, every event also goes to the
                // volume/brightness widget before gesture detection.
                if (isFullScreen && !fDemandWidget.isLocked())
                    fDemandWidget.mVolumeBrightnessWidget.touchEvent(event);
                // When the detector reports the event as handled nothing else runs; otherwise
                // ACTION_UP is turned into performClick so the standard click path still fires.
                if (gestureDetector.onTouchEvent(event))
                    return true;
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        performClick();
                        break;
                }
                // Returning false lets the view's own touch handling see the event too.
                return false;
            }
        });

        // Full-screen control widget; it stays hidden until onConfigurationChanged enters
        // landscape.
        fDemandWidget = findViewById(R.id.fplayer_control);
        fDemandWidget.setVisibility(GONE);
        fDemandWidget.setOnDanmakuSendListener(new FDemandWidget.OnDanmakuSendListener() {
            @Override
            public void onDanmakuSend(String content) {
                if (mediaControlListener != null) {
                    mediaControlListener.onDanmakuSend(content);
                }
            }

            @Override
            public void onDankakuInputShow() {
                // Cancels the pending auto-hide so the controls stay up while the danmaku input is
                // open.
                handler.removeMessages(MESSAGE_FADE_OUT);
            }

            @Override
            public void onCompleteClicked(boolean fromReConnectVideo) {
                // The widget's completion action leaves the finished screen through the same
                // playComplete(false, ...) path as replay.
                playComplete(false, fromReConnectVideo);
            }
        });
        videoProgress = findViewById(R.id.video_progress);
        // Posts the loading state when the view is built; onVideoLoading posts the same event
        // again for a new load.
        PlayerActivityControl.post("PLAYER_CONTROL_15", Boolean.TRUE, "视频正在加载中...");
        // The flag from the small-window view is consumed once; show only takes effect if the
        // video is already playing or preparing.
        if (SmallWindowVideoView.isClickIn) {
            SmallWindowVideoView.isClickIn = false;
            show(3000);
        }
    }

    /**
     * Maps gestures on the content view to player actions; both handlers do nothing while the
     * video is neither playing nor preparing.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap on a player that has not started does not rotate the screen or log an
            // event.
            if (!videoView.isPlayOrPrepare()) {
                return false;
            }
            if (isFullScreen) {
                MobclickAgent.onEvent(getContext(), "video_doubleclick", "全屏");
            } else {
                MobclickAgent.onEvent(getContext(), "video_doubleclick", "竖屏");
            }
            toggleFullScreen();
            return false;
        }

        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The listener hears every confirmed tap, before the playing check, so it must be set
            // by then.
            mediaControlListener.onVideoTouch();
            if (!videoView.isPlayOrPrepare()) {
                return false;
            }
            // An open right-side panel takes priority: the tap only closes it and marks the
            // controls as hidden.
            if (fDemandWidget.isRightWidgetShow()) {
                fDemandWidget.hideRight();
                isShowing = false;
                return true;
            }
            if (isShowing) {
                hide();
            } else {
                show(DefaultTimeout);
            }
            return true;
        }
    }

    /**
     * Shared by the portrait seek bar and, once in landscape, by the full-screen widget's seek
     * bar, so both follow the same seek path.
     */
    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            if (isFullScreen) {
                MobclickAgent.onEvent(context, "record_video_playe_seek");
            } else {
                MobclickAgent.onEvent(context, "record_video_details_playe_seek");
            }
            // While dragging, periodic progress updates are stopped so they do not move the thumb
            // under the finger; setProgress also returns early while isDragging is set.
            isDragging = true;
            fDemandWidget.isFDemandWidgetDragging(isDragging);
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the progress bar's position.
                return;
            }

            // Maps the 0..1000 bar value to a position, e.g. duration 600000 and progress 250 give
            // 150000; only the time labels change here, the seek happens on release.
            newPosition = (int) (getDuration() * progress * 1.0 / 1000);
            String time = DateUtils.generateTime(newPosition);
            query.id(R.id.time_current).text(time);
            if (fDemandWidget != null)
                fDemandWidget.setTime(time);
            // Keeps the controls from fading while the user is dragging.
            handler.removeMessages(MESSAGE_FADE_OUT);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Seeking after completion first leaves the finished screen (recommendations, black
            // background).
            if (status == STATUS_COMPLETED) {
                playComplete(false, false);
            }
            // Forcing isShowing to false makes show() run fully again and arm a fresh 3 second
            // fade-out, since show() returns early when already showing.
            setShowing(DemandPlayer.this, false);
            showWithTimeout(DemandPlayer.this, 3000);
            videoView.seekTo(getNewPosition(DemandPlayer.this));
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            isDragging = false;
            fDemandWidget.isFDemandWidgetDragging(isDragging);
            // Progress polling restarts one second later; the removeMessages above leaves only
            // this one polling chain queued.
            handler.sendEmptyMessageDelayed(MESSAGE_SHOW_PROGRESS, 1000);
        }
    };

    public void resize(int resize_type) {
    }

    public void setData(VideoDetailbean data) {
        this.data = data;
    }

    /**
     * Adds an overlay view into danmaku_layout, and does nothing if the layout has no such
     * container.
     */
    public void addDanmakuView(View view) {
        FrameLayout danmakuLayout = contentView.findViewById(R.id.danmaku_layout);
        if (danmakuLayout != null)
            danmakuLayout.addView(view);
    }

    private AudioManager audioManager;

    /**
     * Only acts while the controls are up; it hides whichever control set matches the current mode
     * and tells the pay layout the controls are gone.
     */
    private void hide() {
        if (isShowing) {

            demandPayLayout.changeHintBottom(false);

            if (isFullScreen) {
                fDemandWidget.hide();
            } else {
                query.id(R.id.player_control).gone();
            }
            isShowing = false;
        }
    }

    /**
     * The icon follows the video view's actual playing state, not status.
     */
    private void updatePausePlay() {
        boolean isPlaying = videoView.isPlaying();
        if (isPlaying) {
            query.id(R.id.pause).image(R.drawable.selector_pause);
        } else {
            query.id(R.id.pause).image(R.drawable.selector_play);
        }
    }

    /**
     * playRobit true switches to the finished screen (recommendations, title, full bar); false
     * returns to normal playback UI. fromRePlay true keeps the current title instead of restoring
     * mTitle.
     */
    private void playComplete(boolean playRobit, boolean fromRePlay) {
        if (playRobit) {
            // show(0) arms no fade-out; if the controls were already up, show returns early and an
            // older fade-out is still queued, so it is removed below.
            show(0);
            if (isShowing) {
                handler.removeMessages(MESSAGE_FADE_OUT);
            }
            query.id(R.id.video_reco).visibility(View.VISIBLE);
            query.id(R.id.time_current).text(DateUtils.generateTime(getDuration()));
            // Taps on the content view are disabled while the recommendation panel is displayed.
            contentView.setClickable(false);
            playerControl.setBackgroundColor(Color.BLACK);
            // -1 stops onResume from seeking back into the finished video.
            currentPosition = -1;
            loadVideoReco();
            query.id(R.id.toolbar_title).text(context.getResources().getString(R.string.play_complete));
            query.id(R.id.pause).image(R.drawable.selector_play);
            // Pins the bar at its end, 1000 of 1000.
            seekBar.setProgress(1000);
            handler.removeMessages(UNLOGIN_CHANGE_RESOLUTION);
        } else {
            query.id(R.id.video_reco).visibility(View.GONE);
            contentView.setClickable(true);
            playerControl.setBackgroundColor(Color.TRANSPARENT);
            // A fade-out is queued, but hide() below hides at once and clears isShowing, so the
            // later message finds nothing to hide.
            handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_FADE_OUT), DefaultTimeout);
            if (fDemandWidget != null && fDemandWidget.isPlayComplete()) {
                fDemandWidget.onVideoPlayComplete(null, false, fromRePlay);
            }
            hide();
            if (!fromRePlay) {
                query.id(R.id.toolbar_title).text(mTitle);
            }
        }
    }

    /**
     * Toggles playback from the pause button. After completion it restarts from 0 without changing
     * status; otherwise status is updated before pausing or playing, so onClick can report the new
     * state.
     */
    private void doPauseResume() {
        if (status == STATUS_COMPLETED) {
            playComplete(false, false);
            videoView.seekTo(0);
            videoView.play();
        } else {
            if (videoView.isPlaying()) {
                if (!isFullScreen) {
                    MobclickAgent.onEvent(context, "record_video_details_playe_pause", "0");
                }
                query.id(R.id.pause).image(R.drawable.selector_play);
                statusChange(STATUS_PAUSE);
                videoView.pause();
            } else {
                if (!isFullScreen) {
                    MobclickAgent.onEvent(context, "record_video_details_playe_pause", "1");
                }
                query.id(R.id.pause).image(R.drawable.selector_pause);
                statusChange(STATUS_PLAYING);
                videoView.play();
            }
        }
    }

    /**
     * Static and shared by all instances; MyHandler reads it through isDragging() to stop
     * re-queuing progress updates during a drag.
     */
    private static boolean isDragging = false;

    /**
     * Only acts when hidden and the video is playing or preparing. timeout 0 leaves the controls
     * up until hidden explicitly; any other value queues MESSAGE_FADE_OUT after that many
     * milliseconds. In portrait it also starts the one-second progress polling.
     */
    private void show(int timeout) {
        if (!isShowing && videoView.isPlayOrPrepare()) {
            demandPayLayout.changeHintBottom(true);
            if (isFullScreen) {
                fDemandWidget.show();
            } else {
                query.id(R.id.player_control).visibility(View.VISIBLE);
                updatePausePlay();
                handler.sendEmptyMessage(MESSAGE_SHOW_PROGRESS);
            }
            handler.removeMessages(MESSAGE_FADE_OUT);
            if (timeout != 0) {
                handler.sendMessageDelayed(handler.obtainMessage(MESSAGE_FADE_OUT), timeout);
            }
            isShowing = true;
        }
    }

    // 设置屏幕尺寸
    public void setLandscape() {
        // layoutInDisplayCutoutMode exists from API 28; on notched screens the landscape window is
        // kept out of the cutout area.
        if (Build.VERSION.SDK_INT >= 28) {
            if (hasNotchScreen) {
                WindowManager.LayoutParams lp = ((Activity) getContext()).getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                ((Activity) getContext()).getWindow().setAttributes(lp);
            }
        }
        // Fills the parent; getLayoutParams must be non-null, so this needs the view to be
        // attached to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setPadding(0, 0, 0, 0);
        setLayoutParams(params);

    }

    /**
     * Updates the seek bar, the thin progress bar and both time labels from the current position.
     * Returns 0 without touching the UI while dragging, otherwise the current position.
     */
    private long setProgress() {
        if (isDragging)
            return 0;
        long position = videoView.getPosition();
        long duration = getDuration();
        if (duration != 0) {
            // Scales into the bar's 0..1000 range, e.g. position 30000 of duration 120000 gives
            // 250; multiplying by 1000L first keeps integer precision.
            long pos = 1000L * position / duration;
            if (seekBar != null) {
                if (duration > 0) {
                    seekBar.setProgress((int) pos);
                }
                if (videoView != null) {
                    // The buffered value is scaled by 10 into the same 0..1000 range, e.g. 40
                    // becomes 400.
                    int percent = videoView.getBufferedProgress();
                    seekBar.setSecondaryProgress(percent * 10);
                }
            }
            if (videoProgress != null) {
                videoProgress.setProgress((int) pos);
            }
        }
        // Labels update even when duration is 0, showing the raw position.
        query.id(R.id.time_current).text(DateUtils.generateTime(position));
        query.id(R.id.time).text(DateUtils.generateTime(getDuration()));
        return position;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Timber.d("playerConfigChange--->  %s", newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setLayoutNoLimits(false);
            int width = DisPlayUtil.getScreenWidth(activity);
            ViewGroup.LayoutParams params = getLayoutParams();
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.width = width;
            // Height from width at 16:9 using integer division, e.g. a 1080 px wide screen gives
            // 607 px.
            params.height = width * 9 / 16;
            setLayoutParams(params);
            requestLayout();
            query.id(R.id.player_control).visible();
            query.id(R.id.fplayer_control).gone();
            fDemandWidget.hideView();
            fDemandWidget.setFocusable(false);
            isFullScreen = false;
            videoProgress.setVisibility(VISIBLE);
            // Runs 100 ms later, after the layout change, to hide the full-screen widget and call
            // changeHintBottom(true).
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fDemandWidget.hide();
                    demandPayLayout.changeHintBottom(true);
                }
            }, 100);
            // Controls show for DefaultTimeout after returning to portrait.
            show(DefaultTimeout);
        } else {
            setLandscape();
            setLayoutNoLimits(true);
            query.id(R.id.player_control).gone();
            fDemandWidget.setVisibility(VISIBLE);
            // The widget gets the same video view and seek listener, so a drag in full screen goes
            // through the same newPosition and seek steps.
            fDemandWidget.setVieoView(videoView);
            fDemandWidget.setOnSeekBarChangeListener(mSeekListener);
            fDemandWidget.setFocusable(true);
            fDemandWidget.setProgress();
            isFullScreen = true;
            // After the layout settles: while playing, start with the widget hidden; otherwise
            // show the controls with no timeout so they stay up.
            getHandler().postDelayed(() -> {
                if (videoView.isPlayOrPrepare()) {
                    fDemandWidget.hide();
                    isShowing = false;
                } else {
                    show(0);
                    isShowing = true;
                }
                demandPayLayout.changeHintBottom(false);
            }, 100);
            videoProgress.setVisibility(GONE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * true lets the sensor pick either landscape side; false locks to the landscape side the
     * display has now, and leaves the orientation as it is for rotations 0 and 180.
     */
    public void setLandscapeSensor(boolean isLandscapeSensor) {
        if (isLandscapeSensor) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            if (activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_90) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (activity.getWindowManager().getDefaultDisplay().getRotation() == Surface.ROTATION_270) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }
    }

    public void setLayoutNoLimits(boolean layoutNoLimits) {
        // onConfigurationChanged passes true for landscape and false for portrait.
        VideoViewUtil.showNavigationBar(getContext(), layoutNoLimits);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pause) {
            doPauseResume();
            show(DefaultTimeout);
            mediaControlListener.onPauseClicked(status != STATUS_PAUSE, videoView.getPosition());
        } else if (id == R.id.full_screen) {
            toggleFullScreen();
        } else if (id == R.id.bt_load_fail_content) {
            QieBaseEventBus.post("PLAYER_CONTROL_15", Boolean.TRUE);
            mediaControlListener.onReloadVideo();
        } else if (id == R.id.toolbar_back) {
            activity.onBackPressed();
        }
    }

    public void toggleFullScreen() {

        // Either landscape returns to portrait. Any other orientation switches to landscape, and
        // then to sensor landscape so either landscape side is allowed.
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            MobclickAgent.onEvent(context, "record_video_details_playe_enlarge");
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setLandscapeSensor(true);
        }
    }

    /**
     * Saved for onResume, which seeks there only if it is positive.
     */
    public void setVideoPosition(int position) {
        currentPosition = position;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public boolean isprepared() {
        return videoView.isPlayOrPrepare();
    }

    /**
     * @return 得到当前播放器的时间
     */
    public long getCurrentPosition() {
        if (videoView != null) {
            return videoView.getPosition();
        }
        // -1 means there is no video view.
        return -1;
    }

    /**
     * Posts the path on PLAYER_CONTROL_27, leaves a finished screen and restores a saved error
     * position. For logged-in users it queues AUTO_CHANGE_RESOLUTION 6 s later when there is more
     * than one line and the configured resolution differs from the last line's. It reports the
     * previous session when a title is set, and only then starts a new play-time window.
     */
    public void sdeoPath(String path) {
        QieBaseEventBus.postActivity((Activity) getContext(), "PLAYER_CONTROL_27", path);
        if (status == STATUS_COMPLETED) {
            playComplete(false, false);
        }
        if (errorProgress != 0) {
            videoView.seekTo((int) errorProgress);
            errorProgress = 0;
        }
        // Any pending auto change from an earlier address is dropped before one may be queued
        // again.
        handler.removeMessages(AUTO_CHANGE_RESOLUTION);
        if (UserInfoManager.Companion.getInstance().isLogin()) {
            if (lines.size() > 1 && DemandPlayerConfig.Companion.getInstance().getDemand_resolution_state() != lines.get(lines.size() - 1).getClear()) {
                handler.sendEmptyMessageDelayed(AUTO_CHANGE_RESOLUTION, 6000);
            }
        }
        if (!TextUtils.isEmpty(mTitle))
            reportSensor();
        playTime = System.currentTimeMillis() / 1000;
        If_Finish = false;
    }

    /**
     * Sends the playVideo end event with durations in seconds: video length from
     * getVideo_time_num() / 1000, watch time as the full length when If_Finish is set or else
     * playPosition / 1000, and total time since playTime. Any exception, such as a missing data
     * field, is printed and the event is skipped.
     */
    public void reportSensor() {
        try {
            int playAllNums = data.getVideo_info().getVideo_time_num() / 1000;
            long Play_Duration = If_Finish ? playAllNums : playPosition / 1000;
            SensorsManager.trackEnd("playVideo", new SensorsManager.SensorsHelper()
                    .put("entranceSource", activity.getIntent().getStringExtra("entranceSource"))
                    .put("entrancePosition", activity.getIntent().getIntExtra("entrancePosition", -1))
                    .put("anchorID", data.getVideo_info().getUser_id())
                    .put("nickName", data.getVideo_info().getUser_info().getNickname())
                    .put("videoID", data.getVideo_info().getId())
                    .put("Video_Duration", playAllNums)
                    .put("Tag", data.getVideo_info().getTagArray())
                    .put("contentType", data.getCategory_info().getZh_name())
                    .put("contentTitle", mTitle)
                    .put("If_Finish", If_Finish)
                    .put("Play_Duration", Play_Duration)
                    .put("Play_All_Duration", (System.currentTimeMillis() / 1000) - playTime).mProperties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    public void start() {
        if (videoView != null) {
            videoView.play();
        }
    }

    /**
     * Saves the last positive position into playPosition for reportSensor before releasing the
     * view, then clears both handlers so no queued progress or fade message reaches a released
     * player.
     */
    public void release() {
        long duration = getCurrentPosition();
        if (duration > 0) {
            playPosition = duration;
        }
        videoView.release();
        payHandler.removeCallbacksAndMessages(null);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Only pauses; the video view is not released.
     */
    public void stop() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    /**
     * For a paid video that has not been bought (is_pay 1, is_buy 0) the length comes from
     * video_time in data instead of the view, so the bar and labels use that length; with no video
     * view it is 0.
     */
    public int getDuration() {
        if (videoView == null) {
            return 0;
        }
        if (data != null && data.getVideo_info() != null && data.getVideo_info().getIs_pay() == 1 && data.getVideo_info().getIs_buy() == 0) {
            return Integer.valueOf(data.getVideo_info().getVideo_time());
        } else {
            return videoView.getDuration();
        }
    }

    /**
     * 设置播放器控制栏上关注状态
     *
     * @param isFollow 是否关注状态
     */
    public void setFollowState(boolean isFollow) {
        fDemandWidget.setFollowState(isFollow);
    }

    private void showVideoLoading() {
    }

    /**
     * Resumes only when status is STATUS_PLAYING, so a user pause outlasts the activity pause; the
     * saved position is used once and then cleared to -1.
     */
    public void onResume() {
        // 恢复上次的播放位置
        if (status == STATUS_PLAYING) {
            if (currentPosition > 0) {
                videoView.seekTo(currentPosition);
                currentPosition = -1;
            }
            videoView.play();
        }
    }

    public void onPause() {
        // Saves the position only when status is playing, which pairs with the check in onResume.
        if (videoView != null && status == STATUS_PLAYING) {
            videoView.pause();
            currentPosition = videoView.getPosition();
        }
    }

    /**
     * Keeps only a weak reference to the video view, so queued messages do not hold on to it.
     */
    public static class PayHandler extends Handler {

        private WeakReference<PlayerVideoView> playerWeakReference;

        public PayHandler(PlayerVideoView player) {
            playerWeakReference = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {

        }
    }

    /**
     * Also hides the load-failure layout and passes the listener to the full-screen widget.
     */
    public void setMediaControlListener(MediaControllerListener mediaControlListener) {
        this.mediaControlListener = mediaControlListener;
        query.id(R.id.load_fail_layout).gone();
        fDemandWidget.setMediaControllerListener(mediaControlListener);
    }

    /**
     * mTitle is also what playComplete restores and what sdeoPath checks before reporting.
     */
    public void setTitle(String title) {
        fDemandWidget.setTitle(title);
        mTitle = title;
        query.id(R.id.toolbar_title).text(title);
    }

    public void hideRight() {
        fDemandWidget.hideRight();
    }

    /**
     * Clears currentPosition so onResume does not seek within the newly loading video.
     */
    public void onVideoLoading() {
        PlayerActivityControl.post("PLAYER_CONTROL_15", Boolean.TRUE, "视频正在加载中...");
        PlayerActivityControl.post("PLAYER_CONTROL_18");
        query.id(R.id.load_fail_layout).visibility(View.GONE);
        currentPosition = -1;
    }

    /**
     * Returns true when the press is consumed in landscape: it closes the right panel, or returns
     * to portrait, or while locked shows a toast and the widget for 3 s. Returns false in portrait
     * or without a widget, leaving the press to the caller.
     */
    public boolean onBackPressed() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            if (fDemandWidget != null) {
                if (fDemandWidget.isRightWidgetShow()) {
                    fDemandWidget.hideRight();
                    fDemandWidget.show();
                    isShowing = false;
                } else {
                    if (!fDemandWidget.isLocked()) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else {
                        ToastUtils.getInstance().toast("请先解除屏幕锁定");
                        fDemandWidget.show(3000);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works out the orientation from display rotation plus the real width and height, so it holds
     * for devices whose natural orientation is portrait or landscape; e.g. rotation 90 with
     * 1920x1080 pixels takes the first branch and gives SCREEN_ORIENTATION_LANDSCAPE.
     */
    private int getScreenOrientation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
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
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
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
     * mVideoId is the id sent with the recommendation request in loadVideoReco.
     */
    public void setVideoId(String videoId) {
        Log.e("video_info", "setVideoId:" + videoId);
        mVideoId = videoId;
        fDemandWidget.setVideoId(videoId);
    }

    /**
     * Line picks in the widget go to the two-argument setLine, which stores the current position
     * minus 5000 instead of seeking.
     */
    public void setLines(List<VideoLinesbean> lines) {
        this.lines = lines;
        fDemandWidget.setLineBeans(lines);
        fDemandWidget.setOnDemandLineChangeListener(new DemandLineListAdapter.OnDemandLineChangeListener() {
            @Override
            public void onDemandLineChanged(String source, String definition) {
                setLine(source, definition);
            }
        });
    }

    /**
     * Switches to a line at an explicit position: leaves a finished screen (playing from 100),
     * closes the right panel, seeks to position, keeps it as the restore point and posts the new
     * source on PLAYER_CONTROL_27.
     */
    public void setLine(String source, String definition, int position) {
        Log.e("demand_info", "setLine:" + source + ", " + position);
        if (status == STATUS_COMPLETED) {
            playComplete(false, false);
            videoView.seekTo(100);
            videoView.play();
        }
        fDemandWidget.hideRight();
        fDemandWidget.setDefinition(definition);
        videoView.seekTo(position);
        currentPosition = position;
        QieBaseEventBus.postActivity((Activity) getContext(), "PLAYER_CONTROL_27", source);
        if (!UserInfoManager.Companion.getInstance().isLogin() && lines.size() > 1) {
            hasChangeLoginResolution = -1;
        }
    }

    public void setLine(String source, String definition) {
        if (status == STATUS_COMPLETED) {
            playComplete(false, false);
            videoView.seekTo(100);
            videoView.play();
        }
        fDemandWidget.hideRight();
        fDemandWidget.setDefinition(definition);
        // Restore point is 5000 before the current position, e.g. 65000 becomes 60000; below 5000
        // it is not positive, so onResume will not seek.
        currentPosition = videoView.getPosition() - 5000;
        QieBaseEventBus.postActivity((Activity) getContext(), "PLAYER_CONTROL_27", source);
        if (!UserInfoManager.Companion.getInstance().isLogin() && lines.size() > 1) {
            hasChangeLoginResolution = -1;
        }
    }

    /**
     * Requests similar videos for mVideoId. On success it fills the first recommendation view, and
     * the second when there is a second result, then passes the whole list to the widget; both
     * steps need data to be set. On failure the recommendation area is hidden.
     */
    private void loadVideoReco() {
        QieNetClient.getIns().put("video_id", mVideoId).POST("api/video_app/get_flash_similar_list", new QieEasyListener<List<DemandRecoBean>>() {
            @Override
            public void onQieSuccess(@NotNull QieResult<List<DemandRecoBean>> qieResult) {
                if (data != null && !qieResult.getData().isEmpty()) {
                    RecoVideoView recoVideoView1 = contentView.findViewById(R.id.reco_video_1);
                    recoVideoView1.setRecoBean(qieResult.getData().get(0));
                    recoVideoView1.setOnClickListener(getRecoVideoClickedListener(qieResult.getData().get(0), 1));
                    if (qieResult.getData().size() > 1) {
                        RecoVideoView recoVideoView2 = contentView.findViewById(R.id.reco_video_2);
                        recoVideoView2.setRecoBean(qieResult.getData().get(1));
                        recoVideoView2.setOnClickListener(getRecoVideoClickedListener(qieResult.getData().get(1), 2));
                    }
                }
                if (data != null && fDemandWidget != null) {
                    fDemandWidget.onVideoPlayComplete(qieResult.getData(), true, false);
                }
            }

            @Override
            public void onFailure(@NotNull QieResult<List<DemandRecoBean>> qieResult) {
                query.id(R.id.video_reco).gone();
            }
        });
    }

    /**
     * Does nothing with no listener or an empty video type; any type other than "2" leaves the
     * finished screen and asks the listener to switch to the recommended video's id.
     */
    private View.OnClickListener getRecoVideoClickedListener(DemandRecoBean bean, int position) {
        return new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaControlListener != null && !TextUtils.isEmpty(bean.getVideo_type())) {
                    // video type "2" opens the live room instead of another video
                    if (TextUtils.equals(bean.getVideo_type(), "2")) {
                        MobclickAgent.onEvent(context, "video_room_recommend_video_click");
                        Bundle bundle = new Bundle();
                        bundle.putString("roomId", bean.getRoom_id());
                        ARouterNavigationManager.Companion.getInstance().goToPlayerActivity(bean.getRoom_id(), bean.getShow_style(), "视频推荐", position, null);
                        activity.finish();
                    } else {
                        playComplete(false, true);
                        mediaControlListener.onVideochange(bean.getId());
                    }
                }
            }
        };
    }

    /**
     * After completion in full screen, brings the widget back when the share window closes.
     */
    public void onShareWindowDismiss() {
        if (status == STATUS_COMPLETED) {
            if (isFullScreen) {
                if (fDemandWidget != null) {
                    fDemandWidget.show();
                }
            }
        }
    }

    /**
     * The only writer of status. Entering STATUS_COMPLETED stops progress polling, shows a toast
     * and the finished screen, and for a bought video with a pay list posts the next entry as a
     * VideoSelectEvent.
     */
    private void statusChange(int newStatus) {
        this.status = newStatus;
        if (status == STATUS_COMPLETED) {
            handler.removeMessages(MESSAGE_SHOW_PROGRESS);
            ToastUtils.getInstance().toast("播放完成");
            playComplete(true, false);

            if (data != null && data.getVideo_info().getIs_buy() == 1 && data.getVideo_info().getPay_video_list() != null && !data.getVideo_info().getPay_video_list().isEmpty()) {
                // If the current id is not in the list, index 0 is kept, so the next entry is
                // index 1, or 0 for a one-entry list.
                int currentIndex = 0;
                for (int i = 0; i < data.getVideo_info().getPay_video_list().size(); i++) {
                    if (TextUtils.equals(data.getVideo_info().getPay_video_list().get(i).getVideo_id(), data.getVideo_info().getId())) {
                        currentIndex = i;
                        break;
                    }
                }
                // Wraps to the start, e.g. the last of 4 entries (index 3) gives (3 + 1) % 4 = 0.
                int next = (currentIndex + 1) % data.getVideo_info().getPay_video_list().size();
                EventBus.getDefault().post(new VideoSelectEvent(data.getVideo_info().getPay_video_list().get(next)));
            }
        }
    }

    /**
     * Holds the player weakly so pending messages do not keep a detached player alive; messages
     * that arrive after it is collected are dropped.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<DemandPlayer> mPlayer;
        private boolean hasCloseResolution = false;

        public MyHandler(DemandPlayer player) {
            mPlayer = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            DemandPlayer player = mPlayer.get();
            if (player == null) {
                // player has been garbage collected
                return;
            }
            switch (msg.what) {
                case MESSAGE_FADE_OUT:
                    hidePlayerControls(player);
                    break;
                // Each run refreshes progress and queues itself again 1 s later; the chain stops
                // during a drag and is restarted by onStopTrackingTouch or by show() in portrait.
                case MESSAGE_SHOW_PROGRESS:
                    refreshProgress(player);
                    if (!isDragging()) {
                        msg = obtainMessage(MESSAGE_SHOW_PROGRESS);
                        sendMessageDelayed(msg, 1000);
                        refreshPausePlay(player);
                    }
                    break;
                // Increments loadingTime and queues a follow-up message one second later.
                case MESSAGE_LOADING:
                    player.loadingTime++;
                    Message loadingMsg = player.handler.obtainMessage();
                    player.handler.sendMessageDelayed(loadingMsg, 1000);
                    break;
            }
        }
    }

    /**
     * These static helpers give code holding a player reference, such as the static MyHandler,
     * access to private state and methods.
     */
    public static void hidePlayerControls(DemandPlayer player) {
        player.hide();
    }

    public static long refreshProgress(DemandPlayer player) {
        return player.setProgress();
    }

    public static void refreshPausePlay(DemandPlayer player) {
        player.updatePausePlay();
    }

    public static int getLoadingTime(DemandPlayer player) {
        return player.loadingTime;
    }

    /**
     * 恢复播放初始状态
     */
    public void seek0() {
        if (videoView != null) {
            videoView.seekTo(0);
        }
    }

    public static boolean isDragging() {
        return isDragging;
    }

    public static void setDragging(boolean dragging) {
        isDragging = dragging;
    }

    public static int getStatusCompleted(DemandPlayer player) {
        return player.STATUS_COMPLETED;
    }

    public static Activity getActivity(DemandPlayer player) {
        return player.activity;
    }

    public static AudioManager getAudioManager(DemandPlayer player) {
        return player.audioManager;
    }

    public static View getContentView(DemandPlayer player) {
        return player.contentView;
    }

    public static Context getPlayerContext(DemandPlayer player) {
        return player.context;
    }

    public static VideoDetailbean getData(DemandPlayer player) {
        return player.data;
    }

    public static int getNewPosition(DemandPlayer player) {
        return player.newPosition;
    }

    public static Query getQuery(DemandPlayer player) {
        return player.query;
    }

    public static int getStatus(DemandPlayer player) {
        return player.status;
    }

    public static void setIfFinish(DemandPlayer player, boolean isFinish) {
        player.If_Finish = isFinish;
    }

    public static boolean isShowing(DemandPlayer player) {
        return player.isShowing;
    }

    /**
     * Changing isShowing directly changes whether the next show or hide call acts.
     */
    public static void setShowing(DemandPlayer player, boolean isShowing) {
        player.isShowing = isShowing;
    }

    public static void setLoadingTime(DemandPlayer player, int loadingTime) {
        player.loadingTime = loadingTime;
    }

    public static MediaControllerListener getMediaControlListener(DemandPlayer player) {
        return player.mediaControlListener;
    }

    public static Handler getPlayerHandler(DemandPlayer player) {
        return player.handler;
    }

    public static void setNewPosition(DemandPlayer player, int newPosition) {
        player.newPosition = newPosition;
    }

    public static void invokePlayComplete(DemandPlayer player, boolean playRobit, boolean fromRePlay) {
        player.playComplete(playRobit, fromRePlay);
    }

    public static DemandPayLayout getDemandPayLayout(DemandPlayer player) {
        return player.demandPayLayout;
    }

    /**
     * Same rules as show(): timeout 0 means no auto-hide.
     */
    public static void showWithTimeout(DemandPlayer player, int timeout) {
        player.show(timeout);
    }

    /**
     * Goes through statusChange, so passing the completed status brings up the finished screen and
     * the next-video logic.
     */
    public static void changeStatus(DemandPlayer player, int newSatus) {
        player.statusChange(newSatus);
    }

    public static View.OnClickListener getRecoClickListener(DemandPlayer player, DemandRecoBean recoBean, int position) {
        return player.getRecoVideoClickedListener(recoBean, position);
    }

    /**
     * Observes two events for the activity's lifecycle: PLAYER_CONTROL_16 carries a load result
     * (true plus a message at index 1 means failure), and PLAYER_CONTROL_28 marks playback
     * finished.
     */
    private void initPlayer() {
        QieBaseEventBus.observe((LifecycleOwner) context, new EventObserver() {
            @Override
            @EventObserve({"PLAYER_CONTROL_16", "PLAYER_CONTROL_28"})
            public void onReceive(String key, Object args) {
                if (key == "PLAYER_CONTROL_16") {
                    if ((Boolean) getAt(args, 0)) {
                        QieBaseEventBus.post("PLAYER_CONTROL_15", Boolean.FALSE);
                        QieBaseEventBus.post("PLAYER_CONTROL_20", Boolean.FALSE);
                        //地址加载失败的mediacontrol
                        showError(true, (String) getAt(args, 1));
                    } else {
                        //加载成功的mediacontrol
                        showError(false, null);
                    }
                } else {
                    // If_Finish is set first, so a later reportSensor counts the full video
                    // length.
                    setIfFinish(DemandPlayer.this, true);
                    changeStatus(DemandPlayer.this, getStatusCompleted(DemandPlayer.this));
                }
            }
        });
    }

    /**
     * Failure shows the retry layout; success hides it.
     */
    public void showError(boolean isError, String msg) {
        if (isError) {
            showLoadFail();
        } else {
            query.id(R.id.load_fail_layout).visibility(View.GONE);
        }
    }

    public void showLoadFail() {
        // Posts PLAYER_CONTROL_15 with false, the same key posted with true while loading.
        QieBaseEventBus.post("PLAYER_CONTROL_15", Boolean.FALSE);
        query.id(R.id.load_fail_layout).visibility(View.VISIBLE);
    }

}
