// Stand-in for the older TVK player SDK's holder of its offline download manager
// (mediaplayer.wrapper): its download engine isn't in this app.
package com.tencent.qqlive.mediaplayer.wrapper;

import com.tencent.qqlive.mediaplayer.api.TVK_IDownloadMgr;

public class DownloadManagerHolder {
    private static final TVK_IDownloadMgr INSTANCE = new TVK_IDownloadMgr() {
    };

    public static TVK_IDownloadMgr getInstance() {
        return INSTANCE;
    }
}
