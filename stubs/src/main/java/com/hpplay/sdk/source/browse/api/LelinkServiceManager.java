// Stand-in for the LeLink (hpplay) cast SDK (no registry serves it). Casting is not rebuilt: a
// search finds no device: it reports success with an empty list.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public class LelinkServiceManager implements ILelinkServiceManager {
    private static LelinkServiceManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IBrowseListener listener;

    public static synchronized ILelinkServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new LelinkServiceManager();
        }
        return instance;
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void setLelinkSetting(LelinkSetting setting) {
    }

    @Override
    public void setOnBrowseListener(IBrowseListener listener) {
        this.listener = listener;
    }

    @Override
    public void browse(int type) {
        main.post(() -> {
            if (listener != null) {
                listener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<>());
            }
        });
    }

    @Override
    public void stopBrowse() {
    }

    @Override
    public void release() {
        listener = null;
    }
}
