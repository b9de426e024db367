/*
 * Base for a single report send. sendData skips null or empty content and hands the rest to
 * ExceptionSendJob on the normal thread pool, while subclasses decide what happens on success or
 * failure.
 */
package com.tencent.odk.player.client.exception;

import android.text.TextUtils;

import com.tencent.odk.player.client.util.PlayerLog;
import com.tencent.odk.player.client.util.ResultCallback2;
import com.tencent.odk.player.client.util.ThreadPoolManager;

public abstract class ReportSender {

    /**
     * One result callback per sender; other classes in the package reach it through getCallback.
     */
    private ResultCallback2 callback = new SendResultCallback(this);

    public abstract void onSuccess();

    public abstract void onFailure();

    public void sendData(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        try {
            ThreadPoolManager.executeNormal(new ExceptionSendJob(this, content));
        } catch (Throwable e) {
            PlayerLog.logError("report error sendData", e);
        }
    }

    static ResultCallback2 getCallback(ReportSender sender) {
        return sender.callback;
    }

}
