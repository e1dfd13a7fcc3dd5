/*
 * Wires WithdrawActivity's layout into its fields and click handling. The constructor looks up
 * each required view by id in the given source, casts it to the field's widget type and stores it
 * on the activity. It also attaches a debouncing click listener to nine views, and every one of
 * them forwards to target.onViewClicked. The clickable views are also kept in this object's own
 * fields, so that unbind, which may run only once after construction, can detach the listeners and
 * null every reference it set on the activity.
 */
package com.cytatro.inews.task.withdraw;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.CommonItemView;
import com.cytatro.common.widget.InewsButton;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;

public final class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets this to null, and that null is also the marker
     * that the bindings were already cleared.
     */
    private WithdrawActivity target;

    /**
     * Each of these fields holds a view that received a click listener, so unbind can still reach
     * it after it has nulled the activity's fields.
     */
    private View withdrawAccountView;

    private View withdrawUsernameView;

    private View fiveYuanView;

    private View thirtyYuanView;

    private View fiftyYuanView;

    private View hundredYuanView;

    private View sureCommitView;

    private View currentMoneyView;

    /**
     * The warning view has no matching field on the activity, so this is the only reference kept
     * to it.
     */
    private View warningView;


    /**
     * Any id that is missing from source, or whose view is not of the requested class, makes the
     * finder throw, and the quoted description names the field or method in the error. The layout
     * must therefore contain every id used here. Fields assigned before such a failure stay set on
     * target.
     */
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, Finder finder, Object source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step, for fields that need no
        // listener.
        target.mChvHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mChvHeadView'", CommonHeadView.class);
        target.mEtWithdrawAccount = finder.findRequiredViewAsType(source, R.id.et_with_draw_account, "field 'mEtWithdrawAccount'", ClearEditText.class);
        target.mEtWithdrawUsername = finder.findRequiredViewAsType(source, R.id.et_with_draw_username, "field 'mEtWithdrawUsername'", ClearEditText.class);
        View viewTvWithdrawAccount;
        // A view that gets both a field and a listener is looked up once as a plain View. It is
        // then cast for the field, and the same instance receives the listener.
        viewTvWithdrawAccount = finder.findRequiredView(source, R.id.tv_with_draw_account, "field 'mTvWithdrawAccount' and method 'onViewClicked'");
        target.mTvWithdrawAccount = finder.castView(viewTvWithdrawAccount, R.id.tv_with_draw_account, "field 'mTvWithdrawAccount'", InewsTextView.class);
        withdrawAccountView = viewTvWithdrawAccount;
        // DebouncingOnClickListener suppresses a click that follows another in quick succession,
        // so a double tap normally reaches onViewClicked once. The anonymous class captures target
        // because the constructor parameter is final.
        withdrawAccountView.setOnClickListener(new DebouncingOnClickListener() {
                                                   @Override
                                                   public void doClick(View p0) {
                                                       // Every listener here calls the same method with the
                                                       // clicked view, so onViewClicked has to tell the
                                                       // views apart, for example by their ids.
                                                       target.onViewClicked(p0);

                                                   }
                                               }
        );
        View viewTvWithdrawUsername;
        viewTvWithdrawUsername = finder.findRequiredView(source, R.id.tv_with_draw_username, "field 'mTvWithdrawUsername' and method 'onViewClicked'");
        target.mTvWithdrawUsername = finder.castView(viewTvWithdrawUsername, R.id.tv_with_draw_username, "field 'mTvWithdrawUsername'", InewsTextView.class);
        withdrawUsernameView = viewTvWithdrawUsername;
        withdrawUsernameView.setOnClickListener(new DebouncingOnClickListener() {
                                                    @Override
                                                    public void doClick(View p0) {
                                                        target.onViewClicked(p0);

                                                    }
                                                }
        );
        View viewTvFiveYuan;
        viewTvFiveYuan = finder.findRequiredView(source, R.id.tv_five_yuan, "field 'mTvFiveYuan' and method 'onViewClicked'");
        target.mTvFiveYuan = finder.castView(viewTvFiveYuan, R.id.tv_five_yuan, "field 'mTvFiveYuan'", InewsTextView.class);
        fiveYuanView = viewTvFiveYuan;
        fiveYuanView.setOnClickListener(new DebouncingOnClickListener() {
                                            @Override
                                            public void doClick(View p0) {
                                                target.onViewClicked(p0);

                                            }
                                        }
        );
        View viewTvThirtyYuan;
        viewTvThirtyYuan = finder.findRequiredView(source, R.id.tv_thirty_yuan, "field 'mTvThirtyYuan' and method 'onViewClicked'");
        target.mTvThirtyYuan = finder.castView(viewTvThirtyYuan, R.id.tv_thirty_yuan, "field 'mTvThirtyYuan'", InewsTextView.class);
        thirtyYuanView = viewTvThirtyYuan;
        thirtyYuanView.setOnClickListener(new DebouncingOnClickListener() {
                                              @Override
                                              public void doClick(View p0) {
                                                  target.onViewClicked(p0);

                                              }
                                          }
        );
        View viewTvFiftyYuan;
        viewTvFiftyYuan = finder.findRequiredView(source, R.id.tv_fifty_yuan, "field 'mTvFiftyYuan' and method 'onViewClicked'");
        target.mTvFiftyYuan = finder.castView(viewTvFiftyYuan, R.id.tv_fifty_yuan, "field 'mTvFiftyYuan'", InewsTextView.class);
        fiftyYuanView = viewTvFiftyYuan;
        fiftyYuanView.setOnClickListener(new DebouncingOnClickListener() {
                                             @Override
                                             public void doClick(View p0) {
                                                 target.onViewClicked(p0);

                                             }
                                         }
        );
        View viewTvHundredYuan;
        viewTvHundredYuan = finder.findRequiredView(source, R.id.tv_hundred_yuan, "field 'mTvHundredYuan' and method 'onViewClicked'");
        target.mTvHundredYuan = finder.castView(viewTvHundredYuan, R.id.tv_hundred_yuan, "field 'mTvHundredYuan'", InewsTextView.class);
        hundredYuanView = viewTvHundredYuan;
        hundredYuanView.setOnClickListener(new DebouncingOnClickListener() {
                                               @Override
                                               public void doClick(View p0) {
                                                   target.onViewClicked(p0);

                                               }
                                           }
        );
        View viewBtnSureCommit;
        // The confirm button is bound as InewsButton rather than InewsTextView, so the class
        // passed here has to match the widget declared in the layout for that id.
        viewBtnSureCommit = finder.findRequiredView(source, R.id.btn_with_draw_sure_commit, "field 'mBtnSureCommit' and method 'onViewClicked'");
        target.mBtnSureCommit = finder.castView(viewBtnSureCommit, R.id.btn_with_draw_sure_commit, "field 'mBtnSureCommit'", InewsButton.class);
        sureCommitView = viewBtnSureCommit;
        sureCommitView.setOnClickListener(new DebouncingOnClickListener() {
                                              @Override
                                              public void doClick(View p0) {
                                                  target.onViewClicked(p0);

                                              }
                                          }
        );
        View viewTvCurrentMoney;
        // The current money view is both stored on the activity and clickable, like the amount
        // views above it.
        viewTvCurrentMoney = finder.findRequiredView(source, R.id.tv_current_money, "field 'mTvCurrentMoney' and method 'onViewClicked'");
        target.mTvCurrentMoney = finder.castView(viewTvCurrentMoney, R.id.tv_current_money, "field 'mTvCurrentMoney'", InewsTextView.class);
        currentMoneyView = viewTvCurrentMoney;
        currentMoneyView.setOnClickListener(new DebouncingOnClickListener() {
                                                @Override
                                                public void doClick(View p0) {
                                                    target.onViewClicked(p0);

                                                }
                                            }
        );
        // These two are bound for display only and get no listener, so unbind merely nulls their
        // fields.
        target.mItemWxContainer = finder.findRequiredViewAsType(source, R.id.ll_wx_bind_container, "field 'mItemWxContainer'", LinearLayout.class);
        target.mItemViewWxAccess = finder.findRequiredViewAsType(source, R.id.civ_withdraw_wx_access_token, "field 'mItemViewWxAccess'", CommonItemView.class);
        View viewTvWithDrawWarning;
        // The description mentions only the method because this view is looked up just to attach a
        // listener and is never assigned to the activity.
        viewTvWithDrawWarning = finder.findRequiredView(source, R.id.tv_with_draw_warning, "method 'onViewClicked'");
        warningView = viewTvWithDrawWarning;
        warningView.setOnClickListener(new DebouncingOnClickListener() {
                                           @Override
                                           public void doClick(View p0) {
                                               target.onViewClicked(p0);

                                           }
                                       }
        );
    }

    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the other work, so if a later step throws, any retry
        // reports the bindings as already cleared instead of running again.
        this.target = null;

        // Only the thirteen activity fields written by the constructor are reset here; the warning
        // view never had one.
        target.mChvHeadView = null;
        target.mEtWithdrawAccount = null;
        target.mEtWithdrawUsername = null;
        target.mTvWithdrawAccount = null;
        target.mTvWithdrawUsername = null;
        target.mTvFiveYuan = null;
        target.mTvThirtyYuan = null;
        target.mTvFiftyYuan = null;
        target.mTvHundredYuan = null;
        target.mBtnSureCommit = null;
        target.mTvCurrentMoney = null;
        target.mItemWxContainer = null;
        target.mItemViewWxAccess = null;

        // Removing each listener drops that anonymous listener's reference to the activity, so the
        // view's click handler no longer keeps the activity reachable. The stored view reference
        // is then cleared as well.
        withdrawAccountView.setOnClickListener(null);
        withdrawAccountView = null;

        withdrawUsernameView.setOnClickListener(null);
        withdrawUsernameView = null;

        fiveYuanView.setOnClickListener(null);
        fiveYuanView = null;

        thirtyYuanView.setOnClickListener(null);
        thirtyYuanView = null;

        fiftyYuanView.setOnClickListener(null);
        fiftyYuanView = null;

        hundredYuanView.setOnClickListener(null);
        hundredYuanView = null;

        sureCommitView.setOnClickListener(null);
        sureCommitView = null;

        currentMoneyView.setOnClickListener(null);
        currentMoneyView = null;

        warningView.setOnClickListener(null);
        warningView = null;


    }
}
