/*
 * Binds ChangePwdActivity's views. The constructor looks up the header and three password fields
 * by id and routes the change button's clicks to target.onViewClicked. unbind clears every
 * reference and the listener, and it can run only once.
 */
package com.cytatro.inews.user.change;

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
public class ChangePwdActivity_ViewBinding<T extends ChangePwdActivity> implements Unbinder {
	protected T target;

	private View btnChangePwdView;

	public ChangePwdActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// One debounced listener is shared, and it drops rapid repeat clicks before calling
		// doClick.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		};
		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mEtOldPwd = finder.findRequiredViewAsType(source, R.id.et_change_old_pwd, "field 'mEtOldPwd'", ClearEditText.class);
		target.mEtNewPwd = finder.findRequiredViewAsType(source, R.id.et_change_new_pwd, "field 'mEtNewPwd'", ClearEditText.class);
		target.mEtNewPwdAgain = finder.findRequiredViewAsType(source, R.id.et_change_new_pwd_again, "field 'mEtNewPwdAgain'", ClearEditText.class);
		// A findRequired lookup throws on a missing view rather than returning null, and the
		// quoted text names the field or method in that error.
		btnChangePwdView = finder.findRequiredView(source, R.id.btn_change_pwd, "method 'onViewClicked'");
		btnChangePwdView.setOnClickListener(click);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mEtOldPwd = null;
		target.mEtNewPwd = null;
		target.mEtNewPwdAgain = null;
		btnChangePwdView.setOnClickListener(null);
		btnChangePwdView = null;

		this.target = null;
	}
}
