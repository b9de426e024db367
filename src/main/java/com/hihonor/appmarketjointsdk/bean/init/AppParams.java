/*
 * Holds the startup settings in a plain object that is filled through its nested Builder. Callers
 * chain the builder setters, and build() then copies each builder field into a new AppParams. The
 * fields stay public, so they can still be read or changed after construction.
 */
package com.hihonor.appmarketjointsdk.bean.init;

import com.hihonor.appmarketjointsdk.androidx.annotation.Keep;

/**
 * 初始化参数bean
 */
@Keep
public class AppParams {
    // 是否打印logcat日志：true/false
    public boolean enableLog;

    public String appId;

    public String cpId;

    public boolean userPrivacyState;

    public boolean showReconfirmLoginDialog;

    /**
     * Copies all five builder values at once, so later builder calls do not change an AppParams
     * that was already built.
     */
    public AppParams(Builder builder) {
        this.enableLog = builder.enableLog;
        this.appId = builder.appId;
        this.cpId = builder.cpId;
        this.showReconfirmLoginDialog = builder.showReconfirmLoginDialog;
        this.userPrivacyState = builder.userPrivacyState;
    }

    @Keep
    public static class Builder {
        /**
         * Fields that are never set keep Java defaults: false for the flags and null for appId and
         * cpId.
         */
        private boolean enableLog;
        private String appId;
        private String cpId;
        public boolean userPrivacyState = false;
        private boolean showReconfirmLoginDialog;

        @Keep
        public Builder enableLog(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        @Keep
        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        @Keep
        public Builder setCpId(String cpId) {
            this.cpId = cpId;
            return this;
        }

        @Keep
        public Builder setUserPrivacyState(boolean userPrivacyState) {
            this.userPrivacyState = userPrivacyState;
            return this;
        }

        @Keep
        public Builder showReconfirmLoginDialog(boolean showDialog) {
            this.showReconfirmLoginDialog = showDialog;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can produce several objects with
         * settings changed between calls.
         */
        @Keep
        public AppParams build() {
            return new AppParams(this);
        }
    }
}
