// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: told when a setting changes.
package com.kc.ads;

public interface ConfigListener<T> {
    void onChanged(T value);
}
