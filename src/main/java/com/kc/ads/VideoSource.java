/*
 * Describes one video. url is what MediaOpenTask plays, sourceKey is what FrameCaptureTask hands
 * to the proxy cache, and live is carried along. The values come from a Builder whose public
 * fields are set directly.
 */
package com.kc.ads;

import android.text.TextUtils;

import com.qihoo.SdkProtected.OSETSDK.Keep;

import errors.BindingErrors;

/**
 * 视频源
 */
@Keep
public final class VideoSource {
    public String url;
    public String sourceKey;
    public boolean live;

    public VideoSource(Builder builder) {
        this.url = Builder.getUrl(builder);
        this.sourceKey = Builder.getSourceKey(builder);
        this.live = Builder.isLive(builder);
        String message;
        // A null or empty url makes BindingErrors.fail run, and if fail returns, throw null ends
        // construction with a NullPointerException.
        if (TextUtils.isEmpty(this.url)) {
            message = "播放地址为空";
            BindingErrors.fail(message);
            throw null;
        } else {
            this.setUrl(this.url);
        }
    }

    /**
     * @param url 播放真实地址
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    @Keep
    public static final class Builder {
        public String url;

        public String sourceKey;

        public boolean live;



        public Builder() {
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }

        public static String getSourceKey(Builder builder) {
            return builder.sourceKey;
        }

        public static boolean isLive(Builder builder) {
            return builder.live;
        }

    }
}
