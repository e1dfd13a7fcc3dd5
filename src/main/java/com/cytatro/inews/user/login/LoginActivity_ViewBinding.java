/*
 * Binds a LoginActivity's views and clicks. The constructor fills the head view and two
 * ClearEditText fields, and routes clicks on the login button and the forget-password text to
 * target.onViewClicked. It keeps both clicked views so unbind can later detach their listeners.
 * unbind may run only once.
 */
package com.cytatro.inews.user.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
	protected T target;

	private View loginButtonView;
	private View forgetPwdView;

	/**
	 * Each findRequired lookup fails, naming the quoted field or method, if its id is missing from
	 * source.
	 */
	public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		target.mHeadView =
				finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mEtLoginNumber =
				finder.findRequiredViewAsType(source, R.id.et_login_number, "field 'mEtLoginNumber'",
				         ClearEditText.class);
		target.mEtLoginPwd =
				finder.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'",
				         ClearEditText.class);
		View view;
		view = finder.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
		loginButtonView = view;
		// DebouncingOnClickListener drops rapid repeat taps. Both listeners call onViewClicked,
		// which must tell the views apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_login_forget_pwd, "method 'onViewClicked'");
		forgetPwdView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second call throws because the first one nulled target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mEtLoginNumber = null;
		target.mEtLoginPwd = null;

		loginButtonView.setOnClickListener(null);
		loginButtonView = null;
		forgetPwdView.setOnClickListener(null);
		forgetPwdView = null;

		this.target = null;
	}
}
