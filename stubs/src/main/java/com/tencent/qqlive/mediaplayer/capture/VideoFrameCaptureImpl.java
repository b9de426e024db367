// Stand-in for the older TVK player SDK's video frame capture (mediaplayer.capture): no player of
// the older SDK runs here, so there is nothing to capture.
package com.tencent.qqlive.mediaplayer.capture;

import com.tencent.qqlive.mediaplayer.api.TVK_IVideoFrameCapture;

public class VideoFrameCaptureImpl implements TVK_IVideoFrameCapture {
}
