/*
 * Sets up the app's shared libraries in one pass. Fresco gets an image pipeline with a custom
 * bitmap memory cache supplier, downsampling and network resize and rotate. Theming, file logging,
 * MMKV and LiveEventBus are set up after it. The object holds no state, so each call repeats every
 * step. MMKV.initialize here has to run before MmkvManager first touches its store.
 */
package com.tencent.tv.qie.base

import android.app.ActivityManager
import android.content.Context

import com.bilibili.magicasakura.utils.ThemeUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImagePipelineFactory
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mmkv.MMKV
import com.tencent.tv.qie.ui.theme.RoomThemeManager

import tv.douyu.base.util.LogToFileUtils
import tv.douyu.misc.util.MyBitmapMemoryCacheParamsSupplier

object InitManager {

    fun init(context: Context){
        val newBuilder = ImagePipelineConfig.newBuilder(context)
        val activityManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryCacheParams = MyBitmapMemoryCacheParamsSupplier(activityManager)
        val config: ImagePipelineConfig = newBuilder
                .setBitmapMemoryCacheParamsSupplier(memoryCacheParams)
                .setDownsampleEnabled(true)
                .setResizeAndRotateEnabledForNetwork(true)
                .build()
        Fresco.initialize(context, config)
        ImagePipelineFactory.initialize(config)
        ThemeUtils.setSwitchColor(RoomThemeManager.getInstance(context))
        LogToFileUtils.init(context)
        MMKV.initialize(context)

        // Both branches turn on auto-clear and always-active lifecycle observers, and only the
        // logger setting differs: it is on when SoraApplication reports debug.
        if (SoraApplication.getInstance().debug()) {
            LiveEventBus.config().autoClear(true).lifecycleObserverAlwaysActive(true).enableLogger(true)
        } else {
            LiveEventBus.config().autoClear(true).lifecycleObserverAlwaysActive(true).enableLogger(false)
        }
    }
}
