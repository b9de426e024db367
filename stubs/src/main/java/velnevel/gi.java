// Stand-in for the dual-SIM SDK's push command handler (obfuscated velnevel.gi).
package velnevel;

public final class gi {
    private static final gi INSTANCE = new gi();

    private gi() {
    }

    public static gi a() {
        return INSTANCE;
    }
}
