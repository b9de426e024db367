/*
 * Process-wide holder that turns an application context, a debug flag and app credentials into one
 * lazily built LeLink with its service manager and player. init must run before getLeLinkInstance,
 * which otherwise throws. init stores the settings and builds the LeLink at once. After that the
 * LeLink is reused, so a later init call changes the stored fields but not the existing service
 * manager or player.
 */
package com.tortavan.lelink;

import android.content.Context;

import com.hpplay.sdk.source.api.ILelinkPlayer;
import com.hpplay.sdk.source.browse.api.ILelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkServiceManager;
import com.hpplay.sdk.source.browse.api.LelinkSetting;
import com.hpplay.sdk.source.player.LelinkPlayerImpl;

public class LeLinkHolder {

    private static LeLinkHolder instance;
    private Context context;
    private String appId;
    private String appSecret;
    private boolean debugEnabled = false;
    private volatile LeLink leLink;

    private LeLinkHolder() {

    }

    /**
     * Reads the stored context and debug flag, so init must have set them first; the credentials
     * go into the SDK setting.
     */
    private ILelinkServiceManager createServiceManager(String appId, String appSecret) {
        LelinkSetting ls = new LelinkSetting.LelinkSettingBuilder(appId, appSecret).build();

        ILelinkServiceManager serviceManager = LelinkServiceManager.getInstance(context);

        serviceManager.setDebug(debugEnabled);
        serviceManager.setLelinkSetting(ls);

        return serviceManager;
    }

    private ILelinkPlayer createPlayer() {
        return new LelinkPlayerImpl(context);
    }

    public static LeLinkHolder getInstance() {
        if (instance == null) {
            synchronized (LeLinkHolder.class) {
                instance = new LeLinkHolder();
            }
        }
        return instance;
    }

    /**
     * The second null check inside the lock stops two threads from each building a LeLink; the
     * context check rejects calls made before init.
     */
    public LeLink getLeLinkInstance() {
        if (leLink == null) {
            synchronized (LeLinkHolder.class) {
                if (leLink == null) {
                    if (context == null) {
                        throw new IllegalArgumentException("LeLinkHolder does not created.");
                    }

                    leLink = new LeLink();

                    leLink.setServiceManager(createServiceManager(appId, appSecret));
                    leLink.setPlayer(createPlayer());
                }
            }
        }

        return leLink;
    }

    public void init(Context context, boolean debug, String appId, String appSecret) {
        // Keeps the application context instead of the passed one, so the holder does not hold on
        // to a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.debugEnabled = debug;
        this.appId = appId;
        this.appSecret = appSecret;

        getLeLinkInstance();
    }
}
