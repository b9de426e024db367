/*
 * Throws a BceClientException whose message is prefix followed by the string form of suffix, and
 * keeps e as the cause.
 */
package app.errors.bce;

import com.baidubce.BceClientException;

public final class BceExceptionThrower {

    public static void throwBce(
            String prefix,
            Object suffix,
            Throwable e
    ) {
        throw new BceClientException(new StringBuilder(prefix).append(suffix).toString(), e);
    }
}
