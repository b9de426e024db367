/*
 * Listens for broadcasts that carry a "state" extra and posts a player control command when the
 * state changes to 0. The first such broadcast is treated as a report of the current state and is
 * only recorded.
 */
package com.tencent.tv.qie.player.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import tv.douyu.view.view.player.PlayerActivityControl;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    /**
     * -1 means that no state has been recorded yet; it is set on the first broadcast and never
     * reset, so the skip happens once per receiver instance.
     */
    private int firstState = -1;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (context != null && intent != null) {
            try {
                if (intent.hasExtra("state")) {

                    // the first broadcast only reports the initial headset state
                    if(-1 == firstState){

                        firstState = intent.getIntExtra("state", 0);

                        return;
                    }

                    // A missing or zero state goes this way; any non-zero state posts nothing.
                    if (intent.getIntExtra("state", 0) == 0) {// headset unplugged
                        PlayerActivityControl.post("PLAYER_CONTROL_9");
                    } else {

                        int state = intent.getIntExtra("state", 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
