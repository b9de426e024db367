// Stand-in for the TVK player SDK's video post-process interface (tvkmonet.api): no effect
// engine runs here; a process can only be released.
package com.tencent.qqlive.multimedia.tvkmonet.api;

public interface ITVKPlayerProcess {
    void release();
}
