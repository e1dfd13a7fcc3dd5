/*
 * A screen that lists a work's comments in two sections, hot and all, each headed by a divider.
 * From it the user can post, reply, like, and open a comment's full replies. The work and the
 * first set of comments arrive as Serializable intent extras, and the adapter is rebuilt from
 * commentModel whenever that model changes. replyCommentId records which comment the next post
 * answers: reply or a type-3 box click sets it, and send reads it. A successful post sets
 * RESULT_OK and finishes the screen, while a RESULT_OK coming back from another screen reloads the
 * comments from the server.
 */
package com.cytatro.inews.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;
import com.cytatro.inews.base.BaseActivity;
import com.cytatro.inews.comment.adapter.CommentDetailMultiAdapter;
import com.cytatro.inews.comment.model.CommentDetailModel;
import com.cytatro.inews.comment.model.CommentGetRequest;
import com.cytatro.inews.comment.model.CommentItemMultipleEntity;
import com.cytatro.inews.comment.model.CommentModel;
import com.cytatro.inews.comment.model.CommentSendRequest;
import com.cytatro.inews.comment.model.CommentSendResponse;
import com.cytatro.inews.comment.model.detail.CommentItemDividerTypeModel;
import com.cytatro.inews.comment.model.detail.CommentItemNormalTypeModel;
import com.cytatro.inews.comment.view.CommentBoxView;
import com.cytatro.inews.comment.view.CommentItemView;
import com.cytatro.inews.common.http.NetManager;
import com.cytatro.inews.common.http.net.DefaultNetCallback;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 评论详情：热门评论和全部评论，发表评论、回复、点赞，点回复看全部回复
 */
public class CommentDetailActivity extends BaseActivity {

    /**
     * Intent keys: newIntent writes both extras and handleIntent reads them back.
     */
    protected static final String KEY_DETAIL = "key_comment_detail";
    private static final String KEY_COMMENTS = "key_comments";

    @BindView(R.id.chv_head_view)
    CommonHeadView mHeadView;
    @BindView(R.id.rv_comment_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.comment_box)
    CommentBoxView mCommentBoxView;

    /**
     * Filled in handleIntent; initView reads commentModel's count and lists, so both extras must
     * be present.
     */
    protected CommentDetailModel detailModel;
    protected CommentModel commentModel;
    /** 正在回复的评论，0 表示评论作品 */
    protected int replyCommentId;

    public static Intent newIntent(Context context, CommentDetailModel model, CommentModel commentModel) {
        return new Intent(context, CommentDetailActivity.class).putExtra(KEY_DETAIL, model).putExtra(KEY_COMMENTS, commentModel);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public CommonHeadView getHeadView() {
        return mHeadView;
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        detailModel = (CommentDetailModel) intent.getSerializableExtra(KEY_DETAIL);
        commentModel = (CommentModel) intent.getSerializableExtra(KEY_COMMENTS);
    }

    @Override
    protected void initView() {
        super.initView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(createAdapter());
        // The count shown in the box comes from the passed model until a reload replaces it.
        mCommentBoxView.setCommentCount(commentModel.commentCount);
        mCommentBoxView.setOnCommentBoxSendClickListener(new CommentBoxView.OnCommentBoxSendClickListener() {
            @Override
            public boolean onSendClick(CommentBoxView box, int which, String content, CommentItemNormalTypeModel model, int type) {
                // Only type 20 triggers send; every send click returns true whatever its type.
                if (type == 20) {
                    send(content);
                }
                return true;
            }
        });
        mCommentBoxView.setOnCommentBoxShareClickListener(new CommentBoxView.OnCommentBoxShareClickListener() {
            @Override
            public boolean onShareClick(CommentBoxView box, int type) {
                // Type 2 opens the share dialog with the work's url, title, an empty third text,
                // its thumbnail and its category.
                if (type == 2) {
                    CommentManager.showShareDialog(CommentDetailActivity.this, detailModel.url, detailModel.title, "", detailModel.thumbnailUrl, detailModel.cate);
                }
                if (type == 3) {
                    // Type 3 first resets the reply target to defaultReplyId so that the new text
                    // addresses the default target.
                    replyCommentId = defaultReplyId();
                }
                // Type 3 is allowed only if checkLogin with request code 200 passes; every other
                // type returns true.
                return type != 3 || CommentManager.checkLogin(CommentDetailActivity.this, 200);
            }
        });
    }

    /**
     * Builds the full list: a divider and rows for the hot comments, then the same for all
     * comments. Both reply listeners pass the parent comment's id, not the sub-comment's.
     */
    protected RecyclerView.Adapter createAdapter() {
        List<CommentItemMultipleEntity> entities = new ArrayList<>();
        addSection(entities, "热门评论", commentModel.mHotCommentItemNormalTypeModels);
        addSection(entities, "全部评论", commentModel.mAllCommentItemNormalTypeModels);
        CommentDetailMultiAdapter adapter = new CommentDetailMultiAdapter(entities);
        adapter.setSubCommentNicknameClickListener(new CommentDetailMultiAdapter.OnCommentItemSubCommentNicknameClickListener() {
            @Override
            public void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, CommentItemNormalTypeModel.SubComment subComment, int index) {
                reply(itemModel.id);
            }
        });
        adapter.setSubCommentDividerClickListener(new CommentDetailMultiAdapter.OnCommentItemSubCommentDividerClickListener() {
            @Override
            public void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, int index) {
                // Opens the replies screen for the whole parent comment instead of replying
                // inline.
                ReplyCommentDetailActivity.start(CommentDetailActivity.this, detailModel, itemModel, 0);
            }
        });
        adapter.setSubCommentItemClickListener(new CommentDetailMultiAdapter.OnCommentItemSubCommentItemClickListener() {
            @Override
            public void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, CommentItemNormalTypeModel.SubComment subComment, int index) {
                reply(itemModel.id);
            }
        });
        adapter.setPraiseClickListener(new CommentDetailMultiAdapter.OnCommentItemPraiseClickListener() {
            @Override
            public void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, int index) {
                praise(itemModel, itemView);
            }
        });
        return adapter;
    }

    /**
     * 回复详情里回复了（或登录回来）：重新加载评论
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code combined with RESULT_OK triggers a reload.
        if (resultCode == Activity.RESULT_OK) {
            loadComments();
        }
    }

    /**
     * Fetches comments for the same id and category. On success it replaces commentModel, sets a
     * freshly built adapter and refreshes the box count; only onSuccess is overridden here.
     */
    private void loadComments() {
        CommentGetRequest request = new CommentGetRequest();
        request.id = detailModel.id;
        request.cate = detailModel.cate;
        NetManager.getInstance().request("/yuedu/comment", request, CommentModel.class, getRequestTag(),
                new DefaultNetCallback<CommentModel>() {
                    @Override
                    public void onSuccess(String url, CommentModel data, String desc) {
                        commentModel = data;
                        mRecyclerView.setAdapter(createAdapter());
                        mCommentBoxView.setCommentCount(data.commentCount);
                    }
                });
    }

    /**
     * 直接写评论时回复的评论，0 表示评论作品
     */
    protected int defaultReplyId() {
        // Returns 0 here, meaning the work itself; subclasses can override it to aim direct posts
        // at a fixed comment.
        return 0;
    }

    /**
     * A null or empty list adds nothing, not even the divider. Example: a title with two comments
     * adds three entities, one divider followed by two normal rows in list order.
     */
    protected static void addSection(List<CommentItemMultipleEntity> entities, String title, List<CommentItemNormalTypeModel> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }
        entities.add(new CommentItemMultipleEntity(CommentItemMultipleEntity.TYPE_DIVIDER, new CommentItemDividerTypeModel(title)));
        for (CommentItemNormalTypeModel comment : comments) {
            entities.add(new CommentItemMultipleEntity(CommentItemMultipleEntity.TYPE_NORMAL, comment));
        }
    }

    protected void reply(int commentId) {
        // If the login check fails, the reply target stays unchanged and no input is shown.
        if (CommentManager.checkLogin(this, 200)) {
            replyCommentId = commentId;
            mCommentBoxView.showCommentInput();
        }
    }

    private void send(String content) {
        // Sends the text with the replyCommentId chosen earlier; 0 posts to the work itself.
        CommentManager.sendComment(this, detailModel.id, detailModel.cate, replyCommentId, content, getRequestTag(),
                new DefaultNetCallback<CommentSendResponse>() {
                    @Override
                    public void onSuccess(String url, CommentSendResponse data, String desc) {
                        mCommentBoxView.hideCommentInput();
                        // The result is set before finish so that it is delivered when this screen
                        // closes.
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                });
    }

    /**
     * 点赞：请求成功后赞数加一
     */
    protected void praise(final CommentItemNormalTypeModel model, final CommentItemView itemView) {
        // The login check here uses request code 300, unlike the 200 used for replies and posting.
        if (!CommentManager.checkLogin(this, 300)) {
            return;
        }
        CommentSendRequest request = new CommentSendRequest();
        request.id = detailModel.id;
        request.cate = detailModel.cate;
        request.commentId = model.id;
        // A like is a PUT to the same path that loadComments reads, carrying the work's id and
        // category plus the comment id.
        NetManager.getInstance().put("/yuedu/comment", request, CommentSendResponse.class, getRequestTag(),
                new DefaultNetCallback<CommentSendResponse>() {
                    @Override
                    public void onSuccess(String url, CommentSendResponse data, String desc) {
                        // The count changes only after the server accepts the like, not
                        // beforehand.
                        model.isPraised = true;
                        model.praise++;
                        itemView.setPraised(true);
                        itemView.setPraiseCount(model.praise);
                        // Clearing the listener stops a second like from this row view.
                        itemView.setOnCommentItemPraiseClickListener(null);
                    }
                });
    }
}
