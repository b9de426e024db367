/*
 * Handles media button broadcasts: on key release it logs the key's name, and for the headset hook
 * key it also posts control code 14 to PlayerActivityControl.
 */
package tv.douyu.framework.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import tv.douyu.misc.util.LogUtil;

import tv.douyu.view.view.player.PlayerActivityControl;

public class MediaButtonReceiver extends BroadcastReceiver {

    public MediaButtonReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.i("MediaButtonReceiver", "onReceive ACTION_MEDIA_BUTTON");
        // Stays null unless a key-up event arrives, so the name is logged only on release.
        StringBuilder stringBuilder = null;
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            // Null when the intent has no key event extra; the check below skips such intents.
            KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (event != null) {
                int keycode = event.getKeyCode();
                int action = event.getAction();
                long eventtime = event.getEventTime();
                // Only ACTION_UP is acted on, so one press and release gives one log line and at
                // most one post rather than two.
                if (action == KeyEvent.ACTION_UP) {
                    stringBuilder = new StringBuilder();
                    if (KeyEvent.KEYCODE_MEDIA_NEXT == keycode) {
                        stringBuilder.append("KEYCODE_MEDIA_NEXT");
                    }
                    if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keycode) {
                        stringBuilder.append("KEYCODE_MEDIA_PLAY_PAUSE");
                    }
                    // This is the only key that drives the player; the other matches only add a
                    // name to the log.
                    if (KeyEvent.KEYCODE_HEADSETHOOK == keycode) {
                        stringBuilder.append("KEYCODE_HEADSETHOOK");
                        PlayerActivityControl.post(14);
                    }
                    if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == keycode) {
                        stringBuilder.append("KEYCODE_MEDIA_PREVIOUS");
                    }
                    if (KeyEvent.KEYCODE_MEDIA_STOP == keycode) {
                        stringBuilder.append("KEYCODE_MEDIA_STOP");
                    }
                    // A key code matching none of the checks logs an empty string.
                    LogUtil.i("MediaButtonReceiver", stringBuilder.toString());
                }
            }
        }
    }

}
