/*
 * Empty marker type for reward callbacks; it declares no methods.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface RewardCallback {
}
