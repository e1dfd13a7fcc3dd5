/*
 * Binds a reply-detail list of comment rows and divider rows for a RecyclerView through the
 * generic BaseMultiItemQuickAdapter, so the library passes typed entities to convert. convert
 * routes each row by view type and binds only when the wrapped model matches that type. Comment
 * rows show their praise state, wire a single praise callback and hide the sub-comment area.
 */
package com.cytatro.inews.comment.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytatro.inews.R;
import com.cytatro.inews.comment.model.CommentItemMultipleEntity;
import com.cytatro.inews.comment.model.detail.CommentItemDividerTypeModel;
import com.cytatro.inews.comment.model.detail.CommentItemNormalTypeModel;
import com.cytatro.inews.comment.model.detail.ICommentItemMultiModel;
import com.cytatro.inews.comment.view.CommentItemView;

import java.util.List;

/**
 * 评论回复详情的adapter。
 *
 */
@SuppressWarnings("unused")
public class CommentReplyDetailMultiAdapter
    extends BaseMultiItemQuickAdapter<CommentItemMultipleEntity, BaseViewHolder> {

  /**
   * Stays null until setPraiseClickListener is called; while it is null, unpraised rows get no
   * praise wrapper.
   */
  private OnCommentItemPraiseClickListener praiseClickListener;

  public CommentReplyDetailMultiAdapter(List<CommentItemMultipleEntity> data) {
    super(data);

    // Each type map a R.layout-file.
    addItemType(CommentItemMultipleEntity.TYPE_DIVIDER,
        R.layout.item_comment_divider_type_layout);
    addItemType(CommentItemMultipleEntity.TYPE_NORMAL,
        R.layout.item_comment_normal_type_layout);
  }

  @Override
  protected void convert(BaseViewHolder helper, CommentItemMultipleEntity entity) {
    // The instanceof checks below reject a null or mismatched model, which leaves the row unbound
    // instead of throwing.
    final ICommentItemMultiModel model = (ICommentItemMultiModel) entity.getData();

    switch (helper.getItemViewType()) {
      case CommentItemMultipleEntity.TYPE_NORMAL:
        if (model instanceof CommentItemNormalTypeModel) {
          bindNormalItem(helper, (CommentItemNormalTypeModel) model);
        }
        break;
      case CommentItemMultipleEntity.TYPE_DIVIDER:
        if (model instanceof CommentItemDividerTypeModel) {
          bindDividerItem(helper, (CommentItemDividerTypeModel) model);
        }
        break;
      default:
        break;
    }
  }

  private void bindNormalItem(BaseViewHolder helper, final CommentItemNormalTypeModel model) {
    final CommentItemView itemView = (CommentItemView) helper.getView(R.id.civ_item);

    // A praised row has its listener cleared, which also removes a wrapper left on a recycled view
    // by an unpraised row. The wrapper reads the field at click time, so a later setter call takes
    // effect without a rebind.
    if (model.isPraised) {
      itemView.setPraised(true);
      itemView.setOnCommentItemPraiseClickListener(null);
    } else {
      itemView.setPraised(false);
      if (null != praiseClickListener) {
        itemView.setOnCommentItemPraiseClickListener(
            new CommentItemView.OnCommentItemPraiseClickListener() {
              @Override
              public void onClick(CommentItemView view, String praiseText, int index) {
                praiseClickListener.onClick(view, model, index);
              }
            }
        );
      }
    }

    // Sub-comments are hidden on every reply row, and unlike the comment-detail adapter, no
    // comment model is handed to the view.
    itemView.setSubCommentsVisible(false);
    itemView.setAvatarUrl(model.getAvatarUrl())
        .setNickname(model.author)
        .setTime(model.time)
        .setPraiseCount(model.praise)
        .setContent(model.content)
        .setPosition(helper.getLayoutPosition());
  }

  private void bindDividerItem(BaseViewHolder helper, CommentItemDividerTypeModel model) {
    helper.setText(R.id.tv_divider_text, model.getDividerText());
  }

  public void setPraiseClickListener(OnCommentItemPraiseClickListener listener) {
    praiseClickListener = listener;
  }

  //
  // Callback interface(s)
  //

  public interface OnCommentItemPraiseClickListener {
    void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, int index);
  }

}
