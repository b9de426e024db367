/*
 * Turns connectivity-change broadcasts into a NetChangeBean and posts it on the app event bus
 * under the key "QIE_EVENT_0" with a 25 ms delay. The first delivery to a receiver instance is
 * dropped, because registering the receiver triggers one broadcast right away. Later deliveries
 * read the current connected, Wi-Fi and mobile state at that moment. Subscribers get only these
 * flags, not the intent.
 */
package com.tencent.tv.qie.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.litesuits.common.assist.Network;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.tv.qie.util.event.QieBaseEventBus;

public class QieConnectChangedReceiver extends BroadcastReceiver {

    private boolean isFirst = true;//广播在注册时，会立即执行一次。

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The skip applies once per instance, so registering a fresh receiver skips its first
        // broadcast again, while re-registering the same instance does not.
        if (isFirst) {
            isFirst = false;
            return;
        }
        try {
            String action = intent.getAction();
            // Any exception here, including one from a null action, is swallowed by the catch
            // below, and no event is posted for that broadcast.
            if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                NetChangeBean bean = new NetChangeBean();
                bean.isConnect = Network.isConnected(context);
                bean.isWIFI = Network.isWifiConnected(context);
                bean.is4G = Network.isMobileConnected(context);
                // The three flags are sampled before the delay, so subscribers see the state at
                // receive time, not at delivery time.
                QieBaseEventBus.postDelay(null, "QIE_EVENT_0", bean, 25L);

                bean.toString();
            }
        } catch (Exception e) {
            isFirst = false;
        }

    }

    /**
     * Plain flag holder for subscribers; this receiver never sets isRunningForeground, so it
     * arrives as false from here.
     */
    public static class NetChangeBean {
        public boolean isConnect;
        public boolean isWIFI;
        public boolean is4G;
        public boolean isRunningForeground;

        @Override
        public String toString() {
            return "NetChangeBean{" +
                    "isConnect=" + isConnect +
                    ", isWIFI=" + isWIFI +
                    ", is4G=" + is4G +
                    ", isRunningForeground=" + isRunningForeground +
                    '}';
        }
    }
}
