/*
 * Static logging front end: each log call turns its message into text and hands it to the current
 * LogSink, tagged with an android.util.Log level. setEnabled swaps that sink between an
 * AndroidLogger and a NoopLogger. setLogger installs another sink, but only while logging is
 * enabled, and a later setEnabled call replaces it again.
 */
package velnevel;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger2 {

    /**
     * Stays a NoopLogger until setEnabled(true) installs an AndroidLogger.
     */
    public static LogSink logger = new NoopLogger();
    public static boolean enabled;

    public static void logError(String headMsg, Object result, Throwable ex) {
        if (logger == null) {
            return;
        }

        // The result text and the stack trace are joined directly; a null exception adds "(Null
        // stack trace)".
        logger.log(Log.ERROR, headMsg, toLogString(result) + "" + stackTraceToString(ex));
    }

    public static String stackTraceToString(Throwable ex) {
        if (ex == null) {
            return "(Null stack trace)";
        }

        String ret = "";
        // Any failure while printing the trace yields an empty string instead of an exception.
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            ex.printStackTrace(printWriter);
            printWriter.flush();
            ret = stringWriter.toString();
            printWriter.close();
        } catch (Throwable ignored) {
        }

        return ret;
    }

    public static void logWarn(String headMsg, Object result) {
        if (logger == null) {
            return;
        }

        logger.log(Log.WARN, headMsg, toLogString(result));
    }

    public static void logError(String headMsg, Object result) {
        if (logger == null) {
            return;
        }

        logger.log(Log.ERROR, headMsg, toLogString(result));
    }

    public static LogSink getLogger() {
        return logger;
    }

    public static void reset() {
    }

    public static String toLogString(Object obj) {
        if (obj == null) {
            // Null is passed on to the sink as is; AndroidLogger prints it as "(null)".
            return null;
        }

        if (obj instanceof String) {
            return (String) obj;
        } else if (obj instanceof Throwable) {

            return stackTraceToString(((Throwable) obj));
        }

        return obj.toString();
    }

    public static void logInfo(String headMsg, Object result) {
        if (logger == null) {
            return;
        }

        logger.log(Log.INFO, headMsg, toLogString(result));
    }

    public static void setLogger(LogSink logger) {
        // Ignored while disabled, so setEnabled(true) must come first.
        if (!enabled) {
            return;
        }

        Logger2.logger = logger;
    }

    public static void setEnabled(boolean enabled) {
        try {
            Logger2.enabled = enabled;
            if (enabled) {
                logger = new AndroidLogger();
            } else {
                logger = new NoopLogger();
            }
        } catch (Throwable ex) {
            // If creating a sink fails, logging falls back to disabled and the error is written
            // straight to logcat.
            Logger2.enabled = false;
            logger = new NoopLogger();
            Log.e("KcSDK", "setLogEnable failed", ex);
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
