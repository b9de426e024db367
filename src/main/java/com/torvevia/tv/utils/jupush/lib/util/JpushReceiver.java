/*
 * Broadcast receiver that first reports the intent to the Sensors analytics push tracker and then
 * hands it to the JPush singleton, which forwards it to the app's Receiver once init has set one.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        JPush.getInstance().onReceive(context, intent);
    }
}
