/*
 * Keeps lists of cached ads grouped first by Context and then by a zone-and-slot key, and drops
 * expired or null entries every time a list is fetched. All reads and writes go through the shared
 * instance's lock. The Context keys are held weakly, so once a Context is garbage-collected its
 * whole map can disappear.
 */
package com.kc.ads;

import android.content.Context;

import com.kc.aw.lib.model.AdSlot;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@Keep
public final class AdCache {

    public static final AdCache shared = new AdCache();

    public final WeakHashMap<Context, Map<String, List<CachedAd>>> cacheByContext = new WeakHashMap<>();

    public final Object lock = new Object();

    public final List<CachedAd> getAds(Context context, String zone, AdSlot slot) {
        synchronized (lock) {
            Map<String, List<CachedAd>> cacheForContext = cacheByContext.get(context);
            if (cacheForContext == null) {
                cacheForContext = new HashMap<>();
                cacheByContext.put(context, cacheForContext);
            }

            // The key joins zone, slot._w() and the code id with underscores; for example, zone
            // "feed" and code id "123" give "feed_" + _w + "_123".
            String key = zone + "_" + slot._w() + "_" + slot.getCodeId();
            List<CachedAd> zoneCache = cacheForContext.get(key);
            if (zoneCache == null) {
                zoneCache = new ArrayList<>();
                cacheForContext.put(key, zoneCache);
            }

            // Java locks are re-entrant, so this inner block only takes again the lock already
            // held by the outer one.
            synchronized (lock) {
                Iterator<CachedAd> i = zoneCache.iterator();
                long currentTime = System.currentTimeMillis();
                while (i.hasNext()) {
                    CachedAd cachedAd = i.next();
                    // An entry whose expireTime equals the current time already counts as expired.
                    if (cachedAd == null || cachedAd.expireTime <= currentTime) {
                        i.remove();
                    }
                }
            }

            // This returns the list stored in the map itself, so a caller who changes it changes
            // what later calls see.
            return zoneCache;
        }
    }
}
