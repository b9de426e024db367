// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the encoded bid price of an ad.
package com.kc.ads;

public final class BiddingPrice {
    public String enPrice;
    public long mlt;
    public long ae;
    public long ie;
}
