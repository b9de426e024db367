// Stand-in for the TVK player SDK's file check.
package com.tencent.qqlive.multimedia.tvkcommon.utils;

import java.io.File;

public class FileValidator {
    /** A file is usable when it exists, is a plain file and is not empty. */
    public static boolean isValid(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }
}
