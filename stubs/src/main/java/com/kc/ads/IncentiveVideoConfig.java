// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: reward-video settings of an ad response (the JSON is kept as given).
package com.kc.ads;

import org.json.JSONObject;

public final class IncentiveVideoConfig {
    public final JSONObject json;

    public IncentiveVideoConfig(JSONObject json) {
        this.json = json;
    }

    public static IncentiveVideoConfig parse(JSONObject json) {
        return json == null ? null : new IncentiveVideoConfig(json);
    }
}
