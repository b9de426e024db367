/*
 * A mutable progress counter that starts at 0.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class ProgressHolder {
    public int progress = 0;
}
