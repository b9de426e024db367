/*
 * Video view for the splash screen built on QSVideoViewHelp. It supplies its own layout, makes the
 * render container's background transparent and passes 3 to setAspectRatio. Each dialog hook
 * (progress, volume, brightness, Wi-Fi) returns false without showing anything. The double-click
 * and state/mode UI hooks have empty bodies.
 */
package com.tencent.tv.qie.splash.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tv.qie.R;

import org.pelvolix.videoplayer.QSVideoViewHelp;

public class SplashVideoView extends QSVideoViewHelp {
    public SplashVideoView(@NonNull Context context) {
        // Both shorter constructors chain into the three-argument one, so initView runs exactly
        // once whichever constructor the inflater uses.
        this(context,null);
    }

    public SplashVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);

    }

    public SplashVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs after super() because it uses renderViewContainer, a field of the base
        // class.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_video_view;
    }

    @Override
    public boolean showProgressDialog(int gestureDx, int newProgress, int duration) {
        return false;
    }

    @Override
    public boolean dismissProgressDialog() {
        return false;
    }

    @Override
    public boolean showVolumeDialog(int gestureDy, int currentVolume) {
        return false;
    }

    @Override
    public boolean dismissVolumeDialog() {
        return false;
    }

    @Override
    public boolean showBrightnessDialog(int mBrightnessData, int newBrightness) {
        return false;
    }

    @Override
    public boolean dismissBrightnessDialog() {
        return false;
    }

    @Override
    public void dismissControlView(int setting, int time) {
        super.dismissControlView(setting,time);
    }

    @Override
    public void doubleClick() {

    }

    @Override
    public void changeUiWithStateAndMode(int currentState, int currentScreen) {
    }

    public void initView() {
        renderViewContainer.setBackgroundColor(Color.TRANSPARENT);
        setAspectRatio(3);

    }

    @Override
    public boolean showWifiDialog() {
        return false;
    }
}
