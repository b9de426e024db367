/*
 * Configures the app-wide Glide setup with an LRU memory cache limited to 10 MB (10 * 1024 * 1024
 * bytes).
 */
package com.tencent.tv.qie.glidetranslibrary;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;

import org.jetbrains.annotations.NotNull;

@GlideModule
public final class MyGlideAppModule extends AppGlideModule {

    @Override
    public void applyOptions(@NonNull @NotNull Context context, @NonNull @NotNull GlideBuilder builder) {
        // 设置缓存大小为 10 MB
        builder.setMemoryCache(new LruResourceCache(10 * 1024 * 1024));
    }
}
