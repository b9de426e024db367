package velnevel;

/**
 * Where Logger2 sends its lines: level (android.util.Log levels), tag and message.
 */
public abstract class LogSink {

    public abstract void log(int level, String tag, String s);
}
