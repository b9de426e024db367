// Stand-in for the UGC SDK's video processor (com.tencent.ugc.UGCVideoProcessor): no frame is
// rendered here, so a refresh does nothing.
package com.tencent.ugc;

public class UGCVideoProcessor {
    void refreshOneFrame() {}
}
