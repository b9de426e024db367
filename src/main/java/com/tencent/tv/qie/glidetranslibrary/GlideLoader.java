/*
 * Turns a LoaderBuilder's settings into one Glide request. It picks a request manager tied to the
 * target view, or to the application context when there is no view. It then builds RequestOptions
 * for size, placeholder, error image, caching and shape. source picks the model. A request with a
 * listener or without a view is loaded as a bitmap into a custom target, which fills the view
 * itself and calls the listener. Otherwise Glide loads straight into the view.
 */
package com.tencent.tv.qie.glidetranslibrary;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tv.qie.glidetranslibrary.base.Loader;
import com.tencent.tv.qie.glidetranslibrary.base.LoaderBuilder;

/**
 * The Loader the app installs: loads with Glide what a LoaderBuilder names (url, uri, file or
 * resource), with its size, placeholder, error picture, cache and shape options.
 */
public class GlideLoader implements Loader {

    @Override
    public void load(LoaderBuilder builder) {
        // Binding to the view ties the request to that view's lifecycle. Without a view, the
        // application context keeps it running on its own.
        RequestManager manager = builder.getTargetView() != null
                ? Glide.with(builder.getTargetView())
                : Glide.with(ImageUtils.Companion.getApplicationContext());
        RequestOptions options = new RequestOptions();
        // A size override applies only when both dimensions are positive. Otherwise Glide sizes
        // the image itself.
        if (builder.getWidth() > 0 && builder.getHeight() > 0) {
            options = options.override(builder.getWidth(), builder.getHeight());
        }
        // A placeholder drawable wins over a resource id. Integer.MIN_VALUE marks a resource id as
        // unset. The same rule applies to the error image below.
        if (builder.getPlaceholderDrawable() != null) {
            options = options.placeholder(builder.getPlaceholderDrawable());
        } else if (builder.getPlaceholderResId() != Integer.MIN_VALUE) {
            options = options.placeholder(builder.getPlaceholderResId());
        }
        if (builder.getErrorDrawable() != null) {
            options = options.error(builder.getErrorDrawable());
        } else if (builder.getErrorResId() != Integer.MIN_VALUE) {
            options = options.error(builder.getErrorResId());
        }
        options = options.skipMemoryCache(builder.getSkipMemory());
        // Disk cache values other than NONE and ALL leave Glide's default strategy.
        if (builder.getDiskCache() == LoaderBuilder.DISK_CACHE_NONE) {
            options = options.diskCacheStrategy(DiskCacheStrategy.NONE);
        } else if (builder.getDiskCache() == LoaderBuilder.DISK_CACHE_ALL) {
            options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
        }
        // Circle cropping wins over rounded corners. The corner radius is truncated to whole
        // pixels.
        if (builder.isCircle()) {
            options = options.transform(new CircleCrop());
        } else if (builder.getRoundCornerRadius() > 0) {
            options = options.transform(new RoundedCorners((int) builder.getRoundCornerRadius()));
        }
        Object source = source(builder);
        if (builder.getLoadListener() != null || builder.getTargetView() == null) {
            // CustomTarget's no-argument form asks for the original size, so only the override
            // above limits the decoded bitmap.
            RequestBuilder<Bitmap> request = manager.asBitmap().load(source).apply(options);
            request.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The view is filled manually here because Glide is not loading into it
                    // directly.
                    if (builder.getTargetView() != null) {
                        builder.getTargetView().setImageBitmap(resource);
                    }
                    if (builder.getLoadListener() != null) {
                        builder.getLoadListener().onSuccess(resource);
                    }
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    if (builder.getTargetView() != null && placeholder != null) {
                        builder.getTargetView().setImageDrawable(placeholder);
                    }
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (builder.getTargetView() != null && errorDrawable != null) {
                        builder.getTargetView().setImageDrawable(errorDrawable);
                    }
                    if (builder.getLoadListener() != null) {
                        builder.getLoadListener().onFail();
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            // With a view and no listener, Glide loads straight into the view and manages it.
            manager.load(source).apply(options).into(builder.getTargetView());
        }
    }

    /**
     * Priority order is url, then uri, then file, then resource id. Null is returned when none is
     * set or the id is Integer.MIN_VALUE.
     */
    private static Object source(LoaderBuilder builder) {
        if (builder.getUrl() != null) {
            return builder.getUrl();
        }
        if (builder.getUri() != null) {
            return builder.getUri();
        }
        if (builder.getFile() != null) {
            return builder.getFile();
        }
        Integer resId = builder.getResId();
        return resId == null || resId == Integer.MIN_VALUE ? null : resId;
    }
}
