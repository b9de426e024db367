// Stand-in for the older TVK player SDK's interface of the DLNA (casting) manager (mediaplayer.api): only the type
// MediaPlayerFactory hands out; nothing of the older SDK runs here.
package com.tencent.qqlive.mediaplayer.api;

public interface TVK_IDlnaMgr {
}
