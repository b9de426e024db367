// Stand-in for the TVK player SDK's live-info requester. No live CGI server is reachable here, so
// each request fails through the listener (on the main thread, once it is set) with an empty info.
package com.tencent.qqlive.multimedia.tvkplayer.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class LiveManager {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private LiveConfig.LiveVideoInfoListener listener;

    public static LiveManager getInstance(Context context) {
        return new LiveManager();
    }

    public void setOnGetLiveInfoListener(LiveConfig.LiveVideoInfoListener listener) {
        this.listener = listener;
    }

    public int getLiveInfo(TVKUserInfo userInfo, String vid, String definition, Map<String, String> extraParams) {
        final int id = NEXT_ID.getAndIncrement();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetLiveInfoFailed(id, new TVKLiveVideoInfo());
                }
            }
        });
        return id;
    }
}
