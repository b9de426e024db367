/*
 * Holds ad content in a FrameLayout and controls whether that container is shown.
 */
package com.kc.ads;

import android.widget.FrameLayout;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public interface AdContainer {
    FrameLayout getContainer();

    void setVisibility(int visibility);

    void show();

    void hide();
}
