/*
 * Binds the home layout's tab host into mTabHost and clears it on unbind. The target reference is
 * dropped too, so calling unbind twice throws IllegalStateException.
 */
package com.cytatro.inews.home;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cytatro.inews.R;
import com.cytatro.inews.widget.HomeFragmentTabHost;

/**
 * Butterknife回调
 */
public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
	protected T target;

	public HomeActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mTabHost = finder.findRequiredViewAsType(source, R.id.tab_host, "field 'mTabHost'", HomeFragmentTabHost.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mTabHost = null;

		this.target = null;
	}
}
