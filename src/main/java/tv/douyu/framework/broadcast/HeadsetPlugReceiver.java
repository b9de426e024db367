/*
 * Watches intents carrying a "state" extra and posts player control code 9 when a later intent
 * reports state 0.
 */
package tv.douyu.framework.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.douyu.view.view.player.PlayerActivityControl;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    /**
     * A value of -1 means no state has been seen yet; it is set once, from the first intent, and
     * not changed afterwards.
     */
    private int lastState = -1;

    public HeadsetPlugReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.hasExtra("state")) {

            // The first intent with a state is only recorded, so it never triggers a post,
            // whatever its value.
            if (lastState == -1) {

                lastState=intent.getIntExtra("state", 0);
            } else {

                // On later intents, state 0 posts code 9 and state 1 does nothing.
                if (intent.getIntExtra("state", 0) == 0) {
                    PlayerActivityControl.post(9);
                } else if (intent.getIntExtra("state", 0) == 1) {
                }
            }

        }


    }
}
