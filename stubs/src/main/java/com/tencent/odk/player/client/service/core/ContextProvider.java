// Stand-in for the player stats SDK's application context holder: the context of the running app.
package com.tencent.odk.player.client.service.core;

import android.app.Application;
import android.content.Context;

public final class ContextProvider {
    private ContextProvider() {
    }

    public static Context getContext() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
