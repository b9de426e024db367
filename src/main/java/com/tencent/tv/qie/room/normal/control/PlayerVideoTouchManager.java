/*
 * Turns swipe gestures on a video player into brightness and volume changes, each with a floating
 * indicator popup. HandleTouchEvent is built with this object as its GestureEvent callback and
 * reports each gesture as begin, change and end with a status code: 2 is brightness, 3 is volume.
 * onGestureBegin records the starting level, onGestureChange adds a scaled percent to that start,
 * clamps the result, shows the popup and applies the value, and onGestureEnd dismisses the popup.
 * These steps act only when isWindowGesture is set or the activity is in landscape.
 */
package com.tencent.tv.qie.room.normal.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.pelvolix.videoplayer.HandleTouchEvent;
import org.pelvolix.videoplayer.R;
import org.pelvolix.videoplayer.VideoViewUtil;

import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * PlayerVideoTouchManager
 * 视频播放界面的手势滑动管理器
 */

public class PlayerVideoTouchManager implements HandleTouchEvent.GestureEvent {
    /**
     * Gesture parser that calls back into this object; public so code that holds the manager can
     * reach it.
     */
    public HandleTouchEvent handleTouchEvent;
    /**
     * When true, gestures act outside landscape too; each gesture callback checks it before the
     * orientation test.
     */
    public boolean isWindowGesture = false;

    protected Context mContext;
    private ViewGroup container;
    protected TextView tv_delta;
    protected TextView tv_duration;
    protected TextView tv_current;
    protected AudioManager audioManager;
    protected ProgressBar mDialogProgressBar, mDialogVolumeProgressBar, mDialogBrightnessProgressBar;
    protected TextView mDialogVolumeTextView, mDialogBrightnessTextView;
    protected ImageView mDialogIcon;
    protected ImageView mDialogVolumeImageView;
    /**
     * Each popup is created on its first show and then reused; the dismiss methods accept them
     * still being null.
     */
    protected PopupWindow mVolumeDialog, mProgressDialog, mBrightnessDialog;

    /**
     * Starting volume recorded when the gesture begins. Each change is applied relative to it
     * rather than to the last step, so percent is taken as the total since the gesture began.
     */
    private int tempVolume;

    /**
     * tempBrightness is the starting brightness of the current gesture on a 0 to 255 scale.
     */
    private int tempPosition, tempBrightness;

    public PlayerVideoTouchManager(ViewGroup container) {
        handleTouchEvent = new HandleTouchEvent(this);
        this.mContext = container.getContext();
        this.container = container;
        audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Builds a wrap-content popup that takes focus, closes on a touch outside and uses the
     * player's toast animation.
     */
    private PopupWindow getPopupWindow(View contentView) {
        // The popup is focusable.
        PopupWindow mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.jc_popup_toast_anim);
        return mPopupWindow;
    }

    /**
     * The three dismiss methods always return true, whether or not their popup was ever created.
     */
    public boolean dismissBrightnessDialog() {
        if (mBrightnessDialog != null) {
            mBrightnessDialog.dismiss();
        }
        return true;
    }

    public boolean dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        return true;
    }

    public boolean dismissVolumeDialog() {
        if (mVolumeDialog != null) {
            mVolumeDialog.dismiss();
        }
        return true;
    }


    private void doubleClick() {
    }

    @Override
    public void onGestureBegin(int status) {
        if (isWindowGesture || PlayerActivityControl.isLandscape(mContext)) {
            if (status == 2) {//BRIGHTNESS
                // The window's screenBrightness is a fraction from 0 to 1, so multiplying by 255
                // maps it to the system scale. The default -1 gives -255, which the check below
                // catches.
                tempBrightness = (int) (VideoViewUtil.scanForActivity(mContext).getWindow().getAttributes().screenBrightness * 255);
                if (tempBrightness < 0) {
                    //默认获取的是-1,original brightness
                    try {
                        // Falls back to the system brightness setting, also 0 to 255; if that
                        // setting is missing, the gesture starts from 0.
                        tempBrightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                    } catch (Settings.SettingNotFoundException e) {
                        e.printStackTrace();
                        tempBrightness = 0;
                    }
                }
            }

            if (status == 3) {//VOLUME
                tempVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
    }


    @Override
    public void onGestureChange(int status, float percent) {
        if(isWindowGesture || PlayerActivityControl.isLandscape(mContext)) {
            if(status == 2) {
                WindowManager.LayoutParams params = VideoViewUtil.scanForActivity(this.mContext).getWindow().getAttributes();
                // Scales percent to the 0 to 255 range, adds it to the start and clamps the sum.
                // For example, a start of 100 with percent 0.4 gives 100 + 102 = 202, stored as
                // 202 / 255 ≈ 0.79 and shown as 79.
                int vol = this.tempBrightness + (int)(percent * 255.0F);
                if(vol < 0) {
                    vol = 0;
                }

                if(vol > 255) {
                    vol = 255;
                }

                float percentage = (float)vol / 255.0F;
                // showBrightnessDialog always returns true, so the window is updated whenever the
                // new value differs from the current one. Writing the attributes back is what
                // applies the change.
                if(this.showBrightnessDialog((int)(percentage * 100.0F), 100)) {
                    if(params.screenBrightness != percentage) {
                        params.screenBrightness = percentage;
                        VideoViewUtil.scanForActivity(this.mContext).getWindow().setAttributes(params);
                    }
                }
            }

            if(status == 3) {
                // 3 is AudioManager.STREAM_MUSIC, the same stream that onGestureBegin read.
                int mMaxVolume = this.audioManager.getStreamMaxVolume(3);
                // The delta is truncated. For example, a max of 15 with percent 0.3 gives a delta
                // of 4, so a start of 5 becomes 9. Slides that truncate to 0 bring the volume back
                // to the start level.
                int deltaV = (int)((float)mMaxVolume * percent);
                int vol = this.tempVolume + deltaV;
                // Clamped to the range 0 to max, so a long slide past either end keeps the level
                // at that end.
                if(vol < 0) {
                    vol = 0;
                }

                if(vol > mMaxVolume) {
                    vol = mMaxVolume;
                }

                // The popup updates on every change, but the volume is set only when it differs
                // from the current stream level. Flag 0 keeps the system volume UI hidden.
                if(this.showVolumeDialog(vol, mMaxVolume) && vol != this.audioManager.getStreamVolume(3)) {
                    this.audioManager.setStreamVolume(3, vol, 0);
                }
            }

        }
    }

    @Override
    public void onGestureEnd(int status, float ggy) {
        // Status 4 is handled whatever the orientation and isWindowGesture.
        if (status == 4) {
            doubleClick();
        }
        // Dismissal uses the same check as begin and change. If orientation changes during a
        // gesture while isWindowGesture is false, the popup stays open until a touch outside
        // closes it.
        if (isWindowGesture || PlayerActivityControl.isLandscape(mContext)) {
            if (status == 2) {
                dismissBrightnessDialog();
            }
            if (status == 3) {
                dismissVolumeDialog();
            }
        }
    }

    /**
     * Inflates and caches the popup on the first call, when the bar's max is also fixed, so a
     * later call with a different maxBrightness does not change the max. Shows the popup 50dp
     * below the top of the container's window, then writes percent to the label and the bar.
     */
    public boolean showBrightnessDialog(int percent, int maxBrightness) {
        if (mBrightnessDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(com.tencent.tv.qie.R.layout.jc_dialog_brightness, null);
            mDialogBrightnessTextView = (TextView) contentView.findViewById(com.tencent.tv.qie.R.id.tv_brightness);
            mDialogBrightnessProgressBar = (ProgressBar) contentView.findViewById(com.tencent.tv.qie.R.id.brightness_progressbar);
            mDialogBrightnessProgressBar.setMax(maxBrightness);
            mBrightnessDialog = getPopupWindow(contentView);
        }

        if (!mBrightnessDialog.isShowing()) {
            mBrightnessDialog.showAtLocation(container, Gravity.TOP, 0, VideoViewUtil.dp2px(mContext, 50));
        }
        mDialogBrightnessTextView.setText(percent + "");
        mDialogBrightnessProgressBar.setProgress(percent);
        return true;
    }

    /**
     * Shows seekTime + deltaTime, in milliseconds, as the current position and as a percentage of
     * totalTime. For example, delta 5000, seek 30000 and total 100000 give "+5秒" and progress 35.
     * A totalTime of 0 makes the division throw ArithmeticException.
     */
    public boolean showProgressDialog(int deltaTime, int seekTime, int totalTime) {
        if (mProgressDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(
                    R.layout.jc_dialog_progress, null);
            mDialogProgressBar = (ProgressBar) contentView.findViewById(R.id.duration_progressbar);
            tv_current = (TextView) contentView.findViewById(R.id.tv_current);
            tv_duration = (TextView) contentView.findViewById(R.id.tv_duration);
            tv_delta = (TextView) contentView.findViewById(R.id.tv_delta);
            mDialogIcon = (ImageView) contentView.findViewById(R.id.duration_image_tip);
            mProgressDialog = getPopupWindow(contentView);
        }

        if (!mProgressDialog.isShowing()) {
            mProgressDialog.showAtLocation(container, Gravity.CENTER, 0, 0);
        }
        // Only positive deltas get a plus sign; negative ones keep their own minus. Integer
        // division truncates toward zero, so -1500 shows as -1.
        tv_delta.setText(((deltaTime > 0) ? "+" : "") + (deltaTime / 1000) + "秒");
        tv_current.setText(VideoViewUtil.stringForTime(seekTime + deltaTime) + "/");
        tv_duration.setText(VideoViewUtil.stringForTime(totalTime));
        mDialogProgressBar.setProgress((seekTime + deltaTime) * 100 / totalTime);
        // A delta of exactly 0 gets the backward icon.
        if (deltaTime > 0) {
            mDialogIcon.setBackgroundResource(R.drawable.jc_forward_icon);
        } else {
            mDialogIcon.setBackgroundResource(R.drawable.jc_backward_icon);
        }
        return true;
    }

    /**
     * Built the same way as the brightness popup, with the bar's max fixed from the first
     * maxVolume. onGestureChange passes the absolute stream level as volumePercent, not a
     * percentage.
     */
    public boolean showVolumeDialog(int volumePercent, int maxVolume) {
        if (mVolumeDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.jc_dialog_volume, null);
            mDialogVolumeImageView = (ImageView) contentView.findViewById(R.id.volume_image_tip);
            mDialogVolumeTextView = (TextView) contentView.findViewById(R.id.tv_volume);
            mDialogVolumeProgressBar = (ProgressBar) contentView.findViewById(R.id.volume_progressbar);
            mDialogVolumeProgressBar.setMax(maxVolume);
            mVolumeDialog = getPopupWindow(contentView);
        }

        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.showAtLocation(container, Gravity.TOP, 0, VideoViewUtil.dp2px(mContext, 50));
        }

        mDialogVolumeTextView.setText(volumePercent + "");
        mDialogVolumeProgressBar.setProgress(volumePercent);
        return true;
    }
}
