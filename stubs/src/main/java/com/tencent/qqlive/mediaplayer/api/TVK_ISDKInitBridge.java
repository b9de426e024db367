// Stand-in for the older TVK player SDK's interface of the SDK set-up bridge (mediaplayer.api): only the type
// MediaPlayerFactory hands out; nothing of the older SDK runs here.
package com.tencent.qqlive.mediaplayer.api;

public interface TVK_ISDKInitBridge {
}
