// Stand-in for part of the Umeng APM / EFS log SDK (com.efs.sdk; no registry serves it). Analytics
// is not rebuilt: counts of statistics by key.
package com.efs.sdk.base.internal;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StatsMap {
    public final ConcurrentHashMap<String, Entry> entries = new ConcurrentHashMap<>();

    public static class Entry {
        public final String key1;
        public final String key2;
        public final String value;
        public final AtomicInteger count = new AtomicInteger();

        public Entry(String key1, String key2, String value) {
            this.key1 = key1;
            this.key2 = key2;
            this.value = value;
        }
    }
}
