/*
 * ButterKnife binder that passes ResetPwdConfirmActivity's view binding to its matching
 * ViewBinding class.
 */
package com.cytatro.inews.user.reset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdConfirmActivity_ViewBinder implements ViewBinder<ResetPwdConfirmActivity> {
    @Override
    public Unbinder bind(Finder finder, ResetPwdConfirmActivity target, Object source) {
        // The returned binding is the Unbinder that callers keep in order to release the views.
        return new ResetPwdConfirmActivity_ViewBinding<>(target, finder, source);
    }
}
