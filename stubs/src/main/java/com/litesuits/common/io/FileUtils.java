/*
 * Stand-in for LiteCommon's FileUtils: deleting files and directory trees.
 */
package com.litesuits.common.io;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** Deletes a file or a whole directory, ignoring failures; true if it is gone. */
    public static boolean deleteQuietly(File file) {
        if (file == null) return false;
        try {
            if (file.isDirectory()) deleteDirectory(file);
        } catch (IOException ignored) {
            // still try the delete below
        }
        return file.delete() || !file.exists();
    }

    /** Deletes a directory and everything in it. */
    public static void deleteDirectory(File directory) throws IOException {
        if (!directory.exists()) return;
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else if (!child.delete() && child.exists()) {
                    throw new IOException("Unable to delete file: " + child);
                }
            }
        }
        if (!directory.delete() && directory.exists()) {
            throw new IOException("Unable to delete directory " + directory);
        }
    }
}
