/*
 * File-backed ILogger. The constructor fixes a log directory under the given path and purges files
 * older than three days. open creates the directory (and a .nomedia marker) and starts a fresh
 * timestamped file behind a buffered writer. Each write is formatted as priority|tag|message,
 * echoed to logcat, then appended with Logger's time prefix. The expected order is construct,
 * open, write, close. Writes before open, after close, or after a failed open reach only logcat.
 */
package com.evmeto.lib.utils.log;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

@Deprecated
public class PrintToFileLogger implements ILogger {

    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    private String basePath = "";
    private File logDir;
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat TIMESTAMP_FMT = new SimpleDateFormat("[yyyy-MM-dd HH:mm:ss] ");

    private static String LOG_DIR = "douyu/log/";
    private static String BASE_FILENAME = "dy.log";
    private String mPath;
    private Writer mWriter;

    public PrintToFileLogger(String path) {
        logDir = new File(path + "/" + LOG_DIR);
        // The purge runs at construction, before open, so it never removes the file this instance
        // is about to create.
        Logger.delete3DayDir(logDir.getAbsolutePath());
    }

    @Override
    public void open() {
        // The .nomedia marker is only created when the directory is new. It asks Android's media
        // scanner to skip the folder.
        if (!logDir.exists()) {

            logDir.mkdirs();
            //创建.nomedia
            try {
                File file = new File(logDir, ".nomedia");
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        basePath = logDir.getAbsolutePath() + "/" + BASE_FILENAME;
        Log.i("ZC_PrintToFileLogger", "[]basePath:" + basePath);

        try {
            // The name looks like ".../dy.log-yyyy-MM-dd HH-mm-ss", with hyphens in the time. Two
            // opens within the same second reuse and truncate the same file.
            mPath = new File(basePath + '-' + getCurrentTimeString()).getAbsolutePath();
            // Output reaches disk only when the 2048-char buffer fills or on close. If this
            // throws, mWriter stays null and file writes are skipped.
            mWriter = new BufferedWriter(new FileWriter(mPath), 2048);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getCurrentTimeString() {
        Date date=new Date();//取时间
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        return formatter.format(date);
    }


    public String getPath() {
        return mPath;
    }

    @Override
    public void d(String tag, String msg) {
        println(DEBUG, tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        println(ERROR, tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        println(INFO, tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        println(VERBOSE, tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        println(WARN, tag, msg);
    }

    @Override
    public void println(int priority, String tag, String msg) {
        String result = "";
        // Any other priority, e.g. ASSERT (7), leaves result empty, so a line holding only the
        // time prefix is written.
        switch (priority) {
            case VERBOSE:
                result = "[V]" + "|" + tag + "|" + msg;
                break;
            case DEBUG:
                result = "[D]" + "|" + tag + "|" + msg;
                break;
            case INFO:
                result = "[I]" + "|" + tag + "|" + msg;
                break;
            case WARN:
                result = "[W]" + "|" + tag + "|" + msg;
                break;
            case ERROR:
                result = "[E]" + "|" + tag + "|" + msg;
                break;
        }
        println(result);
    }

    public void println(String message) {
        Log.i("ZC_PrintToFileLogger", "[]message:" + message);
        if (mWriter != null) {
            try {
                mWriter.write(Logger.getLogPrefix());
                mWriter.write(message);
                mWriter.write('\n');
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void close() {
        Log.i("ZC_PrintToFileLogger", "[]mWriter:" + mWriter);
        try {
            if (mWriter != null) {
                mWriter.close();
                // Nulling the writer makes a second close a no-op, and later println calls skip
                // the file.
                mWriter = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
