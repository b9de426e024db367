/*
 * Static facade over one shared ILogger, which is created and opened on first use. Each static log
 * call routes through init, so callers never need to set it up first. It also supplies the
 * timestamp prefix that PrintToFileLogger writes before each line. It can delete files last
 * modified more than three days ago.
 */
package com.evmeto.lib.utils.log;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 封装Log日志
 */
@Deprecated
public class Logger {
    public final static boolean ENABLE_LOG_FILE = false;

    public final static boolean DEBUG = true;

    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat TIMESTAMP_FMT = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss] ");
    private static ILogger logger = null;

    /**
     * Lazily builds the shared logger and opens it once. Later calls return the same instance
     * without reopening it.
     */
    public static ILogger init() {
        if (logger == null) {
            logger = new PrintToLogLogger();
            logger.open();
        }
        return logger;
    }

    private static String getDiskCacheDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File f = Environment.getExternalStorageDirectory();
            return f.getPath();
        }
        return null;
    }

    /**
     * If nothing has logged yet, this first creates and opens the logger, then closes it.
     */
    public static void close() {
        init().close();
    }

    public static void i(String tag, String msg) {
        init().i(tag, msg);
    }

    public static void v(String tag, String msg) {
        init().v(tag, msg);
    }

    public static void d(String tag, String msg) {
        init().d(tag, msg);
    }

    public static void w(String tag, String msg) {
        init().w(tag, msg);
    }

    public static void e(String tag, String msg) {
        init().e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable cause) {
        // The cause's message comes first, e.g. "timeout,connect failed". A cause with no message
        // yields "null,connect failed".
        init().e(tag, cause.getMessage() + "," + msg);
    }

    public static String getTime() {
        return TIMESTAMP_FMT.format(new Date());
    }

    public static String getLogPrefix() {
        // The pattern already ends in a space, so the result is the bracketed time followed by two
        // spaces.
        return String.format("%s ", getTime());
    }


    public static void delete3DayDir(String filepath) {
        Log.i("ZC_", "delete3DayDir:" + filepath);

        // cutoff in seconds: files last modified at or before this are deleted
        long oldTimes = (new Date().getTime() / 1000) - 3 * 86400;
        File logs = new File(filepath);
        //如果是目录
        if (logs.isDirectory()) {
            File[] files = logs.listFiles();
            // Only direct children are checked. Subdirectories are judged by their own modified
            // time and are not descended into.
            for (int i = 0; i < files.length; i++) {
                deleteOldFile(files[i], oldTimes);
            }
        } else {
            // A path that does not exist reports lastModified 0, which is below any cutoff, so a
            // delete is attempted and simply has no effect.
            deleteOldFile(logs, oldTimes);
        }
    }

    private static void deleteOldFile(File file, long oldTimes) {
        if (canDeleteFile(file, oldTimes)) {
            Log.i("ZC_", "delete file:" + file.getName());
            file.delete();
        }
    }

    private static boolean canDeleteFile(File file, long oldTimes) {
        boolean ret = false;

        // Converted to seconds so that it compares in the same unit as the cutoff.
        final long fileModifiedTime = file.lastModified() / 1000;
        if (fileModifiedTime <= oldTimes) {
            ret = true;
        }

        return ret;

    }

}
