/*
 * Lets Butterknife bind an EditUserInfoActivity: bind passes target, finder and source to a new
 * EditUserInfoActivity_ViewBinding, returned as its Unbinder.
 */
package com.cytatro.inews.user.info;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Butterknife回调
 */
public final class EditUserInfoActivity_ViewBinder
	implements ViewBinder<EditUserInfoActivity> {
	@Override
	public Unbinder bind(Finder finder, EditUserInfoActivity target,
						   Object source) {
		return new EditUserInfoActivity_ViewBinding<>(target, finder, source);
	}
}
