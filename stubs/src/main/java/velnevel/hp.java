// Stand-in for the dual-SIM SDK's host listeners (obfuscated velnevel.hp): the two listeners the
// host may hand in; the service clears both.
package velnevel;

public final class hp {
    private static Object first;
    private static Object second;

    private hp() {
    }

    public static void a(Object listener) {
        first = listener;
    }

    public static void b(Object listener) {
        second = listener;
    }
}
