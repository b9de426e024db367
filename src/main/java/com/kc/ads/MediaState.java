/*
 * Read-only view of media playback position, duration and volume.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface MediaState {
    long getCurrentPosition();
    long getDuration();
    int getVolume();
}
