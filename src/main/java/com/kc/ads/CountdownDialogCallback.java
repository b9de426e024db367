/*
 * Listener handed to a CountdownDialog that carries the controller, a seconds value and the reward
 * callback; the constructor only stores them.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class CountdownDialogCallback implements CountdownDialog.Listener {

    public final AdController owner;
    /**
     * RewardButtonClickListener passes whole seconds derived from AdController.remainingMillis
     * here, not a clock time.
     */
    public final long startTime;
    public final RewardCallback callback;

    public CountdownDialogCallback(AdController owner, long startTime, RewardCallback callback) {
        this.owner = owner;
        this.startTime = startTime;
        this.callback = callback;
    }

}
