/*
 * Throws IllegalArgumentException whose message is a and b joined with nothing between them; a
 * null operand prints as "null".
 */
package app.errors.io;

public final class IllegalArgumentPairThrower {

    public static void throwIllegalArgument(
            Object a,
            Object b
    ) {
        throw new IllegalArgumentException(a + "" + b);
    }
}
