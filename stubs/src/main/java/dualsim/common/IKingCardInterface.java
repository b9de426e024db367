// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the king card manager's calls and change listener.
package dualsim.common;

import android.content.Context;

public interface IKingCardInterface {
    OrderCheckResult getResult();

    IKcActivationInterface generateActivationInterface(Context context);

    void registerOnChangeListener(OnChangeListener listener);

    void unRegisterOnChangeListener(OnChangeListener listener);

    interface OnChangeListener {
        void onChanged(OrderCheckResult result);

        void onNetworkChanged(OrderCheckResult result);
    }
}
