/*
 * Binds the reset-password screen's views to a ResetPwdNextActivity. The constructor fills the
 * activity's head view, mobile field and verify-code field, and sends clicks from both buttons to
 * the activity's onViewClicked. unbind undoes every step and clears target, so a second call to
 * unbind throws.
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
public class ResetPwdNextActivity_ViewBinding<T extends ResetPwdNextActivity> implements Unbinder {
	protected T target;

	private View btnResetGetVerifyCodeView;
	private View btnResetNextView;

	public ResetPwdNextActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// One debouncing listener serves both buttons, so onViewClicked has to tell them apart by
		// the view it receives.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		};
		// Each lookup is required, so a layout that lacks any of these ids fails here at bind time
		// instead of failing later.
		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mEtMobile = finder.findRequiredViewAsType(source, R.id.et_reset_mobile, "field 'mEtMobile'", ClearEditText.class);
		target.mEtVerifyCode = finder.findRequiredViewAsType(source, R.id.et_reset_verify_code, "field 'mEtVerifyCode'", ClearEditText.class);
		btnResetGetVerifyCodeView = finder.findRequiredView(source, R.id.btn_reset_get_verify_code, "method 'onViewClicked'");
		btnResetGetVerifyCodeView.setOnClickListener(click);
		btnResetNextView = finder.findRequiredView(source, R.id.btn_reset_next, "method 'onViewClicked'");
		btnResetNextView.setOnClickListener(click);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mEtMobile = null;
		target.mEtVerifyCode = null;
		// Listeners are removed before the references are dropped, so the buttons no longer call
		// into the activity.
		btnResetGetVerifyCodeView.setOnClickListener(null);
		btnResetGetVerifyCodeView = null;
		btnResetNextView.setOnClickListener(null);
		btnResetNextView = null;

		this.target = null;
	}
}
