/*
 * Supplies Fresco's in-memory bitmap cache limits by choosing one of two fixed layouts by Android
 * version, with the total size worked out from the device's per-app memory class. get builds a new
 * MemoryCacheParams on each call, using the ActivityManager given to the constructor.
 */
package tv.douyu.misc.util;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * 图片内存缓存配置
 */
public class MyBitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {
    private static final int unlimitedSize = Integer.MAX_VALUE;
    private static final int lowMemEntryCount = 128;
    private static final int lowMemPercent = 25;
    private static final int highEntryCount = 125;
    private final ActivityManager activityManager;

    public MyBitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        // From API 21 the parameters are: total size from getMaxCacheSize, unlimited entries, a 25
        // MB eviction queue of at most 125 entries, and no entry over 1 MB. Below 21 the cache is
        // capped at 128 entries and the other limits are unlimited.
        if (Build.VERSION.SDK_INT >= 21) {
            return new MemoryCacheParams(getMaxCacheSize(),
                    Integer.MAX_VALUE, 25 * 1024 * 1024,
                    highEntryCount, 1024 * 1024);
        }
        return new MemoryCacheParams(getMaxCacheSize(),
                lowMemEntryCount, Integer.MAX_VALUE, Integer.MAX_VALUE,
                Integer.MAX_VALUE);
    }

    /**
     * 根据使用的内存来设置缓存的大小
     */
    private int getMaxCacheSize() {
        int maxMemory = Math.min(activityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);
        if (maxMemory < 32 * ByteConstants.MB) {
            return 30 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 60 * ByteConstants.MB;
        } else {
            // A 128 MB memory class gives 134217728 - 100 = 134217628 bytes. Classes under 32 MB
            // get a fixed 30 MB, and classes under 64 MB get a fixed 60 MB.
            return maxMemory - 100;
        }
    }

}
