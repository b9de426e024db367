/*
 * Builds the portrait beauty-settings popup. getBeautySettingPopWindow inflates the panel, loads
 * the four values from the caller's RecordConfig into seek bars and percent labels, attaches
 * listeners, and then passes the view to getPopupWindow for window setup. Each seek bar and toggle
 * listener writes straight into that same RecordConfig. It then posts a RecorderControlEvent
 * carrying the object on the default EventBus, so subscribers always see the live settings.
 * Widgets get their starting values before any listener is attached, so building the popup posts
 * no events.
 */
package com.tencent.tv.qie.live.recorder.landscape;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.tv.qie.live.R;
import com.tencent.tv.qie.live.recorder.RecorderControlEvent;
import com.tencent.tv.qie.live.recorder.core.RecordConfig;
import com.umeng.analytics.MobclickAgent;
import com.zcw.togglebutton.ToggleButton;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

/**
 * Holds no state; all the work is done by static methods, and an instance is never needed to build
 * the popup.
 */
public class BeautySettingPopWindow {

    public BeautySettingPopWindow() {

    }

    // Sets the hidden mLayoutInScreen field so the popup can lay out over the status bar.
    public static void fitPopupWindowOverStatusBar(PopupWindow mPopupWindow, boolean needFullScreen) {
        // The field is private to the framework, so it is read by reflection. If it is missing or
        // cannot be set on the running platform, the stack trace is printed and the popup keeps
        // its default layout bounds; callers never see an exception.
        try {
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(mPopupWindow, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns a popup that has not been shown yet, so the caller chooses where to show it.
     * config.beautyValues must hold at least four entries, read by index: 0 skin, 1 exposure, 2
     * white, 3 saturate. The same config object is then changed in place by every control in the
     * panel.
     */
    public static PopupWindow getBeautySettingPopWindow(Activity activity, RecordConfig config) {
        View view = LayoutInflater.from(activity).inflate(R.layout.beauty_popwindow, null);
        SeekBar skinSeek = view.findViewById(R.id.beauty_skin_seek);
        SeekBar exposureSeek = view.findViewById(R.id.beauty_exposure_seek);
        SeekBar whiteSeek = view.findViewById(R.id.beauty_white_seek);
        SeekBar saturateSeek = view.findViewById(R.id.beauty_saturate_seek);
        TextView processSkin = view.findViewById(R.id.process_skin);
        TextView processExposure = view.findViewById(R.id.process_exposure);
        TextView processWhite = view.findViewById(R.id.process_white);
        TextView processSaturate = view.findViewById(R.id.process_saturate);
        ToggleButton switchTb = view.findViewById(R.id.switch_tb);
        TextView resetView = view.findViewById(R.id.reset_tv);
        ImageView backView = view.findViewById(R.id.back_iv);
        // Reset replaces the array with new defaults and then moves each bar. The seek listeners
        // read config.beautyValues when they run, so they write into the new array, refresh their
        // labels and post event 9. A bar already at its default does not change progress, so it
        // fires no callback and posts nothing.
        resetView.setOnClickListener(v -> {
            config.beautyValues = new int[] {81, 59, 56, 16};
            skinSeek.setProgress(config.beautyValues[0]);
            exposureSeek.setProgress(config.beautyValues[1]);
            whiteSeek.setProgress(config.beautyValues[2]);
            saturateSeek.setProgress(config.beautyValues[3]);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        setSwitchTb(activity, config, switchTb);
        // Progress is set before the listeners are attached below, so this initial load posts no
        // events. That is also why the four labels are filled in by hand rather than through
        // onProgressChanged.
        skinSeek.setProgress(config.beautyValues[0]);
        exposureSeek.setProgress(config.beautyValues[1]);
        whiteSeek.setProgress(config.beautyValues[2]);
        saturateSeek.setProgress(config.beautyValues[3]);
        processSkin.setText(config.beautyValues[0] + "%");
        processExposure.setText(config.beautyValues[1] + "%");
        processWhite.setText(config.beautyValues[2] + "%");
        processSaturate.setText(config.beautyValues[3] + "%");
        // Each helper must use the same array slot as the reset handler and the initial load
        // above: skin 0, exposure 1, white 2, saturate 3.
        setSkinSeekListener(config, skinSeek, processSkin);
        setExposureSeekListener(config, exposureSeek, processExposure);
        setWhiteSeekListener(config, whiteSeek, processWhite);
        serSaturateSeekListener(config, saturateSeek, processSaturate);
        return getPopupWindow(view, backView);
    }

    @NotNull
    private static PopupWindow getPopupWindow(View view, ImageView backView) {
        // The width wraps the panel and the height fills the window. The last argument makes the
        // popup focusable, so it takes input while shown.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                true);
        // The back icon closes the popup. It is wired here because only this method holds the
        // PopupWindow reference.
        backView.setOnClickListener(v -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        popupWindow.setTouchable(true);
        // Returning false means no touch is ever consumed by the interceptor, so events still
        // reach the panel's views in the usual way.
        popupWindow.setTouchInterceptor((v, event) -> false);
        // 0xcc000000 is black at alpha 0xcc (204 of 255, about 80% opaque), drawn behind the
        // panel.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xcc000000));
        popupWindow.setAnimationStyle(R.style.right_in_out_anim);
        // Passing true lets the window extend over the status bar through the reflective helper.
        // If that helper fails, the popup still works with its normal bounds.
        fitPopupWindowOverStatusBar(popupWindow,true);
        return popupWindow;
    }

    private static void serSaturateSeekListener(RecordConfig config, SeekBar saturateSeek, TextView processSaturate) {
        saturateSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Writes slot 3 and posts event 9 on every progress change, with fromUser ignored. A
            // setProgress call from the reset handler therefore reaches the recorder too.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                processSaturate.setText(progress + "%");
                config.beautyValues[3] = progress;
                EventBus.getDefault()
                        .post(new RecorderControlEvent(9, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the end of a drag is sent to analytics; each step of the drag is handled by
            // onProgressChanged instead.
            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * Same pattern as the saturation listener, for slot 1: label, array and event 9 stay in step
     * on every change.
     */
    private static void setExposureSeekListener(RecordConfig config, SeekBar exposureSeek, TextView processExposure) {
        exposureSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                processExposure.setText(progress + "%");
                config.beautyValues[1] = progress;
                EventBus.getDefault()
                        .post(new RecorderControlEvent(9, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * Same pattern for slot 0, the skin slider.
     */
    private static void setSkinSeekListener(RecordConfig config, SeekBar skinSeek, TextView processSkin) {
        skinSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                processSkin.setText(progress + "%");
                config.beautyValues[0] = progress;
                EventBus.getDefault().post(new RecorderControlEvent(9, config));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * The toggle shows config.isBeautyOpen before its listener is set, so applying the initial
     * state posts nothing.
     */
    private static void setSwitchTb(Activity activity, RecordConfig config, ToggleButton switchTb) {
        if (config.isBeautyOpen) {
            switchTb.setToggleOn(false);
        } else {
            switchTb.setToggleOff(false);
        }
        switchTb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Turning the toggle on posts event 3 at once, then event 9 after 50 ms through
                // the decor view's message queue. Both go out on the UI thread in that order. The
                // delayed event carries whatever beautyValues hold when it runs, not when the
                // toggle flipped. Turning it off posts event 3 plus an analytics event.
                config.isBeautyOpen = on;
                EventBus.getDefault().post(new RecorderControlEvent(3, config));
                if (on) {
                    activity.getWindow()
                            .getDecorView()
                            .postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new RecorderControlEvent(9, config));
                                }
                            }, 50);

                } else {
                    MobclickAgent.onEvent(activity, "live_beauty_close_click");
                }
            }
        });
    }

    /**
     * Same pattern for slot 2, the white slider.
     */
    private static void setWhiteSeekListener(RecordConfig config, SeekBar whiteSeek, TextView processWhite) {
        whiteSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                processWhite.setText(progress + "%");
                config.beautyValues[2] = progress;
                EventBus.getDefault()
                        .post(new RecorderControlEvent(9, config));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

}
