// Stand-in for part of the China Unicom Xiaowo auth SDK (no registry serves it). Carrier
// authentication is not rebuilt: told the results the SDK returns to the app.
package com.unicom.xiaowo.inner.tools.interf;

public interface SdkResult {
}
