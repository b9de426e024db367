// Stand-in for the TVK player SDK's way of handing sensor work to the render thread.
package com.tencent.qqlive.multimedia.tvkplayer.vr.sensor;

public interface RunnablePoster {
    void post(Runnable r);
}
