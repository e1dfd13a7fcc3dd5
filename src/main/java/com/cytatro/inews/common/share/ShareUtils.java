/*
 * Turns a local file, a drawable resource or a downloaded url into small thumbnail bytes for
 * sharing, and holds a few share helpers. Every thumbnail path ends in toBytes, which compresses
 * toward the MAX_SIZE budget and recycles the bitmap. Out-of-memory errors and failed decodes or
 * downloads from file or url fall back to the launcher icon. The other helpers build timestamp
 * ids, map scene values onto SendMessageToWX scenes and rewrite share urls.
 */
package com.cytatro.inews.common.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.RunningContext;
import com.cytatro.inews.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class ShareUtils {
    private static final String TAG = WXShare.logTag;

    public static byte[] getThumbBytesFromFile(
            File file) {
        Bitmap localFileThumbBitmap = null;
        try {
            // Decodes at a reduced power-of-two sample size toward 120 x 120 instead of full
            // resolution; an out-of-memory error or an undecodable file falls back to the launcher
            // icon.
            localFileThumbBitmap = decodeSampledBitmap(file, 120, 120);
        } catch (OutOfMemoryError e) {
            LogUtil.warn(
                    TAG,
                    "getThumbBmpFromLocalFileToBytes oom :"
                            + file);
            return getThumbBytesFromResource(R.mipmap.ic_launcher);
        }
        if (localFileThumbBitmap == null) {
            return getThumbBytesFromResource(R.mipmap.ic_launcher);
        }

        return ShareUtils.toBytes(localFileThumbBitmap);
    }

    public static Bitmap decodeSampledBitmap(File file, int reqWidth,
                                             int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions that calculateInSampleSize needs; the second
        // decodes pixels at that sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);

    }

    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {

        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Doubles the sample size while both halved dimensions still reach the target. A 1000 x
        // 800 image at 120 x 120 gives halves 500 x 400, passes at 1 and 2, and stops at 4 since
        // 400 / 4 = 100 < 120, decoding to about 250 x 200.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    public static byte[] getThumbBytesFromResource(int thumbDrawableResId) {
        return ShareUtils.toBytes(BitmapFactory.decodeResource(RunningContext.getContext().getResources(),
                thumbDrawableResId));
    }

    public static byte[] getThumbBytesFromUrl(final String thumbUrl) {
        return getScaledThumbBytesFromUrl(thumbUrl, 120, 120);
    }

    public static byte[] getScaledThumbBytesFromUrl(final String thumbUrl, int targetWidth, int targetHeight) {
        Bitmap fileThumbBitmap = null;
        try {
            Bitmap downloaded = downloadBitmap(thumbUrl);
            if (downloaded == null) {
                return getThumbBytesFromResource(R.mipmap.ic_launcher);
            }
            // Scales to exactly the target size, so the aspect ratio of the download is not kept;
            // a failed download falls back to the launcher icon.
            fileThumbBitmap = Bitmap.createScaledBitmap(downloaded, targetWidth, targetHeight, true);
        } catch (OutOfMemoryError e) {
            LogUtil.warn(
                    TAG,
                    "getThumbBmpFromUrlToBytes oom :"
                            + thumbUrl);
            return getThumbBytesFromResource(R.mipmap.ic_launcher);
        }

        return ShareUtils.toBytes(fileThumbBitmap);
    }

    public static Bitmap downloadBitmap(String imgUrl) {
        Bitmap bm = null;
        BufferedInputStream bis = null;
        try {
            // Blocking network read of the whole body into memory before decoding, so callers must
            // run this off the main thread; an IOException or undecodable data gives null.
            URL url = new URL(imgUrl);
            bis = new BufferedInputStream(url.openStream(),
                    1024);
            final ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
            BufferedOutputStream bos = new BufferedOutputStream(bytesOut,
                    1024);
            copyStream(bis, bos);
            bos.flush();

            byte[] imgBytes = bytesOut.toByteArray();
            bm = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bm;
    }

    private static void copyStream(InputStream is, OutputStream os)
            throws IOException {
        // Copies in 1024-byte chunks until read signals end of stream with -1.
        byte[] bytes = new byte[1024];
        int count;
        while ((count = is.read(bytes)) != -1) {
            os.write(bytes, 0, count);
        }
    }


    /**
     * Compresses the bitmap to PNG bytes, optionally recycling it.
     */
    public static byte[] compressToPngBytes(
            Bitmap bmp,
            boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality 100 argument does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 24 * 1024 = 24,576 bytes, the cap toBytes applies to every thumbnail.
     */
    private static int MAX_SIZE = 1024*24;
    public static byte[] toBytes(Bitmap image) {

        return compressToSizeLimit(image, MAX_SIZE, true);
    }

    public static byte[] compressToSizeLimit(Bitmap src, long sizeLimit, boolean needRecycle) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // WEBP at full quality is tried first and kept if it already fits the limit.
        src.compress(Bitmap.CompressFormat.WEBP, 100, baos);
        // fall back to JPEG with decreasing quality until the size fits, stopping at quality 10
        for (int quality = 100; baos.toByteArray().length > sizeLimit && quality != 10; quality -= 10) {
            // Traced through the loop, JPEG is tried at 100, 90 and down to 20; at 10 the
            // condition stops it, so the last attempt may still exceed the limit.
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        if (needRecycle) {
            // The source is recycled only after all attempts, since each pass compresses it again.
            src.recycle();
        }
        return baos.toByteArray();
    }
    public static String buildUniqueId(String prefix) {
        StringBuffer sb = new StringBuffer();
        if (prefix == null) {
            // The id is the prefix followed by the current time in milliseconds, or the time alone
            // when prefix is null.
            sb.append(System.currentTimeMillis());
        } else {
            sb.append(prefix).append(System.currentTimeMillis());
        }

        return sb.toString();
    }

    public static int normalizeShareType(int shareType) {
        // Timeline and favorite pass through unchanged; every other value becomes the session
        // scene.
        switch (shareType) {
            case SendMessageToWX.Req.WXSceneTimeline:
                return SendMessageToWX.Req.WXSceneTimeline;
            case SendMessageToWX.Req.WXSceneFavorite:
                return SendMessageToWX.Req.WXSceneFavorite;
            default:
                return SendMessageToWX.Req.WXSceneSession;
        }
    }

    public static String replaceDetailsWithShare(String shareUrl) {
        // Only the first occurrence is replaced, so a url containing details/details becomes
        // share/details.
        if (shareUrl.contains("details")) {
            String newShareUrl = shareUrl.replaceFirst("details", "share");
            LogUtil.debug(TAG, "替换details为share url，替换前：" + shareUrl + "，替换后：" + newShareUrl);
            shareUrl = newShareUrl;
        }
        return shareUrl;
    }

}
