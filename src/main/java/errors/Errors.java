package errors;

public final class Errors {

    /** A binding's missing view: throws as a generated binding does. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** A state the caller can't go on from (the EGL set-up): throws. */
    public static void raise(String message) {
        throw new IllegalStateException(message);
    }
}
