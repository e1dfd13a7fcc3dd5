/*
 * Renders article rows that carry no image. It inflates the no-image layout once per holder, and
 * each bind fills the title and the tag strip with the hot flag, the author and either a comment
 * count or a click count. isForViewType decides which items reach this adapter, and bindViewHolder
 * relies on that choice when it casts the data and the holder without checks.
 */
package com.cytatro.inews.home.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.list.view.TagView;

import java.util.List;

/**
 * 静态文本 无图
 */
public class ArticleStaticNoImageTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleNoImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_no_image, parent, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object data, List payloads) {
        CategoryListModel model = (CategoryListModel) data;
        CategoryListModel.CategoryListDataBean realData = model.data;
        ArticleNoImageHolder noImageHolder = (ArticleNoImageHolder) holder;

        noImageHolder.titleView.setText(realData.title);

        //tagview
        boolean isHot = realData.hotTag == 1;
        // The last visibility call wins, so the tag area ends up shown only when hotTag equals 1;
        // any other value hides it.
        noImageHolder.tagView.setTagVisible(true);
        noImageHolder.tagView.setHotVisible(isHot);
        noImageHolder.tagView.setTagVisible(isHot);

        //作者
        if (StringUtils.isBlank(realData.author)) {
            noImageHolder.tagView.setAuthorVisible(false);
        } else {
            noImageHolder.tagView.setAuthor(realData.author);
        }

        //评论
        int commentCount = realData.commentCount;
        // A positive comment count takes precedence. With a count of 0 or less the raw click
        // string is shown instead, so commentCount 0 with click "120" shows the clicks.
        if (commentCount > 0) {
            noImageHolder.tagView.setCommentCount(commentCount);
        } else {//点击数
            String clickNumber = realData.click;
            noImageHolder.tagView.setClickCount(clickNumber);
        }
    }

    @Override
    public boolean isForViewType(Object data, int viewType) {
        // Matches only CategoryListModel items flagged as static no-image articles; the viewType
        // argument is ignored.
        return (data instanceof CategoryListModel) && ((CategoryListModel) data).isArticleStaticNoImage();
    }

    /**
     * 文章布局
     */
    public static class ArticleNoImageHolder extends RVBaseViewHolder {
        InewsTextView titleView;
        TagView tagView;

        public ArticleNoImageHolder(View view) {
            super(view);
            this.titleView = (InewsTextView) getView(R.id.content);
            this.tagView = (TagView) getView(R.id.tv_tagview_article);
        }
    }
}
