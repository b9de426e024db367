// Stand-in for the TVK download proxy's time-cost report of one play (P2P engine).
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

public interface ITVKTimeCostReport {
}
