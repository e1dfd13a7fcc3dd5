/*
 * Lays out a horizontal row of nine TextViews at the foot of a list item, created once in the
 * constructor in a fixed order and all hidden at first. Text setters go through show, so giving a
 * view its text also makes it visible. Visibility setters only toggle the view and leave its text
 * alone. No view is added or removed after construction, so the order on screen is the order of
 * the addText calls.
 */
package com.cytatro.inews.home.list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatro.common.utils.AndroidUtils;

/**
 * 列表条目底部的标签栏：标签（热、GIF、图、视频）、作者、评论数、阅读数、赞数
 */
public class TagView extends LinearLayout {

    private final TextView tagView;
    private final TextView hotView;
    private final TextView gifView;
    private final TextView imageView;
    private final TextView videoView;
    private final TextView authorView;
    private final TextView commentView;
    private final TextView clickView;
    private final TextView thumbsView;

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tagView = addText(null);
        hotView = addText("热");
        gifView = addText("GIF");
        imageView = addText("图");
        videoView = addText("视频");
        authorView = addText(null);
        commentView = addText(null);
        clickView = addText(null);
        thumbsView = addText(null);
    }

    /**
     * Each view starts GONE, so a row shows nothing until a setter is called; the 8dp right
     * padding keeps neighbours apart. The badges get their fixed label here, and the other views
     * stay empty until set.
     */
    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setVisibility(GONE);
        view.setPadding(0, 0, AndroidUtils.dpToPx(8), 0);
        addView(view);
        return view;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(VISIBLE);
    }

    /**
     * The tag view alone also has enabled and clickable setters; setTagText shows it as well as
     * setting its text.
     */
    public void setTagVisible(boolean visible) {
        tagView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTagText(String text) {
        show(tagView, text);
    }

    public void setTagEnabled(boolean enabled) {
        tagView.setEnabled(enabled);
    }

    public void setTagClickable(boolean clickable) {
        tagView.setClickable(clickable);
    }

    public void setHotVisible(boolean visible) {
        hotView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setGifVisible(boolean visible) {
        gifView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setImageVisible(boolean visible) {
        imageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setVideoVisible(boolean visible) {
        videoView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAuthorVisible(boolean visible) {
        authorView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setAuthor(String author) {
        show(authorView, author);
    }

    /**
     * Counts get a unit suffix, e.g. setCommentCount(12) shows "12评"; the click and thumbs setters
     * take their number already formatted as a string.
     */
    public void setCommentCount(int count) {
        show(commentView, count + "评");
    }

    public void setClickCount(String click) {
        show(clickView, click + "阅读");
    }

    public void setThumbs(String thumbs) {
        show(thumbsView, thumbs + "赞");
    }
}
