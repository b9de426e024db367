// Stand-in for the plugin loader's installer (plugin.loader.internal.core): copies a plugin file
// from the app's assets (folder gcjoint) or from a downloaded update into place and records its
// version as the current one.
package plugin.loader.internal.core;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class PluginInstaller {
    private PluginInstaller() {
    }

    public static boolean isSameFile(Context context, String a, String b) throws IOException {
        File fa = new File(a);
        File fb = new File(b);
        if (!fa.isFile() || !fb.isFile() || fa.length() != fb.length()) {
            return false;
        }
        try (InputStream ia = new FileInputStream(fa); InputStream ib = new FileInputStream(fb)) {
            byte[] ba = new byte[8192];
            byte[] bb = new byte[8192];
            int n;
            while ((n = ia.read(ba)) > 0) {
                int m = 0;
                while (m < n) {
                    int r = ib.read(bb, m, n - m);
                    if (r < 0) return false;
                    m += r;
                }
                if (!Arrays.equals(Arrays.copyOf(ba, n), Arrays.copyOf(bb, n))) return false;
            }
            return true;
        }
    }

    public static boolean installFromFile(Context context, String dest, String source, String name, int version,
                                          boolean deleteSource) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            copy(in, dest);
        }
        if (deleteSource) {
            new File(source).delete();
        }
        return record(context, name, version);
    }

    public static boolean installFromAssets(Context context, String assetName, String name, int curVersion,
                                            int assetVersion, boolean deleteSource) {
        try (InputStream in = context.getAssets().open("gcjoint" + File.separator + assetName)) {
            copy(in, PluginPathResolver.getInstalledPluginPath(context, name, assetVersion));
        } catch (IOException e) {
            return false;
        }
        return record(context, name, assetVersion);
    }

    private static void copy(InputStream in, String dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
    }

    private static boolean record(Context context, String name, int version) {
        return PluginSettingsHolder.getInstance(context).preferences.edit().putInt("cur_version_of_" + name, version).commit();
    }
}
