/*
 * Static helpers that turn an int key into its event name and route posts and observations through
 * ControlChannels. Each received argument array is wrapped in an instance whose data field exposes
 * it, and the Kotlin overload adapts a function to the same Observer path.
 */
package tv.douyu.view.view.player;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import android.content.Context;
import android.content.res.Configuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Commands between the player screen and its widgets. Key n is the event "PLAYER_CONTROL_n" of
 * QieBaseEventBus (see ControlChannels); the arguments of a post arrive in {@link #data}.
 */
public class PlayerActivityControl {

    private static final String KEY_PREFIX = "PLAYER_CONTROL_";

    public final Object[] data;

    private PlayerActivityControl(Object[] data) {
        this.data = data;
    }

    /**
     * Key 3 becomes the event PLAYER_CONTROL_3; the String overload takes a full event name as it
     * is.
     */
    public static void post(int key, Object... data) {
        post(KEY_PREFIX + key, data);
    }

    public static void post(String key, Object... data) {
        ControlChannels.post(key, data);
    }

    public static void observe(LifecycleOwner owner, int key, Observer<PlayerActivityControl> observer) {
        observe(owner, KEY_PREFIX + key, observer);
    }

    public static void observe(LifecycleOwner owner, int key, Function1<PlayerActivityControl, Unit> observer) {
        // Adapts a Kotlin function to an Observer so Kotlin callers can pass a lambda; its Unit
        // result is discarded.
        observe(owner, KEY_PREFIX + key, (Observer<PlayerActivityControl>) observer::invoke);
    }

    public static void observe(LifecycleOwner owner, String key, Observer<PlayerActivityControl> observer) {
        ControlChannels.observe(owner, key, data -> observer.onChanged(new PlayerActivityControl(data)));
    }

    public static boolean isLandscape(Context context) {
        // Reads the current configuration, so the answer reflects the orientation at the time of
        // the call.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
