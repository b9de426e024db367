// Stand-in for the TVK player SDK's authorization (licence) check of the app. No licence server is
// reachable here, so the app is never authorized and the SDK's requests refuse to start.
package com.tencent.qqlive.multimedia.tvkcommon.wrapper;

public class AuthorizationChecker {
    /** The SDK's ad debug switch (read under two names); off. */
    public static boolean debugAd = false;
    public static boolean isDebug = false;

    public static boolean isAuthorized() {
        return false;
    }
}
