// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: start-up time statistics.
package com.kc.ads;

public final class InitTiming {
    public long count;
    public long totalMillis;

    public void record(long millis) {
        count++;
        totalMillis += millis;
    }
}
