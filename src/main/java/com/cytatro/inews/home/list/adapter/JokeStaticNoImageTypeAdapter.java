/*
 * Binds text-only joke entries into a row with the joke text, an optional best comment and a tag
 * bar. isForItem accepts only CategoryListModel objects whose isJokeStaticNoImage check passes.
 * createViewHolder inflates item_joke_no_image, and bindViewHolder casts to
 * JokeStaticNoImageHolder. During binding, entries from a category other than "joke" get a refresh
 * prefix, which applyLinks then colors light blue. The row also fills in the first hot comment, a
 * hot marker, the thumbs string and the click count.
 */
package com.cytatro.inews.home.list.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.cytatro.common.utils.ListUtils;
import com.cytatro.common.utils.ResUtils;
import com.cytatro.common.utils.StringUtils;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.inews.R;
import com.cytatro.inews.common.adapter.MultiTypeRVBaseAdapter;
import com.cytatro.inews.common.adapter.RVBaseViewHolder;
import com.cytatro.inews.home.list.model.CategoryListModel;
import com.cytatro.inews.home.list.model.JokeHotComment;
import com.cytatro.inews.home.list.view.TagView;

import java.util.List;

public class JokeStaticNoImageTypeAdapter implements MultiTypeRVBaseAdapter.TypeAdapter {

    @Override
    public RVBaseViewHolder createViewHolder(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return new JokeStaticNoImageHolder(inflater.inflate(R.layout.item_joke_no_image, viewGroup, false));
    }

    /**
     * Builds one non-underlined, light-blue link for linkname and applies it to the text the view
     * already holds. The link builder matches linkname inside that text, so it only styles
     * something when the text contains it.
     */
    private void applyLinks(TextView textView, String linkname) {
        Link link = new Link(linkname).setUnderlined(false)
                .setTextColor(ResUtils.getColor(R.color.text_color_light_blue));

        LinkBuilder.on(textView)
                .addLink(link)
                .build();
    }

    @Override
    public void bindViewHolder(RVBaseViewHolder holder, int position, Object object, List payload) {
        CategoryListModel model = (CategoryListModel) object;
        CategoryListModel.CategoryListDataBean item = model.data;
        JokeStaticNoImageHolder viewHolder = (JokeStaticNoImageHolder) holder;

        // Only a cate equal to "joke" counts as a joke. Any other value, such as "hot", adds the
        // refresh prefix followed by a space before the content.
        boolean isJoke = StringUtils.isEqualString(model.cate, "joke");

        String content = item.jokeContent;
        String refresh = ResUtils.getString(R.string.home_tab_joke_prefix_refresh);
        StringBuilder builder = new StringBuilder();
        // Both branches set a normal typeface, so a recycled view does not keep an earlier style.
        if (!isJoke) {
            builder.append(refresh)
                    .append(" ");
            viewHolder.content.setTypeface(null, Typeface.NORMAL);
        } else {
            viewHolder.content.setTypeface(null, Typeface.NORMAL);
        }
        builder.append(content);

        viewHolder.content.setText(builder.toString());
        // This runs after setText because the link is matched against the text already set. On
        // joke items there is no prefix, so it only matches if the content itself contains the
        // refresh text.
        applyLinks(viewHolder.content, refresh);

        List<JokeHotComment> hotComments = item.jokeHotComments;
        // Only the first hot comment is shown. With none, the container is GONE, so its space
        // collapses rather than staying blank.
        if (ListUtils.isEmpty(hotComments)) {
            viewHolder.bestCommentContainer.setVisibility(View.GONE);
        } else {
            viewHolder.bestCommentContainer.setVisibility(View.VISIBLE);
            viewHolder.bestComment.setText(hotComments.get(0).content);
        }

        // Only the hot flag is read. A non-hot item hides the whole tag bar, and a hot one shows
        // it with the hot marker.
        boolean isHot = item.hotTag == 1;
        if (!isHot) {
            viewHolder.tagView.setTagVisible(false);
        } else {
            viewHolder.tagView.setTagVisible(true);
            viewHolder.tagView.setHotVisible(isHot);
        }


        // The thumbs value goes to the tag bar as a raw string. Clicks are always shown here, with
        // no comment-count fallback.
        String thumbs = item.jokeThumbs;
        viewHolder.tagView.setThumbs(thumbs);

        viewHolder.tagView.setClickCount(item.click);
    }



    @Override
    public boolean isForItem(Object object, int position) {
        if (object instanceof CategoryListModel) {
            CategoryListModel entity = (CategoryListModel) object;
            return entity.isJokeStaticNoImage();
        }
        return false;
    }

    public static class JokeStaticNoImageHolder extends RVBaseViewHolder {

        InewsTextView content;
        View bestCommentContainer;
        InewsTextView bestComment;
        TagView tagView;

        public JokeStaticNoImageHolder(View itemView) {
            super(itemView);
            content = getView(R.id.content);

            bestCommentContainer = getView(R.id.rl_joke_best_comment_container);
            bestComment = getView(R.id.tv_joke_no_image_best_comment);
            tagView = getView(R.id.tv_tagview);
        }
    }
}
