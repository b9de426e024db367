// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: listeners of setting changes, by key.
package com.kc.ads;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigManager {
    public static final ConfigManager instance = new ConfigManager();

    @SuppressWarnings("rawtypes")
    public final Map<String, List> listeners = new ConcurrentHashMap<>();
}
