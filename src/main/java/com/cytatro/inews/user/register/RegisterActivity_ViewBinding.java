/*
 * Binds RegisterActivity's header, three text fields and gender group. The verify-code and
 * register buttons are wired to one debounced listener that calls target.onViewClicked. unbind
 * releases all of it, once.
 */
package com.cytatro.inews.user.register;

import android.view.View;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.common.widget.clearedittext.ClearEditText;
import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
	protected T target;

	private View btnRegisterGetVerifyCodeView;
	private View btnRegisterView;

	public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// Both buttons get this same listener, so onViewClicked tells them apart by view id, and
		// the debounce drops a quick second tap.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		};
		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mEtMobile = finder.findRequiredViewAsType(source, R.id.et_register_mobile, "field 'mEtMobile'", ClearEditText.class);
		target.mEtVerifyCode = finder.findRequiredViewAsType(source, R.id.et_register_verify_code, "field 'mEtVerifyCode'", ClearEditText.class);
		target.mEtPwd = finder.findRequiredViewAsType(source, R.id.et_register_pwd, "field 'mEtPwd'", ClearEditText.class);
		target.mRgGender = finder.findRequiredViewAsType(source, R.id.rg_register_gender, "field 'mRgGender'", RadioGroup.class);
		// Button views are stored in this binding rather than the activity, because unbind must
		// remove their listeners later.
		btnRegisterGetVerifyCodeView = finder.findRequiredView(source, R.id.btn_register_get_verify_code, "method 'onViewClicked'");
		btnRegisterGetVerifyCodeView.setOnClickListener(click);
		btnRegisterView = finder.findRequiredView(source, R.id.btn_register, "method 'onViewClicked'");
		btnRegisterView.setOnClickListener(click);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// Calling unbind twice throws, since the first call cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mEtMobile = null;
		target.mEtVerifyCode = null;
		target.mEtPwd = null;
		target.mRgGender = null;
		// Listeners are removed before the button references are dropped, so the buttons stop
		// calling into the activity.
		btnRegisterGetVerifyCodeView.setOnClickListener(null);
		btnRegisterGetVerifyCodeView = null;
		btnRegisterView.setOnClickListener(null);
		btnRegisterView = null;

		this.target = null;
	}
}
