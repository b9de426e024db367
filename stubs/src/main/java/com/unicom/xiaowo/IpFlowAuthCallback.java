// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it). Carrier
// authentication is not rebuilt: passes authentication outcomes back to IpFlow.
package com.unicom.xiaowo;

import com.unicom.xiaowo.inner.tools.interf.AuthCallback;

public class IpFlowAuthCallback implements AuthCallback {
    private final IpFlow owner;

    public IpFlowAuthCallback(IpFlow owner) {
        this.owner = owner;
    }
}
