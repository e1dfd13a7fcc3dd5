/*
 * Handles list items that are articles in one_image style. It inflates a layout that contains an
 * image and lets the no-image parent bind the shared text parts. It then loads the item's first
 * picture. isForViewType selects this adapter item by item, and its holder adds one image view on
 * top of the parent holder's views.
 */
package com.cytatro.inews.home.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.common.utils.ListUtils;
import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.home.list.model.CategoryListModel;

import java.util.List;

/**
 * 静态文本 一图
 */
public class ArticleStaticOneImageTypeAdapter extends ArticleStaticNoImageTypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleOneImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_one_image, parent, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object data, List payloads) {
        // The parent binds the shared article fields first; this method only adds the picture.
        super.bindViewHolder(holder, position, data, payloads);
        // The cast holds because isForViewType accepts only CategoryListModel.
        CategoryListModel.CategoryListDataBean realData = ((CategoryListModel) data).data;
        // Only the first entry of imgs is shown, and an empty list skips loading.
        if (!ListUtils.isEmpty(realData.imgs)) {
            FrescoUtlis.displayImage(((ArticleOneImageHolder) holder).imageView, realData.imgs.get(0).imgUrl);
        }
    }

    @Override
    public boolean isForViewType(Object data, int viewType) {
        return (data instanceof CategoryListModel) && ((CategoryListModel) data).isArticleStaticOneImage();
    }

    /**
     * 文章布局
     */
    public static class ArticleOneImageHolder extends ArticleNoImageHolder {
        /**
         * Found once in the constructor, so the lookup is not repeated on each bind.
         */
        InewsSimpleDraweeView imageView;

        public ArticleOneImageHolder(View view) {
            super(view);
            this.imageView = (InewsSimpleDraweeView) getView(R.id.image);
        }
    }
}
