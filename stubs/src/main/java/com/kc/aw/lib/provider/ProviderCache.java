// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the signatures and packages of the known ad providers.
package com.kc.aw.lib.provider;

import java.util.HashMap;

public class ProviderCache {
    public final HashMap<String, String> providerSigns = new HashMap<>();
    public final HashMap<String, String> providerApks = new HashMap<>();
}
