/*
 * Builds share requests for text, images, video and web pages and passes them to the WeChat SDK
 * through one IWXAPI object, which the private constructor creates and registers. Each share
 * method first checks that the WeChat app is installed; if it is not, the method shows a short
 * toast and sends nothing. Every request gets a transaction id from ShareUtils.buildUniqueId with
 * a type prefix, unless shareWebpage is given one, and its scene value goes through
 * ShareUtils.normalizeShareType. The async variants load image or thumbnail bytes on a bolts
 * background thread and then call the matching synchronous method. shareWebpageAsync tries the
 * Fresco cache first, then the network, then the launcher icon for the thumbnail.
 */
package com.cytatro.inews.common.share;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import bolts.Task;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.utils.ToastUtil;
import com.cytatro.inews.R;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * 微信分享最小功能实现
 */

public final class WXShare {
    /**
     * Tag used for every log line this class writes.
     */
    public static final String logTag = LogTag.SHARE.getTag();
    /**
     * Always an Activity or Service, as create enforces; it goes to the SDK factory and to the
     * Fresco cache lookups in shareWebpageAsync.
     */
    private final Context context;
    /**
     * Set once in init during construction and used by every share method afterwards.
     */
    private IWXAPI api;

    /**
     * Private, so instances come only from create, which validates the context first; init runs
     * here so api is set before any share call.
     */
    private WXShare(Context context) {
        this.context = context;
        this.init();
    }

    /**
     * Throws IllegalArgumentException for null and for any context that is neither an Activity nor
     * a Service, for example an Application context.
     */
    public static WXShare create(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }

        if (!(context instanceof Activity) && !(context instanceof Service)) {
            throw new IllegalArgumentException("context只能为Activity或Service，否则微信不能不能工作");
        }

        return new WXShare(context);
    }

    // 注册微信
    private WXShare init() {

        // Creates the SDK handle with the app id and the boolean flag set to true.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true);

        // These three values only feed the log line below; a supported API level of 0 or less is
        // logged as unsupported.
        final boolean wxAppInstalled = api.isWXAppInstalled();
        final boolean wxAppSupportAPI = api.getWXAppSupportAPI() > 0;
        final int wxAppSupportAPILevel = api.getWXAppSupportAPI();
        LogUtil.info(logTag, "wxAppInstalled:" + wxAppInstalled + " ," +
                "wxAppSupportAPI:" + wxAppSupportAPI + " ," +
                "wxAppSupportAPILevel:" + wxAppSupportAPILevel);


        // The registration result is only logged, so a false result does not stop later share
        // calls from trying to send.
        final boolean registered = api.registerApp("YOUR_WX_APP_ID");
        LogUtil.info(logTag, "register wx app:YOUR_WX_APP_ID," + registered);

        return this;
    }

    /**
     * Asks the SDK on every call, so installing or removing the app after construction affects the
     * next share.
     */
    public boolean isWxNotInstalled() {
        return !api.isWXAppInstalled();
    }

    /**
     * 分享文本
     *
     * @param text  文本
     * @param scene 分享到哪里
     */
    public WXShare shareText(String text, int scene) {

        // Returns this rather than a status, so callers cannot tell a skipped share from a sent
        // one.
        if (isWxNotInstalled()) {
            ToastUtil.showShort(R.string.share_wx_not_installed);
            return this;
        }

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // The same text also serves as the message description.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtils.buildUniqueId("text");
        req.message = msg;
        req.scene = ShareUtils.normalizeShareType(scene);

        // The sendReq result is only logged; the method returns this either way.
        final boolean sent = api.sendReq(req);
        LogUtil.debug(logTag, "shareText success:" + sent);

        return this;
    }

    /**
     * 分享图片
     *
     * @param imageUrl 图片地址
     * @param title    标题
     * @param scene    分享目标
     * @see #shareImageAsync(String, String, int)
     */
    public boolean shareImage(String imageUrl, String title, int scene) {
        if (isWxNotInstalled()) {
            ToastUtil.showShort(R.string.share_wx_not_installed);
            return false;
        }

        //初始化一个WXImageObject对象，填写一个Bitmap对象
        Bitmap bitmap = ShareUtils.downloadBitmap(imageUrl);
        // The bitmap is fetched on the calling thread; if that yields null, the method returns
        // false with no toast and no request.
        if (bitmap == null) {
            return false;
        }

        WXImageObject imgObj = new WXImageObject(bitmap);

        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.title = title;

        // Thumbnail bytes are fetched separately from the same URL instead of being derived from
        // the bitmap above.
        msg.thumbData = ShareUtils.getThumbBytesFromUrl(imageUrl);

        //构造一个Req
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = ShareUtils.buildUniqueId("image");
        request.message = msg;
        request.scene = ShareUtils.normalizeShareType(scene);

        if (bitmap != null) {
            bitmap.recycle();
        }

        // Returns whatever the SDK's sendReq reports.
        return api.sendReq(request);
    }

    /**
     * 分享图片
     *
     * @param bitmap 要分享的图片对象
     * @param title  标题
     * @param tw     缩略图宽度
     * @param th     缩略图高度
     * @param scene  分享哪里
     */
    public boolean shareBitmap(Bitmap bitmap, String title, int tw, int th, int scene) {
        if (isWxNotInstalled()) {
            ToastUtil.showShort(R.string.share_wx_not_installed);
            return false;
        }

        WXImageObject imgObj = new WXImageObject(bitmap);

        //用WXImageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.title = title;
        msg.mediaObject = imgObj;

        // Scales the source to tw by th for the thumbnail, for example 150 and 150 give a 150x150
        // copy; when the size already matches, createScaledBitmap can return the source object
        // itself, which is why the next check compares references.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, tw, th, true);
        if (thumbBitmap != bitmap) {
            bitmap.recycle();
        }
        // PNG bytes of the scaled copy become the message thumbnail.
        msg.thumbData = ShareUtils.compressToPngBytes(thumbBitmap, true);

        //构造一个Req
        SendMessageToWX.Req request = new SendMessageToWX.Req();
        request.transaction = ShareUtils.buildUniqueId("image");
        request.message = msg;
        request.scene = ShareUtils.normalizeShareType(scene);
        if (bitmap != null) {
            bitmap.recycle();
        }

        return api.sendReq(request);
    }

    /**
     * 在工作线程分享图片
     *
     * @param imageUrl 图片地址
     * @param title    标题
     * @param scene    分享目标
     * @see #shareImage(String, String, int)
     */
    public void shareImageAsync(final String imageUrl, final String title, final int scene) {
        // The Task is not returned, so callers get no success value; shareImage runs entirely on
        // the background thread, including its install check.
        Task.callInBackground(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return shareImage(imageUrl, title, scene);
            }
        });
    }

    /**
     * 分享视频
     */
    public boolean shareVideo(String videoUrl, String title, String description, byte[] thumbData, int scene) {
        if (isWxNotInstalled()) {
            ToastUtil.showShort(R.string.share_wx_not_installed);
            return false;
        }

        // Only the video URL goes into the message, and thumbData is attached exactly as passed.
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = video;
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtils.buildUniqueId("video");
        req.message = msg;
        req.scene = ShareUtils.normalizeShareType(scene);
        return api.sendReq(req);
    }

    /**
     * The install check runs on the calling thread; only the thumbnail fetch and the send move
     * into the background task.
     */
    public void shareVideoAsync(final String videoUrl, final String title, final String description, final String thumbUrl, final int scene) {
        //wx not installed
        if (isWxNotInstalled()) {
            ToastUtil.showShort(R.string.share_wx_not_installed);
        } else {
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    byte[] thumbData = null;
                    if (!StringUtils.isEmpty(thumbUrl)) {
                        thumbData = ShareUtils.getThumbBytesFromUrl(thumbUrl);
                    }

                    // The launcher icon is used when thumbUrl is empty or the download yields
                    // null.
                    if (thumbData == null) {
                        thumbData = ShareUtils.getThumbBytesFromResource(R.mipmap.ic_launcher);
                    }

                    // The result of shareVideo is dropped and the task returns true regardless.
                    shareVideo(videoUrl, title, description, thumbData, scene);
                    return true;
                }
            });
        }
    }

    /**
     * 分享网页<br/>
     * <p>
     * 网页分享的缩略图优先使用FrescoCache里的，如果没有，则使用网络下载的，如果网络下载也失败，使用app图标
     *
     * @param webpageUrl  网页地址
     * @param title       标题
     * @param description 描述
     * @param thumbUrl    缩略图地址
     * @param scene       分享目标
     * @see #shareWebpage(String, String, String, byte[], int, String)
     */
    public void shareWebpageByUrl(final String webpageUrl, final String title,
                                  final String description, final String thumbUrl, final int scene) {
        // Passing a null transaction makes shareWebpage generate an id with the webpage prefix.
        shareWebpageAsync(webpageUrl, title, description, thumbUrl, scene, null);
    }

    /**
     * 分享网页
     * <p>
     * 网页分享的缩略图优先使用FrescoCache里的，如果没有，则使用网络下载的，如果网络下载也失败，使用app图标
     *
     * @param webpageUrl  网页的url地址
     * @param title       网页标题
     * @param description 网页描述
     * @param thumbUrl    网页缩略图Url
     * @param scene       分享哪里（见微信分享scene常量）
     * @param transaction 分享报文，为空时通过 {@link ShareUtils#buildUniqueId(String)}自动生成
     */
    public void shareWebpageAsync(final String webpageUrl, final String title, final String description,
                                  final String thumbUrl, final int scene, final String transaction) {
        //未安装微信app
        if (isWxNotInstalled()) {
            ToastUtil.showShort(R.string.share_wx_not_installed);
        } else if (StringUtils.isEmpty(thumbUrl)) {
            //缩略图地址为空，用默认的ic_launcher
            LogUtil.info(logTag, "分享网页shareWebAsync，缩略图为null，取应用icon");
            // With an empty thumbnail URL the launcher icon is used and the share is sent at once
            // on the calling thread.
            shareWebpage(webpageUrl, title, description, ShareUtils.getThumbBytesFromResource(R.mipmap.ic_launcher), scene, transaction);
        } else if (FrescoUtlis.isImageCached(context, Uri.parse(thumbUrl))) { // 本地有缓存，优先使用
            final Uri thumbUri = Uri.parse(thumbUrl);
            final File cacheFile = FrescoUtlis.getCachedFile(context, thumbUri);

            LogUtil.info(logTag, "本地有缓存：" + thumbUri + "," + cacheFile);
            shareWebpage(webpageUrl, title, description, ShareUtils.getThumbBytesFromFile(cacheFile), scene, transaction);
        } else {
            LogUtil.info(logTag, "本地没有缓存，从网络下载：" + Uri.parse(thumbUrl));
            // Not cached: download the thumbnail and send from a background thread, falling back
            // to the launcher icon if the download yields null.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {

                    byte[] thumbData = null;
                    if (!StringUtils.isEmpty(thumbUrl)) {
                        thumbData = ShareUtils.getThumbBytesFromUrl(thumbUrl);
                        LogUtil.info(logTag, "分享网页,从网络下载图片:" + thumbUrl);
                    }

                    if (thumbData == null) {
                        thumbData = ShareUtils.getThumbBytesFromResource(R.mipmap.ic_launcher);
                        LogUtil.info(logTag, "分享网页,使用默认icon做缩略图");
                    }

                    shareWebpage(webpageUrl, title, description, thumbData, scene, transaction);

                    return true;
                }
            });
        }
    }

    /**
     * 分享网页
     *
     * @param webpageUrl  网页地址
     * @param title       标题
     * @param description 描述
     * @param thumbData   缩略图data
     * @param scene       分享目标
     * @param transaction 和 {@link #shareWebpageAsync(String, String, String, String, int, String)}里一致，
     *                    不传递就给自动生成，传递就以传递的为准
     * @return 当前对象本身，不关注执行效果
     * @see #shareWebpageAsync(String, String, String, String, int, String)
     */
    public WXShare shareWebpage(String webpageUrl, String title, String description, byte[] thumbData,
                                int scene, String transaction) {
        //wx not Installed
        if (isWxNotInstalled()) {
            ToastUtil.showShort(R.string.share_wx_not_installed);
            return this;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = title;
        msg.description = description;
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //是否使用自动的transaction
        if (StringUtils.isEmpty(transaction)) {
            req.transaction = ShareUtils.buildUniqueId("webpage");
        } else { //使用外面传递的transaction
            req.transaction = transaction;
        }
        req.message = msg;
        req.scene = ShareUtils.normalizeShareType(scene);
        // The sendReq result is ignored and the method returns this in every case.
        api.sendReq(req);
        return this;
    }
}
