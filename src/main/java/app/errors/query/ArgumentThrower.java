/*
 * Throws IllegalArgumentException with prefix, the long in decimal, then suffix; for example, "bad
 * ", 42 and "!" give "bad 42!".
 */
package app.errors.query;

public final class ArgumentThrower {

    public static void throwArgument(
            String prefix,
            long fieldPath,
            Object suffix
    ) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(fieldPath).append(suffix).toString());
    }
}
