// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: the display form of an ad.
package com.kc.ads;

import com.kc.aw.lib.model.AppInfo;
import java.util.List;

public final class AdItem2 {
    public final String title;
    public final String desc;
    public final String iconUrl;
    public final List<ImageInfo2> images;
    public final String label;
    public final int rating;
    public final int downloads;
    public final int category;
    public final AppInfo appInfo;
    public final boolean isApp;
    public final String actionText;
    public final String clickUrl;
    public final long timestamp;
    public final String packageName;
    public final String deepLink;
    public final boolean closable;
    public final int sortOrder;
    public final String tag;
    public final String extraInfo;
    public final String sourceTag;

    public AdItem2(String title, String desc, String iconUrl, List<ImageInfo2> images, String label, int rating,
            int downloads, int category, AppInfo appInfo, boolean isApp, String actionText, String clickUrl,
            long timestamp, String packageName, String deepLink, boolean closable, int sortOrder, String tag,
            String extraInfo, String sourceTag) {
        this.title = title;
        this.desc = desc;
        this.iconUrl = iconUrl;
        this.images = images;
        this.label = label;
        this.rating = rating;
        this.downloads = downloads;
        this.category = category;
        this.appInfo = appInfo;
        this.isApp = isApp;
        this.actionText = actionText;
        this.clickUrl = clickUrl;
        this.timestamp = timestamp;
        this.packageName = packageName;
        this.deepLink = deepLink;
        this.closable = closable;
        this.sortOrder = sortOrder;
        this.tag = tag;
        this.extraInfo = extraInfo;
        this.sourceTag = sourceTag;
    }
}
