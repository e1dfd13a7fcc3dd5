/*
 * ButterKnife binder that passes ResetPwdNextActivity's view binding to
 * ResetPwdNextActivity_ViewBinding.
 */
package com.cytatro.inews.user.reset;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ResetPwdNextActivity_ViewBinder implements ViewBinder<ResetPwdNextActivity> {
    @Override
    public Unbinder bind(Finder finder, ResetPwdNextActivity target, Object source) {
        // The diamond infers the activity type, and each call builds a new binding object.
        return new ResetPwdNextActivity_ViewBinding<>(target, finder, source);
    }
}
