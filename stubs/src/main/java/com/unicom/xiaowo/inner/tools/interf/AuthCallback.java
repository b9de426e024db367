// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it). Carrier
// authentication is not rebuilt: told the outcome of the carrier authentication.
package com.unicom.xiaowo.inner.tools.interf;

public interface AuthCallback {
}
