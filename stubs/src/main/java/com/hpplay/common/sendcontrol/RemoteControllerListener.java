// Stand-in for part of the LeLink (hpplay) remote-control SDK (no registry serves it): receives the
// playback state a cast dongle reports.
package com.hpplay.common.sendcontrol;

public interface RemoteControllerListener {
    void playPause();

    void playResume();

    void playProgress(int position, int total);

    void playState(boolean playing);

    void volume(int volume);

    void playModel(int mode);

    void playMultiple(int multiple);
}
