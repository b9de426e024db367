package velnevel;

/**
 * The sink Logger2 uses while logging is off: it drops every line.
 */
final class NoopLogger extends LogSink {

    @Override
    public void log(int level, String tag, String s) {
    }
}
