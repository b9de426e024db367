// Stand-in for the plugin loader's resource loader (plugin.loader.internal.core.resource): adds a
// plugin APK to the asset paths behind the host's resources.
package plugin.loader.internal.core.resource;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.util.Log;

public final class PluginApkLoader {
    private PluginApkLoader() {
    }

    public static void loadResources(Context context, Resources resources, String apkPath) {
        try {
            AssetManager assets = resources.getAssets();
            AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apkPath);
        } catch (ReflectiveOperationException e) {
            Log.e("PluginApkLoader", "loadResources " + apkPath, e);
        }
    }
}
