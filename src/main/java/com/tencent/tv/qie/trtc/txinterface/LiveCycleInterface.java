/*
 * Lifecycle hooks for a live TRTC session. They take the anchor/viewer role with an optional video
 * view, and the stream id once streaming starts.
 */
package com.tencent.tv.qie.trtc.txinterface;

import com.tencent.rtmp.ui.TXCloudVideoView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LiveCycleInterface {
    void onCreate(boolean isAnchor,
                  @Nullable
                  TXCloudVideoView videoView);

    void onStartStreaming(@NotNull
                          String streamId);

    void onResume();

    void onStop();

    void onPause();

    void onDestory();
}
