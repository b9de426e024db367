// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt: told
// whether the SDK service was bound.
package com.hpplay.sdk.source.api;

public interface IBindSdkListener {
    void onBindCallback(boolean success);
}
