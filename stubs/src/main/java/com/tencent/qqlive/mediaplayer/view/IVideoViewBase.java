// Stand-in for the older TVK player SDK's video view type (mediaplayer.view).
package com.tencent.qqlive.mediaplayer.view;

public interface IVideoViewBase {
}
