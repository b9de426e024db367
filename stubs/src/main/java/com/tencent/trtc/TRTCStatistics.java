// Stand-in for the Tencent TRTC SDK (com.tencent.trtc): no media engine, camera or server can run
// here; the statistics a listener receives.
package com.tencent.trtc;

public class TRTCStatistics {
    public long sendBytes;
}
