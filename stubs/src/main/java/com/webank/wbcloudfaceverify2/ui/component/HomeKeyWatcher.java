// Stand-in for the WeBank face SDK's home-key watcher (com.webank.wbcloudfaceverify2.ui.component):
// listens for the system-dialog close broadcast that the home and recent-apps keys send.
package com.webank.wbcloudfaceverify2.ui.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {
    public interface HomeKeyCallback {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context context;
    private HomeKeyCallback callback;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (callback == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                callback.onHomePressed();
            } else if (reason.equals("recentapps")) {
                callback.onHomeLongPressed();
            }
        }
    };
    private boolean watching;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(HomeKeyCallback callback) { this.callback = callback; }

    public void startWatch() {
        if (!watching) {
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            watching = true;
        }
    }

    public void stopWatch() {
        if (watching) {
            context.unregisterReceiver(receiver);
            watching = false;
        }
    }
}
