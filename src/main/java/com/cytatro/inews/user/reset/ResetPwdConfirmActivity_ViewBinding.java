/*
 * Binds ResetPwdConfirmActivity's header and two password fields. Confirm-button clicks go through
 * a debounced listener to target.onViewClicked. unbind clears these references, once.
 */
package com.cytatro.inews.user.reset;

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
public class ResetPwdConfirmActivity_ViewBinding<T extends ResetPwdConfirmActivity> implements Unbinder {
	protected T target;

	private View btnResetConfirmView;

	public ResetPwdConfirmActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// Debounced, so a rapid double tap reaches onViewClicked once rather than twice.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		};
		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mEtNewPwd = finder.findRequiredViewAsType(source, R.id.et_reset_new_pwd, "field 'mEtNewPwd'", ClearEditText.class);
		target.mEtNewPwdAgain = finder.findRequiredViewAsType(source, R.id.et_reset_new_pwd_again, "field 'mEtNewPwdAgain'", ClearEditText.class);
		btnResetConfirmView = finder.findRequiredView(source, R.id.btn_reset_confirm, "method 'onViewClicked'");
		btnResetConfirmView.setOnClickListener(click);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// The null check makes a second unbind throw rather than pass silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mEtNewPwd = null;
		target.mEtNewPwdAgain = null;
		// The listener is detached before the reference is dropped, so the button stops reaching
		// the activity.
		btnResetConfirmView.setOnClickListener(null);
		btnResetConfirmView = null;

		this.target = null;
	}
}
