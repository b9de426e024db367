// Stand-in for the Tencent TMS dual-SIM SDK internals (tmsdkdual): no operator service is reachable
// here, so no dual-SIM adaptation for this phone can be fetched.
package tmsdkdual;

public final class SolutionManager {
    private SolutionManager() {
    }

    /** Fetches and stores this phone's dual-SIM adaptation: there is no server, so false. */
    public static boolean fetchSoluAndSave() {
        return false;
    }
}
