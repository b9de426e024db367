// Stand-in for part of the Meizu push SDK (no registry serves it). Push is not rebuilt: a pushed
// message (nothing is delivered, so none is made).
package com.meizu.cloud.pushsdk.handler;

public class MessageV3 {
    private String title;
    private String content;
    private NotificationStyle notificationStyle = new NotificationStyle();
    private AdvertisementOption advertisementOption;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public NotificationStyle getNotificationStyle() {
        return notificationStyle;
    }

    public AdvertisementOption getAdvertisementOption() {
        return advertisementOption;
    }

    public static class NotificationStyle {
        private int innerStyle;
        private String bannerImageUrl;
        private String expandableImageUrl;

        public int getInnerStyle() {
            return innerStyle;
        }

        public String getBannerImageUrl() {
            return bannerImageUrl;
        }

        public String getExpandableImageUrl() {
            return expandableImageUrl;
        }
    }

    public static class AdvertisementOption {
        private String adInstallPackage;

        public String getAdInstallPackage() {
            return adInstallPackage;
        }
    }
}
