// Stand-in for the dual-SIM SDK's service registry (obfuscated velnevel): one instance of each
// service class, made on first use.
package velnevel;

import java.util.HashMap;
import java.util.Map;

public final class ServiceCenter {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    private ServiceCenter() {
    }

    public static synchronized <T> T getService(Class<T> kind) {
        Object service = services.get(kind);
        if (service == null) {
            try {
                service = kind.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            services.put(kind, service);
        }
        return kind.cast(service);
    }
}
