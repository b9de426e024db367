// Stand-in for the plugin loader's settings (plugin.loader.internal.core): the installed and
// downloaded plugin versions, kept in the app's preferences.
package plugin.loader.internal.core;

import android.content.Context;
import android.content.SharedPreferences;

public final class PluginSettingsHolder {
    private static PluginSettingsHolder instance;
    public final SharedPreferences preferences;

    private PluginSettingsHolder(Context context) {
        preferences = context.getSharedPreferences("plugin_settings", Context.MODE_PRIVATE);
    }

    public static synchronized PluginSettingsHolder getInstance(Context context) {
        if (instance == null) {
            instance = new PluginSettingsHolder(context.getApplicationContext());
        }
        return instance;
    }
}
