// Stand-in for the Tencent TMS dual-SIM SDK internals (tmsdkdual): no operator service is reachable
// here; the SDK's settings.
package tmsdkdual;

public final class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    /** How long a fetched adaptation stays fresh before it is fetched again: one day. */
    private long solutionFetchInterval = 24L * 60 * 60 * 1000;

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public long getSolutionFetchInterval() {
        return solutionFetchInterval;
    }
}
