/*
 * Binds the fragment's web view container into mFlWebview and clears it on unbind. The target is
 * nulled afterwards, so a second unbind throws IllegalStateException.
 */
package com.cytatro.inews.common.web;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class WebFragment_ViewBinding<T extends WebFragment> implements Unbinder {
	protected T target;

	public WebFragment_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mFlWebview = finder.findRequiredViewAsType(source, R.id.fl_webview, "field 'mFlWebview'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mFlWebview = null;

		this.target = null;
	}
}
