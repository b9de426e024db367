// Stand-in for the TVK player SDK's source of a filter's settings: the current value of the filter's
// parameter, and the render/record settings of the post-processor.
package com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.context;

import com.tencent.qqlive.multimedia.tvkplayer.gpupostprocessor.FrameCallback;

public interface ColorFilterProvider {
    /** The filter's parameter. */
    interface Param {
        float getValue();
    }

    /** Whether frames are handed out, to whom, and the render mode. */
    interface Config {
        boolean isEnabled();

        FrameCallback getCallback();

        int getRenderMode();
    }

    Param getParams();

    Config getConfig();
}
