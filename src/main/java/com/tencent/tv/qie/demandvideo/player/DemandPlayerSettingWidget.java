/*
 * Settings panel for the demand player that passes each change reported by
 * BasePlayerSettingsWidget to an optional MediaControllerListener. Every callback copies the
 * listener into a local first, and a change is dropped if no listener has been set.
 */
package com.tencent.tv.qie.demandvideo.player;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.tv.qie.player.ui.BasePlayerSettingsWidget;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DemandPlayerSettingWidget extends BasePlayerSettingsWidget {

    @Nullable
    private MediaControllerListener mediaControllerListener;

    public DemandPlayerSettingWidget(@NotNull Context context) {
        super(context);
    }

    public DemandPlayerSettingWidget(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DemandPlayerSettingWidget(@NotNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDanmakuPositionChanged(int pos) {
        MediaControllerListener listener = mediaControllerListener;
        if (listener != null) {
            listener.onDanmakuPositionChange(pos);
        }

    }

    @Override
    public void onDanmakuTransChanged(int trans) {
        MediaControllerListener listener = mediaControllerListener;
        if (listener != null) {
            listener.onDanmakuTransChange(trans);
        }

    }

    @Override
    public void onDanmakuSizeChanged(int size) {
        MediaControllerListener listener = mediaControllerListener;
        if (listener != null) {
            listener.onDanmakuSizeChange(size);
        }

    }

    /**
     * Unlike the other callbacks, this one does not pass its argument on. The listener receives
     * getCurrentAspectRatio() from the base widget instead.
     */
    @Override
    public void onVideoAspectChanged(int aspect) {
        MediaControllerListener listener = mediaControllerListener;
        if (listener != null) {
            listener.onVideoAspectChange(getCurrentAspectRatio());
        }

    }

    @Override
    public void onScreenBrightnessChanged(int pos) {
        MediaControllerListener listener = mediaControllerListener;
        if (listener != null) {
            listener.onVideoBrightnessChange(pos);
        }

    }

    /**
     * Replaces any earlier listener. DemandPlayerRightWidget.setMediaControllerListener calls
     * this.
     */
    public final void setMediaControllerListener(@NotNull MediaControllerListener listener) {
        mediaControllerListener = listener;
    }
}
