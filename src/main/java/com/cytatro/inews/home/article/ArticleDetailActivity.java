package com.cytatro.inews.home.article;

import com.cytatro.inews.common.web.WebActivity;

/**
 * <p>
 * 资讯详情页
 */

public class ArticleDetailActivity extends WebActivity {
}
