/*
 * Asks the theme manager to check for updates when an intent is handled, but only while the
 * network is connected and only once per process.
 */
package com.tencent.tv.qie.danmuku.font;

import android.app.IntentService;
import android.content.Intent;

import com.litesuits.common.assist.Network;
import com.tencent.tv.qie.theme.ThemeManager;

public class FontService extends IntentService {
    private static int startTimes = 0;

    public FontService() {
        // Used to name the worker thread, important only for debugging.
        super("FontService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // startTimes is static, so the guard lasts for the whole process; an intent handled while
        // offline leaves it at 0, so a later intent can still run the check.
        if (Network.isConnected(getApplicationContext()) && startTimes <= 0) {
            startTimes++;
            ThemeManager.getInstance(getApplicationContext()).checkUpdate();
        }
    }
}
