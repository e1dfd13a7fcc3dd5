/*
 * Downloads a URL into a local file on a background thread and reports start, byte progress,
 * completion or failure to an optional DownloadListener. getInstance lazily creates one shared
 * helper, and its single-thread executor runs the download tasks one after another in the order
 * they were queued. Each task opens a connection through openConnection, follows 3xx redirects
 * through the Location header, then copies the response body into the file in fixed-size chunks.
 * SimpleDownLoadListener supplies empty callbacks so callers can override only the ones they need.
 */
package com.cytatro.inews.common.download;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadHelper {
    /**
     * A single worker thread, so downloads queued by any number of calls run strictly one after
     * another in submission order; nothing in this class shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private static DownloadHelper instance = null;

    private DownloadHelper() {

    }

    /**
     * Synchronized so that two threads racing on the first call cannot each create an instance
     * with its own executor, which would let downloads run in parallel.
     */
    public static synchronized DownloadHelper getInstance() {
        if (instance == null) {
            instance = new DownloadHelper();
        }
        return instance;
    }

    private HttpURLConnection openConnection(String path) throws IOException {
        // Characters other than letters, digits and the listed symbols are percent-encoded, e.g. a
        // space becomes %20. '%' is in the allowed list, so an already escaped URL is not encoded
        // twice. Redirect targets go through the same encoding.
        path = Uri.encode(path, "@#&=*+-_.,:!?()/~'%");
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        // Asks the server for an uncompressed body so that the Content-Length used as the progress
        // total counts the same bytes that are written to the file.
        conn.addRequestProperty("Accept-Encoding", "identity");
        return conn;
    }

    public void download(final String url, final File file, DownloadListener listener) {
        final DownloadListener fListener = listener;

        // Every listener callback runs on the executor thread, not on the caller's thread, so
        // listeners that touch views must switch threads themselves.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A throwing onStart is turned into onError, and the download is skipped
                    // without opening a connection.
                    if (fListener != null)
                        fListener.onStart(url);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (fListener != null)
                        fListener.onError(url, e);
                    return;
                }
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    try {
                        HttpURLConnection conn = openConnection(url);
                        int redirect_count = 0;
                        // Any 3xx status is followed through its Location header (e.g. 302 / 100
                        // == 3). At most four hops are followed, because reopens happen at counts
                        // 0, 1, 2 and 3 before the check fails at 4.
                        while (conn.getResponseCode() / 100 == 3 && redirect_count <= 3) {
                            conn = openConnection(conn.getHeaderField("Location"));
                            redirect_count++;
                        }
                        in = conn.getInputStream();
                        // getContentLength returns -1 when the length is unknown. The fallback
                        // available() only counts bytes readable without blocking, so the total
                        // passed to onProgress can be smaller than the final progress.
                        long read = 0, size = conn.getContentLength();
                        if (size < 0)
                            size = in.available();

                        if (in == null) {
                            if (fListener != null)
                                fListener.onError(url, new IOException("Cannot access url " + url));
                            return;
                        }

                        out = new FileOutputStream(file);

                        int buffer_size = 2048;
                        byte[] data = new byte[buffer_size];
                        int length = -1;

                        // Copies the body in 2048-byte chunks and passes the running byte count to
                        // onProgress after each chunk. For example, a 5000-byte body read with
                        // full buffers reports 2048, 4096, then 5000.
                        while ((length = in.read(data)) != -1) {
                            out.write(data, 0, length);
                            read += length;
                            if (fListener != null)
                                fListener.onProgress(url, read, size);
                        }
                        if (out != null)
                            out.flush();

                        if (in != null)
                            in.close();

                        // onComplete is reached only after the whole body has been written and
                        // flushed. An IOException anywhere above goes to onError instead, and the
                        // finally block closes both streams in either case.
                        if (fListener != null)
                            fListener.onComplete(url);
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (fListener != null)
                            fListener.onError(url, e);
                    } finally {
                        if (out != null)
                            out.close();
                        if (in != null)
                            in.close();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (fListener != null)
                        fListener.onError(url, e);
                }
            }
        });
    }

    /**
     * listener:
     * 下载的listener
     */
    public interface DownloadListener {
        /**
         * 开始下载
         */
        void onStart(String url);

        /**
         * 下载进度
         * @param url
         * @param progress 已经完成部分
         * @param total 文件总大小
         */
        void onProgress(String url, long progress, long total);

        /**
         * 下载完成
         */
        void onComplete(String url);

        /**
         * 下载失败
         */
        void onError(String url, Throwable e);
    }

    /**
     * Empty implementation of all four callbacks, letting callers override only the events they
     * care about.
     */
    public static class SimpleDownLoadListener implements DownloadListener {

        @Override
        public void onStart(String url) {

        }

        @Override
        public void onProgress(String url, long progress, long total) {

        }

        @Override
        public void onComplete(String url) {

        }

        @Override
        public void onError(String url, Throwable e) {

        }
    }
}
