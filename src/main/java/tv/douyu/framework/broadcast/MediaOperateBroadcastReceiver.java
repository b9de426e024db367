/*
 * Each broadcast carrying the code triggers one post to PlayerActivityControl.
 */
package tv.douyu.framework.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.douyu.view.mediaplay.MediaNotification;
import tv.douyu.view.view.player.PlayerActivityControl;

/**
 * 后台播放通知上的按钮：把按钮带的操作码（MediaNotification.OPTCODE）发给播放器
 */
public class MediaOperateBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents without the extra are ignored, so the default 0 is never posted.
        if (intent.hasExtra(MediaNotification.OPTCODE)) {
            PlayerActivityControl.post(intent.getIntExtra(MediaNotification.OPTCODE, 0));
        }
    }
}
