/*
 * Binds a comment-detail list of two row kinds, full comment rows and divider rows, for a
 * RecyclerView through the BaseMultiItemQuickAdapter library. The library calls convert for each
 * row. convert casts the row to CommentItemMultipleEntity, and convertEntity picks a binder from
 * the holder's view type after checking the wrapped model's class. bindNormalItem fills a
 * CommentItemView and wraps the listeners held in this adapter's fields. A wrapper is installed
 * only if its field is non-null at bind time, but each wrapper reads the field again when clicked.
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
import com.cytatro.inews.common.LogTag;

import java.util.List;

@SuppressWarnings("unused")
public class CommentDetailMultiAdapter extends BaseMultiItemQuickAdapter {
  private static final String logTag = LogTag.COMMENT.getTag();

  /**
   * Each callback stays null until it is set; while it is null, bindNormalItem installs no wrapper
   * for that event.
   */
  private OnCommentItemSubCommentDividerClickListener subCommentDividerClickListener;
  private OnCommentItemSubCommentItemClickListener subCommentItemClickListener;
  private OnCommentItemSubCommentNicknameClickListener subCommentNicknameClickListener;
  private OnCommentItemPraiseClickListener praiseClickListener;
  private OnCommentItemNicknameClickListener nicknameClickListener;
  private OnCommentItemAvatarClickListener avatarClickListener;

  /**
   * The adapter is raw-typed, so the library passes each row as Object. The cast assumes every
   * list element is a CommentItemMultipleEntity and throws ClassCastException otherwise.
   */
  @Override @SuppressWarnings("unchecked")
  protected void convert(BaseViewHolder helper, Object item) {
    convertEntity(helper, (CommentItemMultipleEntity) item);
  }

  /**
   * Narrows the library's lookup to the entity type, so callers get the same object as from
   * getEntity.
   */
  @Override
  public Object getItem(int position) {
    return getEntity(position);
  }

  public CommentDetailMultiAdapter(List data) {
    super(data);

    // Each type map a R.layout-file.
    addItemType(CommentItemMultipleEntity.TYPE_DIVIDER,
        R.layout.item_comment_divider_type_layout);
    addItemType(CommentItemMultipleEntity.TYPE_NORMAL,
        R.layout.item_comment_normal_type_layout);

  }

  /**
   * Casts the data only after an instanceof check. A normal-type entity carrying a divider model,
   * or a null model, leaves the row unbound instead of throwing.
   */
  protected void convertEntity(BaseViewHolder helper, CommentItemMultipleEntity entity) {
    ICommentItemMultiModel model = (ICommentItemMultiModel) entity.getData();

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

  /**
   * model is final so the anonymous wrappers can capture it. They forward each view event with
   * this row's model; for example, an avatar click at index 2 becomes
   * avatarClickListener.onClick(view, model, 2).
   */
  private void bindNormalItem(BaseViewHolder helper, final CommentItemNormalTypeModel model) {
    CommentItemView itemView = (CommentItemView) helper.getView(R.id.civ_item);

    if (null != avatarClickListener) {
      itemView.setOnCommentItemAvatarClickListener(
          new CommentItemView.OnCommentItemAvatarClickListener() {
            @Override
            public void onClick(CommentItemView view, int index) {
              avatarClickListener.onClick(view, model, index);
            }
          });
    }

    // The nickname string from the view is dropped, and the listener receives the row model
    // instead.
    if (null != nicknameClickListener) {
      itemView.setOnCommentItemNicknameClickListener(
          new CommentItemView.OnCommentItemNicknameClickListener () {
            @Override
            public void onClick(CommentItemView view, String nickname, int index) {
              nicknameClickListener.onClick(view, model, index);
            }
          });
    }

    // Both sub-comment callbacks pass on the itemModel supplied by the view, not the captured
    // model.
    if (null != subCommentNicknameClickListener) {
      itemView.setOnCommentItemSubCommentNicknameClickListener(
          new CommentItemView.OnCommentItemSubCommentNicknameClickListener() {
            @Override
            public void onClick(CommentItemView view, CommentItemNormalTypeModel itemModel, CommentItemNormalTypeModel.SubComment subComment, int index) {
              subCommentNicknameClickListener.onClick(view, itemModel, subComment, index);
            }
          });
    }

    if (null != subCommentDividerClickListener) {
      itemView.setOnCommentItemSubCommentDividerClickListener(
          new CommentItemView.OnCommentItemSubCommentDividerClickListener() {
            @Override
            public void onClick(CommentItemView view, CommentItemNormalTypeModel itemModel, int index) {
              subCommentDividerClickListener.onClick(view, itemModel, index);
            }
          });
    }

    if (null != subCommentItemClickListener) {
      itemView.setOnCommentItemSubCommentItemClickListener(
          new CommentItemView.OnCommentItemSubCommentItemClickListener() {
            @Override
            public void onClick(CommentItemView view, CommentItemNormalTypeModel itemModel, CommentItemNormalTypeModel.SubComment subComment, int index) {
              subCommentItemClickListener.onClick(view, itemModel, subComment, index);
            }
          });
    }

    // A praised row gets a null praise listener, which also clears any wrapper left on a recycled
    // view by an earlier unpraised row. A comment shown as praised therefore cannot be praised
    // again from here.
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

    // The setters chain on the returned view. The stored position is the layout position at bind
    // time.
    itemView.setAvatarUrl(model.getAvatarUrl())
        .setNickname(model.author)
        .setTime(model.time)
        .setPraiseCount(model.praise)
        .setContent(model.content)
        .setCommentModel(model)
        .setPosition(helper.getLayoutPosition());
  }

  private void bindDividerItem(BaseViewHolder helper, CommentItemDividerTypeModel model) {
    helper.setText(R.id.tv_divider_text, model.getDividerText());
  }

  public CommentItemMultipleEntity getEntity(int position) {
    return (CommentItemMultipleEntity)super.getItem(position);
  }

  /**
   * The setter replaces the field. Rows already bound with a praise wrapper call the new listener
   * on their next click without a rebind.
   */
  public void setPraiseClickListener(OnCommentItemPraiseClickListener listener) {
    praiseClickListener = listener;
  }

  public void setSubCommentItemClickListener(OnCommentItemSubCommentItemClickListener listener) {
    subCommentItemClickListener = listener;
  }

  public void setSubCommentNicknameClickListener(OnCommentItemSubCommentNicknameClickListener listener) {
    subCommentNicknameClickListener = listener;
  }

  public void setSubCommentDividerClickListener(OnCommentItemSubCommentDividerClickListener listener) {
    subCommentDividerClickListener = listener;
  }

  //
  // Callback interface(s)
  //

  public interface OnCommentItemSubCommentDividerClickListener {
    void onClick(CommentItemView itemView,
                 CommentItemNormalTypeModel itemModel,
                 int index);
  }

  /**
   * The item and nickname sub-comment callbacks share one signature: the parent comment model plus
   * the SubComment that was clicked.
   */
  public interface OnCommentItemSubCommentItemClickListener {
    void onClick(CommentItemView itemView,
                 CommentItemNormalTypeModel itemModel,
                 CommentItemNormalTypeModel.SubComment subComment,
                 int index);
  }

  public interface OnCommentItemSubCommentNicknameClickListener {
    void onClick(CommentItemView itemView,
                 CommentItemNormalTypeModel itemModel,
                 CommentItemNormalTypeModel.SubComment subComment,
                 int index);
  }

  /**
   * The praise, nickname and avatar callbacks all receive the parent row's model captured at bind
   * time.
   */
  public interface OnCommentItemPraiseClickListener {
    void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, int index);
  }

  public interface OnCommentItemNicknameClickListener {
    void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, int index);
  }

  public interface OnCommentItemAvatarClickListener {
    void onClick(CommentItemView itemView, CommentItemNormalTypeModel itemModel, int index);
  }

}
