/*
 * Lets Butterknife bind a ChangePwdActivity: bind passes target, finder and source to a new
 * ChangePwdActivity_ViewBinding, returned as the Unbinder.
 */
package com.cytatro.inews.user.change;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butterknife回调
 */
public final class ChangePwdActivity_ViewBinder
	implements ViewBinder<ChangePwdActivity> {
	@Override
	public Unbinder bind(Finder finder, ChangePwdActivity target, Object source) {
		return new ChangePwdActivity_ViewBinding<>(target, finder, source);
	}
}
