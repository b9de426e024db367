// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the SDK configuration object the app hands over.
package dualsim.common;

public class KcConfig {
}
