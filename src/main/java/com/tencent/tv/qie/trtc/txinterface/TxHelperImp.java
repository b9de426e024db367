/*
 * Gives every callback of TxHelperInterface an empty body. A listener can extend this class,
 * override only the events it handles, and the other events are ignored. Being abstract, it cannot
 * be created directly, and it adds no state.
 */
package com.tencent.tv.qie.trtc.txinterface;

import android.os.Bundle;
import android.view.View;

import com.tencent.trtc.TRTCStatistics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TxHelperImp implements TxHelperInterface {

    public void onCloudVideoViewParams(@NotNull View view) {
    }

    public void onRemoteUserEnterRoom(@Nullable String userId) {
    }


    /**
     * The code is a boxed Integer and may be null, unlike the int err of the CDN publish
     * callbacks.
     */
    public void onError(@Nullable Integer code, @Nullable String message, @Nullable Bundle extraInfo) {
    }
    public void onUsersScreenStatus(int screenStatus, int userIndex, int userCount) {
    }

    public void onTotalDuration(long duration) {
    }

    public void onStatistics(@Nullable TRTCStatistics statistics) {
    }

    public void onStartPublishCDNStream(int err, @Nullable String errMsg) {
    }

    public void onStopPublishCDNStream(int err, @Nullable String errMsg) {
    }

    public void onEnterRoom(long result) {
    }

    public void onRemoteUserLeaveRoom(@Nullable String userId, int reason) {
    }

    public void onUserVideoAvailable(@NotNull String userId, boolean available) {
    }

    public void onNetStatus(@Nullable Bundle status) {
    }
}
