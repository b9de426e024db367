/*
 * Holds one process-wide CookieManager that is backed by a PersistentCookieStore and accepts every
 * cookie. initCookie must run first: it builds the manager once and installs it as the default
 * CookieHandler, so URL connections use the store. saveCookie then flushes that store to disk, and
 * it does nothing before initCookie.
 */
package com.tencent.ads.service;

import com.tencent.ads.network.PersistentCookieStore;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

public class AdCookie {

    private static AdCookie adCookie;

    private static CookieManager cookieManager;

    private AdCookie() {
    }

    public static synchronized AdCookie getInstance() {
        if (adCookie == null) {
            adCookie = new AdCookie();
        }
        return adCookie;
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }

    public void initCookie() {
        if (cookieManager == null) {
            cookieManager = new CookieManager(new PersistentCookieStore(),
                    CookiePolicy.ACCEPT_ALL);
        }

        CookieHandler.setDefault(cookieManager);
    }

    public void saveCookie() {
        if (cookieManager != null) {
            PersistentCookieStore cookieStore = (PersistentCookieStore) cookieManager
                    .getCookieStore();
            if (cookieStore != null) {
                cookieStore.persistentCookies();
            }
        }
    }

}
