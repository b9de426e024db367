// Stand-in for the dual-SIM SDK's connectivity monitor (obfuscated velnevel.gh_2): the handler its
// receiver runs on, the receiver of network changes, and its push listener.
package velnevel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public final class gh_2 {
    private static final gh_2 INSTANCE = new gh_2();
    public Handler a;
    public final BroadcastReceiver b = new NetworkReceiver();
    public final cm.PushListener c = new cm.PushListener() {
    };

    private gh_2() {
    }

    public static gh_2 a() {
        return INSTANCE;
    }

    private static final class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            hz.b("ConnectivityMonitor", "network changed: " + intent.getAction());
        }
    }
}
