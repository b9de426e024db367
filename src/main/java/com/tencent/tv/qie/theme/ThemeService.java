/*
 * IntentService that asks ThemeManager to check for a theme update, but only while the network is
 * connected.
 */
package com.tencent.tv.qie.theme;

import android.app.IntentService;
import android.content.Intent;

import com.litesuits.common.assist.Network;

public class ThemeService extends IntentService {

    private static int startTimes = 0;

    public ThemeService() {
        super("ThemeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (Network.isConnected(getApplicationContext())) {
            // startTimes is static, so the check runs at most once per process. A start while
            // offline does not count, so a later start can still try.
            if (startTimes <= 0) {
                startTimes++;
                ThemeManager.getInstance(getApplicationContext()).checkUpdate();
            }
        }
    }
}
