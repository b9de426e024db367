/*
 * Hides the controller's cover image when it exists; VideoPreparedListener posts it with a 500 ms
 * delay once the video is prepared.
 */
package com.kc.ads;

import android.view.View;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class HideImageRunnable implements Runnable {

    public final AdController owner;

    public HideImageRunnable(AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.coverImage != null) {
            owner.coverImage.setVisibility(View.GONE);
        }
    }
}
