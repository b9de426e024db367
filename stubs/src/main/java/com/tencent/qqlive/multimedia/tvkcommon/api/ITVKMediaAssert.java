// Stand-in for the TVK player SDK's media asset: a local or remote media the player opens by its URL.
package com.tencent.qqlive.multimedia.tvkcommon.api;

public interface ITVKMediaAssert {
    String getUrl();
}
