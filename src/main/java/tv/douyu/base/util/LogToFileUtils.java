/*
 * init resolves the log file under the app's files directory. write stamps each message with the
 * current time and hands the append to one background thread, so lines are written in call order
 * without blocking the caller.
 */
package tv.douyu.base.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 把日志按时间追加写入应用目录下的 log/log.txt（后台单线程写入）。init 之前的 write 不写。
 */
public class LogToFileUtils {

    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();
    private static File sLogFile;

    public static void init(Context context) {
        File dir = new File(context.getFilesDir(), "log");
        // If the directory can't be created, sLogFile stays null and every write is dropped.
        if (dir.exists() || dir.mkdirs()) {
            sLogFile = new File(dir, "log.txt");
        }
    }

    public static void write(Object msg) {
        final File file = sLogFile;
        if (file == null) {
            return;
        }
        // The time is taken on the calling thread, so it records when write was called, not when
        // the line reached the file.
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date())
                + " " + msg + "\n";
        WRITER.execute(() -> {
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
        });
    }
}
