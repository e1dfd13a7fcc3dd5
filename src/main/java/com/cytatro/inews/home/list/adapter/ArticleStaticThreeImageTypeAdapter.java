/*
 * Renders article rows with three images. Each holder inflates the layout once, and each bind sets
 * the title, passes the whole model to the three-image layout, and configures the tag strip for
 * author, hot and GIF flags, and comment or click counts. Selection happens in isForViewType, and
 * bindViewHolder relies on it when it casts the data and the holder without checks.
 */
package com.cytatro.inews.home.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.list.view.TagView;
import com.cytatro.inews.widget.ThreeImageLayout;

import java.util.List;

/**
 * 静态文本 三图
 */
public class ArticleStaticThreeImageTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {
    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup parent) {
        return new ArticleThreeImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_three_image, parent, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object data, List payloads) {
        CategoryListModel model = (CategoryListModel) data;
        ArticleThreeImageHolder threeImageHolder = (ArticleThreeImageHolder) holder;
        CategoryListModel.CategoryListDataBean realData = model.data;

        //标题
        threeImageHolder.titleView.setText(realData.title);

        //三图
        threeImageHolder.imageLayout.setData(model);

        // A blank author hides the author slot; otherwise the name is set on the tag view.
        if (StringUtils.isBlank(realData.author)) {
            threeImageHolder.tagView.setAuthorVisible(false);
        } else {
            threeImageHolder.tagView.setAuthor(realData.author);
        }


        //tagview
        boolean isHot = realData.hotTag == 1;
        boolean isGif = realData.gifTag == 1;
        // There are three cases. Both flags give one combined hot-GIF label with the separate GIF
        // mark off, one flag shows only its own mark, and neither flag hides the tag area. A flag
        // counts only when it equals 1.
        if (isGif && isHot) {
            threeImageHolder.tagView.setTagVisible(true);
            threeImageHolder.tagView.setHotVisible(true);
            threeImageHolder.tagView.setTagText(ResUtils.getString(R.string.category_list_tag_gif_hot));
            threeImageHolder.tagView.setGifVisible(false);
        } else if (isGif || isHot) {
            threeImageHolder.tagView.setTagVisible(true);
            threeImageHolder.tagView.setHotVisible(isHot);
            threeImageHolder.tagView.setGifVisible(isGif);
        } else {
            threeImageHolder.tagView.setTagVisible(false);
        }

        //评论
        int commentCount = realData.commentCount;
        // A comment count above 0 is shown; 0 or less falls back to the click string from the
        // data.
        if (commentCount > 0) {
            threeImageHolder.tagView.setCommentCount(commentCount);
        } else {//点击数
            String clickNumber = realData.click;
            threeImageHolder.tagView.setClickCount(clickNumber);
        }
    }

    @Override
    public boolean isForViewType(Object data, int viewType) {
        // Accepts only CategoryListModel items flagged as static three-image articles; viewType is
        // unused.
        return (data instanceof CategoryListModel) && ((CategoryListModel) data).isArticleStaticThreeImage();
    }

    /**
     * 文章布局
     */
    public static class ArticleThreeImageHolder extends RVBaseViewHolder {
        InewsTextView titleView;
        ThreeImageLayout imageLayout;
        TagView tagView;

        /**
         * Looks up the title, the image layout and the tag view once when the holder is created,
         * so every bind reuses these references.
         */
        public ArticleThreeImageHolder(View view) {
            super(view);
            this.titleView = (InewsTextView) getView(R.id.content);
            this.imageLayout = (ThreeImageLayout) getView(R.id.imageLayout);
            this.tagView = (TagView) getView(R.id.tv_tagview_article);
        }
    }
}
