/*
 * Receives JPush callbacks and passes alias and tag operation results on to the JPush singleton.
 * Every other callback only runs the base class behavior. Alias results reach onAliasResult after
 * the base handler, and tag results reach onTagResult before it.
 */
package com.torvevia.tv.utils.jupush.lib.util;

import android.content.Context;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

public class JpushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // This runs after super, so the base handling of the alias result has finished before the
        // singleton sees it.
        JPush.getInstance().onAliasResult(jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        super.onCommandResult(context, cmdMessage);
    }

    @Override
    public void onConnected(Context context, boolean connected) {
        super.onConnected(context, connected);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Unlike the alias path, the singleton gets the tag result before the base class handles
        // it.
        JPush.getInstance().onTagResult(jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }
}
