/*
 * Wires the invite-code explanation screen into an EnterInviteExplainActivity. The head view and
 * info text go into the activity's fields. The copy button and the invite-now button both route
 * debounced clicks to onViewClicked, passing the clicked view. unbind clears the fields and
 * listeners once, after which the binding is spent.
 */
package com.cytatro.inews.task.invite;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.InewsTextView;
import com.cytatro.inews.R;

/**
 * 输入邀请码说明界面快速绑定
 */

public class EnterInviteExplainActivity_ViewBinding<T extends EnterInviteExplainActivity> implements Unbinder {
    protected T target;
    /**
     * These two views have no activity field and are kept only so unbind can remove their
     * listeners.
     */
    private View copyView;
    private View inviteDiscipleView;

    public EnterInviteExplainActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.mCommonHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mCommonHeadView'", CommonHeadView.class);
        target.mTvInviteCodeInfo = finder.findRequiredViewAsType(source, R.id.tv_invite_code_info, "field 'mTvInviteCodeInfo'", InewsTextView.class);

        copyView = finder.findRequiredView(source, R.id.btn_enter_invite_code_copy, "method 'onViewClicked'");
        copyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        inviteDiscipleView = finder.findRequiredView(source, R.id.btn_invite_disciple_now, "method 'onViewClicked'");
        inviteDiscipleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mCommonHeadView = null;
        target.mTvInviteCodeInfo = null;

        copyView.setOnClickListener(null);
        copyView = null;
        inviteDiscipleView.setOnClickListener(null);
        inviteDiscipleView = null;

        // Clearing target last is what marks this binding as spent.
        this.target = null;
    }
}
