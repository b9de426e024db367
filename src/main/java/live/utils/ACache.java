/*
 * Stores each value as a UTF-8 file named by the decimal hashCode of its key. For example, a key
 * whose hashCode is -1234 goes to the file "-1234", and any key with an equal hashCode shares that
 * file. Every public method locks the instance, but each call to get builds a new instance, so two
 * instances on one directory do not lock each other. I/O errors are logged and never thrown.
 */
package live.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * A small string cache kept as one file per key in a directory under the app's cache dir.
 */
public class ACache {

    private static final String TAG = "ACache";

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        // A failed mkdirs is only logged. Later puts then fail to open their files and log in
        // turn.
        if (!mDir.exists() && !mDir.mkdirs()) {
            Log.e(TAG, "can't make cache dir " + mDir.getAbsolutePath());
        }
    }

    public static ACache get(Context context, String cacheName) {
        return new ACache(new File(context.getCacheDir(), cacheName));
    }

    private File fileOf(String key) {
        return new File(mDir, String.valueOf(key.hashCode()));
    }

    public synchronized void put(String key, String value) {
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e(TAG, "put " + key + ": " + e);
        }
    }

    /** The value stored for key, or null if there is none or it can't be read. */
    public synchronized String getAsString(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length at this moment. The loop stops at end of
        // stream, so a file that shrank yields only the bytes actually read.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.e(TAG, "get " + key + ": " + e);
            return null;
        }
    }

    public synchronized boolean remove(String key) {
        // Returns false when no file exists for the key or when it could not be deleted.
        return fileOf(key).delete();
    }
}
