// Stand-in for the TVK player SDK's vision widget: a video effect that reports events (such as faces
// found) to a callback.
package com.tencent.qqlive.multimedia.tvkcommon.api;

public interface ITVKVisionWidget {
    interface IEventCallback {
        void onEvent(int event, int arg1, int arg2, Object extra);
    }
}
