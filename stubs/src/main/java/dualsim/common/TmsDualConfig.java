// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the check intervals the app configures.
package dualsim.common;

public class TmsDualConfig {
    public int kingCardCheckInterval;
    public int phoneNumberSucInterval;
    public int clearNetworkChangeInterval;
}
