/*
 * Bottom comment bar that builds its two rows in code and swaps between them. The collapsed row
 * holds the write, count and share texts; the input row holds an edit field, cancel and send.
 * Clicks are reported by numeric type to two optional listeners. A listener's boolean return
 * decides whether the box acts, and with no listener set the default action runs. showCommentInput
 * and hideCommentInput toggle the rows, the focus and the soft keyboard.
 */
package com.cytatro.inews.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytatro.common.utils.ImeUtils;
import com.cytatro.inews.comment.model.detail.CommentItemNormalTypeModel;

/**
 * 底部评论框：收起时是 "写评论"、评论数和分享，展开后是输入框、取消和发送
 */
public class CommentBoxView extends LinearLayout {

    /**
     * @param type 20 发送，10 取消
     * @return 是否执行
     */
    public interface OnCommentBoxSendClickListener {
        /**
         * This view always passes 0 for which and null for model; content is the current text of
         * the edit field.
         */
        boolean onSendClick(CommentBoxView commentBoxView, int which, String content, CommentItemNormalTypeModel model, int type);
    }

    /**
     * @param type 1 评论数，2 分享，3 写评论
     * @return 是否执行
     */
    public interface OnCommentBoxShareClickListener {
        boolean onShareClick(CommentBoxView commentBoxView, int type);
    }

    private final LinearLayout collapsedBox;
    private final LinearLayout inputBox;
    private final TextView commentCountView;
    private final EditText etSendComment;
    private OnCommentBoxSendClickListener sendClickListener;
    private OnCommentBoxShareClickListener shareClickListener;

    public CommentBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        collapsedBox = new LinearLayout(context);
        // Weight 1 makes "写评论..." fill the leftover width, while the count and share texts wrap
        // their content.
        TextView write = text(collapsedBox, "写评论...", 1);
        commentCountView = text(collapsedBox, "评论", 0);
        TextView share = text(collapsedBox, "分享", 0);
        addView(collapsedBox);

        inputBox = new LinearLayout(context);
        // The input row starts hidden, so the bar opens collapsed.
        inputBox.setVisibility(GONE);
        etSendComment = new EditText(context);
        // Zero width with weight 1 lets the edit field take whatever space cancel and send leave.
        inputBox.addView(etSendComment, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView cancel = text(inputBox, "取消", 0);
        TextView send = text(inputBox, "发送", 0);
        addView(inputBox);

        write.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input opens only when there is no listener or the listener returns true for
                // type 3; a false return keeps the bar collapsed.
                if (shareClickListener == null || shareClickListener.onShareClick(CommentBoxView.this, 3)) {
                    showCommentInput();
                }
            }
        });
        // The count and share texts ignore the listener's return value and do nothing when no
        // listener is set.
        commentCountView.setOnClickListener(shareClick(1));
        share.setOnClickListener(shareClick(2));
        cancel.setOnClickListener(sendClick(10));
        send.setOnClickListener(sendClick(20));
    }

    private TextView text(LinearLayout parent, String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(16, 16, 16, 16);
        // A positive weight sets the width to 0 so the weight decides it; for example, weight 1
        // gives width 0 and weight 0 gives WRAP_CONTENT. Padding is in pixels.
        parent.addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private OnClickListener shareClick(final int type) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onShareClick(CommentBoxView.this, type);
                }
            }
        };
    }

    private OnClickListener sendClick(final int type) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no send listener, execute is true. The current text is passed as content
                // even for cancel.
                boolean execute = sendClickListener == null
                        || sendClickListener.onSendClick(CommentBoxView.this, 0, etSendComment.getText().toString(), null, type);
                // Only cancel collapses the box. After send the box stays open with its text, so
                // collapsing it is left to the caller, for example through hideCommentInput.
                if (type == 10 && execute) {
                    hideCommentInput();
                }
            }
        };
    }

    public void setOnCommentBoxSendClickListener(OnCommentBoxSendClickListener listener) {
        this.sendClickListener = listener;
    }

    public void setOnCommentBoxShareClickListener(OnCommentBoxShareClickListener listener) {
        this.shareClickListener = listener;
    }

    public EditText getEtSendComment() {
        return etSendComment;
    }

    public void showCommentInput() {
        collapsedBox.setVisibility(GONE);
        inputBox.setVisibility(VISIBLE);
        // The edit field takes focus before the keyboard is shown, so typed text goes into it.
        etSendComment.requestFocus();
        ImeUtils.showSoftInput(getContext(), etSendComment);
    }

    public void hideCommentInput() {
        // Clearing the text here keeps a cancelled reply from reappearing the next time the input
        // opens.
        etSendComment.setText("");
        ImeUtils.hideSoftInput(getContext(), etSendComment);
        inputBox.setVisibility(GONE);
        collapsedBox.setVisibility(VISIBLE);
    }

    public void setCommentCount(int count) {
        // Zero or negative counts show the bare label; for example, 5 becomes "评论 5".
        commentCountView.setText(count > 0 ? "评论 " + count : "评论");
    }
}
