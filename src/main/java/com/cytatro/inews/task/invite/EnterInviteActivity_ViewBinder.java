/*
 * Lets ButterKnife bind an EnterInviteActivity; bind creates EnterInviteActivity_ViewBinding,
 * which fills the activity's view fields and click handlers.
 */
package com.cytatro.inews.task.invite;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * EnterInviteActivity 快速绑定
 */
public final class EnterInviteActivity_ViewBinder implements ViewBinder<EnterInviteActivity> {
    public EnterInviteActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, EnterInviteActivity target, Object source) {
        // Keep the result so that unbind can be called later.
        return new EnterInviteActivity_ViewBinding<>(target, finder, source);
    }
}
