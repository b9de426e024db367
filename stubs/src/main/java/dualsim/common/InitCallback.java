// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; told when the SDK's initialisation ends.
package dualsim.common;

public interface InitCallback {
    void onInitFinished();

    void onAdapterFetchFinished(boolean success);
}
