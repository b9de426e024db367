// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; where the SDK's log lines go.
package dualsim.common;

public interface ILogPrint {
    void print(String logContent);
}
