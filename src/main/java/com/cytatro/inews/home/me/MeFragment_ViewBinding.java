/*
 * Looks up the views of the "me" screen in the given source, stores them in MeFragment's fields
 * and attaches debounced click listeners that all forward to the fragment's single onViewClicked
 * method. The four clickable views are also kept here, so that unbind can detach their listeners.
 * unbind nulls every injected field, removes the listeners and then drops the target, so it works
 * once per binding instance.
 */
package com.cytatro.inews.home.me;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonItemView;
import com.cytatro.common.widget.InewsSimpleDraweeView;
import com.cytatro.inews.R;
import com.cytatro.inews.widget.CustomViewPager;

import me.relex.circleindicator.CircleIndicator;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses a null value to detect a second
   * call.
   */
  protected T target;

  /**
   * This view and the next three are kept only so unbind can remove their click listeners; the
   * invite view has no fragment field at all.
   */
  private View settingView;

  private View headImageView;

  private View nicknameView;

  private View inviteView;

  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, so the layout must contain every
    // id used here; the quoted text names the field in that error.
    target.mHeadBgView = finder.findRequiredView(source, R.id.rl_head_bg, "field 'mHeadBgView'");
    // The view is looked up once and then cast, so the same instance backs both the field and its
    // listener; castView fails if the view is not the declared type.
    view = finder.findRequiredView(source, R.id.iv_me_setting, "field 'mIvSetting' and method 'onViewClicked'");
    target.mIvSetting = finder.castView(view, R.id.iv_me_setting, "field 'mIvSetting'", AppCompatImageView.class);
    settingView = view;
    // Repeat clicks are dropped until the debouncer re-enables, and every listener calls the same
    // onViewClicked, which has to tell views apart through p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.civ_me_head_circle_img, "field 'mIvdCircleImg' and method 'onViewClicked'");
    target.mIvdCircleImg = finder.castView(view, R.id.civ_me_head_circle_img, "field 'mIvdCircleImg'", InewsSimpleDraweeView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_me_head_nickname, "field 'mTvNickname' and method 'onViewClicked'");
    target.mTvNickname = finder.castView(view, R.id.tv_me_head_nickname, "field 'mTvNickname'", AppCompatTextView.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so lookup and cast are combined in one call.
    target.mTvBalance = finder.findRequiredViewAsType(source, R.id.tv_me_head_balance, "field 'mTvBalance'", AppCompatTextView.class);
    target.mTaskCenter = finder.findRequiredViewAsType(source, R.id.si_me_task_center, "field 'mTaskCenter'", CommonItemView.class);
    target.mIncomeDetail = finder.findRequiredViewAsType(source, R.id.si_me_income_detail, "field 'mIncomeDetail'", CommonItemView.class);
    target.mWithdraw = finder.findRequiredViewAsType(source, R.id.si_me_withdraw, "field 'mWithdraw'", CommonItemView.class);
    target.mFaq = finder.findRequiredViewAsType(source, R.id.si_me_faq, "field 'mFaq'", CommonItemView.class);
    target.mMyDispicle = finder.findRequiredViewAsType(source, R.id.si_me_my_trainee, "field 'mMyDispicle'", CommonItemView.class);
    target.mMyContactUs = finder.findRequiredViewAsType(source, R.id.si_me_contact_us, "field 'mMyContactUs'", CommonItemView.class);
    target.mViewMoneyStratagy = finder.findRequiredView(source, R.id.ll_money_stratagy, "field 'mViewMoneyStratagy'");
    target.mRlMeBanner = finder.findRequiredView(source, R.id.rl_me_banner, "field 'mRlMeBanner'");
    target.mBannerViewPager = finder.findRequiredViewAsType(source, R.id.vp_me_banner, "field 'mBannerViewPager'", CustomViewPager.class);
    target.mCircleIndicator = finder.findRequiredViewAsType(source, R.id.vp_banner_indicator, "field 'mCircleIndicator'", CircleIndicator.class);
    // Bound only for its click; no fragment field receives this view.
    view = finder.findRequiredView(source, R.id.ll_invite_dispicle, "method 'onViewClicked'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to views it no longer shows.
    target.mHeadBgView = null;
    target.mIvSetting = null;
    target.mIvdCircleImg = null;
    target.mTvNickname = null;
    target.mTvBalance = null;
    target.mTaskCenter = null;
    target.mIncomeDetail = null;
    target.mWithdraw = null;
    target.mFaq = null;
    target.mMyDispicle = null;
    target.mMyContactUs = null;
    target.mViewMoneyStratagy = null;
    target.mRlMeBanner = null;
    target.mBannerViewPager = null;
    target.mCircleIndicator = null;

    // Each anonymous listener captures target, so removing the listeners stops these views from
    // keeping the fragment reachable.
    settingView.setOnClickListener(null);
    settingView = null;
    headImageView.setOnClickListener(null);
    headImageView = null;
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
