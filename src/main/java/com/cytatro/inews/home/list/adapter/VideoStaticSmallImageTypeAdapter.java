/*
 * Renders one kind of recycler row: a video list entry with a title, a thumbnail, a duration label
 * and a tag. The multi-type adapter asks isForViewType which entries belong here. It then calls
 * createViewHolder to inflate the row and bindViewHolder to fill it from the entry's data bean.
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

/**
 * 小图
 */

public class VideoStaticSmallImageTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup parent) {
        return new VideoStaticSmallImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_static_small_image, parent, false));
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object data, List payloads) {
        // Assumes isForViewType accepted this entry, so both casts hold; video.data must be
        // non-null because its fields are read directly.
        CategoryListModel video = (CategoryListModel) data;
        VideoStaticSmallImageHolder viewHolder = (VideoStaticSmallImageHolder) holder;
        CategoryListModel.CategoryListDataBean item = video.data;

        viewHolder.titleView.setText(item.title);


        String image = item.videoImg;
        // TextUtils.isEmpty is also true for null, so a missing URL reaches displayImage as "" and
        // never as null.
        if (!TextUtils.isEmpty(image)) {
            FrescoUtlis.displayImage(viewHolder.imageView, image);
        }else{
            FrescoUtlis.displayImage(viewHolder.imageView, "");
        }
        viewHolder.labelView.setText(item.duration);
        // The tag is re-enabled and made clickable on every bind, and its text comes from the
        // click field.
        viewHolder.tagView.setTagEnabled(true);
        viewHolder.tagView.setTagClickable(true);
        String tag = item.click;
        viewHolder.tagView.setTagText(tag);

    }

    @Override
    public boolean isForViewType(Object data, int position) {
        // Any other object type, or a CategoryListModel not flagged as a static small-image video,
        // is left for another type adapter.
        if (data instanceof CategoryListModel) {
            CategoryListModel rv = (CategoryListModel) data;
            return rv.isVideoStaticSmallImage();
        }

        return false;
    }

    public static class VideoStaticSmallImageHolder extends RVBaseViewHolder {
        InewsTextView titleView;
        InewsSimpleDraweeView imageView;
        InewsTextView labelView;
        TagView tagView;

        /**
         * Looks up the four child views once per inflated row, so each bind only sets values.
         */
        public VideoStaticSmallImageHolder(View itemView) {
            super(itemView);
            titleView = (InewsTextView) getView(R.id.content);
            imageView = (InewsSimpleDraweeView) getView(R.id.image);
            labelView = (InewsTextView) getView(R.id.label);
            tagView = (TagView) getView(R.id.tv_tagview);
        }
    }


}
