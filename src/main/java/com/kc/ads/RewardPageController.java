/*
 * Lifecycle contract for a reward video page: attach binds the activity, page callback and a
 * shared show flag; the other methods relay focus, show, pause, hide and release.
 */
package com.kc.ads;

import com.kc.aw.activity.PtgBaseVideoActivity;
import com.kc.aw.activity.PtgRewardVideoPortraitActivity$PageCallback;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.concurrent.atomic.AtomicBoolean;

@Keep
public interface RewardPageController {

    void attach(PtgBaseVideoActivity activity, PtgRewardVideoPortraitActivity$PageCallback callback, AtomicBoolean externalShowFlag);

    void onWindowFocusChanged(boolean hasFocus);

    void show();

    void pause();

    void release();

    void hide();
}
