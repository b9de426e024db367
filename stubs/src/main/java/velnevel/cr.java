// Stand-in for the dual-SIM SDK's IPC handler registry (obfuscated velnevel.cr): the handler of
// each service id; the SDK's services are not here, so none is registered.
package velnevel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class cr {
    private final Map<Integer, db> handlers = new ConcurrentHashMap<>();

    public db a(int serviceId) {
        return handlers.get(serviceId);
    }
}
