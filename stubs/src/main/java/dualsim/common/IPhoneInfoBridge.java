// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the app answers the SDK's phone information questions through this.
package dualsim.common;

public interface IPhoneInfoBridge {
    String onGetInfo(String key);

    void onCalledOnThreadInner(int type, String funcName);
}
