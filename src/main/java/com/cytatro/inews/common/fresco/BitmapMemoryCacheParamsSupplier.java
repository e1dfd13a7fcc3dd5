/*
 * Supplies Fresco bitmap memory-cache limits sized from the app's per-process memory class. get()
 * delegates to getMemoryCacheParams, which takes the byte budget from computeMaxCacheSize and
 * pairs it with an entry cap chosen by SDK level. The other three limits are left at
 * Integer.MAX_VALUE.
 */
package com.cytatro.inews.common.fresco;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.cytatro.common.log.LogUtil;

/**
 * 根据应用可用内存计算位图内存缓存参数
 */
public class BitmapMemoryCacheParamsSupplier implements Supplier   {
    private final ActivityManager activityManager;

    @Override
    public Object get() {
        return getMemoryCacheParams();
    }

    public BitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    public MemoryCacheParams getMemoryCacheParams() {
        int maxCacheSize = computeMaxCacheSize();
        LogUtil.debug("fresco","fresco " +"BitmapMemoryCacheParamsSupplier "+"maxCacheSize:"+(maxCacheSize/1048576)+"MB");
        // Lollipop and newer cap the cache at 64 bitmaps, while older releases allow 128.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new MemoryCacheParams(
                    maxCacheSize, //分配bitmap缓存区域的最大缓存
                    64,//缓存bitmap的最大数量
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE //最大可以缓存bitmap的大小
            );
        } else {
            return new MemoryCacheParams(
                    maxCacheSize, //分配bitmap缓存区域的最大缓存
                    128,//缓存bitmap的最大数量
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE,
                    Integer.MAX_VALUE //最大可以缓存bitmap的大小
            );
        }
    }

    /**
     * 计算位图内存缓存的最大值。
     *
     * @return 位图内存缓存的最大值
     */
    private int computeMaxCacheSize() {

        // getMemoryClass reports megabytes, so this converts the value to bytes; for example, 192
        // MB gives 201326592.
        int totalMem = activityManager.getMemoryClass() * 1024 * 1024;
        // Use 1/4th of the available memory for this memory cache.
        totalMem = Math.min(totalMem, Integer.MAX_VALUE);
        LogUtil.debug("fresco", String.format("Fresco Max memory [%d] MB",totalMem/(1024*1024)));
        int maxSize;
        // Below 32 MB the cache gets a fixed 4 MB and below 64 MB a fixed 6 MB; larger devices get
        // a quarter, so 192 MB yields 48 MB.
        if (totalMem < 32 * 1024 * 1024) {
            //小于32M,缓存4M
            maxSize = 4 * 1024 * 1024;
        } else if (totalMem < 64 * 1024 * 1024) {
            //小于64M,缓存6M
            maxSize = 6 * 1024 * 1024;
        } else {
            // Releases before Honeycomb keep a fixed 8 MB even when memory is large.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                maxSize = 8 * 1024 * 1024;
            } else {
                maxSize = totalMem / 4;
            }
        }
        return maxSize;
    }
}
