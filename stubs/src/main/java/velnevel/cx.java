// Stand-in for the dual-SIM SDK's service locator (obfuscated velnevel.cx): one instance of each
// service class, made on first use.
package velnevel;

public final class cx {
    private cx() {
    }

    public static <T> T a(Class<T> kind) {
        return ServiceCenter.getService(kind);
    }
}
