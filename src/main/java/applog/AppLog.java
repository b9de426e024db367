package applog;

/** Logs and lets the caller go on: see {@link logging.AppLog}. */
public final class AppLog extends logging.AppLog {
}
