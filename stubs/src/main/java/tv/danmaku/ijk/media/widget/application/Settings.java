package tv.danmaku.ijk.media.widget.application;

import android.content.Context;
import android.content.SharedPreferences;

// Stand-in for the ijkplayer example app's settings, kept in shared preferences.
public class Settings {
    private final SharedPreferences preferences;

    public Settings(Context context) {
        // Kept in its own preferences file, not the app's default preferences.
        preferences = context.getApplicationContext().getSharedPreferences("ijk_settings", Context.MODE_PRIVATE);
    }

    public void setUsingMediaCodec(boolean using) {
        preferences.edit().putBoolean("using_media_codec", using).apply();
    }

    public boolean getEnableBackgroundPlay() {
        return preferences.getBoolean("enable_background_play", false);
    }
}
