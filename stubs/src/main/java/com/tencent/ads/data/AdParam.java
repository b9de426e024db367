// Stand-in for the Tencent ad SDK's request constants (com.tencent.ads.data).
package com.tencent.ads.data;

public final class AdParam {
    public static final String AD_TYPE_SPONSOR_VALUE = "WK";

    private AdParam() {
    }
}
