package tv.douyu.view.view.player;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;

/**
 * Danmu display settings of the player: the shown/hidden switches and keyed commands to the
 * danmu views; the arguments of a post arrive in {@link #data}.
 */
public class DanmuControl {

    private static final ControlChannels<DanmuControl> CHANNELS = new ControlChannels<>();

    public static boolean isDanmakuShowed = true;
    public static boolean isBroadShowed = true;
    public static boolean isGiftShowed = true;

    public final Object[] data;

    private DanmuControl(Object[] data) {
        this.data = data;
    }

    public static void post(int key, Object... data) {
        CHANNELS.post(String.valueOf(key), new DanmuControl(data));
    }

    public static void observe(LifecycleOwner owner, int key, Observer<DanmuControl> observer) {
        CHANNELS.observe(owner, String.valueOf(key), observer);
    }
}
