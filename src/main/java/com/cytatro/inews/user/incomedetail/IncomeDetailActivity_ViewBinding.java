/*
 * Binds IncomeDetailActivity's header, balance text and list by id. No click handlers are set up,
 * so unbind only nulls those three fields and the target.
 */
package com.cytatro.inews.user.incomedetail;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.cytatro.common.widget.CommonHeadView;
import com.cytatro.inews.R;

/**
 * Butterknife回调
 */
public class IncomeDetailActivity_ViewBinding<T extends IncomeDetailActivity> implements Unbinder {
	protected T target;

	/**
	 * Each required lookup throws if its id is missing from the layout, and the quoted text names
	 * the field in that message.
	 */
	public IncomeDetailActivity_ViewBinding(T target, Finder finder, Object source) {
		this.target = target;

		target.mHeadView = finder.findRequiredViewAsType(source, R.id.chv_head_view, "field 'mHeadView'", CommonHeadView.class);
		target.mTvBalance = finder.findRequiredViewAsType(source, R.id.tv_income_detail_balance, "field 'mTvBalance'", TextView.class);
		target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_income_detail, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// unbind works once: after target is null, a further call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mHeadView = null;
		target.mTvBalance = null;
		target.mRecyclerView = null;

		this.target = null;
	}
}
