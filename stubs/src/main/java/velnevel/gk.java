// Stand-in for the dual-SIM SDK's module starter (obfuscated velnevel.gk): the SDK's modules are
// not shipped here, so starting them does nothing.
package velnevel;

public final class gk {
    private static final gk INSTANCE = new gk();

    private gk() {
    }

    public static gk a() {
        return INSTANCE;
    }

    public void b() {
    }
}
