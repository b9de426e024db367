// Stand-in for the TVK download proxy's video-info request: asks the VOD CGI for a video's play
// info; the answer comes to the callback. Returns the request id.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner;

import java.util.Map;

public interface ITVKVideoInfoRequest {
    int startRequest(String vid, String lastDefinition, int definition, String format,
                     Map<String, String> requestParams, Map<String, String> extraParams,
                     TVKVideoInfoRequestCallback callback);
}
