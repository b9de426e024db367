// Stand-in for the plugin loader's paths (plugin.loader.internal.core): installed plugins live in
// the app's "plugins" folder and downloaded updates in "plugin_updates", each file named
// <name>_<version>.img, the form the bundled assets have too.
package plugin.loader.internal.core;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

public final class PluginPathResolver {
    /** Values the loaded plugins share with the host, by name. */
    public static final Map<String, Integer> valueMap = new ConcurrentHashMap<>();

    private PluginPathResolver() {
    }

    /** Group 1 is the name, group 2 the version. */
    public static Pattern getPluginNamePattern(String name) {
        return Pattern.compile("(" + Pattern.quote(name) + ")_(\\d+)\\.img");
    }

    public static String getInstalledPluginPath(Context context, String name, int version) throws IOException {
        return new File(context.getDir("plugins", Context.MODE_PRIVATE), name + "_" + version + ".img").getCanonicalPath();
    }

    public static String getUpdatePluginPath(Context context, String name, int version) {
        if (version == Integer.MIN_VALUE) {
            return null;
        }
        return new File(context.getDir("plugin_updates", Context.MODE_PRIVATE), name + "_" + version + ".img").getAbsolutePath();
    }

    /** The installed file of the plugin's current version. */
    public static String getPluginPath(Context context, String name) throws IOException {
        int version = PluginSettingsHolder.getInstance(context).preferences.getInt("cur_version_of_" + name, Integer.MIN_VALUE);
        if (version == Integer.MIN_VALUE) {
            throw new IOException("plugin " + name + " is not installed");
        }
        return getInstalledPluginPath(context, name, version);
    }
}
