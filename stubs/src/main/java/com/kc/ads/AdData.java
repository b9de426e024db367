// Stand-in for part of the com.kc ad SDK internals (no registry serves the SDK). Ads are not
// rebuilt: one ad of a response, as parsed.
package com.kc.ads;

import com.kc.aw.lib.model.AppInfo;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdData {
    public String requestId;
    public long requestTime;
    public int adStyle;
    public int type;
    public String adName;
    public int creativeType;
    public int showType;
    public String style;
    public String adUrl;
    public String adImage;
    public String sourceId;
    public String desc;
    public AdConfig2 config;
    public HashMap<String, String> sundryParams;
    public long timeStamp;
    public BiddingPrice price;
    public AppInfo appInfo;
    public List<String> clickUrls;
    public List<String> dpUrls;
    public Map<String, List<String>> extraUrls;
    public AdExtra extra;
    public String extraStr;
    public List<String> trackUrls;
    public List<String> trackUrls2;
    public String fileUrl;
    public int timeout;
    public CommonConfig commonConfig;
    public IncentiveVideoConfig incentiveConfig;
    public InterstitialConfig interstitialConfig;
    public String linkMode;
    public String linkSign;
    public String pms;
    public boolean reportDpState;
    public boolean applyConfig;
    public boolean reportAcs;
    public double blurThreshold;
    public float exposureArea;
    public int hideAdFeedBack;
    public int loadExpose;
    public String sid;
    public boolean selfRenderEnabled;
    public List<String> impList;
    public HashMap<Long, List<String>> impMap;
    public int category;
    public boolean closable;
    public int sortOrder;
    public String extraInfo;
    public String sourceTag;
    public int rating;
    public int downloads;
    public String actionText;
    public long showTime;
    public boolean autoCountdown;

    public String getTitle() {
        return extra != null ? extra.title : adName;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return appInfo != null ? appInfo.icon_url : extra != null ? extra.logo : null;
    }

    public List<ImageInfo2> getImages() {
        return extra != null ? extra.images : null;
    }

    public int getRating() {
        return rating;
    }

    public int getDownloads() {
        return downloads;
    }

    public boolean isApp() {
        return appInfo != null;
    }

    public String getActionText() {
        return actionText;
    }

    public String getClickUrl() {
        return adUrl;
    }

    public long getTimestamp() {
        return timeStamp;
    }

    public String getPackageName() {
        return appInfo != null ? appInfo.package_name : null;
    }

    public String getDeepLink() {
        return dpUrls != null && !dpUrls.isEmpty() ? dpUrls.get(0) : null;
    }

    public String getStyle() {
        return style;
    }

    public boolean isVideo() {
        return extra != null && extra.video != null;
    }
}
