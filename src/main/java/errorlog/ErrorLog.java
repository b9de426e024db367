package errorlog;

/** Logs and lets the caller go on: see {@link logging.AppLog}. */
public final class ErrorLog extends logging.AppLog {
}
