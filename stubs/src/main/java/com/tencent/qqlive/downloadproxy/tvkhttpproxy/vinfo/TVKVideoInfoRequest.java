// Stand-in for the TVK download proxy's video-info request (vinfo). The video-info CGI is reached
// through the download proxy engine, which can't run here, so each request fails through its
// callback (on the main thread) with the id it returned.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import android.os.Handler;
import android.os.Looper;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.ITVKVideoInfoRequest;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKVideoInfoRequestCallback;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TVKVideoInfoRequest implements ITVKVideoInfoRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    @Override
    public int startRequest(String vid, String lastDefinition, int definition, String format,
                            Map<String, String> requestParams, Map<String, String> extraParams,
                            final TVKVideoInfoRequestCallback callback) {
        final int id = NEXT_ID.getAndIncrement();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.OnFailure(id, "", -1, "download proxy not available");
                }
            });
        }
        return id;
    }
}
