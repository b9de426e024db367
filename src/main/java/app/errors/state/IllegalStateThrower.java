/*
 * Throws IllegalStateException with prefix followed by three values in order; no separators are
 * added between them.
 */
package app.errors.state;

public final class IllegalStateThrower {

    public static void throwIllegalState(
            String prefix,
            Object p1,
            Object p2,
            Object p3
    ) {
        throw new IllegalStateException(new StringBuilder(prefix).append(p1).append(p2).append(p3).toString());
    }
}
