// Stand-in for the Tencent TMS dual-SIM / king card SDK (dualsim.common): no operator service is
// reachable here; the SDK's inter-process service, served by a binder Stub.
package dualsim.common;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface IIpcConnect extends IInterface {
    int ipcCallAsync(int serviceType, int serviceId, int msgId, Bundle data, IIpcCallback callback);

    int ipcCallSync(int serviceType, int serviceId, int msgId, Bundle data, Bundle outReply);

    int registerCallback(int serviceType, int serviceId, int msgId, IIpcCallback callback);

    int unregisterCallback(int serviceType, int serviceId, int msgId, IIpcCallback callback);

    abstract class Stub extends Binder implements IIpcConnect {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
