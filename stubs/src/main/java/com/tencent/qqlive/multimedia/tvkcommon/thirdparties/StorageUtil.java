// Stand-in for the TVK player SDK's storage helper: files it caches go under the app's cache folder.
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
}
