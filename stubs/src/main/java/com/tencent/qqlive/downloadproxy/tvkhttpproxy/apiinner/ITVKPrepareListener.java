// Stand-in for the TVK download proxy's listener of a prepared play (P2P engine).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

public interface ITVKPrepareListener {
}
