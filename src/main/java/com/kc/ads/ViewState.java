/*
 * Mutable holder for a view's visibility flag and its FrameLayout layout parameters.
 */
package com.kc.ads;

import android.widget.FrameLayout;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class ViewState {
    public boolean visible;
    public FrameLayout.LayoutParams layoutParams;
}
