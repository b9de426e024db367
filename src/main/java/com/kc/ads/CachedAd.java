/*
 * Immutable entry that pairs a loaded ad with its slot and source. It also holds an absolute
 * expiry in epoch milliseconds, which AdCache compares with System.currentTimeMillis() to prune
 * entries.
 */
package com.kc.ads;

import com.kc.aw.lib.interf.PtgAd;
import com.kc.aw.lib.model.AdSlot;
import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class CachedAd {
    public final PtgAd ad;
    public final AdSlot slot;
    public final AdSource source;
    public final long expireTime;

    public CachedAd(PtgAd ad, AdSlot slot, AdSource source, long expiryTimestamp) {
        this.ad = ad;
        this.slot = slot;
        this.expireTime = expiryTimestamp;
        this.source = source;
    }
}
