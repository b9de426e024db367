// Stand-in for the dual-SIM SDK's field comparison (obfuscated velnevel).
package velnevel;

public final class ValueEquals {
    private ValueEquals() {
    }

    public static boolean equal(int a, int b) { return a == b; }

    public static boolean equal(long a, long b) { return a == b; }

    public static boolean equal(Object a, Object b) { return a == null ? b == null : a.equals(b); }
}
