// Stand-in for the dual-SIM SDK's network helper (obfuscated velnevel): network calls are never
// allowed on the main thread; the access point type is 3 (through the system proxy) when a
// default proxy is set, else 0.
package velnevel;

import android.content.Context;
import android.net.Proxy;

public final class NetworkUtil2 {
    private NetworkUtil2() {
    }

    public static boolean isMainThreadAllowed(Context context, int netType) {
        return false;
    }

    public static int getApnType(Context context, int netType) {
        return Proxy.getDefaultHost() != null ? 3 : 0;
    }
}
