// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here, so every order check finds a card that is not a king card.
package dualsim.common;

import android.content.Context;

public class DualSimManager {
    private static final DualSimManager INSTANCE = new DualSimManager();

    private DualSimManager() {
    }

    public static DualSimManager getSinglgInstance() {
        return INSTANCE;
    }

    /** Checks the SIM's king card order: always answered "not a king card". */
    public void checkOrderAuto(Context context, ISimInterface.CheckOrderCallback callback) {
        if (callback != null) {
            callback.onFinish(new OrderCheckResult());
        }
    }

    /** The operator's authorisation page; there is none here. */
    public String getAuthorizedH5Url() {
        return null;
    }

    /** Whether a dual-SIM adaptation for this phone was fetched: never here. */
    public boolean isAdapter() {
        return false;
    }
}
