// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt:
// receives the licence check of the SDK.
package com.hpplay.sdk.source.browse.api;

public interface AuthListener {
    void onAuthSuccess(String code, String desc);

    void onAuthFailed(int errorCode);
}
