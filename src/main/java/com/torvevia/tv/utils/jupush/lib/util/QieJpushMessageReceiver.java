/*
 * Receives JPush SDK callbacks and mostly defers to the base JPushMessageReceiver. Opening a
 * notification records it with the Sensors analytics helper and clears the badge; dismissing one
 * also clears the badge. Tag and alias operation results go to the JPush singleton, so the
 * callback registered under the same sequence runs.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class QieJpushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Tracking is skipped when either argument is null, but the badge reset below still runs
        // with the given context.
        if (context != null && notificationMessage != null) {
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                    notificationMessage.notificationExtras,
                    notificationMessage.notificationTitle,
                    notificationMessage.notificationContent,
                    null
            );
        }

        JPushInterface.setBadgeNumber(context, 0);
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageUnShow(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageUnShow(context, notificationMessage);

    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);

    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        // The toString() result is discarded, but the call throws NullPointerException if
        // customMessage is null.
        customMessage.toString();
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        JPush.getInstance().onTagResult(jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
        cmdMessage.toString();
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // Unlike onTagOperatorResult, super runs before the singleton is told, so the alias
        // callback runs after the base class has handled the message.
        super.onAliasOperatorResult(context, jPushMessage);
        JPush.getInstance().onAliasResult(jPushMessage);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);

    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        // Clears the badge count when a notification is dismissed, matching the reset on open.
        JPushInterface.setBadgeNumber(context, 0);
        super.onNotifyMessageDismiss(context, notificationMessage);
    }
}
