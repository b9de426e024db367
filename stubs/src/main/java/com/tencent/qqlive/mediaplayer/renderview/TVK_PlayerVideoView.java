// Stand-in for the older TVK player SDK's video view (mediaplayer.renderview): a plain empty view,
// as no player of the older SDK renders here.
package com.tencent.qqlive.mediaplayer.renderview;

import android.content.Context;
import android.widget.FrameLayout;

import com.tencent.qqlive.mediaplayer.view.IVideoViewBase;

public class TVK_PlayerVideoView extends FrameLayout implements IVideoViewBase {
    public TVK_PlayerVideoView(Context context, boolean scroll) {
        super(context);
    }

    public TVK_PlayerVideoView(Context context, boolean scroll, boolean hardDecode, boolean playList, boolean extra) {
        super(context);
    }
}
