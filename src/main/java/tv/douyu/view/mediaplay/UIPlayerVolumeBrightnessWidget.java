/*
 * Turns drag gestures over a video player into volume, brightness and seek changes, and shows a
 * percentage or time hint in an overlay while the drag lasts. The host passes touches to
 * touchEvent, where a GestureDetector's scroll callback picks one mode per drag from the first
 * movement and the touch-down position. Each later scroll recomputes the result from the total
 * displacement since touch-down, applied to a value captured at the start of the drag. On up or
 * cancel, endGesture clears those captured values, performs any pending seek and hides the overlay
 * half a second later. Taps and double taps go to an optional listener, and volume and brightness
 * can be loaded from or stored into a Config.
 */
package tv.douyu.view.mediaplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import com.evmeto.player.widget.DYVideoView;
import com.tencent.tv.qie.R;
import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.umeng.analytics.MobclickAgent;

import tv.douyu.control.api.Config;

public class UIPlayerVolumeBrightnessWidget extends FrameLayout {

    private static final String TAG = "ZC_UIPlayerVolumeBrightnessWidget";
    /**
     * Message code that hides the overlay; endGesture posts it with the literal 100, so the two
     * must stay equal.
     */
    private static final int HIDE_DELAY_MSG = 100;
    private Activity activity;
    private View contentView, overlayView;
    /**
     * The longer and shorter real screen sides, independent of orientation: touch-down x is
     * compared with thirds of maxSide, and vertical drags are scaled by minSide.
     */
    private int maxSide, minSide;
    private AudioManager audioManager;
    /**
     * Kept as a float so that toVolume / maxVolume in onVolumeSlide yields a fraction rather than
     * integer division.
     */
    private float maxVolume;
    private GestureDetector gestureDetector;
    private GestureListener gestureListener;
    private boolean scrollDisabled;
    private ImageView operationBgView, operationFullView, operationPercentView;
    private LinearLayout volumeBrightnessView, progressHintView;
    private TextView progressLogoView, timeNowView, totalTimeView, moveTimeView;
    private TextView infoView;
    /**
     * -1 means no volume has been captured for the current drag; onVolumeSlide reads it on the
     * first scroll and endGesture resets it.
     */
    private int startVolume = -1;
    private int initialVolume;
    private float startBrightness = -1.0f;
    private Context context;
    private boolean activeSettingActivity;
    /**
     * Enables horizontal seeking and the analytics events; when it is false, a horizontal drag
     * sets the seeking mode and then does nothing.
     */
    private boolean demandStyle = false;
    private MediaController.MediaPlayerControl mediaPlayer;
    private DYVideoView videoView;
    /**
     * A no-argument Handler uses the looper of the thread that constructs the widget.
     */
    private Handler hideHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_DELAY_MSG:
                    overlayView.setVisibility(GONE);
                    break;
            }
        }
    };

    public UIPlayerVolumeBrightnessWidget(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public UIPlayerVolumeBrightnessWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public UIPlayerVolumeBrightnessWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public void setActiveSettingActivity(boolean activeSettingActivity) {
        this.activeSettingActivity = activeSettingActivity;
    }

    private void initViews() {
        // Throws ClassCastException when the widget is built with a context that is not an
        // Activity.
        activity = (Activity) getContext();
        contentView = LayoutInflater.from(activity).inflate(R.layout.view_player_volume_brightness_widget, null);
        addView(contentView);
        Point point = new Point();
        point.x = DeviceUtils.getRealWidth(getContext());
        point.y = DeviceUtils.getRealHeight(getContext());
        // For example, 1080x1920 and 1920x1080 both give maxSide 1920 and minSide 1080.
        if (point.y > point.x) {
            maxSide = point.y;
            minSide = point.x;
        } else {
            maxSide = point.x;
            minSide = point.y;
        }
        // The overlay is the widget itself, which stays hidden until the first slide makes it
        // visible.
        overlayView = this;
        overlayView.setVisibility(View.GONE);
        operationBgView = (ImageView) contentView.findViewById(R.id.videoview_operation_bg);
        operationFullView = (ImageView) contentView.findViewById(R.id.videoview_operation_full);
        operationPercentView = (ImageView) contentView.findViewById(R.id.videoview_operation_percent);
        volumeBrightnessView = (LinearLayout) contentView.findViewById(R.id.volume_brightness);
        progressLogoView = (TextView) contentView.findViewById(R.id.progress_hint_logo);
        timeNowView = (TextView) contentView.findViewById(R.id.time_now);
        totalTimeView = (TextView) contentView.findViewById(R.id.time_totle);
        moveTimeView = (TextView) contentView.findViewById(R.id.time_move);
        progressHintView = (LinearLayout) contentView.findViewById(R.id.progress_hint);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        gestureDetector = new GestureDetector(SoraApplication.getInstance(), new MyGestureDetector());
        // Looked up on the widget after contentView has been added, so the search reaches the
        // inflated layout.
        infoView = (TextView) findViewById(R.id.videoview_info);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    public void initShow(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }

    public void initConfig(Config config) {
        // A negative saved volume means nothing was stored, so the current stream level is kept.
        initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int volume = (int) config.getmVolume();
        if (volume < 0) {
            volume = initialVolume;
        }
        setStreamVolume(volume);
    }

    public void saveVolumeBrightConfig(Config config) {
        config.setmVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The window's brightness override is stored as it is, which may be negative when no
        // override is set.
        config.setmScreenLight(activity.getWindow().getAttributes().screenBrightness);
        config.saveConfig();
    }

    public boolean touchEvent(MotionEvent event) {
        boolean result = false;
        // endGesture runs only for up or cancel events that the detector did not report as
        // handled.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            result = true;
        } else {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    endGesture();
                    break;
            }
        }
        return result;
    }

    public void endGesture() {
        startVolume = -1;
        startBrightness = -1f;
        // A seek is applied once, on release, to every player handle that has been set.
        if (gestureMode == IS_SEEKING && demandStyle) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(seekTarget);
            }
            if (videoView != null) {
                videoView.seekTo(seekTarget);
            }
        }
        gestureMode = -1;
        // Removing the pending message first restarts the 500 ms delay, so back-to-back gestures
        // keep the overlay up until 500 ms after the last one.
        hideHandler.removeMessages(100);
        hideHandler.sendEmptyMessageDelayed(100, 500);
    }

    // -1 until a scroll decides which of the modes below applies
    int gestureMode = -1;
    private static final int IS_VOLUME = 0;
    private static final int IS_BRIGHTTNESS = 1;
    private static final int IS_SEEKING = 2;

    private void onVolumeSlide(final float percent) {
        progressHintView.setVisibility(View.GONE);
        volumeBrightnessView.setVisibility(View.VISIBLE);

        if (startVolume < 0) {
            startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (startVolume < 0){
                startVolume = 0;
            }
        }
        operationBgView.setImageResource(R.drawable.vol);
        overlayView.setVisibility(View.VISIBLE);
        // percent is the upward drag as a fraction of minSide. With maxVolume 15, startVolume 5
        // and percent 0.4: 6 + 5 = 11. With percent -0.5: -7 + 5 = -2, clamped to 0. The cast
        // truncates toward zero.
        int toVolume = (int) (percent * maxVolume) + startVolume;
        if (toVolume > maxVolume) {
            toVolume = (int) maxVolume;
        } else if (toVolume < 0) {
            toVolume = 0;
        }
        setStreamVolume(toVolume);

        // Share of the maximum, truncated; 11 / 15 gives 73.
        int i = (int) (toVolume / maxVolume * 100);
        if (i == 0) {
            // At zero percent the mute icon and a text label replace the number.
            operationBgView.setImageResource(R.drawable.mute);

            infoView.setText("静音");
        } else {
            infoView.setText(i + "%");
        }

        if (demandStyle) {
            MobclickAgent.onEvent(context, "record_video_playe_volume_finger", "" + toVolume);
        }
    }

    /**
     * Clamps to 0..maxVolume; flag 0 sets the level without showing the system volume panel.
     */
    public void setStreamVolume(int toVolume) {
        if (toVolume > maxVolume) {
            toVolume = (int) maxVolume;
        } else if (toVolume < 0) {
            toVolume = 0;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, toVolume, 0);
    }

    int seekStart;
    int currentPosition;
    int seekTarget;

    private void onSeekSlide(int status) {
        progressHintView.setVisibility(View.VISIBLE);
        volumeBrightnessView.setVisibility(View.GONE);
        overlayView.setVisibility(View.VISIBLE);
        // status is the horizontal pixel distance since touch-down; a positive value means
        // forward.
        if (status > 0) {
            progressLogoView.setText(">>");
        } else {
            progressLogoView.setText("<<");
        }
        int totalDuration = 0;
        if (mediaPlayer != null) {
            totalDuration = mediaPlayer.getDuration();
            currentPosition = mediaPlayer.getCurrentPosition();
        }
        // Read after mediaPlayer, so when both are set the videoView values win.
        if (videoView != null) {
            totalDuration = videoView.getDuration();
            currentPosition = videoView.getCurrentPosition();
        }
        // a full screen width of swipe seeks two minutes
        float cent = (float) status / DisPlayUtil.getScreenWidth(getContext());
        Log.i("gesture_info", currentPosition + " " + cent + " " + (cent * (60 * 2 * 1000)) + " " + totalDuration);
        // On a 1080 px wide screen, a 540 px drag gives cent 0.5, so the target is 60000 ms past
        // the current position.
        seekTarget = (int) (currentPosition + cent * (60 * 2 * 1000));
        // Targets below zero become 0. The upper bound is checked only through videoView, and it
        // lands 500 ms before the end.
        if (seekTarget < 0) {
            seekTarget = 0;
        } else if (videoView != null && seekTarget >= videoView.getDuration()) {
            seekTarget = videoView.getDuration() - 500;
        }

        String currentTime = DateUtils.getVideoTime(seekTarget);
        String totalTime = DateUtils.getVideoTime(totalDuration);
        timeNowView.setText(currentTime);
        totalTimeView.setText(totalTime);

        // Whole seconds, truncated. Negative values already carry their minus sign; positive
        // values get a plus sign and a seconds suffix.
        String moveTime = "" + ((int) ((cent * (60 * 2 * 1000)) / 1000));
        if (status > 0) {
            moveTimeView.setText("+" + moveTime + "秒");
        } else {
            moveTimeView.setText(moveTime);
        }
    }

    private void onBrightnessSlide(float percent) {
        progressHintView.setVisibility(View.GONE);
        volumeBrightnessView.setVisibility(View.VISIBLE);

        // Captured once per drag. A non-positive reading, including no override, starts from 0.5;
        // a tiny positive one is raised to 0.01.
        if (startBrightness < 0) {
            startBrightness = DisPlayUtil.getScreenBrightness(context);
            if (startBrightness <= 0.00f) {
                startBrightness = 0.50f;
            } else if (startBrightness < 0.01f) {
                startBrightness = 0.01f;
            }
        }
        operationBgView.setImageResource(R.drawable.brightness);
        overlayView.setVisibility(VISIBLE);
        // For example, start 0.5 with a 270 px upward drag on a 1080 px short side adds 0.25,
        // giving 0.75 and showing 75%. The result is kept between 0.01 and 1.
        float brightnesstemp = startBrightness + percent;
        if (brightnesstemp <= 0.0f) {
            brightnesstemp = 0.01f;
        } else if (brightnesstemp > 1.0f) {
            brightnesstemp = 1.0f;
        }
        DisPlayUtil.setScreenBrightness(activity, brightnesstemp);

        if (demandStyle) {
            MobclickAgent.onEvent(context, "record_video_playe_bright_finger", "" + brightnesstemp);
        }
        int i = (int) (brightnesstemp * 100);
        infoView.setText(i + "%");

    }

    public void setDemandStyle(boolean demandStyle) {
        this.demandStyle = demandStyle;
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl controller) {
        this.mediaPlayer = controller;
    }

    public void setVideoView(DYVideoView videoView) {
        this.videoView = videoView;
    }

    /**
     * Routes the detector's tap and scroll callbacks to the listener or to the slide handlers,
     * depending on the current mode.
     */
    private class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Without a listener, taps are reported as handled.
            return gestureListener != null ? gestureListener.onSingleTapConfirmed(e) : true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return gestureListener != null ? gestureListener.onDoubleTap(e) : true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // With scrolling disabled, the call falls through to the default, so no mode is
            // chosen.
            if (scrollDisabled) {
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            if (e1 == null || e2 == null) {
                return true;
            }
            float oldX = e1.getX();
            float oldY = e1.getY();
            int y = (int) e2.getY();
            // The mode is chosen from the first scroll's deltas. A horizontal-dominant move seeks;
            // a vertical move starting in the right third of maxSide sets volume and in the left
            // third sets brightness. A start in the middle third leaves -1, so the next scroll
            // decides again.
            if (gestureMode == -1) {
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                    gestureMode = IS_SEEKING;
                } else {
                    if (oldX >= maxSide * 2.0 / 3.0) {
                        gestureMode = IS_VOLUME;
                    } else if (oldX <= maxSide / 3.0) {
                        gestureMode = IS_BRIGHTTNESS;
                    }
                }
            }
            if (gestureMode == IS_VOLUME) {
                // oldY - y is the total rise since touch-down, so each call sets the value from
                // the captured start instead of adding increments.
                onVolumeSlide((oldY - y) / minSide);
            } else if (gestureMode == IS_BRIGHTTNESS) {
                onBrightnessSlide((oldY - y) / minSide);
            } else if (gestureMode == IS_SEEKING && demandStyle) {
                // The pixel offset from touch-down, not the per-event distanceX.
                int increase = (int) (e2.getX() - oldX);
                onSeekSlide(increase);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Lets the host handle single and double taps; its return value becomes the detector's result.
     */
    public interface GestureListener {
        public boolean onSingleTapConfirmed(MotionEvent e);

        public boolean onDoubleTap(MotionEvent e);
    }

}
