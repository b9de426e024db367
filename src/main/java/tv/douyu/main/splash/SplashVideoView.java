/*
 * Adapts the video player base class for splash ads. Every constructor ends in the three-argument
 * one, which calls initPlayer after the base setup. The overrides supply the splash layout and
 * answer false, or do nothing, for the Wi-Fi prompt, the seek, volume and brightness dialogs,
 * double-click and control-view UI changes.
 */
package tv.douyu.main.splash;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tv.qie.R;

import org.pelvolix.videoplayer.QSVideoViewHelp;

public class SplashVideoView extends QSVideoViewHelp {

    public SplashVideoView(Context context) {
        this(context, null);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlayer();
    }

    /**
     * Runs from the constructor after the base constructor has finished. A color value of 0 makes
     * the render container's background fully transparent.
     */
    protected void initPlayer() {
        media_mode = 1;
        renderViewContainer.setBackgroundColor(0);
        setAspectRatio(3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash_video_view;
    }

    @Override
    public boolean showWifiDialog() {
        return false;
    }

    @Override
    protected void changeUiWithStateAndMode(int CURRENT_STATE, int CURRENT_MODE) {

    }

    @Override
    protected void doubleClick() {

    }

    @Override
    protected void dismissControlView(int CURRENT_STATE, int CURRENT_MODE) {

    }

    /**
     * This and the five dialog hooks after it all return false and show nothing.
     */
    @Override
    protected boolean showProgressDialog(int deltaX, int seekToInAllDuration, int allDuration) {
        return false;
    }

    @Override
    protected boolean dismissProgressDialog() {
        return false;
    }

    @Override
    protected boolean showVolumeDialog(int deltaY, int currentVolume) {
        return false;
    }

    @Override
    protected boolean dismissVolumeDialog() {
        return false;
    }

    @Override
    protected boolean showBrightnessDialog(int deltaY, int currentBrightness) {
        return false;
    }

    @Override
    protected boolean dismissBrightnessDialog() {
        return false;
    }
}
