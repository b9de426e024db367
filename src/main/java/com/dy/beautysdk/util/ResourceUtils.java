package com.dy.beautysdk.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads an effect package's files from local storage. */
public class ResourceUtils {

    /** true when path exists and is a directory (isDirectory) or a file (otherwise). */
    public static boolean exists(String path, boolean isDirectory) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return isDirectory ? file.isDirectory() : file.isFile();
    }

    /** The text of file name in directory dir, or null when it cannot be read. */
    public static String readFile(String dir, String name) {
        File file = new File(dir, name);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readFileContent(String dir, String name) {
        return readFile(dir, name);
    }
}
