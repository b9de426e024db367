// Stand-in for the TVK download proxy's listener of ad downloads (P2P engine).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

public interface ITVKAdvDownloadListener {
    void onAllAdvDownloadFinish();
}
