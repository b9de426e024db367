// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the answer side of the SDK's inter-process calls.
package dualsim.common;

import android.os.Bundle;

public interface IIpcCallback {
    void callback(int serviceId, int msgId, Bundle data, Bundle reply);
}
