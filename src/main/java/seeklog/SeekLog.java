package seeklog;

/** Logs and lets the caller go on: see {@link logging.AppLog}. */
public final class SeekLog extends logging.AppLog {
}
