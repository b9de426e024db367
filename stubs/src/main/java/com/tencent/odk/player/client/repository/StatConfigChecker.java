// Stand-in for the player stats SDK's switch for daily statistics. The stats service is not
// rebuilt, so statistics collection is off.
package com.tencent.odk.player.client.repository;

public final class StatConfigChecker {
    private StatConfigChecker() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
