// Stand-in for the older TVK player SDK's cache manager (mediaplayer.wrapper): no player of the
// older SDK caches anything here.
package com.tencent.qqlive.mediaplayer.wrapper;

import android.content.Context;

import com.tencent.qqlive.mediaplayer.api.TVK_ICacheMgr;

public class CacheManager implements TVK_ICacheMgr {
    public CacheManager(Context context) {
    }
}
