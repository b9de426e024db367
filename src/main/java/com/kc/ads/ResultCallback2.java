/*
 * Generic callback that receives a result object together with its response and an error.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface ResultCallback2<S, L> {
    void onResult(Object result, AdResponse response, com.kc.aw.lib.interf.Error error);
}
