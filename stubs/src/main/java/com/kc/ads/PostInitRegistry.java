// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: work to run once the SDK has started.
package com.kc.ads;

import java.util.ArrayList;

public final class PostInitRegistry {
    public static final ArrayList<Runnable> entries = new ArrayList<>();
}
