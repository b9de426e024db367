/*
 * Shares a web link through the UMeng social SDK. ShareHelper collects the link, title,
 * description, thumbnail and target platform through chained setters. startShare then builds the
 * web media, attaches a thumbnail only when a thumbnail URL is present, and reports success or
 * error to the caller through a Boolean callback. Inner is a stateless singleton.
 */
package com.tencent.tv.qie.h5prize;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareUtils {

    /**
     * Inner is a singleton reachable only through INSTANCE, because its constructor is private. It
     * holds no state.
     */
    public static final class Inner {
        @NotNull
        public static final Inner INSTANCE = new Inner();

        private Inner() {
        }
    }

    /**
     * Every field stays null until its with-method is called. startShare passes unset fields
     * through unchanged, so the platform, URL, title and description should be set first.
     */
    public static final class ShareHelper {
        @Nullable
        private String mShareDescription;
        @Nullable
        private SHARE_MEDIA mShareMedia;
        @Nullable
        private String mShareUrl;
        @Nullable
        private String mThumbTitle;
        @Nullable
        private String mThumbUrl;
        @Nullable
        private String mTitle;

        public final void startShare(@NotNull Activity activity, @NotNull final Function1<? super Boolean, Unit> callback) {
            // The web media and its fields are built fresh on each startShare call, so one helper
            // can be reused after changing a field.
            UMWeb web = new UMWeb(this.mShareUrl);
            web.setTitle(this.mTitle);
            web.setDescription(this.mShareDescription);
            ShareAction shareAction = new ShareAction(activity);
            String thumbUrl = this.mThumbUrl;
            // The thumbnail is attached only for a non-empty URL. For an empty string or null, no
            // image is made and mThumbTitle is ignored.
            if (!(thumbUrl == null || thumbUrl.length() == 0)) {
                UMImage image = new UMImage(activity, this.mThumbUrl);
                image.setTitle(this.mThumbTitle);
                web.setThumb(image);
            }
            // Reports true on success and false on error; cancel and start are ignored.
            shareAction.setPlatform(this.mShareMedia).withMedia(web).setCallback(new UMShareListener() {
                @Override
                public void onCancel(SHARE_MEDIA media) {
                }

                @Override
                public void onError(SHARE_MEDIA media, Throwable error) {
                    callback.invoke(Boolean.FALSE);
                }

                @Override
                public void onResult(SHARE_MEDIA media) {
                    callback.invoke(Boolean.TRUE);
                }

                @Override
                public void onStart(SHARE_MEDIA media) {
                }
            }).share();
        }

        /**
         * Each setter overwrites the previous value and returns this, so the calls chain in any
         * order before startShare.
         */
        @NotNull
        public final ShareHelper withDescription(@NotNull String description) {
            this.mShareDescription = description;
            return this;
        }

        @NotNull
        public final ShareHelper withShareMedia(@NotNull SHARE_MEDIA media) {
            this.mShareMedia = media;
            return this;
        }

        @NotNull
        public final ShareHelper withThumbTitle(@NotNull String thumbTitle) {
            this.mThumbTitle = thumbTitle;
            return this;
        }

        @NotNull
        public final ShareHelper withThumbUrl(@NotNull String thumbUrl) {
            this.mThumbUrl = thumbUrl;
            return this;
        }

        @NotNull
        public final ShareHelper withTitle(@NotNull String title) {
            this.mTitle = title;
            return this;
        }

        @NotNull
        public final ShareHelper withUrl(@NotNull String url) {
            this.mShareUrl = url;
            return this;
        }
    }
}
