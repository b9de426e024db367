// Stand-in for the TVK download proxy's file helper.
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils;

import java.io.File;
import java.io.IOException;

public final class TVKIOUtil {
    private TVKIOUtil() {
    }

    /** Makes the file and its missing parent folders; true when the file exists afterwards. */
    public static boolean createFile(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.exists();
        } catch (IOException e) {
            return false;
        }
    }
}
