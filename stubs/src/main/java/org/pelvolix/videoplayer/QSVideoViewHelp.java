package org.pelvolix.videoplayer;

// Stand-in for the QSVideoView-style video view library's view with controls (more in the class comment).

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for the QSVideoView-style video view library: the video view with controls. The
 * subclass's layout (getLayoutId) is inflated into controlContainer; the standard controls (start,
 * back, bottom bar with time, seek bar, sound and fullscreen, a thin progress bar and the buffering
 * speed text) are built here. Touches give the control toggle, double tap, and in fullscreen the
 * progress, brightness and volume slides, each shown through the subclass's dialogs.
 */
public class QSVideoViewHelp extends QSVideoView implements HandleTouchEvent.GestureEvent {
    private static final int DISMISS_CONTROL_DELAY = 3000;

    protected FrameLayout controlContainer;
    protected ImageView startButton, fullscreenButton, soundButton;
    protected View backView;
    protected LinearLayout bottomBar;
    protected SeekBar seekBar;
    protected TextView currentTimeTextView, totalTimeTextView;
    protected ProgressBar progressBar;
    protected TextView progress_tv;
    /** Keep the thin progress bar when the controls are hidden. */
    protected boolean isShowProgressBar;
    protected HandleTouchEvent handleTouchEvent;
    private boolean controlShown;
    private int gestureStartPosition, gestureDelta, gestureStartVolume;
    private float gestureStartBrightness;

    private final Runnable dismissControlTask = () -> {
        if (currentState == 2) {
            controlShown = false;
            dismissControlView(currentState, currentMode);
        }
    };

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (currentState == 2) {
                postDelayed(this, 1000);
            }
        }
    };

    public QSVideoViewHelp(Context context) {
        this(context, null);
    }

    public QSVideoViewHelp(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QSVideoViewHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The subclass's control layout, inflated into controlContainer; 0 for none. */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        controlContainer = new FrameLayout(context);
        videoView.addView(controlContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), controlContainer, true);
        }
        int dp40 = VideoViewUtil.dp2px(context, 40);

        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> clickPlay());
        controlContainer.addView(startButton, new LayoutParams(dp40 + dp40 / 2, dp40 + dp40 / 2, Gravity.CENTER));

        progress_tv = new TextView(context);
        progress_tv.setTextColor(Color.WHITE);
        LayoutParams speedParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        speedParams.topMargin = dp40;
        controlContainer.addView(progress_tv, speedParams);

        backView = new ImageView(context);
        ((ImageView) backView).setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        backView.setOnClickListener(v -> {
            if (!onBackPressed()) {
                Activity activity = VideoViewUtil.scanForActivity(getContext());
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        controlContainer.addView(backView, new LayoutParams(dp40, dp40, Gravity.TOP | Gravity.START));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        currentTimeTextView = new TextView(context);
        currentTimeTextView.setTextColor(Color.WHITE);
        totalTimeTextView = new TextView(context);
        totalTimeTextView.setTextColor(Color.WHITE);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                removeCallbacks(dismissControlTask);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekTo((int) ((long) getDuration() * bar.getProgress() / 100));
                startDismissControlViewTimer();
            }
        });
        soundButton = new ImageView(context);
        soundButton.setOnClickListener(v -> mute());
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreenButton.setOnClickListener(v -> clickFull());
        bottomBar.addView(currentTimeTextView);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bottomBar.addView(totalTimeTextView);
        bottomBar.addView(soundButton, new LinearLayout.LayoutParams(dp40, dp40));
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(dp40, dp40));
        controlContainer.addView(bottomBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp40, Gravity.BOTTOM));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        controlContainer.addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, VideoViewUtil.dp2px(context, 2), Gravity.BOTTOM));
        progressBar.setVisibility(INVISIBLE);

        handleTouchEvent = new HandleTouchEvent(this);
        // in fullscreen videoView sits in the activity, away from this view's touches
        videoView.setOnTouchListener((v, event) -> currentMode == 101 && handleTouchEvent.handleEvent(v, event));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouchEvent.handleEvent(this, event) || super.onTouchEvent(event);
    }

    @Override
    protected void setUIWithStateAndMode(int state, int mode) {
        super.setUIWithStateAndMode(state, mode);
        removeCallbacks(progressTask);
        updateProgress();
        if (state == 2) {
            post(progressTask);
            startDismissControlViewTimer();
        } else {
            removeCallbacks(dismissControlTask);
            controlShown = true;
        }
    }

    @Override
    protected void changeUiWithStateAndMode(int state, int mode) {
        startButton.setImageResource(state == 2 ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        startButton.setVisibility(state == 1 ? INVISIBLE : VISIBLE);
        bottomBar.setVisibility(state == 2 || state == 4 ? VISIBLE : INVISIBLE);
        soundButton.setImageResource(isSoundOn ? android.R.drawable.ic_lock_silent_mode_off : android.R.drawable.ic_lock_silent_mode);
    }

    /** Hides the controls, after a while of playing or on a tap. */
    protected void dismissControlView(int state, int mode) {
        bottomBar.setVisibility(INVISIBLE);
        if (isShowProgressBar) {
            progressBar.setVisibility(VISIBLE);
        }
    }

    /** The controls are shown: hide them after a while of playing. */
    protected void startDismissControlViewTimer() {
        controlShown = true;
        removeCallbacks(dismissControlTask);
        postDelayed(dismissControlTask, DISMISS_CONTROL_DELAY);
    }

    private void updateProgress() {
        int position = getPosition();
        int duration = getDuration();
        int percent = duration > 0 ? (int) ((long) position * 100 / duration) : 0;
        seekBar.setProgress(percent);
        progressBar.setProgress(percent);
        currentTimeTextView.setText(VideoViewUtil.stringForTime(position));
        totalTimeTextView.setText(VideoViewUtil.stringForTime(duration));
    }

    protected void doubleClick() {
    }

    // the slide dialogs: true when shown, and only then is the change applied

    protected boolean showProgressDialog(int deltaX, int seekTimePosition, int totalTimeDuration) {
        return false;
    }

    protected boolean dismissProgressDialog() {
        return false;
    }

    protected boolean showVolumeDialog(int volume, int maxVolume) {
        return false;
    }

    protected boolean dismissVolumeDialog() {
        return false;
    }

    protected boolean showBrightnessDialog(int brightness, int maxBrightness) {
        return false;
    }

    protected boolean dismissBrightnessDialog() {
        return false;
    }

    @Override
    public void onGestureBegin(int type) {
        Activity activity = VideoViewUtil.scanForActivity(getContext());
        if (type == 1) {
            gestureStartPosition = getPosition();
            gestureDelta = 0;
        } else if (type == 2 && activity != null) {
            float brightness = activity.getWindow().getAttributes().screenBrightness;
            gestureStartBrightness = brightness < 0 ? 0.5f : brightness;
        } else if (type == 3) {
            gestureStartVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
    }

    @Override
    public void onGestureChange(int type, float percent) {
        if (currentMode != 101) {
            return;
        }
        if (type == 1) {
            int duration = getDuration();
            if (duration > 0 && (currentState == 2 || currentState == 4)) {
                int target = Math.max(0, Math.min(duration, gestureStartPosition + (int) (percent * duration)));
                gestureDelta = target - gestureStartPosition;
                showProgressDialog(gestureDelta, gestureStartPosition, duration);
            }
        } else if (type == 2) {
            Activity activity = VideoViewUtil.scanForActivity(getContext());
            float brightness = Math.max(0.01f, Math.min(1f, gestureStartBrightness + percent));
            if (activity != null && showBrightnessDialog((int) (brightness * 100), 100)) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.screenBrightness = brightness;
                activity.getWindow().setAttributes(params);
            }
        } else if (type == 3) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = Math.max(0, Math.min(max, gestureStartVolume + (int) (percent * max)));
            if (showVolumeDialog(volume, max)) {
                mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
            }
        }
    }

    @Override
    public void onGestureEnd(int type, float percent) {
        switch (type) {
            case 1:
                if (dismissProgressDialog() && gestureDelta != 0) {
                    seekTo(gestureStartPosition + gestureDelta);
                }
                gestureDelta = 0;
                break;
            case 2:
                dismissBrightnessDialog();
                break;
            case 3:
                dismissVolumeDialog();
                break;
            case 4:
                if (controlShown && currentState == 2) {
                    removeCallbacks(dismissControlTask);
                    controlShown = false;
                    dismissControlView(currentState, currentMode);
                } else {
                    // the bar dismissControlView hid comes back, as a subclass's changeUi leaves it be
                    if (currentState == 2 || currentState == 4) {
                        bottomBar.setVisibility(VISIBLE);
                    }
                    changeUiWithStateAndMode(currentState, currentMode);
                    startDismissControlViewTimer();
                }
                break;
            case 5:
                doubleClick();
                break;
        }
    }
}
