/*
 * Stand-in for BigImageViewer's FrescoImageLoader module (com.github.piasy:FrescoImageLoader), which no registry here
 * serves: fetches the image through Fresco's pipeline into a file and hands the file to BigImageView.
 */
package com.github.piasy.biv.loader.fresco;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferInputStream;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.metadata.ImageInfoExtractor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps its own copy of each image under the app cache directory in a folder "biv", named by the
 * hex hash code of the URI string, and treats any non-empty file there as a cache hit. The library
 * instead looks the image up in Fresco's main disk cache, so in this stub a picture fetched once
 * stays a hit here even after Fresco's cache is cleared.
 */
public final class FrescoImageLoader implements ImageLoader {

    private final File dir;
    private final SparseArray<DataSource<?>> requests = new SparseArray<>();

    private FrescoImageLoader(Context context) {
        dir = new File(context.getCacheDir(), "biv");
        dir.mkdirs();
    }

    public static FrescoImageLoader with(Context context) {
        return new FrescoImageLoader(context.getApplicationContext());
    }

    @Override
    public void loadImage(final int requestId, Uri uri, final Callback callback) {
        final File file = new File(dir, Integer.toHexString(uri.toString().hashCode()));
        if (file.length() > 0) {
            callback.onCacheHit(ImageInfoExtractor.getImageType(file), file);
            callback.onSuccess(file);
            return;
        }
        callback.onStart();
        DataSource<CloseableReference<PooledByteBuffer>> source =
                Fresco.getImagePipeline().fetchEncodedImage(ImageRequest.fromUri(uri), null);
        requests.put(requestId, source);
        source.subscribe(new BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {
            @Override
            protected void onNewResultImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<PooledByteBuffer> ref = dataSource.getResult();
                try (InputStream in = new PooledByteBufferInputStream(ref.get()); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    callback.onFail(e);
                    return;
                } finally {
                    CloseableReference.closeSafely(ref);
                }
                callback.onFinish();
                callback.onCacheMiss(ImageInfoExtractor.getImageType(file), file);
                callback.onSuccess(file);
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                callback.onFail(new Exception(dataSource.getFailureCause()));
            }

            @Override
            public void onProgressUpdate(DataSource<CloseableReference<PooledByteBuffer>> dataSource) {
                callback.onProgress((int) (dataSource.getProgress() * 100));
            }
        }, CallerThreadExecutor.getInstance());
    }

    @Override
    public void prefetch(Uri uri) {
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(uri), null);
    }

    @Override
    public void cancel(int requestId) {
        DataSource<?> source = requests.get(requestId);
        if (source != null) {
            source.close();
            requests.remove(requestId);
        }
    }

    @Override
    public void cancelAll() {
        for (int i = 0; i < requests.size(); i++) {
            requests.valueAt(i).close();
        }
        requests.clear();
    }
}
