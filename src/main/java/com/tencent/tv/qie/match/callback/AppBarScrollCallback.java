/*
 * Lets an implementer hand its AppBarLayout to code that needs it.
 */
package com.tencent.tv.qie.match.callback;

import com.google.android.material.appbar.AppBarLayout;

public interface AppBarScrollCallback {
    AppBarLayout getAppBar();
}
