/*
 * Binds video entries that the model marks as big static-image items into a row with a title, a
 * cover picture, a duration label and a tag bar. isForItem accepts only CategoryListModel objects
 * whose isVideoStaticBigImage check passes. createViewHolder inflates item_video_static_big_image,
 * and bindViewHolder casts to VideoStaticBigImageHolder.
 */
package com.cytatro.inews.home.list.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.list.view.TagView;

import java.util.List;

public class VideoStaticBigImageTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new VideoStaticBigImageHolder(inflater.inflate(R.layout.item_video_static_big_image, viewGroup, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object object, List payload) {

        CategoryListModel model = (CategoryListModel) object;
        VideoStaticBigImageHolder viewHolder = (VideoStaticBigImageHolder) holder;

        CategoryListModel.CategoryListDataBean data = model.data;
        viewHolder.title.setText(data.title);

        String imgUrl = data.videoImg;
        // The cover comes from videoImg, not from the imgs list. A null or empty URL still rebinds
        // the view, with an empty URL, and the view is never hidden.
        if (!TextUtils.isEmpty(imgUrl)) {
            FrescoUtlis.displayImage(viewHolder.image, imgUrl);
        }else {
            FrescoUtlis.displayImage(viewHolder.image, "");
        }

        // The duration string is shown exactly as the model provides it.
        viewHolder.duration.setText(data.duration);

        // The tag bar is always visible with the video marker and the click count; the hot and
        // comment fields are not read.
        viewHolder.tagView.setTagVisible(true);
        viewHolder.tagView.setVideoVisible(true);
        viewHolder.tagView.setClickCount(data.click);

    }

    @Override
    public boolean isForItem(Object object, int position) {
        if (object instanceof CategoryListModel) {
            CategoryListModel entity = (CategoryListModel) object;
            return entity.isVideoStaticBigImage();
        }
        return false;
    }

    public static class VideoStaticBigImageHolder extends RVBaseViewHolder {

        InewsTextView title = getView(R.id.content);
        InewsSimpleDraweeView image = getView(R.id.image);
        /**
         * The duration text lives in the view with id label.
         */
        InewsTextView duration = getView(R.id.label);
        TagView tagView = getView(R.id.tv_tagview_video);

        public VideoStaticBigImageHolder(View itemView) {
            super(itemView);
        }
    }
}
