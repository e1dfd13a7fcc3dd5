/*
 * Binds the web screen's toolbar, title, share button, web view and full-screen video container
 * into the activity's fields, and routes share-button clicks to the activity's onShareClick.
 * unbind clears those fields, removes the click listener and drops the target, so a second call
 * throws.
 */
package com.cytatro.inews.common.web;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.inews.R;
import com.cytatro.web.ui.QsbkWebView;

/**
 * Butterknife回调
 */
public class WebActivity_ViewBinding<T extends WebActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept apart from mIvShareMore so unbind can still detach the listener after that field has
	 * been nulled.
	 */
	private View shareView;

	public WebActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
		target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_web_title, "field 'mTvTitle'", TextView.class);
		// The raw View is fetched first because it receives the click listener as well as being
		// cast into the field.
		View view = finder.findRequiredView(source, R.id.iv_share_more, "field 'mIvShareMore' and method 'onShareClick'");
		target.mIvShareMore = finder.castView(view, R.id.iv_share_more, "field 'mIvShareMore'", ImageView.class);
		shareView = view;
		// DebouncingOnClickListener ignores repeat clicks until it re-enables, so a quick double
		// tap calls onShareClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onShareClick(v);
			}
		});
		target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", QsbkWebView.class);
		target.mFlFullVideo = finder.findRequiredViewAsType(source, R.id.fl_full_video, "field 'mFlFullVideo'", FrameLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mToolbar = null;
		target.mTvTitle = null;
		target.mIvShareMore = null;
		target.mWebView = null;
		target.mFlFullVideo = null;

		// Removing the listener drops the anonymous listener's hold on the target, so the view no
		// longer references the activity.
		shareView.setOnClickListener(null);
		shareView = null;

		this.target = null;
	}
}
