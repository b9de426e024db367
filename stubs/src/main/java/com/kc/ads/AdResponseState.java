// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: a parsed ad response.
package com.kc.ads;

import java.util.List;

public final class AdResponseState {
    public String respId;
    public int errCode;
    public String errMsg;
    public long serverTime;
    public String token;
    public long expireTime;
    public String sundryJson;
    public String rawJson;
    public List<AdData> ads;
}
