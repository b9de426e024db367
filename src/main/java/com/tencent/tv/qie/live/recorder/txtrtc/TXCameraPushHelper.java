/*
 * Wraps a PusherStreamingHelper for camera pushing; it is created in onCreate and then driven
 * through lifecycle and frame calls. Every other method checks the helper for null, so calls made
 * before onCreate do nothing. onStop only pauses the helper, while onDestroy stops it and then
 * destroys it.
 */
package com.tencent.tv.qie.live.recorder.txtrtc;

import android.content.Context;

import com.tencent.tv.qie.trtc.camera.PusherStreamingHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TXCameraPushHelper {
    @Nullable
    private Context mContext;
    /**
     * Mode 2 selects portrait in onCreate; any other value, including the default 1, sets portrait
     * to false.
     */
    private int screenMode = 1;
    @Nullable
    private PusherStreamingHelper pusherStreamingHelper;

    public TXCameraPushHelper(@Nullable Context mContext, int screenMode) {
        this.mContext = mContext;
        this.screenMode = screenMode;
    }

    public final void onCreate() {
        // Each call builds a new helper, and portrait is set on it before the helper's own
        // onCreate runs.
        this.pusherStreamingHelper = new PusherStreamingHelper(mContext);
        PusherStreamingHelper pusherStreamingHelper = this.pusherStreamingHelper;
        if (pusherStreamingHelper != null) {
            pusherStreamingHelper.setPortrait(screenMode == 2);
        }
        PusherStreamingHelper pusherStreamingHelper1 = this.pusherStreamingHelper;
        if (pusherStreamingHelper1 != null) {
            pusherStreamingHelper1.onCreate(true, null);
        }
    }

    public final void onDestroy() {
        PusherStreamingHelper pusherStreamingHelper = this.pusherStreamingHelper;
        if (pusherStreamingHelper != null) {
            // The helper is stopped before it is destroyed; the field keeps the reference
            // afterwards, so later calls still reach the destroyed helper.
            pusherStreamingHelper.onStop();
        }
        PusherStreamingHelper pusherStreamingHelper1 = this.pusherStreamingHelper;
        if (pusherStreamingHelper1 != null) {
            pusherStreamingHelper1.onDestory();
        }
    }

    public final void onResume() {
        PusherStreamingHelper pusherStreamingHelper = this.pusherStreamingHelper;
        if (pusherStreamingHelper != null) {
            pusherStreamingHelper.onResume();
        }
    }

    public final void onStartStreaming(@NotNull String streamUrl) {
        // getClass() on the argument throws NullPointerException for a null URL before anything is
        // forwarded.
        streamUrl.getClass();
        PusherStreamingHelper pusherStreamingHelper = this.pusherStreamingHelper;
        if (pusherStreamingHelper != null) {
            pusherStreamingHelper.onStartStreaming(streamUrl);
        }
    }

    public final void onStop() {
        PusherStreamingHelper pusherStreamingHelper = this.pusherStreamingHelper;
        if (pusherStreamingHelper != null) {
            // This wrapper's stop maps to the helper's pause; the helper's onStop is reached only
            // through onDestroy.
            pusherStreamingHelper.onPause();
        }
    }

    public final void sendCustomVideoTexture(int textureId, int width, int height) {
        PusherStreamingHelper pusherStreamingHelper = this.pusherStreamingHelper;
        if (pusherStreamingHelper != null) {
            pusherStreamingHelper.sendCustomVideoTexture(textureId, width, height);
        }
    }

    public final void sendCustomVideoData(@NotNull byte[] data, int width, int height, int size) {
        // getClass() makes a null frame array fail with NullPointerException before the helper is
        // touched.
        data.getClass();
        PusherStreamingHelper pusherStreamingHelper = this.pusherStreamingHelper;
        if (pusherStreamingHelper != null) {
            pusherStreamingHelper.sendCustomVideoData(data, width, height, size);
        }
    }
}
