// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: builds the tracking parameters of an ad.
package com.kc.ads;

import java.util.HashMap;
import java.util.Map;

public final class TrackHelper {
    public static Map<String, String> buildTrackParam(AdData adData) {
        Map<String, String> param = new HashMap<>();
        if (adData != null) {
            param.put("request_id", adData.requestId);
            param.put("sid", adData.sid);
        }
        return param;
    }
}
