/*
 * Shows one comment followed by its replies, and any comment written here is sent as a reply to
 * that comment. start packs into the intent the work, a CommentModel whose count is the number of
 * replies, and the comment itself. handleIntent reads the comment back after the parent has read
 * its own extras. defaultReplyId and createAdapter both read that field, so they depend on
 * handleIntent having run first. createAdapter turns the replies into normal comment rows under a
 * section heading and sends praise clicks to the parent's praise method.
 */
package com.cytatro.inews.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cytatro.inews.comment.adapter.CommentReplyDetailMultiAdapter;
import com.cytatro.inews.comment.model.CommentDetailModel;
import com.cytatro.inews.comment.model.CommentItemMultipleEntity;
import com.cytatro.inews.comment.model.CommentModel;
import com.cytatro.inews.comment.model.detail.CommentItemNormalTypeModel;
import com.cytatro.inews.comment.view.CommentItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 回复详情：一条评论和它的全部回复，写评论即回复这条评论
 */
public class ReplyCommentDetailActivity extends CommentDetailActivity {

    private static final String KEY_REPLY = "key_reply_comment";

    private CommentItemNormalTypeModel comment;

    /**
     * 回复成功时以 RESULT_OK 返回
     */
    public static void start(Activity activity, CommentDetailModel detailModel, CommentItemNormalTypeModel comment, int requestCode) {
        CommentModel commentModel = new CommentModel();
        // Null subComments count as zero replies; for example, three sub-comments give a
        // commentCount of 3.
        commentModel.commentCount = comment.subComments == null ? 0 : comment.subComments.size();
        activity.startActivityForResult(new Intent(activity, ReplyCommentDetailActivity.class).putExtra(KEY_DETAIL, detailModel)
                .putExtra("key_comments", commentModel).putExtra(KEY_REPLY, comment), requestCode);
    }

    @Override
    protected void handleIntent(Intent intent) {
        // super runs first so the parent reads its extras, such as KEY_DETAIL, before this class
        // reads the reply comment.
        super.handleIntent(intent);
        comment = (CommentItemNormalTypeModel) intent.getSerializableExtra(KEY_REPLY);
    }

    @Override
    protected int defaultReplyId() {
        // Comments written on this screen are addressed to the id of the comment being shown.
        return comment.id;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        List<CommentItemMultipleEntity> entities = new ArrayList<>();
        // The comment being replied to is always the first row.
        entities.add(new CommentItemMultipleEntity(CommentItemMultipleEntity.TYPE_NORMAL, comment));
        List<CommentItemNormalTypeModel> replies = new ArrayList<>();
        for (CommentItemNormalTypeModel.SubComment subComment : comment.subComments == null
                ? Collections.<CommentItemNormalTypeModel.SubComment>emptyList() : comment.subComments) {
            // Each SubComment is copied into a new normal model. Only id, author, content, praise
            // and isPraised carry over, so avatar, time and nested replies stay unset on the
            // copies.
            CommentItemNormalTypeModel reply = new CommentItemNormalTypeModel();
            reply.id = subComment.id;
            reply.author = subComment.author;
            reply.content = subComment.content;
            reply.praise = subComment.praise;
            reply.isPraised = subComment.isPraised;
            replies.add(reply);
        }
        // The copied replies are placed under the "全部回复" heading through the parent's addSection.
        addSection(entities, "全部回复", replies);
        CommentReplyDetailMultiAdapter adapter = new CommentReplyDetailMultiAdapter(entities);
        adapter.setPraiseClickListener(new CommentReplyDetailMultiAdapter.OnCommentItemPraiseClickListener() {
            @Override
            public void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, int index) {
                praise(itemModel, itemView);
            }
        });
        return adapter;
    }
}
