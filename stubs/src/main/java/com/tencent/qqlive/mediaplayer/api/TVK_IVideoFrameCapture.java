// Stand-in for the older TVK player SDK's interface of the video frame capture (mediaplayer.api): only the type
// MediaPlayerFactory hands out; nothing of the older SDK runs here.
package com.tencent.qqlive.mediaplayer.api;

public interface TVK_IVideoFrameCapture {
}
