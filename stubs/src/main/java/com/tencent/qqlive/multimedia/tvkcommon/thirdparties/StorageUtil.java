// Stand-in for the TVK player SDK's storage helper: files it caches go under the app's cache folder;
// its storage folder is the app's files folder.
package com.tencent.qqlive.multimedia.tvkcommon.thirdparties;

import android.content.Context;

import java.io.File;

public class StorageUtil {
    /** The cache file for key in the named sub-folder (made when missing). */
    public static File getCacheFile(Context context, String folder, String key) {
        File dir = new File(context.getCacheDir(), folder);
        dir.mkdirs();
        return new File(dir, key);
    }

    /** The app's own files folder. */
    public static File getStorageDir(Context context) {
        return context.getFilesDir();
    }
}
