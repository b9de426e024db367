package log;

/** Logs and lets the caller go on (called from Kotlin too, so the calls are its own). */
public final class AppLog {

    public static void log(String message, Object... values) {
        logging.AppLog.log(message, values);
    }

    public static void error(String message, Object... values) {
        logging.AppLog.log(message, values);
    }
}
