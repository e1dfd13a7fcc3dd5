/*
 * Static helpers for loading and caching images through Fresco. Fresco must already be initialized
 * for the pipeline calls to work. There are helpers to display URLs in a FrescoImageView with a
 * placeholder and to load into a DraweeView with size hints and a listener. Others check or read
 * the main disk cache, fetch a decoded Bitmap into an ImageCallback, prefetch into the bitmap
 * cache, and clear memory caches. trimMemoryCache is also the hook FrescoPipelineConfig registers
 * for memory-trim events.
 */
package com.cytatro.inews.common.fresco;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.CacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.cache.DefaultCacheKeyFactory;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.common.utils.ScreenUtil;
import com.cytatro.inews.R;
import com.shuyu.frescoutil.FrescoHelper;

import java.io.File;

import lib.lhh.fiv.library.FrescoImageView;

public final class FrescoUtlis {
    /**
     * 带有默认占位图的图片加载方法
     *
     * @param view     ImageView
     * @param imageUrl imageUrl
     */
    public static void displayImage(FrescoImageView view, String imageUrl) {
        // Uses the divider1 color resource as the placeholder shown until the image arrives.
        FrescoHelper.loadFrescoImage(view, imageUrl, R.color.divider1, false);
    }

    /**
     * 带有自定义占位图的图片加载方法
     *
     * @param view     ImageView
     * @param imagePath imageUrl
     * @param placeHolderRes id
     */
    public static void displayImageWithPlaceholder(FrescoImageView view, String imagePath, int placeHolderRes) {
        FrescoHelper.loadFrescoImage(view, imagePath, placeHolderRes, false);
    }

    /**
     * 带有回调的图片加载方法
     *
     * @param view     ImageView
     * @param imageUrl imageUrl
     * @param listener listener
     */
    public static void loadImage(DraweeView view, String imageUrl, final ControllerListener<ImageInfo> listener) {
        Uri uri = Uri.parse(imageUrl);
        int width = view.getWidth();
        int height = view.getHeight();

        // A view that has not been laid out yet reports 0, so sizes fall back to half the screen
        // width and half the height left after the status bar and toolbar. For example, a
        // 1080×1920 screen with a 72 px status bar and a 168 px toolbar gives 540×840.
        if (width <= 0) {
            width = ScreenUtil.getScreenWidth(RunningContext.getContext()) / 2;
        }
        if (height <= 0) {
            height = (ScreenUtil.getScreenHeight(RunningContext.getContext())
                    - ScreenUtil.getStatusBarHeight(RunningContext.getContext())
                    - ResUtils.getDimensionSize(R.dimen.toolbar_bar_height_size)) / 2;
        }
        LogUtil.debug("fresco","请求url:" + imageUrl + "\n期望宽高：" + width + "x" + height);
        // ResizeOptions lets Fresco decode the image close to the requested size instead of at
        // full resolution.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Passing the view's current controller lets Fresco reuse it instead of building a new
        // one. Animated images start playing as soon as they are ready.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(view.getController())
                .setImageRequest(request)
                .setControllerListener(listener)
                .setAutoPlayAnimations(true);
        view.setController(controllerBuilder.build());
    }

    /**
     * 判断图片是否已被缓存
     *
     * @param context
     * @param uri
     */
    public static boolean isImageCached(Context context, Uri uri) {
        // Check if the encoded image is in the disk cache
        ImageRequest request = ImageRequest.fromUri(uri);
        // The key is the encoded (undecoded) image key, and only the main file cache is consulted.
        // An image stored in the small-image disk cache therefore reports false.
        CacheKey cacheKey = DefaultCacheKeyFactory
                .getInstance()
                .getEncodedCacheKey(request, context);
        return ImagePipelineFactory.
                getInstance().
                getMainFileCache().getResource(cacheKey) != null;
    }

    /**
     * If image is not cached, return null.
     * @param context
     * @param uri
     * @return
     */
    public static File getCachedFile(Context context, Uri uri) {
        // Returns null when the main disk cache has no entry. Otherwise the same key is looked up
        // again and the backing file of the cached resource is returned.
        if (!isImageCached(context, uri)) {
            return null;
        }

        ImageRequest request = ImageRequest.fromUri(uri);
        CacheKey cacheKey = DefaultCacheKeyFactory
                .getInstance()
                .getEncodedCacheKey(request, context);
        FileBinaryResource resource = (FileBinaryResource) ImagePipelineFactory.
                getInstance().
                getMainFileCache().getResource(cacheKey);

        return resource.getFile();
    }

    public static void fetchBitmap(Context context, final String url, final ImageCallback callback) {
        Uri uri = Uri.parse(url);
        // Requests a decoded bitmap with progressive rendering enabled. CallerThreadExecutor
        // delivers the result on whichever thread finishes the request, so callbacks are not
        // necessarily on the main thread.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled(true).build();
        Fresco.getImagePipeline().fetchDecodedImage(imageRequest,context).subscribe(new BaseBitmapDataSubscriber(){


            // The bitmap belongs to Fresco's pipeline and is only guaranteed valid during this
            // call, so onSuccess implementations that keep it need their own copy.
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                //在这里获取成功
                if(callback != null){
                    // A successful result without a bitmap is reported through onFailure with a
                    // fixed message rather than through onSuccess.
                    if(bitmap == null) {
                        LogUtil.error("fresco","getImageFromDataSource onNewResultImpl() bitmap is null:"+ url);
                        callback.onFailure(url, "getImageFromDataSource onNewResultImpl() bitmap is null!");
                    }else{
                        callback.onSuccess(url, bitmap);
                    }
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                //在这里获取失败
                LogUtil.error("fresco","getImageFromDataSource onFailureImpl():" + url + "," + dataSource.getFailureCause());
                if(callback != null){
                    // Only the failure cause's message is passed on, not the exception itself.
                    callback.onFailure(url, dataSource.getFailureCause().getMessage());
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * 提前预加载图片
     * @param imageString   图片地址
     */
    public static void prefetchImage(String imageString) {
        Uri uri = Uri.parse(imageString);
        // Warms the decoded bitmap memory cache for later displays; no caller context is passed
        // and no completion is reported.
        Fresco.getImagePipeline().prefetchToBitmapCache(ImageRequest.fromUri(uri), null);
    }


    /**
     * Result callback for fetchBitmap; onFailure receives the URL and an error message string.
     */
    public interface ImageCallback {
        void onSuccess(String url, Bitmap bitmap);
        void onFailure(String url, String ex);
    }

    public static void clearMemoryCache(){
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Does the same as clearMemoryCache, emptying the bitmap and encoded memory caches while
     * leaving the disk caches untouched.
     */
    public static void trimMemoryCache() {
        Fresco.getImagePipeline().clearMemoryCaches();
    }
}
