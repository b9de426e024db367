// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt: no
// device can be connected, so nothing plays.
package com.hpplay.sdk.source.player;

import android.content.Context;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayer;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import java.util.ArrayList;
import java.util.List;

public class LelinkPlayerImpl implements ILelinkPlayer {
    private IConnectListener connectListener;

    public LelinkPlayerImpl(Context context) {
    }

    @Override
    public boolean canPlayLocalAudio(LelinkServiceInfo info) {
        // Each canPlay check answers false here, whatever the device supports.
        return false;
    }

    @Override
    public boolean canPlayLocalPhoto(LelinkServiceInfo info) {
        return false;
    }

    @Override
    public boolean canPlayLocalVideo(LelinkServiceInfo info) {
        return false;
    }

    @Override
    public boolean canPlayOnlieAudio(LelinkServiceInfo info) {
        return false;
    }

    @Override
    public boolean canPlayOnliePhoto(LelinkServiceInfo info) {
        return false;
    }

    @Override
    public boolean canPlayOnlieVideo(LelinkServiceInfo info) {
        return false;
    }

    @Override
    public boolean canPlayScreen(LelinkServiceInfo info) {
        return false;
    }

    @Override
    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    @Override
    public void connect(LelinkServiceInfo info) {
        // Fails at once on the caller's thread with CONNECT_ERROR_FAILED and extra 0, without
        // trying the device.
        if (connectListener != null) {
            connectListener.onDisconnect(info, IConnectListener.CONNECT_ERROR_FAILED, 0);
        }
    }

    @Override
    public List<LelinkServiceInfo> getConnectLelinkServiceInfos() {
        return new ArrayList<>();
    }

    /**
     * The listener is dropped, so no playback event ever arrives.
     */
    @Override
    public void setPlayerListener(ILelinkPlayerListener listener) {
    }

    @Override
    public void setDataSource(LelinkPlayerInfo info) {
    }

    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void seekTo(int msec) {
    }

    @Override
    public void addVolume() {
    }

    @Override
    public void subVolume() {
    }

    @Override
    public void release() {
    }
}
