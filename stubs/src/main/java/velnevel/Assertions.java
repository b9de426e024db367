// Stand-in for the dual-SIM SDK's assertion helper (obfuscated velnevel).
package velnevel;

public final class Assertions {
    private Assertions() {
    }

    public static void fail() {
        throw new AssertionError();
    }
}
