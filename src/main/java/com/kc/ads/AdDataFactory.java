/*
 * Turns an AdData into an AdItem2 by copying its text, image, app, click and ordering fields.
 * Unless the caller passes type 8 with the flag set, the ad's config must be present and enabled.
 */
package com.kc.ads;

import com.kc.aw.lib.model.AppInfo;
import com.qihoo.SdkProtected.OSETSDK.Keep;

import java.util.List;

@Keep
public final class AdDataFactory {
    // Type 8 with the flag set always builds; otherwise the ad's config must be enabled
    public static AdItem2 buildAdInfo(int totalValue3, boolean bool, AdData adData) {
        // A null input returns null before any config check.
        if (adData == null) {
            return null;
        }

        // For example, (8, true) skips the check, while (8, false) or (3, true) need a non-null
        // config with enabled true, or the method returns null.
        if (totalValue3 != 8 || !bool) {
            AdConfig2 config = adData.config;
            if (config == null || !config.enabled) {
                return null;
            }
        }

        String title = adData.getTitle();
        String desc = adData.getDesc();
        String iconUrl = adData.getIconUrl();
        List<ImageInfo2> images = adData.getImages();
        // The label, like the tag below, falls back to an empty string when extra is null.
        String label = adData.extra != null ? adData.extra.label : "";
        int rating = adData.getRating();
        int downloads = adData.getDownloads();
        int category = adData.category;
        AppInfo appInfo = adData.appInfo;
        boolean isApp = adData.isApp();
        String actionText = adData.getActionText();
        String clickUrl = adData.getClickUrl();
        long timestamp = adData.getTimestamp();
        String packageName = adData.getPackageName();
        String deepLink = adData.getDeepLink();
        boolean closable = adData.closable;
        int sortOrder = adData.sortOrder;
        String tag = adData.extra != null ? adData.extra.tag : "";

        // Twenty values are passed by position, and many of them share the types String or int, so
        // swapping two of them would still compile.
        return new AdItem2(title, desc, iconUrl, images, label, rating, downloads, category, appInfo,
                isApp, actionText, clickUrl, timestamp, packageName, deepLink,
                closable, sortOrder, tag, adData.extraInfo, adData.sourceTag);
    }
}
