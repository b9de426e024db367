// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the app's own network channel the SDK may be given.
package dualsim.common;

public interface IOuterSharkInterface {
}
