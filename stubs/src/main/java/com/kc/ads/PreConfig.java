// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: preload settings of an ad response (the JSON is kept as given).
package com.kc.ads;

import org.json.JSONObject;

public final class PreConfig {
    public final JSONObject json;

    public PreConfig(JSONObject json) {
        this.json = json;
    }

    public static PreConfig parse(JSONObject json) {
        return json == null ? null : new PreConfig(json);
    }
}
