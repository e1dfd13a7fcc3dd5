/*
 * Sends the user to the detail screen that fits a content item. launchWeb works from a type string
 * plus a url whose "cate" and "id" query parameters it reads, and launchWebFromList works from the
 * fields of a CategoryListModel. Each entry point logs and returns early on missing input rather
 * than throwing. The methods are static and keep no state between calls.
 */
package com.cytatro.inews.home;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.inews.common.LogTag;
import com.cytatro.inews.common.image.ViewPagerActivity;
import com.cytatro.inews.common.web.CommonWebActivity;
import com.cytatro.inews.common.web.WebActivity;
import com.cytatro.inews.home.article.ArticleDetailActivity;
import com.cytatro.inews.home.image.detail.ImageDetailGalleryActivity;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.video.VideoDetailActivity;

import java.util.List;

public final class LauncherWeb {
    private static final String TAG = LogTag.WEB.getTag();

    public static void launchWeb(Context context, String type, String url) {
        if (context == null) {
            LogUtil.info(TAG, "launchWebFromList but context is null");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            LogUtil.info(TAG, "launchWebFromList but url is null");
            return;
        }

        if (TextUtils.isEmpty(type)) {
            LogUtil.info(TAG, "launchWebFromList but type is null");
            return;
        }
        if (context == null || StringUtils.isBlank(url)) {
            return;
        }
        // For a url ending in ?cate=sports&id=42, category becomes "sports" and docid becomes
        // "42". A parameter that is absent yields null.
        Uri uri = Uri.parse(url);
        String category = uri.getQueryParameter("cate");
        String docid = uri.getQueryParameter("id");
        if (TextUtils.equals(type, "img")) {
            // Image galleries need both parameters, so if either is blank the method silently
            // launches nothing.
            if (StringUtils.isNotBlank(category) &&
                    StringUtils.isNotBlank(docid)) {
                try {
                    int docId;
                    try {
                        // An id that is not numeric, such as "abc", makes parseInt throw, and the
                        // method returns without opening anything.
                        docId = Integer.parseInt(docid);
                    } catch (Exception e) {
                        return;
                    }
                    ImageDetailGalleryActivity.start(context, docId, category, 1002);
                } catch (Exception e) {
                    return;
                }
            }
        } else if (TextUtils.equals(type, "video")) {
            VideoDetailActivity.start(context, url, 1002);
        } else if (TextUtils.equals(type, "article")) {
            ArticleDetailActivity.start(context, url, 1002);
        } else {
            CommonWebActivity.start(context, url, 1001);
        }
    }

    public static void launchWebFromList(Context context, final CategoryListModel article) {
        if (article == null) {
            LogUtil.info(TAG, "launchWebFromList but article is null");
            return;
        }

        if (TextUtils.isEmpty(article.type)) {
            LogUtil.info(TAG, "launchWebFromList but article.type is null");
            return;
        }

        CategoryListModel.CategoryListDataBean articleDetail = article.data;
        if (articleDetail == null) {
            LogUtil.info(TAG, "launchWebFromList but article.data is null");
            return;
        }

        // The branches are tested in order, and a model that matches none of them opens the plain
        // WebActivity with articleDetail.url.
        if (article.isImage()) {
            ImageDetailGalleryActivity.start(context, articleDetail.id,
                    articleDetail.cate, 1003);
        } else if (article.isVideo()) {
            VideoDetailActivity.start(context, articleDetail.url, articleDetail.id,
                    articleDetail.cate, 1001);
        } else if (article.isArticle()) {
            ArticleDetailActivity.start(context, articleDetail.url, articleDetail.id,
                    articleDetail.cate, 1001);
        } else {
            WebActivity.start(context, articleDetail.url, 1000);
        }
    }

    public static void launchViewPager(Context context, List<String> images, String indicator, int indicatorGone, int indicatorPosition) {
        ViewPagerActivity.start(context, images, indicator, indicatorGone, indicatorPosition);
    }
}
