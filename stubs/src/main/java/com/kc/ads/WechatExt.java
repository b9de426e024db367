// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: a WeChat mini-program link of an ad.
package com.kc.ads;

public final class WechatExt {
    public int miniType;
    public String appId;
    public String userName;
    public String path;
    public String pathExtra;
}
