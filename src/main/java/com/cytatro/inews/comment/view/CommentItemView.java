/*
 * Builds one comment row in code: a head line with avatar, nickname, time and praise count, the
 * content text, and a container for nested replies. Callers fill it through chainable setters,
 * give it the comment model and its list position, and attach click listeners. Each time the model
 * or the reply visibility changes, the reply rows are rebuilt from model.subComments and end with
 * a "view all" text. Every click callback reports the position stored at click time, so a recycled
 * view reports its latest position.
 */
package com.cytatro.inews.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatro.common.utils.AndroidUtils;
import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.common.fresco.FrescoUtlis;
import com.cytatro.inews.comment.model.detail.CommentItemNormalTypeModel;

/**
 * 一条评论：头像、昵称、时间、赞、内容和它的回复（楼中楼）
 */
public class CommentItemView extends LinearLayout {

    public interface OnCommentItemAvatarClickListener {
        void onClick(CommentItemView view, int index);
    }

    public interface OnCommentItemNicknameClickListener {
        void onClick(CommentItemView view, String nickname, int index);
    }

    public interface OnCommentItemSubCommentNicknameClickListener {
        void onClick(CommentItemView view, CommentItemNormalTypeModel itemModel, CommentItemNormalTypeModel.SubComment subComment, int index);
    }

    public interface OnCommentItemSubCommentDividerClickListener {
        void onClick(CommentItemView view, CommentItemNormalTypeModel itemModel, int index);
    }

    public interface OnCommentItemSubCommentItemClickListener {
        void onClick(CommentItemView view, CommentItemNormalTypeModel itemModel, CommentItemNormalTypeModel.SubComment subComment, int index);
    }

    public interface OnCommentItemPraiseClickListener {
        void onClick(CommentItemView view, String praiseText, int index);
    }

    /**
     * Views are created once in the constructor and kept final; only their contents and listeners
     * change.
     */
    private final InewsSimpleDraweeView avatarView;
    private final TextView nicknameView;
    private final TextView timeView;
    private final TextView praiseView;
    private final TextView contentView;
    private final LinearLayout subCommentsView;
    /**
     * Model whose subComments fill the reply container; handed back to the reply listeners.
     */
    private CommentItemNormalTypeModel model;
    /**
     * List position given by setPosition; read each time a click happens.
     */
    private int position;
    /**
     * When false the reply container stays empty and hidden.
     */
    private boolean subCommentsVisible = true;
    /**
     * Reply listeners are stored in fields and read at click time, so they can be set before or
     * after setCommentModel.
     */
    private OnCommentItemSubCommentNicknameClickListener subCommentNicknameClickListener;
    private OnCommentItemSubCommentDividerClickListener subCommentDividerClickListener;
    private OnCommentItemSubCommentItemClickListener subCommentItemClickListener;

    /**
     * Head row order is avatar (32dp square), nickname, time, praise; the content text and the
     * reply container follow it vertically.
     */
    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout head = new LinearLayout(context);
        avatarView = new InewsSimpleDraweeView(context);
        head.addView(avatarView, new LayoutParams(AndroidUtils.dpToPx(32), AndroidUtils.dpToPx(32)));
        nicknameView = text(head);
        timeView = text(head);
        praiseView = text(head);
        addView(head);
        contentView = text(this);
        subCommentsView = new LinearLayout(context);
        subCommentsView.setOrientation(VERTICAL);
        addView(subCommentsView);
    }

    /**
     * Creates a TextView with 6dp horizontal padding and appends it to the given parent, so call
     * order decides the on-screen order.
     */
    private TextView text(LinearLayout parent) {
        TextView view = new TextView(getContext());
        view.setPadding(AndroidUtils.dpToPx(6), 0, AndroidUtils.dpToPx(6), 0);
        parent.addView(view);
        return view;
    }

    public CommentItemView setAvatarUrl(String url) {
        FrescoUtlis.displayImage(avatarView, url);
        return this;
    }

    public CommentItemView setNickname(String nickname) {
        nicknameView.setText(nickname);
        return this;
    }

    public CommentItemView setTime(String time) {
        timeView.setText(time);
        return this;
    }

    public CommentItemView setPraiseCount(long count) {
        praiseView.setText(String.valueOf(count));
        return this;
    }

    public CommentItemView setContent(String content) {
        contentView.setText(content);
        return this;
    }

    /**
     * Setting the model rebuilds the reply rows at once.
     */
    public CommentItemView setCommentModel(CommentItemNormalTypeModel model) {
        this.model = model;
        showSubComments();
        return this;
    }

    public CommentItemView setPosition(int position) {
        this.position = position;
        return this;
    }

    public void setPraised(boolean praised) {
        praiseView.setSelected(praised);
    }

    /**
     * Hiding removes the reply rows as well as collapsing the container with GONE.
     */
    public void setSubCommentsVisible(boolean visible) {
        subCommentsVisible = visible;
        subCommentsView.setVisibility(visible ? VISIBLE : GONE);
        showSubComments();
    }

    private void showSubComments() {
        // Clears old rows first so repeated calls do not stack duplicate replies.
        subCommentsView.removeAllViews();
        if (!subCommentsVisible || model == null || model.subComments == null) {
            return;
        }
        // Each reply gets a row of two texts: the author with a full-width colon, then the
        // content.
        for (final CommentItemNormalTypeModel.SubComment subComment : model.subComments) {
            LinearLayout row = new LinearLayout(getContext());
            TextView nickname = text(row);
            nickname.setText(subComment.author + "：");
            // Clicks on the nickname go to this listener; clicks anywhere else in the row,
            // including the content text, go to the row listener.
            nickname.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subCommentNicknameClickListener != null) {
                        subCommentNicknameClickListener.onClick(CommentItemView.this, model, subComment, position);
                    }
                }
            });
            text(row).setText(subComment.content);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subCommentItemClickListener != null) {
                        subCommentItemClickListener.onClick(CommentItemView.this, model, subComment, position);
                    }
                }
            });
            subCommentsView.addView(row);
        }
        // The "view all replies" text is added after the loop whenever subComments is non-null,
        // even if the list is empty.
        TextView divider = text(subCommentsView);
        divider.setText("查看全部回复");
        divider.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subCommentDividerClickListener != null) {
                    subCommentDividerClickListener.onClick(CommentItemView.this, model, position);
                }
            }
        });
    }

    /**
     * The listener must not be null, because it is called on click without a check; unlike the
     * praise setter, null does not clear the handler.
     */
    public void setOnCommentItemAvatarClickListener(final OnCommentItemAvatarClickListener listener) {
        avatarView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(CommentItemView.this, position);
            }
        });
    }

    public void setOnCommentItemNicknameClickListener(final OnCommentItemNicknameClickListener listener) {
        nicknameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the nickname currently displayed, not a value from the model.
                listener.onClick(CommentItemView.this, nicknameView.getText().toString(), position);
            }
        });
    }

    public void setOnCommentItemPraiseClickListener(final OnCommentItemPraiseClickListener listener) {
        // A null listener clears the praise click handler.
        praiseView.setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the displayed count text, e.g. "12" after setPraiseCount(12).
                listener.onClick(CommentItemView.this, praiseView.getText().toString(), position);
            }
        });
    }

    public void setOnCommentItemSubCommentNicknameClickListener(OnCommentItemSubCommentNicknameClickListener listener) {
        this.subCommentNicknameClickListener = listener;
    }

    public void setOnCommentItemSubCommentDividerClickListener(OnCommentItemSubCommentDividerClickListener listener) {
        this.subCommentDividerClickListener = listener;
    }

    public void setOnCommentItemSubCommentItemClickListener(OnCommentItemSubCommentItemClickListener listener) {
        this.subCommentItemClickListener = listener;
    }
}
