package tv.douyu.view.view.player;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Danmu display settings of the player: the shown/hidden switches and keyed commands to the
 * danmu views. Key n is the event "DANMU_CONTROLn" of QieBaseEventBus (see ControlChannels); the
 * arguments of a post arrive in {@link #data}.
 */
public class DanmuControl {

    private static final String KEY_PREFIX = "DANMU_CONTROL";

    public static boolean isDanmakuShowed = true;
    public static boolean isBroadShowed = true;
    public static boolean isGiftShowed = true;

    public final Object[] data;

    private DanmuControl(Object[] data) {
        this.data = data;
    }

    public static void post(int key, Object... data) {
        post(KEY_PREFIX + key, data);
    }

    public static void post(String key, Object... data) {
        ControlChannels.post(key, data);
    }

    public static void observe(LifecycleOwner owner, int key, Observer<DanmuControl> observer) {
        ControlChannels.observe(owner, KEY_PREFIX + key, data -> observer.onChanged(new DanmuControl(data)));
    }
}
