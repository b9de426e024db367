// Stand-in for the LiteAV live pusher (com.tencent.rtmp): no camera, encoder or licence is
// available here; the pusher reports its events through this listener.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
