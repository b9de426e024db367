// Stand-in for the dual-SIM SDK's environment (obfuscated velnevel.ev): the app context and
// permission flag the SDK runs with, and its settings by name (none are shipped here, so a
// setting reads null).
package velnevel;

import android.content.Context;

public final class ev {
    private static Context context;
    private static boolean hasPermission;
    private static boolean inService;

    private ev() {
    }

    public static void a(Context appContext, boolean permission) {
        context = appContext;
        hasPermission = permission;
    }

    /** Whether the SDK runs inside its own service. */
    public static void a(boolean service) {
        inService = service;
    }

    public static Context f() {
        return context;
    }

    public static String b(String key) {
        return null;
    }
}
