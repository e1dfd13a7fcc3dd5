/*
 * Connects SettingsActivity's fields and four clickable views to one debouncing listener that
 * forwards to onViewClicked. The version text and the logout button are both fields and click
 * targets. Each is therefore looked up once, cast where needed and kept privately so its listener
 * can be removed. unbind clears the fields and listeners and sets target to null, so a second call
 * throws.
 */
package com.cytatro.inews.settings;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
	protected T target;

	private View tvSettingsVersionView;
	private View btnSettingsLogoutView;
	private View tvSettingsChangePwdView;
	private View tvSettingsProtocolView;

	public SettingsActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// The listener is created before any lookup so that every click view gets the same
		// instance.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		};
		View view;
		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		// One lookup serves both the field and the click. Its description names both, for the
		// error raised when the id is missing.
		view = finder.findRequiredView(source, R.id.tv_settings_version, "field 'mTvVersion' and method 'onViewClicked'");
		// castView checks that the view is a TextView and fails with the given description if it
		// is not.
		target.mTvVersion = finder.castView(view, R.id.tv_settings_version, "field 'mTvVersion'", TextView.class);
		tvSettingsVersionView = view;
		view.setOnClickListener(click);
		view = finder.findRequiredView(source, R.id.btn_settings_logout, "field 'mBtnLogout' and method 'onViewClicked'");
		// This field is a plain View, so no cast is needed.
		target.mBtnLogout = view;
		btnSettingsLogoutView = view;
		view.setOnClickListener(click);
		tvSettingsChangePwdView = finder.findRequiredView(source, R.id.tv_settings_change_pwd, "method 'onViewClicked'");
		tvSettingsChangePwdView.setOnClickListener(click);
		tvSettingsProtocolView = finder.findRequiredView(source, R.id.tv_settings_protocol, "method 'onViewClicked'");
		tvSettingsProtocolView.setOnClickListener(click);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mTvVersion = null;
		target.mBtnLogout = null;
		tvSettingsVersionView.setOnClickListener(null);
		tvSettingsVersionView = null;
		btnSettingsLogoutView.setOnClickListener(null);
		btnSettingsLogoutView = null;
		tvSettingsChangePwdView.setOnClickListener(null);
		tvSettingsChangePwdView = null;
		tvSettingsProtocolView.setOnClickListener(null);
		tvSettingsProtocolView = null;

		this.target = null;
	}
}
