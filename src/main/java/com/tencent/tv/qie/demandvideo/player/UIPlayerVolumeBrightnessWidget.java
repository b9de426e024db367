/*
 * Turns touch drags on a video player into changes to volume, screen brightness or playback
 * position, and shows a short-lived hint panel for each change. The host passes touch events to
 * touchEvent, which feeds a GestureDetector. On the first scroll step of a drag, the detector's
 * scroll callback picks one gesture type, then calls the matching change method on every later
 * step. Taps and double taps go to an optional GestureListener. When the finger lifts, endGesture
 * applies any pending seek, clears the cached start values and schedules the panel to hide;
 * initConfig and saveVolumeBrightConfig move volume and brightness to and from a
 * DemandPlayerConfig.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tv.qie.base.SoraApplication;
import com.tencent.tv.qie.demandvideo.R;
import com.tencent.tv.qie.player.ui.PlayerVideoView;
import com.tencent.tv.qie.util.DateUtils;
import tv.douyu.misc.util.DeviceUtils;
import com.tencent.tv.qie.util.DisPlayUtil;
import com.tencent.tv.qie.util.QieActivityManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class UIPlayerVolumeBrightnessWidget extends FrameLayout {

    private static final String TAG = "ZC_UIPlayerVolumeBrightnessWidget";

    /**
     * Message code that endGesture posts and MyHandler handles to hide the overlay after a delay.
     */
    private final static int CLOSE_OPERATION = 100;


    private Context mContext;
    private MediaController.MediaPlayerControl mPlayer;
    private AudioManager mAudioManager;
    private PlayerVideoView mVideoView;
    private GestureListener mGestureListener;
    private Activity mActivity;
    /**
     * 用于点播的播放视频的位置
     */
    int position;
    /**
     * 播放滑动的视频播放进度
     */
    int seekPosition;
    /**
     * 用户滑动的手势类型 -1未决定，0调节声音，1调节亮度，2滑动视频进度
     */
    int mGestureType = -1;
    /**
     * 视频总时长
     */
    int duration;
    /**
     * 点播主题样式
     */
    private boolean isDemand = false;
    /**
     * 最大声音
     */
    private float mMaxVolume;
    /**
     * 当前声音
     */
    private int mVolume = -1;
    /**
     * 当前亮度
     */
    private float mBrightness = -1f;
    /**
     * 手势调节容器
     */
    private View mAdjustLayout;
    private ImageView mOperationBg;
    private TextView mProgressHint;
    private TextView mVideoTextView;
    private LinearLayout mVolumeBrightness;
    /**
     * 手势调节进度容器
     */
    private LinearLayout mProgressLayout;
    private TextView mTimeNow;
    private TextView mTimeTotle;
    private TextView mTimeMove;
    /**
     * When true, set through initShow, scroll gestures change nothing, but taps still reach the
     * listener.
     */
    private boolean mLock;
    private GestureDetector mGestureDetector;
    /**
     * The larger real screen dimension is always stored as width and the smaller as height,
     * whatever the current orientation.
     */
    private int mWindowWidth;
    private int mWindowHeight;
    /**
     * Holds the widget only through MyHandler's weak reference, so a pending hide message does not
     * keep the widget reachable.
     */
    private Handler mHandler = new MyHandler(this);

    public static class MyHandler extends Handler {
        WeakReference<UIPlayerVolumeBrightnessWidget> widgetWeakReference;
        public MyHandler(UIPlayerVolumeBrightnessWidget widget) {
            widgetWeakReference = new WeakReference<>(widget);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            UIPlayerVolumeBrightnessWidget widget = widgetWeakReference.get();
            // If the widget has already been collected, the message is dropped.
            if (msg.what == CLOSE_OPERATION && widget != null)
                widget.mAdjustLayout.setVisibility(GONE);
        }
    }

    /**
     * All three constructors go through initView, which casts the context to Activity, so an
     * Activity context is required.
     */
    public UIPlayerVolumeBrightnessWidget(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public UIPlayerVolumeBrightnessWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public UIPlayerVolumeBrightnessWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }


    /**
     * 调节亮度的改变过程
     */
    private void changeBrightnessSlide(float percent) {
        // Brightness is cached on the first step of a drag, and each step adds percent to that
        // start value, so percent is the total drag since the gesture began.
        mProgressLayout.setVisibility(GONE);
        mVolumeBrightness.setVisibility(VISIBLE);
        // A non-positive reading falls back to 0.5, and positive readings below 0.01 are raised to
        // 0.01.
        if (mBrightness < 0) {
            mBrightness = DisPlayUtil.getActivityScreenBright(QieActivityManager.getInstance().currentActivity());
            if (mBrightness <= 0.00f) {
                mBrightness = 0.5f;
            } else if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
        }
        mOperationBg.setImageResource(R.drawable.brightness);
        mAdjustLayout.setVisibility(View.VISIBLE);
        // 变更亮度
        float brightness = mBrightness + percent;
        if (brightness <= 0) {
            brightness = 0.01f;
        } else if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        DisPlayUtil.setScreenBrightness(mActivity, brightness);
        // The analytics event is only sent in demand style.
        if (isDemand) {
            MobclickAgent.onEvent(mContext, "record_video_playe_bright_finger", brightness + "");
        }
        //变更进度条
        mVideoTextView.setText(String.format(mContext.getString(R.string.brightness_percent), (int) (brightness * 100)));
    }

    /**
     * percent is the horizontal pixel offset from the drag start, and a full screen-width drag
     * maps to 120000 ms.
     */
    private void changeVideoProgress(int percent) {
        mProgressLayout.setVisibility(VISIBLE);
        mVolumeBrightness.setVisibility(GONE);
        mAdjustLayout.setVisibility(VISIBLE);
        if (percent > 0) {
            mProgressHint.setText(">>");
        } else {
            mProgressHint.setText("<<");
        }
        // Position and duration are read again on each step; if both sources are set, the video
        // view's values overwrite the player's.
        int duration = 0;
        if (mPlayer != null) {
            duration = mPlayer.getDuration();
            position = mPlayer.getCurrentPosition();//点播所需
        }
        if (mVideoView != null) {
            duration = mVideoView.getDuration();
            position = mVideoView.getPosition();//点播所需
        }
        // Example: screen width 1080 and a drag of +540 px give size 0.5, so mjg is 60000 and the
        // target is 60 s ahead, shown as "+60秒".
        float size = (float) percent / (float) DisPlayUtil.getScreenWidth(getContext());
        float mjg = size * 120000;
        // 变更进度条
        seekPosition = (int) (position + mjg);
        // The lower bound is 0; the upper clamp only applies with a video view and stops 500 ms
        // before the end.
        if (seekPosition < 0) {
            seekPosition = 0;
        } else if (mVideoView != null && seekPosition >= mVideoView.getDuration()) {
            seekPosition = mVideoView.getDuration()-500;
        }
        String seekTime = DateUtils.getVideoTime(seekPosition);//点播所需
        String durationTime = DateUtils.getVideoTime(duration);//点播所需
        mTimeNow.setText(seekTime);//点播所需
        mTimeTotle.setText(durationTime);//点播所需
        // Seconds are truncated toward zero; a negative value already carries its minus sign, so
        // only forward moves get a "+".
        String mjgtime = (int) (mjg / 1000) + "";
        if (percent > 0) {
            mTimeMove.setText("+" + mjgtime + "秒");//点播所需
        } else {
            mTimeMove.setText(mjgtime);//点播所需
        }
    }

    // 滑动改变声音大小
    private void changeVolumeSlide(float percent) {
        // As with brightness, the start volume is cached once per drag and percent is the total
        // offset from the drag start.
        mProgressLayout.setVisibility(GONE);
        mVolumeBrightness.setVisibility(VISIBLE);
        if (mVolume < 0) {
            mVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (mVolume < 0) {
                mVolume = 0;
            }
        }
        mOperationBg.setImageResource(R.drawable.vol);
        mAdjustLayout.setVisibility(View.VISIBLE);

        // Example: max 15, start volume 5 and percent 0.4 give 6 + 5 = 11, then the value is
        // clamped to the range 0 to max.
        int index = (int) (percent * mMaxVolume) + mVolume;
        if (index > mMaxVolume) {
            index = (int) mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }
        //变更声音
        setStreamVolume(index);
        // The display shows 11 / 15 * 100 truncated to 73; 0 switches to the mute icon and text.
        int i = (int) (index / mMaxVolume * 100);
        if (i == 0) {
            mOperationBg.setImageResource(R.drawable.mute);
            mVideoTextView.setText("静音");
        } else {
            mVideoTextView.setText(String.format(mContext.getString(R.string.brightness_percent), i));
        }
        if (isDemand) {
            MobclickAgent.onEvent(mContext, "record_video_playe_volume_finger", index + "");
        }

    }

    private void initView() {
        mActivity = (Activity) getContext();
        // Inflated without attaching, then added explicitly, so the layout becomes this frame's
        // only child.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_player_volume_brightness_widget, this, false);
        addView(view);
        Point point = new Point();
        point.x = DeviceUtils.getRealWidth(getContext());
        point.y = DeviceUtils.getRealHeight(getContext());
        if (point.y > point.x) {
            mWindowWidth = point.y;
            mWindowHeight = point.x;
        } else {
            mWindowWidth = point.x;
            mWindowHeight = point.y;
        }
        // The widget itself is the panel that is shown and hidden, and it starts hidden.
        mAdjustLayout = this;
        setVisibility(GONE);
        mOperationBg = view.findViewById(R.id.videoview_operation_bg);
        mVolumeBrightness = view.findViewById(R.id.volume_brightness);
        mProgressHint = view.findViewById(R.id.progress_hint_logo);
        mTimeNow = view.findViewById(R.id.time_now);
        mTimeTotle = view.findViewById(R.id.time_totle);
        mTimeMove = view.findViewById(R.id.time_move);
        mProgressLayout = view.findViewById(R.id.progress_hint);
        mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mGestureDetector = new GestureDetector(SoraApplication.getInstance(), new MyGestureDetector());
        // Looked up through this frame, which finds the view inside the inflated child.
        mVideoTextView = findViewById(R.id.videoview_info);

    }


    /**
     * A negative saved volume means keep the current stream volume; setStreamVolume clamps either
     * value.
     */
    public void initConfig(DemandPlayerConfig config) {
        int volume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int configVolume = (int) config.getVolume();
        setStreamVolume(configVolume >= 0 ? configVolume : volume);
    }

    public void endGesture() {
        // Clearing the caches makes the next drag read fresh volume and brightness.
        mVolume = -1;
        mBrightness = -1f;
        // A seek is only applied at the end of a drag, never during the scroll steps.
        if (mGestureType == 2) {
            if (mPlayer != null) {
                mPlayer.seekTo(seekPosition);
            }
            if (mVideoView != null) {
                mVideoView.seekTo(seekPosition);
            }
        }
        mGestureType = -1;
        // Removing any earlier hide message keeps the panel visible for a full 500 ms after the
        // latest gesture.
        mHandler.removeMessages(CLOSE_OPERATION);
        mHandler.sendEmptyMessageDelayed(CLOSE_OPERATION, 500);
    }

    public void initShow(boolean isLock) {
        mLock = isLock;
    }

    public void saveVolumeBrightConfig(DemandPlayerConfig config) {
        // Stores the current music stream volume and the window's brightness attribute, then
        // persists the config.
        config.setVolume(mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        config.setScreenLight(mActivity.getWindow().getAttributes().screenBrightness);
        config.saveConfig();
    }

    public void setStreamVolume(int volume) {
        if (volume > mMaxVolume) {
            volume = (int) mMaxVolume;
        } else if (volume < 0) {
            volume = 0;
        }
        // Flag 0 changes the volume without showing the system volume UI.
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
        private MyGestureDetector() {
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Without a listener, taps are still reported as consumed.
            if (mGestureListener != null) {
                return mGestureListener.onSingleTapConfirmed(e);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mGestureListener != null) {
                return mGestureListener.onDoubleTap(e);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float
                distanceY) {
            // While locked, the base implementation handles the event and nothing is adjusted.
            if (mLock)
                return super.onScroll(e1, e2, distanceX, distanceY);
            // The detector can deliver a null start event, so such steps are skipped.
            if (e1 == null || e2 == null) {
                return true;
            }
            float mOldX = e1.getX();
            float mOldY = e1.getY();
            int y = (int) e2.getY();

            // The type is chosen once per drag. A horizontal step at least as large as the
            // vertical one means seek; otherwise a start in the right third means volume and the
            // left third means brightness. A start in the middle third leaves -1, so the next step
            // decides again.
            if (mGestureType == -1) {
                float absdistanceY = Math.abs(distanceX);
                float absdistanceX = Math.abs(distanceY);
                if (absdistanceY >= absdistanceX) {
                    mGestureType = 2;
                } else if (mOldX >= mWindowWidth * 2.0 / 3) {
                    mGestureType = 0;
                } else if (mOldX <= mWindowWidth / 3.0) {
                    mGestureType = 1;
                }
            }
            // 声音
            if (mGestureType == 0) {
                // Dragging up makes y smaller, so the percent is positive and the value rises.
                float percent = (mOldY - y) / mWindowHeight;
                changeVolumeSlide(percent);
            } else if (mGestureType == 1) {//亮度
                float percent = (mOldY - y) / mWindowHeight;
                changeBrightnessSlide(percent);
            } else if (mGestureType == 2) {
                // Seeking only updates the panel in demand style.
                if (isDemand) {
                    int percent = (int) (e2.getX() - mOldX);
                    changeVideoProgress(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * 手势监听器
     */
    public interface GestureListener {
        boolean onSingleTapConfirmed(MotionEvent e);

        boolean onDoubleTap(MotionEvent e);
    }

    public boolean touchEvent(MotionEvent event) {
        // endGesture only runs for up or cancel events that the detector did not report as
        // handled.
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        // The mask removes the pointer index bits, so multi-touch action codes compare correctly.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            UIPlayerVolumeBrightnessWidget.this.endGesture();
        }
        return false;
    }

    public void setGestureListener(GestureListener listener) {
        mGestureListener = listener;
    }

    public void setMediaPlayer(MediaController.MediaPlayerControl player) {
        mPlayer = player;
    }

    /**
     * 点播主题设置
     */
    public void setDemandStyle(boolean isdemand) {
        isDemand = isdemand;
    }

    public void setVideoView(PlayerVideoView videoView) {
        mVideoView = videoView;
    }
}
