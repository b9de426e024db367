/*
 * Holds a shared list of videos whose individual calls are synchronized. The static instance is
 * not assigned in this class.
 */
package com.kc.ads;

import com.kc.ads.component.videoplayer2.PtgCoreVideo;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public final class PlayerRegistry {
    public final List<PtgCoreVideo> players = Collections.synchronizedList(new ArrayList<>());
    public static PlayerRegistry instance;

}
