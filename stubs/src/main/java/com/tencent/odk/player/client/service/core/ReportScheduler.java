// Stand-in for the player stats SDK's exception report switch. The report service is not
// rebuilt: sending is off, so exceptions are only stored, and registered listeners are kept but
// never signalled.
package com.tencent.odk.player.client.service.core;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public class ReportScheduler {
    private static volatile ReportScheduler instance;
    private final CopyOnWriteArrayList<StoredExceptionListener> listeners = new CopyOnWriteArrayList<>();

    public static ReportScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportScheduler.class) {
                if (instance == null) {
                    instance = new ReportScheduler();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return false;
    }

    public void register(StoredExceptionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
