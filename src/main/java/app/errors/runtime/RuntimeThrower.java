/*
 * Throws a RuntimeException whose message is prefix plus suffix, and wraps e as the cause so its
 * stack trace is kept.
 */
package app.errors.runtime;

public final class RuntimeThrower {

    public static void throwRuntime(
            String prefix,
            Object suffix,
            Throwable e
    ) {
        throw new RuntimeException(new StringBuilder(prefix).append(suffix).toString(), e);
    }
}
