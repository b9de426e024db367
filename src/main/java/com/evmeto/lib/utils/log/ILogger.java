/*
 * Contract for a log sink: a caller opens it, writes through the per-priority methods or println
 * with a numeric level, then closes it.
 */
package com.evmeto.lib.utils.log;

@Deprecated
public interface ILogger {
    /**
     * Open a writer.
     */
    public void open();

    /**
     * Close a writer.
     */
    public void close();

    public void i(String tag, String msg);

    public void d(String tag, String msg);

    public void e(String tag, String msg);

    public void w(String tag, String msg);

    public void v(String tag, String msg);

    /**
     * In PrintToFileLogger the level values run from 2 (verbose) to 6 (error).
     */
    public void println(int level, String tag, String msg);
}
