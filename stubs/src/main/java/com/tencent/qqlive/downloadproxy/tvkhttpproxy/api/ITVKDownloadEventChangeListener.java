// Stand-in for the TVK download proxy's listener of app events (network changes, going to the
// background or the front).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.api;

public interface ITVKDownloadEventChangeListener {
    void onNetworkChange(int oldStatus, int newStatus);
    void onSwitchFront();
    void onSwitchBackground();
}
