/*
 * Handles media button broadcasts: on key release it logs which known media key was pressed. Only
 * the headset hook key also posts a command to the player.
 */
package com.tencent.tv.qie.player.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import tv.douyu.misc.util.LogUtil;

import tv.douyu.view.view.player.PlayerActivityControl;

public class MediaButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        LogUtil.i("MediaButtonReceiver", "onReceive ACTION_MEDIA_BUTTON");
        // Broadcasts with any other action are ignored, apart from the analytics hook and the log
        // line above.
        if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            KeyEvent key = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (key == null) {
                return;
            }
            int keyCode = key.getKeyCode();
            int keyAction = key.getAction();
            long eventTime = key.getEventTime();
            // Only ACTION_UP is handled, so one press and release gives one log line and at most
            // one post, not two.
            if (keyAction == KeyEvent.ACTION_UP) {
                // Collects the names of matched keys for logging; an unmatched key code logs an
                // empty line.
                StringBuilder sb = new StringBuilder();

                if (KeyEvent.KEYCODE_MEDIA_NEXT == keyCode) {
                    sb.append("KEYCODE_MEDIA_NEXT");
                }

                if (KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE == keyCode) {
                    sb.append("KEYCODE_MEDIA_PLAY_PAUSE");
                }

                if (KeyEvent.KEYCODE_HEADSETHOOK == keyCode) {
                    sb.append("KEYCODE_HEADSETHOOK");
                    // notify the player about the headset button
                    PlayerActivityControl.post("PLAYER_CONTROL_14");
                }

                if (KeyEvent.KEYCODE_MEDIA_PREVIOUS == keyCode) {
                    sb.append("KEYCODE_MEDIA_PREVIOUS");
                }

                // The keys other than the headset hook are only logged and cause no player action.
                if (KeyEvent.KEYCODE_MEDIA_STOP == keyCode) {
                    sb.append("KEYCODE_MEDIA_STOP");
                }

                LogUtil.i("MediaButtonReceiver", sb.toString());
            }
        }
    }
}
