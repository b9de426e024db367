/*
 * Reports when an image load starts and when it fails. The progress and completion hooks default
 * to doing nothing.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface ImageLoadListener {
    void onStart();
    void onError(String error);
    default void onProgress(int progress) {}
    default void onComplete() {}
}
