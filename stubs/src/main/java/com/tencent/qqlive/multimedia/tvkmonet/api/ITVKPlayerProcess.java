// Stand-in for the TVK player SDK's video post-process interface (tvkmonet.api): a process is
// prepared (optionally with its model files), takes effects to apply, and is released.
package com.tencent.qqlive.multimedia.tvkmonet.api;

import java.util.Map;

public interface ITVKPlayerProcess {
    int prepare();

    int prepareSTModel(Map<String, String> modelMap);

    void addEffect(TVKPlayerEffect effect);

    void removeEffect(TVKPlayerEffect effect);

    void release();
}
