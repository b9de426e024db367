/*
 * Clears the controller's countdownDialog reference when the dialog is dismissed, so
 * RewardButtonClickListener's null check lets a later tap open a new one.
 */
package com.kc.ads;

import android.content.DialogInterface;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class CountdownDialogDismissListener implements DialogInterface.OnDismissListener {

    public final AdController owner;

    public CountdownDialogDismissListener(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.countdownDialog = null;
    }
}
