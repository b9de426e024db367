// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: common settings of an ad response (the JSON is kept as given).
package com.kc.ads;

import org.json.JSONObject;

public final class CommonConfig {
    public final JSONObject json;

    public CommonConfig(JSONObject json) {
        this.json = json;
    }

    public static CommonConfig parse(JSONObject json) {
        return json == null ? null : new CommonConfig(json);
    }
}
