/*
 * Turns brightness and volume slide gestures into changes to the window brightness and the
 * music-stream volume, showing a small popup with the new level while the slide lasts. Gesture
 * begin records the starting level in a field; each change adds a level derived from the slide
 * fraction to that start; gesture end hides the popup. Brightness and volume react only when
 * isWindowGesture is set or the activity is in landscape. Each popup is inflated on its first
 * show, reused afterwards and anchored to the parent view given to the constructor.
 */
package tv.douyu.view.view.player;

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

import com.tencent.tv.qie.R;

import org.pelvolix.videoplayer.HandleTouchEvent;
import org.pelvolix.videoplayer.Util;

public class PlayerVideoTouchManager implements HandleTouchEvent.GestureEvent {

    protected Context context;


    /**
     * 亮度
     */
    protected PopupWindow brightnessPopup;
    protected TextView brightnessText;
    protected ProgressBar brightnessProgress;

    /**
     * 进度
     */
    protected PopupWindow progressPopup;
    protected TextView deltaText;
    protected TextView currentTimeText;
    protected TextView durationText;
    protected ProgressBar durationProgress;
    protected ImageView durationImage;
    /**
     * 音量
     */
    protected PopupWindow volumePopup;
    protected TextView volumeText;
    protected ProgressBar volumeProgress;
    protected ImageView volumeImage;

    protected AudioManager audioManager;

    private int startDuration;
    /**
     * Brightness at gesture start on a 0–255 scale, the base that every brightness change is added
     * to.
     */
    private int startBrightness;
    /**
     * Music-stream volume in device steps at gesture start, the base for volume changes.
     */
    private int startVolume;

    private ViewGroup parentView;
    /**
     * When true, gestures adjust brightness and volume even while the activity is in portrait.
     */
    public boolean isWindowGesture = false;
    /**
     * Built with this object as its GestureEvent, so it is the source of the begin, change and end
     * callbacks below.
     */
    public HandleTouchEvent handleTouchEvent = new HandleTouchEvent(this);

    public PlayerVideoTouchManager(ViewGroup parentView) {
        context = parentView.getContext();
        this.parentView = parentView;
        this.audioManager = (AudioManager)context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

    }

    @Override
    public void onGestureBegin(int gestureType) {
        if (isWindowGesture || PlayerActivityControl.isLandscape(context))
        {
            if (gestureType == 2) { // 亮度
                // The window's screenBrightness is a 0–1 fraction, or negative when the window
                // follows the system setting. Scaling by 255 turns 0.5 into 127, and a negative
                // value stays negative and triggers the fallback below.
                startBrightness = (int) (Util.scanForActivity(context).getWindow().getAttributes().screenBrightness * 255);
                if (startBrightness < 0) {
                    try {
                        // The system setting is already on the 0–255 scale. If it cannot be read,
                        // the slide starts from 0.
                        startBrightness = android.provider.Settings.System.getInt(context.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS);
                    } catch (Settings.SettingNotFoundException e) {
                        startBrightness = 0;
                        e.printStackTrace();
                    }
                }
            }
            if (gestureType == 3) { // 音量
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        }
    }

    @Override
    public void onGestureChange(int gestureType, float slideDelta) {
        if (isWindowGesture || PlayerActivityControl.isLandscape(context))
        {
            if (gestureType == 2) { // 亮度
                 WindowManager.LayoutParams lp = Util.scanForActivity(context).getWindow().getAttributes();
                // Example: a slide of 0.2 adds 51, so a start of 127 gives 178. That is inside
                // 0–255, so percent is 178/255, about 0.698, and the popup shows 69 because the
                // cast truncates.
                int currBrightness = (int)(slideDelta * 255);
                int nextBrightness= startBrightness + currBrightness;
                if (nextBrightness < 0) {
                    nextBrightness = 0;
                } else {
                    nextBrightness = nextBrightness > 255 ? 255 : nextBrightness;
                }
                float percent = nextBrightness / 255f ;
                boolean show = showBrightness((int) (percent * 100), 100);
                // showBrightness always returns true, so the popup is shown every time. The window
                // is only rewritten when the fraction actually differs, which avoids redundant
                // setAttributes calls while the finger moves within one level.
                if (show && lp.screenBrightness != percent) {
                    lp.screenBrightness =  percent;
                    Util.scanForActivity(context).getWindow().setAttributes(lp);
                }

            }
            if (gestureType == 3) { // 音量
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // The cast truncates toward zero. With max 15 and delta 0.3 the change is 4, so a
                // start of 5 becomes 9. Slides under one step give 0 and bring the volume back to
                // the start level.
                int volumeChange = (int) (maxVolume * slideDelta);
                int currVolume = startVolume + volumeChange;
                // Clamp to 0..maxVolume so a long slide past either end pins the volume instead of
                // passing an out-of-range index.
                if (currVolume < 0) {
                    currVolume = 0;
                }
                if (currVolume > maxVolume) {
                    currVolume = maxVolume;
                }
                // Flags of 0 keep the system volume UI hidden, so only this popup shows the level.
                // The current volume is compared first to skip repeated identical writes.
                if (showVolume(currVolume, maxVolume) && currVolume != audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currVolume, 0);
                }

            }
        }
    }


    @Override
    public void onGestureEnd(int gestureType, float slideDelta) {
        if (gestureType == 4){ // 单击
            releaseGesture();
        }
        // Popups are dismissed under the same condition that allowed them to be shown during the
        // gesture.
        if (isWindowGesture || PlayerActivityControl.isLandscape(context))
        {
            if (gestureType == 2) {
                dismissBrightness();
            }
            if (gestureType == 3) {
                dismissVolume();
            }
        }
    }

    private void releaseGesture() {
    }


    /**
     * 显示亮度
     */
    protected boolean showBrightness(int currBrightness, int totalBrightness) {
        // The progress maximum is set only when the popup is first built, so later calls with a
        // different total keep the first maximum.
        if (brightnessPopup == null) {
            View localView = LayoutInflater.from(context).inflate(R.layout.jc_dialog_brightness, null);
            brightnessText = (TextView) localView.findViewById(R.id.tv_brightness);
            brightnessProgress = (ProgressBar) localView.findViewById(R.id.brightness_progressbar);
            brightnessProgress.setMax(totalBrightness);
            brightnessPopup = createPopup(localView);
        }
        // Later calls during the same slide only update the text and bar, without showing the
        // popup again. It sits 50dp below the top of the parent.
        if (!brightnessPopup.isShowing()) {
            brightnessPopup.showAtLocation(parentView, Gravity.TOP, 0, Util.dp2px(context, 50));
        }
        brightnessText.setText("" + currBrightness);
        brightnessProgress.setProgress(currBrightness);
        return true;
    }

    /**
     * 取消亮度显示
     */
    protected boolean dismissBrightness() {
        // The null check covers a gesture that ends before this popup was ever built.
        if(brightnessPopup!=null)
            brightnessPopup.dismiss();
        return true;
    }

    /**
     * 显示音量
     */
    protected boolean showVolume(int currVolume, int totalVolume) {
        if (volumePopup == null) {
            View localView = LayoutInflater.from(context).inflate(R.layout.jc_dialog_volume, null);
            volumeImage = (ImageView) localView.findViewById(R.id.volume_image_tip);
            volumeText = (TextView) localView.findViewById(R.id.tv_volume);
            volumeProgress = (ProgressBar) localView.findViewById(R.id.volume_progressbar);
            // Like brightness, the maximum is taken from the first call only, here the stream's
            // maximum volume.
            volumeProgress.setMax(totalVolume);
            volumePopup = createPopup(localView);
        }
        if (!volumePopup.isShowing()) {
            volumePopup.showAtLocation(parentView, Gravity.TOP, 0, Util.dp2px(context, 50));
        }
        volumeText.setText("" + currVolume);
        volumeProgress.setProgress(currVolume);
        return true;
    }

    /**
     * 取消音量显示
     */
    protected boolean dismissVolume() {
        if(volumePopup!=null)
            volumePopup.dismiss();
        return true;
    }

    /**
     * 显示调节进度条dialog
     */
    protected boolean showProgress(int deltaPosition, int currPosition, int durationPosition) {
        if (progressPopup == null) {
            View localView = LayoutInflater.from(context).inflate(R.layout.jc_dialog_progress, null);
            durationProgress = (ProgressBar) localView.findViewById(R.id.duration_progressbar);
            currentTimeText = (TextView) localView.findViewById(R.id.tv_current);
            durationText = (TextView) localView.findViewById(R.id.tv_duration);
            deltaText = (TextView) localView.findViewById(R.id.tv_delta);
            durationImage = (ImageView) localView.findViewById(R.id.duration_image_tip);
            progressPopup = createPopup(localView);
        }
        if (!progressPopup.isShowing()) {
            // Unlike the brightness and volume popups, the seek popup is centred on the parent.
            progressPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
        // deltaPosition is in milliseconds and int division truncates toward zero. 4500 shows
        // "+4秒", -2500 shows "-2秒" because the minus comes from the number itself, and 0 shows
        // "0秒".
        deltaText.setText((deltaPosition > 0 ? "+" : "") + deltaPosition / 1000 + "秒");
        currentTimeText.setText(Util.stringForTime(currPosition + deltaPosition) + "/");
        durationText.setText(Util.stringForTime(durationPosition));
        // The bar uses ProgressBar's default maximum of 100, so this is the target as a
        // percentage. With current 30000, delta 15000 and duration 300000, it is 45000*100/300000
        // = 15.
        durationProgress.setProgress((currPosition + deltaPosition) * 100 / durationPosition);
        // A zero delta falls through to the backward icon.
        if (deltaPosition > 0) {
            durationImage.setBackgroundResource(R.drawable.jc_forward_icon);
        } else {
            durationImage.setBackgroundResource(R.drawable.jc_backward_icon);
        }
        return true;
    }

    /**
     * 取消调节进度条dialog
     */
    protected boolean dismissProgress() {
        if(progressPopup!=null)
            progressPopup.dismiss();
        return true;
    }

    private PopupWindow createPopup(View view) {
        // The final true makes the popup focusable.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // The transparent background, together with setOutsideTouchable, lets a touch outside the
        // popup dismiss it, without drawing a visible frame.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setAnimationStyle(R.style.jc_popup_toast_anim);
        return popup;
    }

}
