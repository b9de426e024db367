/*
 * Copies a raw resource into the app's private files directory once and returns the copied file's
 * path, or null on failure. A file that already exists with nonzero length is returned without
 * reading the resource again.
 */
package com.example.yangdong.mediagiftplayerlibrary.gift.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;

/**
 * 文件相关操作
 */
public class FileUtil {

    /**
     * 把resRaw文件中的raw资源，拷贝出app内部的file去
     */
    public static String copyFile(Context context, String data, int resRaw) {
        if (context != null && data != null && data.length() != 0) {
            File fileDest = new File(context.getFilesDir(), data);
            // Zero length counts as missing, so an empty file is rewritten instead of being
            // returned.
            if (!fileDest.exists() || fileDest.length() <= 0) {
                try (BufferedInputStream is = new BufferedInputStream(context.getResources().openRawResource(resRaw))) {
                    try (BufferedOutputStream os = new BufferedOutputStream(
                            context.openFileOutput(fileDest.getName(), Context.MODE_PRIVATE));) {
                        byte[] buffer = new byte[8192];
                        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                        for (int count = is.read(buffer); count > 0; count = is.read(buffer)) {
                            os.write(buffer, 0, count);
                        }
                        os.flush();
                        return fileDest.toString();
                    }
                } catch (Exception e) {
                    // if there was an error we want to delete the file
                    // that we wrote
                    if (fileDest.exists()) {
                        // If the delete fails, deletion is deferred to JVM exit so that a partial
                        // file is not later accepted by the length check.
                        if (!fileDest.delete()) {
                            fileDest.deleteOnExit();
                        }
                    }
                    e.printStackTrace();
                }
            } else {
                return fileDest.toString();
            }
        }
        // Reached for a null context, for null or empty data, and after any caught exception.
        return null;

    }

}
