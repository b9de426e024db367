/*
 * Throws a checked IOException whose message is prefix followed by four values in order, each in
 * its string form, with null shown as "null".
 */
package app.errors.io;

import java.io.IOException;

public final class IoExceptionThrower {

    public static void throwIoException(
            String prefix,
            Object p1,
            Object p2,
            Object p3,
            Object p4
    ) throws IOException {
        throw new IOException(new StringBuilder(prefix).append(p1).append(p2).append(p3).append(p4).toString());
    }
}
