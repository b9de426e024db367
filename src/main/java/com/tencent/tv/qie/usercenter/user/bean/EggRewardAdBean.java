/*
 * Holds values parsed by fastjson: an ios and an android string, an app id for each, and an int
 * status. Each @JSONField maps a snake_case key such as android_app_id onto a camelCase private
 * field, reached through plain getters and setters.
 */
package com.tencent.tv.qie.usercenter.user.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class EggRewardAdBean implements Serializable {
    @JSONField(name = "ios")
    private String ios;
    @JSONField(name = "android")
    private String android;
    @JSONField(name = "ios_app_id")
    private String iosAppId;
    @JSONField(name = "android_app_id")
    private String androidAppId;
    /**
     * If the key is absent, status keeps the int default of 0.
     */
    @JSONField(name = "status")
    private int status;

    public String getAndroid() {
        return android;
    }

    public String getAndroidAppId() {
        return androidAppId;
    }

    public String getIos() {
        return ios;
    }

    public String getIosAppId() {
        return iosAppId;
    }

    public int getStatus() {
        return status;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setAndroidAppId(String androidAppId) {
        this.androidAppId = androidAppId;
    }

    public void setIos(String ios) {
        this.ios = ios;
    }

    public void setIosAppId(String iosAppId) {
        this.iosAppId = iosAppId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
