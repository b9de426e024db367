// Stand-in for the Tencent TMS dual-SIM SDK internals (tmsdkdual): no operator service is reachable
// here; the SDK's saved state. No adaptation is ever fetched, so its fetch time stays 0.
package tmsdkdual;

public final class SdkSettings {
    private SdkSettings() {
    }

    public static long getLastSolutionFetchTime() {
        return 0L;
    }
}
