/*
 * Callback pair that signals when an action starts and when it finishes.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface ActionCallback {
    void onStart();
    void onFinish();
}
