/*
 * Opens article detail pages in the shared WebActivity; both start overloads pass this class to
 * WebActivity.start, and the shorter one sends id 0 and a null category.
 */
package com.cytatro.inews.home.article;

import android.content.Context;

import com.cytatro.inews.common.web.WebActivity;

/**
 * <p>
 * 资讯详情页
 */

public class ArticleDetailActivity extends WebActivity {

    public static void start(Context context, String url, int from) {
        start(context, ArticleDetailActivity.class, url, 0, null, from);
    }

    public static void start(Context context, String url, int id, String cate, int from) {
        start(context, ArticleDetailActivity.class, url, id, cate, from);
    }
}
