/*
 * Binds feed entries that the model marks as big static-image items into a row with a title, a
 * cover picture, an image-count label and a tag bar. isForItem accepts only CategoryListModel
 * objects whose isImageStaticBigImage check passes. createViewHolder inflates
 * item_image_static_big, and bindViewHolder casts to ImgStaticBigImageHolder. Unlike the GIF rows,
 * the image stays visible even with no images, and the tag bar is always shown.
 */
package com.cytatro.inews.home.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.common.utils.ListUtils;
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

public class ImageStaticBigImageTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new ImgStaticBigImageHolder(inflater.inflate(R.layout.item_image_static_big, viewGroup, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object object, List payload) {

        CategoryListModel model = (CategoryListModel) object;
        ImgStaticBigImageHolder viewHolder = (ImgStaticBigImageHolder) holder;

        List<ImgsBean> imgArray = model.data.imgs;
        CategoryListModel.CategoryListDataBean data = model.data;

        viewHolder.title.setText(data.title);

        // len is the image count, and it drives both the cover picture and the count label.
        int len = ListUtils.size(imgArray);
        // With images, the first URL is displayed. With none, the view is still bound, with an
        // empty URL, and its visibility is never changed here.
        if (len > 0) {
            String imgUrl = imgArray.get(0).imgUrl;
            FrescoUtlis.displayImage(viewHolder.image, imgUrl);
        }else {
            FrescoUtlis.displayImage(viewHolder.image, "");
        }

        // The label shows the total number of images only when there are several. For example, 3
        // images show "3", while 1 or 0 images make the label INVISIBLE and keep its space.
        if (len > 1 ) {
            viewHolder.label.setVisibility(View.VISIBLE);
            viewHolder.label.setText(String.valueOf(len));
        } else {
            viewHolder.label.setVisibility(View.INVISIBLE);
        }

        // The tag bar is visible in both branches. A hot item swaps the image marker for the hot
        // marker and the combined hot-image text; any other item shows only the image marker.
        boolean isHot = data.hotTag == 1;
        if (isHot) {
            viewHolder.tagView.setTagVisible(true);
            viewHolder.tagView.setHotVisible(true);
            viewHolder.tagView.setImageVisible(false);
            String txt = ResUtils.getString(R.string.category_list_tag_img_hot);
            viewHolder.tagView.setTagText(txt);
        }else {
            viewHolder.tagView.setTagVisible(true);
            viewHolder.tagView.setImageVisible(true);
            viewHolder.tagView.setHotVisible(false);
        }
        // More than zero comments shows the comment count; otherwise the click count is shown.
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
            return entity.isImageStaticBigImage();
        }
        return false;
    }

    public static class ImgStaticBigImageHolder extends RVBaseViewHolder {

        InewsTextView title = getView(R.id.content);
        InewsSimpleDraweeView image = getView(R.id.image);
        InewsTextView label    = getView(R.id.label);
        /**
         * This holder reads its tag bar from tv_tagview_img, not tv_tagview.
         */
        TagView tagView = getView(R.id.tv_tagview_img);


        public ImgStaticBigImageHolder(View itemView) {
            super(itemView);
        }
    }
}
