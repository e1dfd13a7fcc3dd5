/*
 * Builds the Fresco image pipeline configuration used at startup, with networking done by an
 * OkHttp client. createImagePipelineConfig first sets the FLog level as a side effect, then calls
 * one private helper per setting and feeds each result into the builder. The settings are RGB_565
 * bitmaps, downsampling except on KitKat, a request logging listener, a memory-trim hook, bitmap
 * memory cache parameters, a progressive JPEG scan policy, and two disk caches under the app cache
 * directory. Both FLog and OkHttp logging become verbose only when RunningContext.isInBackground()
 * returns true.
 */
package com.cytatro.inews.common.fresco;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.logging.FLog;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.ProgressiveJpegConfig;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.cytatro.common.utils.RunningContext;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class FrescoPipelineConfig {
    /**
     * 返回Fresco的配置文件，并且启动日志功能
     * @return
     */
    public static ImagePipelineConfig createImagePipelineConfig(Context context) {
        initLogging();
        // The resize-and-rotate flag for network images takes the value of
        // isProgressiveRenderingEnabled(), which always returns true, so that flag is always on.
        return OkHttpImagePipelineConfigFactory.newBuilder(context, createOkHttpClient())
                .setBitmapsConfig(getBitmapConfig())
                .setDownsampleEnabled(shouldDownsample())
                .setResizeAndRotateEnabledForNetwork(isProgressiveRenderingEnabled())
                .setRequestListeners(createRequestListeners())
                .setMemoryTrimmableRegistry(createMemoryTrimmableRegistry())
                .setBitmapMemoryCacheParamsSupplier(createBitmapMemoryCacheSupplier(context))
                .setProgressiveJpegConfig(createProgressiveJpegConfig())
                .setMainDiskCacheConfig(createMainDiskCacheConfig(context))
                .setSmallImageDiskCacheConfig(createSmallDiskCacheConfig(context))
                .build();
    }

    private static void initLogging() {
        //日志级别 ： ASSERT > ERROR > WARNING > DEBUG > VERBOSE
        //VERBOSE日志输出所有
        FLog.setMinimumLoggingLevel(RunningContext.isInBackground() ? Log.VERBOSE : Log.ERROR);
    }

    /**
     * 用于配置图片下载前与下载后的一些监听
     */
    private static Set<RequestListener> createRequestListeners() {
        // Holds only RequestLoggingListener. Its output goes through FLog, so how much it prints
        // depends on the level set in initLogging.
        Set<RequestListener> requestListeners = new HashSet<>();
        requestListeners.add(new RequestLoggingListener());
        return requestListeners;
    }

    /**
     * 创建主磁盘缓存配置
     */
    private static DiskCacheConfig createMainDiskCacheConfig(final Context context) {
        // The main cache sets only its directory and keeps the builder's default size limits,
        // unlike the small-image cache below.
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryName("fresco_main_cache_dir")
                .setBaseDirectoryPath(context.getCacheDir())
                .build();
    }

    /**
     * 创建小图的磁盘缓存配置
     */
    private static DiskCacheConfig createSmallDiskCacheConfig(final Context context) {
        // The small-image cache is capped at 50 MiB (52428800 = 50 × 1024 × 1024) and drops to 10
        // MiB (10485760) when the device is low on disk space.
        return DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryName("fresco_small_cache_dir")
                .setBaseDirectoryPath(context.getCacheDir())
                .setMaxCacheSize(52428800L)//defaultSizeLimit
                .setMaxCacheSizeOnLowDiskSpace(10485760L)//defaultLowDiskSpaceLimit
                .build();
    }

    private static MemoryTrimmableRegistry createMemoryTrimmableRegistry() {
        final MemoryTrimmableRegistry memoryTrimmableRegistry =
                NoOpMemoryTrimmableRegistry.getInstance();
        // Every trim event clears the memory caches through FrescoUtlis.trimMemoryCache, whatever
        // the trim type, so moderate and severe trims are handled the same way.
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType trimType) {
                FrescoUtlis.trimMemoryCache();
            }
        });
        return memoryTrimmableRegistry;
    }

    /**
     * 设置OKHttpClient的监听
     */
    private static OkHttpClient createOkHttpClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies of every image download, so it is enabled
        // only when isInBackground() is true; otherwise logging is off.
        loggingInterceptor.setLevel(RunningContext.isInBackground()
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        // With retryOnConnectionFailure(false), a failed connection is not retried by OkHttp and
        // the failure goes straight back to Fresco.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .retryOnConnectionFailure(false);
        return builder.build();
    }

    /**
     * 是否缩小图片
     *
     * @return true会缩小图片，false反之
     */
    private static boolean shouldDownsample() {
        // Downsampling is turned on for every API level except 19 (KITKAT).
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT;
    }

    /**
     * 是否边下载边渲染
     *
     * @return true边下载边渲染
     */
    private static boolean isProgressiveRenderingEnabled() {
        return true;
    }

    /**
     * 返回图片位图配置
     *
     * @return 位图配置
     */
    private static Bitmap.Config getBitmapConfig() {
        // RGB_565 stores 2 bytes per pixel and no alpha channel, halving memory against ARGB_8888.
        // For example, a 1080×1920 bitmap takes 4,147,200 bytes instead of 8,294,400.
        return Bitmap.Config.RGB_565;
    }

    /**
     * 用于获取内存缓存参数的类
     *
     * @param context context 用于获取内存缓存参数的类
     * @return 内存缓存参数类的实例
     */
    private static Supplier createBitmapMemoryCacheSupplier(Context context) {
        // Passes the system ActivityManager to BitmapMemoryCacheParamsSupplier, whose parameters
        // the pipeline reads for its bitmap memory cache.
        ActivityManager activityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        return new BitmapMemoryCacheParamsSupplier(activityManager);
    }

    /**
     * 获取JPEG格式的配置
     *
     * @return JPEG配置
     */
    private static ProgressiveJpegConfig createProgressiveJpegConfig() {
        return new ProgressiveJpegConfig() {
            @Override
            public int getNextScanNumberToDecode(int scanNumber) {
                // Decodes every other scan, so after scan 1 the next decode is scan 3, then 5, and
                // so on.
                return scanNumber + 2;
            }

            @Override
            public QualityInfo getQualityInfo(int scanNumber) {
                // Scans from 5 onward are reported as good enough. The last argument is false, so
                // no intermediate scan is marked as full quality.
                boolean isGoodEnough = (scanNumber >= 5);
                return ImmutableQualityInfo.of(scanNumber, isGoodEnough, false);
            }
        };
    }
}
