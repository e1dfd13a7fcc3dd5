/*
 * Binds DiscipleAwardActivity's header and invite-code text. It routes the copy-code and share
 * buttons through one debouncing listener into onViewClicked, which tells them apart by id. The
 * two buttons are kept privately so unbind can detach their listeners. unbind sets the fields to
 * null, detaches the listeners and clears target, and a second call throws IllegalStateException.
 */
package com.cytatro.inews.task.disciple;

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
public class DiscipleAwardActivity_ViewBinding<T extends DiscipleAwardActivity> implements Unbinder {
	protected T target;

	private View btnDiscipleCopyCodeView;
	private View btnDiscipleShareWxView;

	public DiscipleAwardActivity_ViewBinding(final T target, Finder finder, Object source) {
		this.target = target;

		// Both buttons share this instance, so rapid repeated taps are filtered before they reach
		// the activity.
		View.OnClickListener click = new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		};
		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mTvInviteCode = finder.findRequiredViewAsType(source, R.id.tv_disciple_invite_code, "field 'mTvInviteCode'", TextView.class);
		btnDiscipleCopyCodeView = finder.findRequiredView(source, R.id.btn_disciple_copy_code, "method 'onViewClicked'");
		btnDiscipleCopyCodeView.setOnClickListener(click);
		btnDiscipleShareWxView = finder.findRequiredView(source, R.id.btn_disciple_share_wx, "method 'onViewClicked'");
		btnDiscipleShareWxView.setOnClickListener(click);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mTvInviteCode = null;
		btnDiscipleCopyCodeView.setOnClickListener(null);
		btnDiscipleCopyCodeView = null;
		btnDiscipleShareWxView.setOnClickListener(null);
		btnDiscipleShareWxView = null;

		this.target = null;
	}
}
