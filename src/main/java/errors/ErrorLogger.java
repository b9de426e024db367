package errors;

/** Logs and lets the caller go on: see {@link logging.AppLog}. */
public final class ErrorLogger extends logging.AppLog {
}
