/*
 * Lets Butterknife bind a LoginActivity through a LoginActivity_ViewBinding, which does all view
 * lookup in its constructor.
 */
package com.cytatro.inews.user.login;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butterknife回调
 */
public final class LoginActivity_ViewBinder
	implements ViewBinder<LoginActivity> {
	@Override
	public Unbinder bind(Finder finder, LoginActivity target, Object source) {
		return new LoginActivity_ViewBinding<>(target, finder, source);
	}
}
