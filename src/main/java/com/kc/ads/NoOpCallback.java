/*
 * Implementation of LoaderListener that adds no members of its own.
 */
package com.kc.ads;

import com.qihoo.SdkProtected.OSETSDK.Keep;

@Keep
public final class NoOpCallback implements LoaderListener {
    public NoOpCallback() {
    }

}
