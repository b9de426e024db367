// Stand-in for the plugin loader's package parser (plugin.loader.internal.core): reads a plugin
// APK's package info through the package manager.
package plugin.loader.internal.core;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class PluginPackageParser {
    private PluginPackageParser() {
    }

    public static PackageInfo parsePackageArchive(Context context, String path, int flags) {
        return context.getPackageManager().getPackageArchiveInfo(path, flags);
    }
}
