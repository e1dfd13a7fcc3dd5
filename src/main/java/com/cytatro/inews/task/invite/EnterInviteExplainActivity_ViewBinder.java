/*
 * Lets ButterKnife bind an EnterInviteExplainActivity by creating
 * EnterInviteExplainActivity_ViewBinding, which sets the activity's view fields and click routing.
 */
package com.cytatro.inews.task.invite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * EnterInviteExplainActivity快速绑定
 */
public final class EnterInviteExplainActivity_ViewBinder implements ViewBinder<EnterInviteExplainActivity> {
    public EnterInviteExplainActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, EnterInviteExplainActivity target, Object source) {
        // Keep the returned Unbinder so the bindings can be released later.
        return new EnterInviteExplainActivity_ViewBinding<>(target, finder, source);
    }
}
