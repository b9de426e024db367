// Stand-in for the WeBank face SDK's helpers (com.webank.wbcloudfaceverify2.tools): network type,
// the default video path and copying a stream to a file.
package com.webank.wbcloudfaceverify2.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class SdkUtils {
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NETWORN_NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "NETWORN_WIFI" : "NETWORN_MOBILE";
    }

    public static String getDefaultVideoPath(Context context) {
        return new File(context.getCacheDir(), "wbcf_video.mp4").getAbsolutePath();
    }

    public static boolean inputstreamToFile(InputStream in, File file) {
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = input.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
