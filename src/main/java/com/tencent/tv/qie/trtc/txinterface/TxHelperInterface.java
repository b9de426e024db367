/*
 * Events a TRTC helper reports to its owner: room entry, errors, network status and statistics,
 * and remote users joining, leaving or toggling video. It also reports CDN publishing start and
 * stop, screen layout, total duration and the view used for video.
 */
package com.tencent.tv.qie.trtc.txinterface;

import android.os.Bundle;
import android.view.View;

import com.tencent.trtc.TRTCStatistics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface TxHelperInterface {
    void onEnterRoom(long result);

    /**
     * The error code is nullable, so handlers must cope with a report that has no code.
     */
    void onError(@Nullable Integer code,
                 @Nullable String message,
                 @Nullable Bundle extraInfo);

    void onNetStatus(@Nullable Bundle status);

    void onStatistics(@Nullable TRTCStatistics statistics);

    void onUserVideoAvailable(@NotNull String userId, boolean available);

    void onRemoteUserEnterRoom(@Nullable String userId);

    void onRemoteUserLeaveRoom(@Nullable String userId, int reason);

    void onStartPublishCDNStream(int err, @Nullable String errMsg);

    void onStopPublishCDNStream(int err, @Nullable String errMsg);

    void onUsersScreenStatus(int screenStatus, int userIndex, int userCount);

    void onTotalDuration(long duration);

    void onCloudVideoViewParams(@NotNull View view);
}
