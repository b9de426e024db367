// Stand-in for the Tencent TMS dual-SIM SDK internals (tmsdkdual): no operator service is reachable
// here; hands out one shared instance of each SDK service class.
package tmsdkdual;

import java.util.HashMap;
import java.util.Map;

public final class ServiceManager {
    private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

    private ServiceManager() {
    }

    public static synchronized <T> T getService(Class<T> cls) {
        Object service = SERVICES.get(cls);
        if (service == null) {
            try {
                service = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
            SERVICES.put(cls, service);
        }
        return cls.cast(service);
    }
}
