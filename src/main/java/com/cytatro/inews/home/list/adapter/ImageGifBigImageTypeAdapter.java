/*
 * Binds feed entries that the model marks as big-image GIF items into a row with a title, one
 * picture and a tag bar. isForItem accepts only CategoryListModel objects whose isImageGifBigImage
 * check passes. createViewHolder inflates item_image_gif_big into an ImageGifBigImageHolder, and
 * bindViewHolder casts its holder back to that type, so it must only receive holders made here.
 * Binding reads model.data for the title, the first image URL, the hot and GIF flags, and the
 * comment or click count.
 */
package com.cytatro.inews.home.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.common.utils.ResUtils;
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

public class ImageGifBigImageTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ImageGifBigImageHolder(inflater.inflate(R.layout.item_image_gif_big, viewGroup, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object object, List payload) {

        CategoryListModel model = (CategoryListModel) object;
        ImageGifBigImageHolder viewHolder = (ImageGifBigImageHolder) holder;

        List<ImgsBean> imgArray = model.data.imgs;
        CategoryListModel.CategoryListDataBean data = model.data;

        viewHolder.title.setText(data.title);

        int len = imgArray.size();
        // Only the first image is shown. With no images the view becomes INVISIBLE rather than
        // GONE, so the row keeps its height. Both branches set visibility, so a reused holder
        // never keeps an earlier item's state.
        if (len > 0) {
            viewHolder.image.setVisibility(View.VISIBLE);
            String imgUrl = imgArray.get(0).imgUrl;
            FrescoUtlis.displayImage(viewHolder.image, imgUrl);
        } else {
            viewHolder.image.setVisibility(View.INVISIBLE);
        }

        // A flag counts only when it equals exactly 1, so a value of 0 or 2 leaves it off.
        boolean isHot = data.hotTag == 1;
        boolean isGIF = data.gifTag == 1;

        // With both flags set, only the hot marker shows, together with the combined GIF-hot label
        // text. With one flag, only its own marker shows: hotTag 1 and gifTag 0 gives hot on and
        // GIF off. With neither, the whole tag bar is hidden.
        if (isGIF && isHot) {
            viewHolder.tagView.setTagVisible(true);
            viewHolder.tagView.setHotVisible(isHot);
            viewHolder.tagView.setGifVisible(false);
            String txt = ResUtils.getString(R.string.category_list_tag_gif_hot);
            viewHolder.tagView.setTagText(txt);
        } else if (isGIF || isHot) {
            viewHolder.tagView.setTagVisible(true);
            viewHolder.tagView.setHotVisible(isHot);
            viewHolder.tagView.setGifVisible(isGIF);
        } else {
            viewHolder.tagView.setTagVisible(false);
        }

        // A positive comment count is shown; zero or a negative count falls back to the click
        // count.
        int comments = data.commentCount;
        if (comments > 0) {
            viewHolder.tagView.setCommentCount(comments);
        } else {
            viewHolder.tagView.setClickCount(data.click);
        }

    }


    @Override
    public boolean isForItem(Object object, int position) {
        if (object instanceof CategoryListModel) {
            CategoryListModel entity = (CategoryListModel) object;
            return entity.isImageGifBigImage();
        }
        return false;
    }

    public static class ImageGifBigImageHolder extends RVBaseViewHolder {

        InewsTextView title = getView(R.id.content);
        InewsSimpleDraweeView image = getView(R.id.image);
        TagView tagView = getView(R.id.tv_tagview);


        public ImageGifBigImageHolder(View itemView) {
            super(itemView);
        }
    }
}
