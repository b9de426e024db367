// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the SIM order check and its callback.
package dualsim.common;

public interface ISimInterface {
    interface CheckOrderCallback {
        void onFinish(OrderCheckResult result);
    }
}
