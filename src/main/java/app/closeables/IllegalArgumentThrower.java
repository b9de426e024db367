/*
 * Throws an IllegalArgumentException with no message and ignores the given object entirely.
 */
package app.closeables;

public final class IllegalArgumentThrower {

    /**
     * 为不支持的参数类型抛统一的非法参数异常。
     */
    public static void throwIllegalArgument(Object obj) {
        throw new IllegalArgumentException();
    }

}
