// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the bridge form the SDK's init takes.
package dualsim.common;

public abstract class PhoneInfoBridge {
    public abstract Object getInfo(String key);

    public abstract void onCalledOnThread(int type, String funcName);
}
