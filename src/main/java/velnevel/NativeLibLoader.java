/*
 * Loads a native library by file path from the app's lib directory, trying the given name, then a
 * "lib"-prefixed name in that directory or in app_p_lib, and finally the system search by name. It
 * returns true once any attempt succeeds, and false only when a System.loadLibrary call fails.
 */
package velnevel;

import android.content.Context;

import java.io.File;

public final class NativeLibLoader {

    public static abstract interface LoadListener {
    }

    public static boolean loadLibrary(Context context, String libName, LoadListener listener) {
        String libPath;

        try {
            // The lib directory is the sibling of the cache directory: "/data/data/pkg/cache"
            // gives "/data/data/pkg/lib/".
            String cachePath = context.getCacheDir().toString();
            if (cachePath.endsWith("/")) {
                cachePath = cachePath.substring(0, cachePath.length() - 2);
            }
            int end = cachePath.lastIndexOf("/");
            if (end != -1) {
                libPath = cachePath.substring(0, end).concat("/lib/");
            } else {
                libPath = "";
            }

        } catch (Throwable e) {
            // If the cache dir cannot be read, the path is built from the package name instead.
            libPath = "/data/data/" + context.getPackageName() + "/lib/";
        }


        // A cache path with no '/' leaves libPath empty, so only the system search is tried.
        if (libPath.length() == 0) {
            try {
                System.loadLibrary(libName);
                return true;
            } catch (Throwable e) {
                return false;
            }
        } else {
            boolean isLoaded = false;
            // The exact file name is tried first; a load error is swallowed so the other names can
            // still be tried.
            if (new File(libPath + libName).exists()) {
                try {
                    System.load(libPath + libName);
                    isLoaded = true;
                } catch (Throwable e) {
                    isLoaded = false;
                }
            }

            String name = libName;
            if (!isLoaded && !libName.endsWith("")) {
                name = libName.concat("");
                if (new File(libPath.concat(name)).exists()) {
                    try {
                        System.load(libPath.concat(name));
                        isLoaded = true;
                    } catch (Throwable e) {
                    }
                }
            }

            // 尝试带"lib"前缀的文件名，找不到时改在app_p_lib目录下查找
            if (!isLoaded && !name.startsWith("lib")) {
                String prefixedName = "lib".concat(name);
                File file = new File(libPath.concat(prefixedName));
                if (!file.exists()) {
                    // String.replace swaps every "/lib/" in the path, not just the last one.
                    libPath = libPath.replace("/lib/", "/app_p_lib/");
                    file = new File(libPath + prefixedName);
                }

                if (file.exists()) {
                    try {
                        System.load(libPath + prefixedName);
                        isLoaded = true;
                    } catch (Throwable e) {
                    }
                }
            }

            // When no path load worked, the system search by the bare name decides the result;
            // success here also returns true.
            if (!isLoaded) {
                try {
                    System.loadLibrary(libName);
                } catch (Throwable e) {
                    return false;
                }
            }

            return true;
        }
    }
}
