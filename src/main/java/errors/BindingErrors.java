package errors;

/**
 * The generated view bindings report a view they can't find through these calls, then
 * {@code return null} from a non-null factory: every call throws the NullPointerException that
 * a generated binding throws there. Bindings of other packages reach the same calls through
 * their own BindingErrors, which inherits these.
 */
public class BindingErrors {

    protected BindingErrors() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void reportMissingView(String message) {
        fail(message);
    }

    public static void report(String message) {
        fail(message);
    }

    public static void missingView(String message) {
        fail(message);
    }

    public static void throwNullPointer(String message) {
        fail(message);
    }

    public static void reportMissing(String message) {
        fail(message);
    }

    public static void reportNull(String message) {
        fail(message);
    }

    public static void missingRequiredView(String message) {
        fail(message);
    }

    public static void reportError(String message) {
        fail(message);
    }

    public static void raise(String message) {
        fail(message);
    }

    public static void onMissingView(String message) {
        fail(message);
    }

    public static void throwError(String message) {
        fail(message);
    }

    public static void throwMissingView(String message) {
        fail(message);
    }

    public static void throwParameterIsNullException(String name) {
        fail(new StringBuilder("Parameter specified as non-null is null: ").append(name).toString());
    }

    /** Outside a binding: only logs. */
    public static void log(String message) {
        logging.AppLog.log(message);
    }
}
