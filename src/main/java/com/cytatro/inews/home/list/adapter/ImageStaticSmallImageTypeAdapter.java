/*
 * Binds feed entries that the model marks as small static-image items into a row with text, one
 * thumbnail and a tag bar. isForItem accepts only CategoryListModel objects whose
 * isImageStaticSmallImage check passes. createViewHolder inflates item_image_static_small_image,
 * and bindViewHolder casts to ImageStaticSmallImageHolder. The tag bar here ignores the hot and
 * GIF flags.
 */
package com.cytatro.inews.home.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.home.image.ImgsBean;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.list.view.TagView;

import java.util.List;

public class ImageStaticSmallImageTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ImageStaticSmallImageHolder(inflater.inflate(R.layout.item_image_static_small_image, viewGroup, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object object, List payload) {
        CategoryListModel model = (CategoryListModel) object;

        ImageStaticSmallImageHolder viewHolder = (ImageStaticSmallImageHolder) holder;

        List<ImgsBean> imgArray = model.data.imgs;

        CategoryListModel.CategoryListDataBean data = model.data;

        viewHolder.content.setText(data.title);

        int len = imgArray.size();

        // Only the first image is shown. An empty list makes the thumbnail INVISIBLE so the row
        // keeps its layout, and both branches set visibility to reset recycled holders.
        if (len > 0) {
            viewHolder.image.setVisibility(View.VISIBLE);
            String imgUrl = imgArray.get(0).imgUrl;
            FrescoUtlis.displayImage(viewHolder.image, imgUrl);
        } else {
            viewHolder.image.setVisibility(View.INVISIBLE);
        }

        // The tag bar always shows the image marker, whatever hotTag holds.
        viewHolder.tagView.setTagVisible(true);
        viewHolder.tagView.setImageVisible(true);

        // Zero or negative comments fall back to showing clicks.
        int comments = data.commentCount;
        if (comments > 0){
            viewHolder.tagView.setCommentCount(comments);
        }else {
            viewHolder.tagView.setClickCount(data.click);

        }

    }

    @Override
    public boolean isForItem(Object object, int position) {
        if (object instanceof CategoryListModel) {
            CategoryListModel entity = (CategoryListModel) object;
            return entity.isImageStaticSmallImage();
        }
        return false;
    }


    public static class ImageStaticSmallImageHolder extends RVBaseViewHolder {

        InewsSimpleDraweeView image;

        InewsTextView content;

        TagView tagView;

        /**
         * Lookups happen in the constructor body after super(itemView); the tag bar id here is
         * tv_tagview_article.
         */
        public ImageStaticSmallImageHolder(View itemView) {
            super(itemView);
            image   = getView(R.id.image);
            content = getView(R.id.content);
            tagView = getView(R.id.tv_tagview_article);
        }
    }
}
