// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt:
// playback on a connected cast device.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import java.util.List;

public interface ILelinkPlayer {
    boolean canPlayLocalAudio(LelinkServiceInfo info);

    boolean canPlayLocalPhoto(LelinkServiceInfo info);

    boolean canPlayLocalVideo(LelinkServiceInfo info);

    boolean canPlayOnlieAudio(LelinkServiceInfo info);

    boolean canPlayOnliePhoto(LelinkServiceInfo info);

    boolean canPlayOnlieVideo(LelinkServiceInfo info);

    boolean canPlayScreen(LelinkServiceInfo info);

    void setConnectListener(IConnectListener listener);

    void connect(LelinkServiceInfo info);

    List<LelinkServiceInfo> getConnectLelinkServiceInfos();

    void setPlayerListener(ILelinkPlayerListener listener);

    void setDataSource(LelinkPlayerInfo info);

    void start();

    void pause();

    void resume();

    void stop();

    void seekTo(int msec);

    void addVolume();

    void subVolume();

    void release();
}
