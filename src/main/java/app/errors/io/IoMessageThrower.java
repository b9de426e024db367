/*
 * Throws an IOException built from prefix plus two values. The method declares no checked
 * exception, because sneakyThrow hides it from the compiler, so callers cannot write a catch for
 * IOException around this call alone.
 */
package app.errors.io;

import java.io.IOException;

public final class IoMessageThrower {

    public static void throwIoMessage(
            String prefix,
            Object p1,
            Object p2
    ) {
        throw sneakyThrow(new IOException(new StringBuilder(prefix).append(p1).append(p2).toString()));
    }

    // 不声明受检异常地原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
